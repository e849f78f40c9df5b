/*
 * Tracks an employee's attendance for the home screen. It loads the current punch state, finds the
 * nearest store from the user's coordinates, and sends punch-in and punch-out requests. userLat
 * and userLong should be set before getStoreList runs, because the nearest store is computed from
 * them. getStoreList also fills the store fields of punchInReqData, which punchInAttendance later
 * sends. attendenceStatus is shared by all these calls: showAttendanceDialog reads it to pick a UI
 * event, and the server responses move it to 1 after punch-in and 2 after punch-out.
 */
package com.app.bbq.saathi.mainScreenActivityPackage

import android.view.View

import androidx.databinding.ObservableField

import com.app.bbq.saathi.appModels.internal.StoreIdLoc
import com.app.bbq.saathi.appModels.requestData.PunchInReq
import com.app.bbq.saathi.appModels.responseData.EmpAttendanceData
import com.app.bbq.saathi.utilityPackage.MLog
import com.app.bbq.saathi.utilityPackage.SingleEventConstants
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseViewModel
import com.app.bbq.saathi.utilityPackage.locationPkg.getNearestStore
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch

class HomeViewModel:BaseViewModel() {

    var tag = "### HomeViewModel"
    lateinit var storeDetails:StoreIdLoc

    var attendenceStatus = ObservableField(0)
    var noStoreFound = false
    var empData:EmpAttendanceData?=null
    private lateinit var gson : Gson
    var punchInReqData = PunchInReq()
    var storeLatLongFound = false
    var userLat = ObservableField(0.0)
    var userLong = ObservableField(0.0)


    fun showAttendanceDialog(v: View){
        // Blocks the dialog while the store search is still pending. It only applies while the
        // status is below 2, so a punched-out user is never held up, and it clears once
        // getStoreList sets either flag.
        if(!storeLatLongFound && attendenceStatus.get()!!<2 && !noStoreFound){
            errorMessage.value = "Please wait searching for Nearby store"
            return
        }
        // Any status that matches none of these constants emits no event.
        when(attendenceStatus.get()){

            SingleEventConstants.STATUS_ABSENT -> singleEventStatus.value = SingleEventConstants.MARK_ATTENDDENCE_REQ // show punchin dialog
            SingleEventConstants.STATUS_PRESENT -> singleEventStatus.value = SingleEventConstants.UNMARK_ATTENDDENCE_REQ // show punchout dialog
            SingleEventConstants.STATUS_LOGOUT -> singleEventStatus.value = SingleEventConstants.USER_HAS_PUNCHED_OUT // already punched out
        }

    }


    fun getStoreList() {
        apiInterface
            .getStoreList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The nearest-store lookup runs in vmScope. The flags below are therefore set only
                // after it finishes, not when the response arrives.
                vmScope.launch {
                    storeDetails = getNearestStore(userLat.get(),userLong.get(),it.data)
                    punchInReqData.location_code = storeDetails.locationCode
                    punchInReqData.store_lat = storeDetails.latLng.latitude.toString()
                    punchInReqData.store_lng = storeDetails.latLng.longitude.toString()
                    // Only a longitude above zero counts as a found store. For example, 0.0 or
                    // -1.5 sets noStoreFound instead, which still ends the wait in
                    // showAttendanceDialog.
                    if(storeDetails.latLng.longitude > 0.00){
                        storeLatLongFound = true
                        noStoreFound = false
                    }else{
                        noStoreFound = true
                    }
                }

            },{
                // A failed search also ends the wait, as a search that found no store.
                noStoreFound = true
                throwable.value = it
            })
    }



    fun getEmployeeAttendance() {
        apiInterface
            .getEmpAttendanceStatus(localStorage.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .doOnComplete {
            }
            .subscribe({
                if(it.data!=null){
                    empData = it.data
                    // With a punch-in time and no punch-out time, the status becomes 1. With any
                    // non-blank punch-out time, it becomes 2. Otherwise the status keeps its
                    // previous value, which is 0 at start.
                    if(empData!!.punch_in_time!=null && empData!!.punch_out_time==null){
                        attendenceStatus.set(1)
                    }else if(!empData!!.punch_out_time?.toString().isNullOrBlank()){
                        attendenceStatus.set(2)
                    }
                }
                MLog.d("getEmployeeAttendanceSuccess"+it.data)
            },{

                    MLog.d("getEmployeeAttendance", "Error" + it.message)
                throwable.value = it
            })

    }

    fun punchInAttendance(){
        punchInReqData.type = "punch-in"
        // User coordinates are read at call time. The store fields were set earlier by
        // getStoreList and are sent unchanged.
        punchInReqData.user_lat = userLat.get().toString()
        punchInReqData.user_lng = userLong.get().toString()
        apiInterface.punchInAttendance(localStorage.token,punchInReqData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                empData = it.data!!

                // Setting 1 here makes the next showAttendanceDialog call request the punch-out
                // dialog.
                attendenceStatus.set(1)

            },{
                throwable.value = it

            })
    }


    fun punchOutAttendance(){
        apiInterface.punchOutAttendance(localStorage.token,"punch-out")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                empData = it.data!!
                // Setting 2 makes showAttendanceDialog report that the user has already punched
                // out.
                attendenceStatus.set(2)
            },{
                throwable.value = it
            })
    }


    fun updateUserAarogyaSetuStatus(appInstalled:Boolean){
        // The installed flag is sent as 1 or 0. Both success and failure are ignored, so nothing
        // on screen changes.
        apiInterface.aarogyaSetuStatus(localStorage.token,if(appInstalled) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({

            },{

            })
    }

}
