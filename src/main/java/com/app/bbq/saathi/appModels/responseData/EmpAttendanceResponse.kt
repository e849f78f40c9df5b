/*
 * Reply envelope carrying a code, a message and one attendance record, which may be null.
 */
package com.app.bbq.saathi.appModels.responseData

data class EmpAttendanceResponse(
    val code: Int,
    val data: EmpAttendanceData?,
    val message: String
)
