package com.app.bbq.saathi.utilityPackage.network.networkBaseFiles

import retrofit2.Response

/** The outcome of a Retrofit call: its body, or the error message. */
sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiResponse<T> = ApiErrorResponse(error.message ?: "unknown error")

        fun <T> create(response: Response<T>): ApiResponse<T> {
            val body = response.body()
            return if (response.isSuccessful && body != null) ApiSuccessResponse(body)
            else ApiErrorResponse(response.errorBody()?.string() ?: response.message())
        }
    }
}

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
