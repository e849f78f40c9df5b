package com.app.bbq.saathi.utilityPackage.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a Retrofit method return Deferred<Response<T>>: the call starts at once and completes the Deferred with the
 * response, or with the failure; cancelling the Deferred cancels the call.
 */
class DeferredCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) {
            return null
        }
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        require(getRawType(responseType) == Response::class.java && responseType is ParameterizedType) {
            "the Deferred must hold a Response<T>"
        }
        val bodyType = getParameterUpperBound(0, responseType)
        return object : CallAdapter<Any?, Deferred<Response<Any?>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any?>): Deferred<Response<Any?>> {
                val deferred = CompletableDeferred<Response<Any?>>()
                deferred.invokeOnCompletion {
                    if (deferred.isCancelled) {
                        call.cancel()
                    }
                }
                call.enqueue(object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        deferred.complete(response)
                    }

                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        deferred.completeExceptionally(t)
                    }
                })
                return deferred
            }
        }
    }
}
