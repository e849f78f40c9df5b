/*
 * Loads the signed-in employee's monthly attendance and turns it into calendar marks, and shows
 * where the team is today. loadAttendance must run first, because it sets the activity, the Gson
 * instance and the adapter listener that later calls depend on. It then fetches the store list
 * and, only after that succeeds, the attendance for the current month. Each attendance answer is
 * parsed into attendanceModelList; the employee's own days fill the day-status maps, and the
 * team's entries trigger a location request whose results go to the adapter. The view is driven by
 * singleEventStatus values: REQ_CALANDER_DATA, UPDATE_CALANDER, TEAM_DATA, EMPLOYEE_DATA and the
 * bottom-dialog event.
 */
package com.app.bbq.saathi.attendanceActivityPackage.attendence

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableField
import com.android.volley.Request
import com.app.bbq.saathi.ApiManager.APIManager
import com.app.bbq.saathi.ApiManager.ApplicationController
import com.app.bbq.saathi.appModels.internal.EmployeeData
import com.app.bbq.saathi.appModels.responseData.StoreList
import com.app.bbq.saathi.app_interfaces.ClickEventListener
import com.app.bbq.saathi.attendanceActivityPackage.AttendanceModel
import com.app.bbq.saathi.attendanceActivityPackage.CurrentLocationModel
import com.app.bbq.saathi.utilityPackage.Constants
import com.app.bbq.saathi.utilityPackage.MLog
import com.app.bbq.saathi.utilityPackage.MapActivity
import com.app.bbq.saathi.utilityPackage.SingleEventConstants
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseViewModel
import com.app.bbq.saathi.utilityPackage.myCalender.CalendarView
import com.app.bbq.saathi.utilityPackage.myCalender.getDayAttendanceDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Date

/**
 * Attendance ViewModel has calendar and team Event Bindings
 */
class AttendenceViewModel(val repository: AttendenceRepository) : BaseViewModel() {
    /**
     * Replaced by each successful attendance answer, whichever month it is for; readers outside
     * the callbacks check isInitialized before touching it.
     */
    lateinit var attendanceModelList: AttendanceModel
    /**
     * Set in loadAttendance; eventHandler passes it on, so a calendar event before loadAttendance
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    /**
     * Set only when a team location request succeeds; openMap checks isInitialized before sending
     * it to the map.
     */
    lateinit var currentLocationModel: CurrentLocationModel
    var clickDayEmp: ArrayList<AttendanceModel.MyTeam.AttendanceDetailMyTeam>? = null
    /**
     * Team entries whose shiftDate equals today's date in yyyy-MM-dd form, rebuilt on each
     * location request and then given coordinates from the location answer.
     */
    var currentDayEmp: ArrayList<AttendanceModel.MyTeam.AttendanceDetailMyTeam>? = null
    private var gson: Gson? = null
    /**
     * Filled by the store list call; the team location callback dereferences it with !!, which
     * relies on loadAttendance requesting attendance only after the stores arrive.
     */
    private var storeList: ArrayList<StoreList>? = null
    var adapter: MAttendenceAdapter = MAttendenceAdapter()
    /**
     * Set to 1 by loadAttendance and dropped to 0 the first time an answer lacks the employee's
     * own attendance; while it is 1, today's team entries are collected.
     */
    var dialogCount = 1
    /**
     * Cleared to null on each day press, then set to that day's own record, or null if none is
     * found.
     */
    var selectedDayAttendanceData:ObservableField<AttendanceModel.MySelf.AttendanceDetailMySelf> = ObservableField()
    /**
     * SOME REQUIRED PARAMETERS TO BE PASS ON METHOD
     */
    fun loadAttendance(activity: Activity) {
        this.activity = activity
        // Clicks on a team member in the list go to teamMemberClickListener, which reports
        // EMPLOYEE_DATA.
        adapter.userSelectionListener = teamMemberClickListener
        /**
         * PREPARING GSON BUILDER
         */
        gson = GsonBuilder().create()

        // Reset so that the first month loaded after this call collects today's team again.
        dialogCount = 1
        // The store list comes first; the attendance request is started only from its success
        // branch, so storeList is set before any team data reaches the adapter.
        apiInterface.getStoreList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }.doOnComplete {
                }.subscribe({
                    this.storeList = it.data
                    val calender: Calendar = getInstance()
                    val thisMonth = calender[MONTH]
                    val thisYear = calender[YEAR]
                    /**
                     * FETCHING ATTENDANCE DETAILS
                     */
                    callAttendanceAndLocationAPI(thisMonth+1, thisYear, activity)
                    MLog.d("getEmployeeAttendanceSuccess" + it.data.toString())
                }, {
                    MLog.d("getEmployeeAttendance", "Error" + it.message)
                    // On failure the error goes to throwable and no attendance is requested.
                    throwable.value = it
                })
    }


    /**
     * TO CALL ATTENDANCE API
     * @param thisMonth int month
     * @param thisYear int year
     * @param activity Activity
     */
    fun callAttendanceAndLocationAPI(thisMonth: Int, thisYear: Int, activity: Activity) {
        // Both maps are emptied before the request, so a skipped, empty or failed request leaves
        // the calendar without marks from the previous month.
        attendence_Days_Status = HashMap()
        punchType_Status = HashMap()
        // Announces a load; every branch below ends with UPDATE_CALANDER, directly or in a
        // callback.
        singleEventStatus.value = SingleEventConstants.REQ_CALANDER_DATA

        val calender: Calendar = getInstance()
        val currentMonth = calender[MONTH]
        val currentYear = calender[YEAR]
        // No data can exist for a month after the current one
        if (thisYear > currentYear) {
            Log.d("call", "1:$thisYear")
            singleEventStatus.value = SingleEventConstants.UPDATE_CALANDER
        } else if (thisYear == currentYear && thisMonth > currentMonth + 1) {
            Log.d("call", "2:$thisYear")
            singleEventStatus.value = SingleEventConstants.UPDATE_CALANDER
        } else {
            // Sent as form parameters: the stored employee id, the 1-based month and the
            // four-digit year.
            val param = HashMap<String, String>()
            param["EMPCD"] = localStorage.getId()
            param["Month"] = thisMonth.toString()
            param["Year"] = thisYear.toString()
            Log.i("call", "callAttendanceAndLocationAPI: call: $param")

            APIManager.getInstance().callAPI(Request.Method.POST, Constants.BBQ_BASE_URL + "EmployeeAttendance", param,
                    activity, object : APIManager.APICallbackInterface {
                override fun onSuccessFinished(result: String) {
                    Log.i("attedndanceresult", result)
                    // gson is only created in loadAttendance, so this !! needs that call to have
                    // run first.
                    attendanceModelList = gson!!.fromJson(result,
                            AttendanceModel::class.java)
                    // Today's team is taken while dialogCount still marks the first load.
                    if (attendanceModelList.myTeam != null) {
                        if (attendanceModelList.myTeam.attendanceDetails != null) {
                            MLog.d("#####  CALENDAR UPDATED GETTING TEAM LIST  #####")
                            // The team location request starts before the own calendar is marked,
                            // and only when the team and its details are both present.
                            callGetCurrentLocationAPI(attendanceModelList)
                        }
                    }
                    // With own details, updateCalender fires UPDATE_CALANDER after filling the
                    // maps; otherwise it is fired here with the maps still empty.
                    if (attendanceModelList.mySelf != null && attendanceModelList.mySelf.attendanceDetails != null) {
                        Log.i("listOfAttendance", result)
                        updateCalender()
                    } else {
                        if (dialogCount == 1) {
                            dialogCount = 0
                            Log.d("dismiss", "Dismiss")
                        }
                        Log.d("dismiss", "DismissELSEself")
                        singleEventStatus.value = SingleEventConstants.UPDATE_CALANDER

                    }

                }

                override fun onErrorFinished(result: String) {
                    Log.d("error", result)
                    // The view still gets UPDATE_CALANDER so it stops waiting, with the empty maps
                    // set at the start.
                    singleEventStatus.value = SingleEventConstants.UPDATE_CALANDER

                }
            })
        }
    }


    /**
     *MARK DATE IN CALENDAR
     */
    var attendence_Days_Status: HashMap<Int?, String> = HashMap()
    /**
     * Both maps are keyed by day of month only, so they describe just the month last loaded;
     * punchType_Status maps a day to its punch source text.
     */
    var punchType_Status: HashMap<Int?, String> = HashMap()
    /**
     * Each own entry's shiftDate is parsed as yyyy-MM-dd and its day of month becomes the key; an
     * entry dated on the 5th writes key 5.
     */
    private fun updateCalender() {
        attendence_Days_Status = HashMap()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        for (i in 0 until attendanceModelList.mySelf.attendanceDetails.size) {
            val cal: Calendar = getInstance()
            try {
                val date: Date? = simpleDateFormat.parse(attendanceModelList.mySelf!!.attendanceDetails[i]!!.shiftDate!!)
                cal.time = date!!
                val sourceType = attendanceModelList.mySelf!!.attendanceDetails[i]!!.source.toString()
                // The source is recorded for every parsed entry whatever its status; a null source
                // becomes the text "null" through toString.
                punchType_Status[cal[DAY_OF_MONTH]] = sourceType
                // Only the nine listed statuses are copied, so any other status leaves that day
                // unmarked; a later entry for the same day overwrites an earlier one.
                if (attendanceModelList.mySelf.attendanceDetails[i].status ==
                        "Present") {
                    attendence_Days_Status[cal[DAY_OF_MONTH]] =
                            "Present"
                } else if (attendanceModelList.mySelf.attendanceDetails[i].status ==
                        "Absent") {
                    attendence_Days_Status[cal[DAY_OF_MONTH]] =
                            "Absent"
                } else if (attendanceModelList.mySelf.attendanceDetails[i].status ==
                        "Weekly Off") {
                    attendence_Days_Status[cal[DAY_OF_MONTH]] =
                            "Weekly Off"
                } else if (attendanceModelList.mySelf.attendanceDetails[i].status ==
                        "Holiday") {
                    attendence_Days_Status[cal[DAY_OF_MONTH]] =
                            "Holiday"
                } else if (attendanceModelList.mySelf.attendanceDetails[i].status ==
                        "Privilege Leave") {
                    attendence_Days_Status[cal[DAY_OF_MONTH]] =
                            "Privilege Leave"
                } else if (attendanceModelList.mySelf.attendanceDetails[i].status ==
                        "Casual Leave") {
                    attendence_Days_Status[cal[DAY_OF_MONTH]] =
                            "Casual Leave"
                } else if (attendanceModelList.mySelf.attendanceDetails[i].status ==
                        "Sick Leave") {
                    attendence_Days_Status[cal[DAY_OF_MONTH]] =
                            "Sick Leave"
                } else if (attendanceModelList.mySelf.attendanceDetails[i].status ==
                        "Official Tour") {
                    attendence_Days_Status[cal[DAY_OF_MONTH]] =
                            "Official Tour"
                } else if (attendanceModelList.mySelf.attendanceDetails[i].status ==
                        "Compensatory Leave") {
                    attendence_Days_Status[cal[DAY_OF_MONTH]] =
                            "Compensatory Leave"
                }
            } catch (e: ParseException) {
                // The catch covers only ParseException, which skips just that entry and lets the
                // loop continue.
                e.printStackTrace()
            }
        }
        MLog.d(attendence_Days_Status.toString())
        singleEventStatus.value = SingleEventConstants.UPDATE_CALANDER

    }

    var value = 10
    /**
     * Holds the id of the last clicked team member, for the view to read after EMPLOYEE_DATA.
     */
    var otherEmpId : String = ""
    val teamMemberClickListener: ClickEventListener = object : ClickEventListener {
        override fun itemClicked(item: Any?, type: Int) {
            // The adapter must pass EmployeeData; any other item throws ClassCastException, and
            // the type argument is ignored.
            val singleParticularEmployee = item as EmployeeData
            MLog.d("attendanceVM emp id", "userData Interface" + singleParticularEmployee.empId)
            otherEmpId = singleParticularEmployee.empId

            singleEventStatus.value = SingleEventConstants.EMPLOYEE_DATA
        }
    }

    /**
     * Gathers every team EMPCD into one request to getLocationDetailsByIds, then copies the
     * returned coordinates onto today's team entries.
     */
    private fun callGetCurrentLocationAPI(attendanceModelList: AttendanceModel) {
        val params = HashMap<String, String>()
        val listOfEmp = ArrayList<String>()
        currentDayEmp = ArrayList()
        clickDayEmp = ArrayList()
        val cal = getInstance()
        val currentDate = cal.time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val stringDate = dateFormat.format(currentDate)
        if (attendanceModelList.myTeam != null && attendanceModelList.myTeam.attendanceDetails != null) {
            for (i in 0 until attendanceModelList.myTeam.attendanceDetails.size) {
                // Every entry adds its code, so an employee with entries for several days appears
                // several times in the id list.
                listOfEmp.add(attendanceModelList.myTeam.attendanceDetails[i].eMPCD)
                if (dialogCount == 1) {
                    if (attendanceModelList.myTeam.attendanceDetails[i].shiftDate == stringDate) {
                        currentDayEmp!!.add(attendanceModelList.myTeam.attendanceDetails[i])
                    }
                }
            }
            // The list text loses its brackets but keeps the separators; codes A1 and B2 are sent
            // as "A1, B2".
            params["id"] = listOfEmp.toString().replace("[", "").replace("]", "")

            APIManager.getInstance().callAPI(Request.Method.POST, Constants.BASE_URL + "getLocationDetailsByIds",
                    params, ApplicationController.getInstance().appContext, object : APIManager.APICallbackInterface {
                override fun onSuccessFinished(result: String) {
                    currentLocationModel = gson!!.fromJson(result, CurrentLocationModel::class.java)
                    // For each returned location, the first today's entry with the same code takes
                    // its latitude, longitude and timestamp, then the inner loop breaks.
                    for (x in 0 until currentLocationModel.data.size) {
                        for (i in 0 until currentDayEmp!!.size) {
                            val id = currentLocationModel.data[x].userId
                            if (id.equals(currentDayEmp!![i].eMPCD)) {
                                currentDayEmp!![i].latitude = currentLocationModel.data[x].latitude
                                currentDayEmp!![i].longitude = currentLocationModel.data[x].longitude
                                currentDayEmp!![i].timeStamp = currentLocationModel.data[x].timestamp
                                break
                            }

                        }
                    }
                    // The adapter is updated only when someone is on today's list; storeList!!
                    // assumes the store list has loaded.
                    if (currentDayEmp!!.size != 0) {
                        adapter.updateData(currentDayEmp!!, storeList!!)
                    }

                    // TEAM_DATA is fired on success and on error, so the view hears back either
                    // way.
                    singleEventStatus.value = SingleEventConstants.TEAM_DATA
                }

                override fun onErrorFinished(result: String) {
                    Log.d("error", result)
                    singleEventStatus.value = SingleEventConstants.TEAM_DATA
                }
            })
        }
    }


    val eventHandler = object : CalendarView.EventHandler {
        override fun onDayPress(date: Date?) {
            // Date.month is zero-based and Date.year counts from 1900
            callAttendanceAndLocationAPI(date!!.month + 1, date.year + 1900, activity)
            val selectedDate = date.time
            val cal = getInstance()
            cal.timeInMillis = selectedDate
            selectedDayAttendanceData.set(null)
            vmScope.launch {
                // Before the first answer, or without own attendance, the day has no record.
                val mySelf = if (this@AttendenceViewModel::attendanceModelList.isInitialized) attendanceModelList.mySelf?.attendanceDetails else null
                // Looks up the pressed day of month in the own attendance list with
                // getDayAttendanceDetails.
                val dayAttendance = mySelf?.let { getDayAttendanceDetails(it, cal[DAY_OF_MONTH]) }
                selectedDayAttendanceData.set(dayAttendance)
                // postValue hands the event to the main thread, so the dialog opens after the
                // selected record is set.
                singleEventStatus.postValue(SingleEventConstants.SHOW_TEAM_ATTENDANCE_BOTTOM_DIAOG)
            }
        }

        override fun monthChanged(month: Int, year: Int) {
            // The month is passed on unchanged, and callAttendanceAndLocationAPI treats it as
            // 1-based.
            callAttendanceAndLocationAPI(month, year, activity)
        }


    }
    // Consumes the click without any action
    fun dummyClick() {
    }

    fun openMap(view: View) {
        // Before any attendance answer there is nothing to show, so the user is asked to wait.
        if (!this::attendanceModelList.isInitialized || attendanceModelList==null) {
            Toast.makeText(view.context, "Searching for team please wait !", Toast.LENGTH_SHORT).show()
        } else if (attendanceModelList?.myTeam?.attendanceDetails != null) {
            val mapIntent = Intent(view.context, MapActivity::class.java)
            mapIntent.putParcelableArrayListExtra("storeList", storeList)
            mapIntent.putExtra("teamOrEmp", "team")
            if (this::attendanceModelList.isInitialized && this::currentLocationModel.isInitialized) {
                // The location list goes in as a Serializable extra and only once a location
                // answer has been parsed.
                mapIntent.putExtra("teamLatLong", currentLocationModel.data as Serializable)
            }
            view.context.startActivity(mapIntent)
        } else if (storeList.isNullOrEmpty()) {
            Toast.makeText(view.context, "No Team Found.", Toast.LENGTH_SHORT).show()
        }else {
            val mapIntent = Intent(view.context, MapActivity::class.java)
            mapIntent.putParcelableArrayListExtra("storeList", storeList)
            view.context.startActivity(mapIntent)
        }
    }

}
