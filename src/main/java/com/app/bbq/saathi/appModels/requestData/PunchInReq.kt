/*
 * Punch-in request fields; every parameter has a default, giving a no-argument constructor, and
 * mode starts as "app".
 */
package com.app.bbq.saathi.appModels.requestData

data class PunchInReq(var location_code : String = "",var pic_url : String = "", var store_lat : String = "",
                      var store_lng : String = "",var type : String = "", var user_lat : String = "",
                      var user_lng : String = "", var mode: String="app")
