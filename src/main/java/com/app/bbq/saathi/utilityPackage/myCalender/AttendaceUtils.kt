/*
 * Finds the attendance record whose shiftDate, parsed as yyyy-MM-dd, falls on a given day of the
 * month. Only the day number is compared, so month and year are ignored. The first match in list
 * order wins, and null is returned when none matches.
 */
package com.app.bbq.saathi.utilityPackage.myCalender

import com.app.bbq.saathi.attendanceActivityPackage.AttendanceModel
import com.app.bbq.saathi.utilityPackage.MLog

import java.text.SimpleDateFormat
import java.util.Calendar

fun getDayAttendanceDetails(mySelf: ArrayList<AttendanceModel.MySelf.AttendanceDetailMySelf>,day:Int): AttendanceModel.MySelf.AttendanceDetailMySelf? {
    MLog.apply {
        d("### arrived here "," ====>  $day")
    }

    // One Calendar is reused for every record, with its time set to each parsed date. A malformed
    // shiftDate makes sdf.parse throw ParseException.
    val cal = Calendar.getInstance()
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    var empData : AttendanceModel.MySelf.AttendanceDetailMySelf? = null
    for(attendance in mySelf){
        val attDate = sdf.parse(attendance.shiftDate)
        cal.time = attDate
        // For example, "2021-03-07" gives DAY_OF_MONTH 7 and matches day 7.
        if(cal[Calendar.DAY_OF_MONTH]==day){
            empData = attendance
            break
        }
    }
    return empData
}

fun getEmpAttendanceDetails(attendanceDetails: ArrayList<AttendanceModel.MySelf.AttendanceDetailMySelf>){

}
