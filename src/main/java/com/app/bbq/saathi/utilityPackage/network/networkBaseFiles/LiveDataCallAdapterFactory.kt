/*
 * Retrofit asks this factory for an adapter for each service method. The factory answers only for
 * LiveData return types, requires the element to be ApiResponse<T>, and gives Retrofit T as the
 * body type to parse. The adapter wraps each Call in a LiveData that enqueues it once, on first
 * activation, and posts one ApiSuccessResponse or ApiErrorResponse.
 */
package com.app.bbq.saathi.utilityPackage.network.networkBaseFiles

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a Retrofit method return LiveData<ApiResponse<T>>: the call is made once, when the LiveData first becomes
 * active, and its body (or the error) is posted as the LiveData's value.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other factories for methods that do not return
        // LiveData.
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        // A LiveData of anything but a parameterized ApiResponse fails here, when the service
        // method is first used.
        require(getRawType(responseType) == ApiResponse::class.java && responseType is ParameterizedType) {
            "the LiveData must hold an ApiResponse<T>"
        }
        val bodyType = getParameterUpperBound(0, responseType)
        return object : CallAdapter<Any?, LiveData<ApiResponse<Any?>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any?>): LiveData<ApiResponse<Any?>> = object : LiveData<ApiResponse<Any?>>() {
                private val started = AtomicBoolean(false)

                override fun onActive() {
                    // compareAndSet starts the call only on the first activation; later observers
                    // get the value already posted.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(object : Callback<Any?> {
                            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                                // postValue works from whatever thread the callback runs on. A
                                // failed HTTP status uses the error body text, or the status
                                // message when there is no error body.
                                postValue(if (response.isSuccessful) ApiSuccessResponse(response.body())
                                else ApiErrorResponse(response.errorBody()?.string() ?: response.message()))
                            }

                            override fun onFailure(call: Call<Any?>, t: Throwable) {
                                postValue(ApiErrorResponse(t.message ?: t.toString()))
                            }
                        })
                    }
                }
            }
        }
    }
}
