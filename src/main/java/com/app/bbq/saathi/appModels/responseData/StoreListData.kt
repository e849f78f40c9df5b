/*
 * Reply envelope pairing a code and message with a list of stores.
 */
package com.app.bbq.saathi.appModels.responseData

data class StoreListData(
    val code: Int,
    val message: String,
    val data: ArrayList<StoreList>
)
