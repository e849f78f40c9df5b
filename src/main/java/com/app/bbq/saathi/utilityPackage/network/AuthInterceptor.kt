package com.app.bbq.saathi.utilityPackage.network

import com.preference.PowerPreference
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the logged-in user's token with every Retrofit call, as APIManager does for Volley. */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = PowerPreference.getFileByName("token").getString("token", "")
        return chain.proceed(chain.request().newBuilder().header("token", token).build())
    }
}
