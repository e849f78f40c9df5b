/*
 * Integer codes shared across the app. The values 1010 to 1026 tag requests and events and are all
 * distinct, while 0, 1 and 2 are attendance statuses read by the attendanceStatus adapter.
 */
package com.app.bbq.saathi.utilityPackage

object SingleEventConstants {
    const val UPDATE_CALANDER=1010
    const val REQ_CALANDER_DATA=1011
    const val REQUEST_DATA =1012
    const val TEAM_DATA =1013
    const val EMPLOYEE_DATA =1014
    const val SHOW_TEAM_ATTENDANCE_BOTTOM_DIAOG =1015

    const val HR_RESULT =1025
    const val HR_ERROR =1026


    const val STATUS_ABSENT=0
    const val STATUS_PRESENT=1
    const val STATUS_LOGOUT=2

    const val MARK_ATTENDDENCE_REQ=1020
    const val UNMARK_ATTENDDENCE_REQ=1021
    const val UNMARK_ATTENDDENCE_CNF_REQ=1022

    const val USER_HAS_PUNCHED_OUT=1023

    const val LOGOUT_USER=1024
}
