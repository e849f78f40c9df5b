package com.app.bbq.saathi.utilityPackage.network.networkBaseFiles

/** The outcome of a Retrofit call: its body, or the error message. */
sealed class ApiResponse<T>

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
