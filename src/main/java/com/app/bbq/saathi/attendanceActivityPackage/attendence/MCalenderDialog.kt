/*
 * Shows one employee's monthly attendance in a calendar dialog. When the view is created it shows
 * the employee id, starts a shimmer placeholder, hooks the calendar's month changes to the fetch
 * method and requests the current month. Each fetch POSTs the employee, year and month, and Gson
 * parses the reply into AttendanceModel. A usable reply is reduced to a day-of-month to status map
 * and pushed into the calendar. An empty reply or an error stops the shimmer and calls
 * enableControls(true) instead.
 */
package com.app.bbq.saathi.attendanceActivityPackage.attendence

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.android.volley.Request
import com.app.bbq.saathi.ApiManager.APIManager
import com.app.bbq.saathi.R
import com.app.bbq.saathi.attendanceActivityPackage.AttendanceModel
import com.app.bbq.saathi.utilityPackage.Constants
import com.app.bbq.saathi.utilityPackage.MLog
import com.app.bbq.saathi.utilityPackage.myCalender.CalendarView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class MCalenderDialog : DialogFragment() {

    private var empId: String? = null
    private var gson: Gson? = null
    private var attendanceModelList: AttendanceModel? = null

    private var mContext: Context? = null
    var mDialog: Dialog? = null
    var m_month = 0
    var m_year = 0
    private var progressBar: FrameLayout? = null
    /**
     * Keyed by day of month only (1 to 31), so it can hold just one month at a time;
     * updateCalender replaces it on every successful fetch.
     */
    var attendence_Days_Status = HashMap<Int, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            // callAttendanceAndLocationAPI reads empId with !!, so the dialog must be given an
            // "empId" argument or the first fetch throws.
            empId = it.getString("empId")
        }
        super.onCreate(savedInstanceState)
    }
    private var calendarView: CalendarView? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.m_calendar_dialog, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.emp_id_dialog).text = empId
        view.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout).visibility = View.VISIBLE
        view.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout).startShimmer()
        // The handler is registered before the first fetch, so later month changes from the
        // calendar go through the same request path.
        view.findViewById<CalendarView>(R.id.calender_view_cv).setEventHandler(eventHandler)

        // Must run before any reply can arrive, because onSuccessFinished dereferences gson with
        // !!.
        initJsonBuilder()

    }

    override fun onDestroy() {
        // Uses view?. because the view may already be gone by the time onDestroy runs.
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)?.visibility = View.GONE
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)?.stopShimmer()
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)?.setShimmer(null)
        super.onDestroy()
    }

    private fun initJsonBuilder() {
        gson = GsonBuilder().create()
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        MLog.d("MCalenderDialog", "month =>   " + month)
        // Calendar.MONTH is zero-based, so March gives 2 and is sent as 3; the guard in
        // callAttendanceAndLocationAPI expects this 1-based month.
        callAttendanceAndLocationAPI(month + 1, year)
    }

    val eventHandler: CalendarView.EventHandler = object : CalendarView.EventHandler {
        override fun onDayPress(date: Date?) {
        }

        override fun monthChanged(month: Int, year: Int) {
            MLog.d("MCalenderDialog", "event handler month changed month =>   " + month)
            callAttendanceAndLocationAPI(month, year)
        }
    }


    /**
     * Skips future months. Example: with today in March (currentMonth 2), month 4 of the same year
     * exceeds 3 and is only logged, while month 3 is fetched. A skipped month changes neither the
     * shimmer nor the controls.
     */
    private fun callAttendanceAndLocationAPI(month: Int, year: Int) {
        val calendar = Calendar.getInstance()
        val currentMonth = calendar[Calendar.MONTH]
        val currentYear = calendar[Calendar.YEAR]
        // Months after the current one have no attendance to fetch
        if (year > currentYear) {
            MLog.d("MCalenderDialog call ", "1:$year")
        } else if (year == currentYear && month > (currentMonth + 1)) {
            MLog.d("MCalenderDialog call ", "2:$year")
        } else {
            val params = HashMap<String, String>()
            params["EMPCD"] = empId!!
            params["Year"] = year.toString()
            params["Month"] = month.toString()
            MLog.d("MCalenderDialog", "" + params.entries)

            APIManager.getInstance().callAPI(
                Request.Method.POST,
                Constants.BBQ_BASE_URL + "EmployeeAttendance", params,
                context,
                object : APIManager.APICallbackInterface {
                    override fun onSuccessFinished(jsonString: String) {
                        // Stored in a field so updateCalender can read it after this callback
                        // returns.
                        attendanceModelList =
                            gson!!.fromJson(jsonString, AttendanceModel::class.java)

                        // A reply without mySelf or attendanceDetails leaves the calendar as it
                        // was and only ends the loading state.
                        if (attendanceModelList?.mySelf == null ||
                            attendanceModelList?.mySelf?.attendanceDetails == null
                        ) {
                            // The reply can arrive after the view is destroyed; the safe calls
                            // then turn these updates into no-ops.
                            view?.findViewById<CalendarView>(R.id.calender_view_cv)?.enableControls(true)
                            view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)?.visibility = View.GONE
                            view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)?.stopShimmer()
                        } else {
                            updateCalender()
                        }
                    }

                    override fun onErrorFinished(message: String) {
                        MLog.d("error", message)
                        view?.findViewById<CalendarView>(R.id.calender_view_cv)?.enableControls(true)
                        view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)?.visibility = View.GONE
                        view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)?.stopShimmer()
                    }
                })
        }
    }

    private fun updateCalender() {
        // A fresh map keeps days from the previously shown month from leaking into this one.
        attendence_Days_Status = HashMap()
        // shiftDate must be in year-month-day form; an entry that fails to parse is logged and
        // skipped, and the loop moves on to the next one.
        val shiftDateFormat = SimpleDateFormat("yyyy-MM-dd")
        for (i in 0 until attendanceModelList!!.mySelf.attendanceDetails.size) {

            val calendar = Calendar.getInstance()
            try {
                val date =
                    shiftDateFormat.parse(attendanceModelList!!.mySelf.attendanceDetails[i].shiftDate)
                calendar.time = date
                val status = attendanceModelList!!.mySelf.attendanceDetails[i].status
                // Only these nine statuses are recorded, and any other status leaves its day
                // unset. If two entries share a day, the later one overwrites the earlier.
                when (status) {
                    "Present" -> {
                        attendence_Days_Status[calendar[Calendar.DAY_OF_MONTH]] = "Present"
                    }
                    "Absent" -> {
                        attendence_Days_Status[calendar[Calendar.DAY_OF_MONTH]] = "Absent"
                    }
                    "Weekly Off" -> {
                        attendence_Days_Status[calendar[Calendar.DAY_OF_MONTH]] = "Weekly Off"
                    }
                    "Holiday" -> {
                        attendence_Days_Status[calendar[Calendar.DAY_OF_MONTH]] = "Holiday"
                    }
                    "Privilege Leave" -> {
                        attendence_Days_Status[calendar[Calendar.DAY_OF_MONTH]] = "Privilege Leave"
                    }
                    "Casual Leave" -> {
                        attendence_Days_Status[calendar[Calendar.DAY_OF_MONTH]] = "Casual Leave"
                    }
                    "Sick Leave" -> {
                        attendence_Days_Status[calendar[Calendar.DAY_OF_MONTH]] = "Sick Leave"
                    }
                    "Official Tour" -> {
                        attendence_Days_Status[calendar[Calendar.DAY_OF_MONTH]] = "Official Tour"
                    }
                    "Compensatory Leave" -> {
                        attendence_Days_Status[calendar[Calendar.DAY_OF_MONTH]] =
                            "Compensatory Leave"
                    }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        MLog.d("MCalender", "processed values => " + attendence_Days_Status.entries)

        // Uses one null check because the map is built even when the view has been destroyed
        // meanwhile.
        if (view != null) {
            // An empty map, for example when no status matched, skips the calendar update, but the
            // shimmer below is still stopped.
            if (attendence_Days_Status.isNotEmpty()) {
                view!!.findViewById<CalendarView>(R.id.calender_view_cv)
                    .updateCalendar(attendence_Days_Status, null)
                view!!.findViewById<CalendarView>(R.id.calender_view_cv).setClickableItems(false)
            }
            view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)?.visibility = View.GONE
            view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)?.stopShimmer()
        }
    }
}
