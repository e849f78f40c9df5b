/*
 * Attendance record whose fields are all nullable strings, including times and coordinates.
 * Callers must null-check every field and parse any numbers or times themselves.
 */
package com.app.bbq.saathi.appModels.responseData

data class EmpAttendanceData(
    val created_at: String?,
    val id: String?,
    val location: String?,
    val location_code: String?,
    val mode: String?,
    val name: String?,
    val photo_url: String?,
    val punch_in_time: String?,
    val punch_out_time: String?,
    val store_lat: String?,
    val store_lng: String?,
    val updated_at: String?,
    val user_id: String?,
    val user_lat: String?,
    val user_lng: String?
)
