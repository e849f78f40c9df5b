package com.app.bbq.saathi.utilityPackage.network.networkBaseFiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.app.bbq.saathi.utilityPackage.AppExecutors
import com.app.bbq.saathi.utilityPackage.network.networkBaseFiles.vo.Resource

/**
 * Runs one network call ([createCall]) as soon as it is built and exposes its state as
 * LiveData<Resource<ResultType>>: loading first, then success with the body or error with the message
 * (after [onFetchFailed]). There is no local cache, so the fetched body is the result as it is.
 * Must be built on the main thread.
 */
abstract class NetworkBoundResource<ResultType, RequestType>(private val appExecutors: AppExecutors) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        val apiResponse = createCall()
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            when (response) {
                is ApiSuccessResponse -> appExecutors.diskIO.execute {
                    @Suppress("UNCHECKED_CAST")
                    val data = response.body as ResultType
                    appExecutors.mainThread.execute { result.value = Resource.success(data) }
                }
                is ApiErrorResponse -> {
                    onFetchFailed()
                    result.value = Resource.error(response.errorMessage, null)
                }
                null -> {
                    onFetchFailed()
                    result.value = Resource.error("No response", null)
                }
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    protected abstract fun onFetchFailed()
}
