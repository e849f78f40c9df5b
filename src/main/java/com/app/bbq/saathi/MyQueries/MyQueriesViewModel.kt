package com.app.bbq.saathi.MyQueries

import com.app.bbq.saathi.utilityPackage.baseFiles.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class MyQueriesViewModel: BaseViewModel() {

    fun hrRequest(params: HashMap<String, String>){
        apiInterface.addHrRequest(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {isLoading.value=false}
            .doOnSubscribe {isLoading.value=true}
            .subscribe({
                // Success posts 1025 to singleEventStatus; observers react to this code rather
                // than to a response body.
                singleEventStatus.value = 1025
            }, { t ->
                throwable.value = t
                // throwable is set before status 1026, so an observer reacting to 1026 can already
                // read the error.
                singleEventStatus.value = 1026
            })
    }
}
