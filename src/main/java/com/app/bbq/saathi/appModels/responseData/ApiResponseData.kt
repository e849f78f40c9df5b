/*
 * Generic reply envelope: numeric code, message, and an untyped payload.
 */
package com.app.bbq.saathi.appModels.responseData

data class ApiResponseData(
    val code: Int,
    val data: Any,
    val message: String
)
