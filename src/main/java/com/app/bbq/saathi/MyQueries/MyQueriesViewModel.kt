package com.app.bbq.saathi.MyQueries

import com.app.bbq.saathi.utilityPackage.SingleEventConstants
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
                // Success posts HR_RESULT to singleEventStatus; observers react to this code rather
                // than to a response body.
                singleEventStatus.value = SingleEventConstants.HR_RESULT
            }, { t ->
                throwable.value = t
                // throwable is set before HR_ERROR, so an observer reacting to HR_ERROR can already
                // read the error.
                singleEventStatus.value = SingleEventConstants.HR_ERROR
            })
    }
}
