/*
 * LiveData that delivers each set value at most once, so re-subscribing after a lifecycle restart
 * does not replay an old event. setValue raises a pending flag, and the wrapping observer clears
 * it before forwarding.
 */
package com.app.bbq.saathi.utilityPackage

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    fun observeData(owner: LifecycleOwner?, observer: Observer<T>) {

        if (hasActiveObservers()) {
            MLog.d(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forwards each set value to the observer only once
        super.observe(owner!!, object : Observer<T> {
            override fun onChanged(t: T?) {
                // compareAndSet lets only the first wrapper that sees the flag forward the value,
                // so just one observer is notified.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        })
    }

    @MainThread
     override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Sets a null value, notifying the observer.
     */
    @MainThread
    fun call() {
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
