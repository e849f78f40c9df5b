/*
 * Data-binding adapters that attach a handler to a CalendarView, map attendance status codes to
 * coloured icons, and reformat a punch timestamp for display.
 */
package com.app.bbq.saathi.utilityPackage

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter

import com.app.bbq.saathi.R
import com.app.bbq.saathi.utilityPackage.myCalender.CalendarView

import java.text.SimpleDateFormat
import java.util.Date

@BindingAdapter("eventListener")
fun setEventListener(cal: CalendarView, eventHandler: CalendarView.EventHandler) {
    cal.setEventHandler(eventHandler)
}


@BindingAdapter("attendanceStatus")
fun setAttendanceStatus(view: ImageView, status: Int) {
    // Codes come from SingleEventConstants: 0 shows red, 1 orange and 2 green. Any other value
    // leaves the current drawable untouched.
    when(status) {

        SingleEventConstants.STATUS_ABSENT -> {
            view.setImageDrawable(AppCompatResources.getDrawable(view.context, R.drawable.attendance_red))
        }
        SingleEventConstants.STATUS_PRESENT -> {
            view.setImageDrawable(AppCompatResources.getDrawable(view.context, R.drawable.attendance_orange))
        }
        SingleEventConstants.STATUS_LOGOUT -> {
            view.setImageDrawable(AppCompatResources.getDrawable(view.context, R.drawable.attendance_green))
        }

    }

}


@BindingAdapter("punchTimeStamp")
fun setPunchDateTime(view: TextView, timeStamp: String?) {
    val inputPattern ="yyyy-MM-dd HH:mm:ss"
    var date = Date()
    // Output is day, short month name, 12-hour time and an AM/PM marker, in the default locale.
    val outputFormat: SimpleDateFormat = SimpleDateFormat("dd-MMM hh:mm a")
    // Null or blank input clears the text instead of showing a time.
    if(timeStamp.isNullOrBlank()) {
        view.setText("")
        return
    }
    try {
        val formatter = SimpleDateFormat(inputPattern)
        date = formatter.parse(timeStamp!!)!!

    }
    catch (ex: Exception) {
        // If parsing fails, date keeps its initial Date(), so the view shows the current time.
        ex.printStackTrace()
    }
    val dateTextShow = outputFormat.format(date).toString()
    view.setText(dateTextShow)
}
