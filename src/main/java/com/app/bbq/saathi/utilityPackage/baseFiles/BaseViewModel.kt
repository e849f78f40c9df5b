/*
 * Base class for view models that supplies Koin-injected API, preference and storage helpers,
 * LiveData fields for loading, error and one-shot status state, and a background coroutine scope
 * whose coroutines are cancelled once the ViewModel is cleared.
 */
package com.app.bbq.saathi.utilityPackage.baseFiles

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.bbq.saathi.utilityPackage.LocalStorage
import com.app.bbq.saathi.utilityPackage.SingleLiveEvent
import com.app.bbq.saathi.utilityPackage.network.ApiInterface
import com.app.bbq.saathi.utilityPackage.sharePrefrences.PrefsUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import org.koin.java.KoinJavaComponent.inject

open class BaseViewModel : ViewModel() {

    val apiInterface: ApiInterface by inject(ApiInterface::class.java)
    val prefsUtil: PrefsUtil by inject(PrefsUtil::class.java)
    val localStorage: LocalStorage by inject(LocalStorage::class.java)
    val singleEventStatus: SingleLiveEvent<Int> = SingleLiveEvent()
    var isLoading = MutableLiveData(false)
    var errorMessage = MutableLiveData("")


    var throwable = MutableLiveData(Throwable())
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope
     * itself.
     */
    private val job = SupervisorJob()
    val vmScope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)

    override fun onCleared() {
        super.onCleared()
        // Cancels only the child coroutines and leaves the scope's own job active.
        vmScope.coroutineContext.cancelChildren()
    }

}
