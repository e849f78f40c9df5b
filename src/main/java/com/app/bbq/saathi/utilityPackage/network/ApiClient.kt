/*
 * Builds the Koin network module in a chain: AuthInterceptor feeds provideOkHttpClient, that
 * client feeds provideRetrofit, and the Retrofit instance feeds apiInterface. Retrofit is a
 * single, so it is built once from the first OkHttpClient resolved. Interceptor, client and
 * ApiInterface are factories, so each request for them gets a new instance.
 */
package com.app.bbq.saathi.utilityPackage.network

import com.app.bbq.saathi.utilityPackage.Constants
import com.app.bbq.saathi.utilityPackage.network.networkBaseFiles.LiveDataCallAdapterFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Every get() here resolves by type, so each provider needs exactly one matching definition in
 * this module.
 */
val networkModule = module {
    factory { AuthInterceptor() }
    factory { provideOkHttpClient(get()) }
    factory { apiInterface(get()) }
    single { provideRetrofit(get()) }
}

/**
 * The three call adapters cover the interface's return types: Observable, LiveData<ApiResponse>
 * and Deferred. Converters are tried in the order they were added.
 */
fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
    val retrofit = Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .client(okHttpClient)
        .baseUrl(Constants.BASE_URL)
        .build()
    return retrofit
}

/**
 * The auth interceptor runs on every call. Connect, read and write timeouts are 30, 50 and 60
 * seconds.
 */
fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient {
    val okHttpClient = OkHttpClient.Builder()
    okHttpClient.addInterceptor(authInterceptor)
    okHttpClient.connectTimeout(30, TimeUnit.SECONDS)
    okHttpClient.readTimeout(50, TimeUnit.SECONDS)
    okHttpClient.writeTimeout(60, TimeUnit.SECONDS)
    return okHttpClient.build()
}

/**
 * Retrofit generates an implementation of ApiInterface that uses this instance's adapters,
 * converters and base URL.
 */
fun apiInterface(retrofit: Retrofit): ApiInterface {
    return retrofit.create(ApiInterface::class.java)
}
