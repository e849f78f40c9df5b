/*
 * Shows one row per team attendance record with the employee code and name, first punch and
 * location name, each falling back to NA, plus a map icon and a calendar icon. The calendar icon
 * hands the row's employee code to userSelectionListener, wrapped in EmployeeData with type 0. If
 * the row has coordinates, the map icon builds a Gson instance and posts the employee code to
 * getLocationDetailsByIds. On success it opens MapActivity with the row's punch location, the
 * store list and the first non-zero current coordinates from the reply. Rows appear only after
 * updateData supplies the lists, and the location fields are shared by all rows and overwritten by
 * each lookup.
 */
package com.app.bbq.saathi.attendanceActivityPackage.attendence

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.app.bbq.saathi.ApiManager.APIManager
import com.app.bbq.saathi.R
import com.app.bbq.saathi.appModels.internal.EmployeeData
import com.app.bbq.saathi.appModels.responseData.StoreList
import com.app.bbq.saathi.app_interfaces.ClickEventListener
import com.app.bbq.saathi.attendanceActivityPackage.AttendanceModel.MyTeam.AttendanceDetailMyTeam
import com.app.bbq.saathi.attendanceActivityPackage.CurrentLocationModel
import com.app.bbq.saathi.utilityPackage.Constants
import com.app.bbq.saathi.utilityPackage.MLog
import com.app.bbq.saathi.utilityPackage.MapActivity
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class MAttendenceAdapter: RecyclerView.Adapter<MAttendenceAdapter.MyViewHolder>() {

    /**
     * Created only in initJsonBuilder, and the success callback dereferences it with !!, so it
     * must be built before any request is sent.
     */
    internal var gson: Gson? = null
    /**
     * This field and the three below belong to the adapter, not to a row, and each successful
     * location lookup overwrites them.
     */
    internal var currentLocationModel: CurrentLocationModel? = null
    internal var currentLatitude: String? = null
    internal var currentLongitude: String? = null
    internal var timeStamp: String? = null
    /**
     * Passed through unchanged to MapActivity as the "storeList" extra and stays null until
     * updateData runs.
     */
    var storeLists:ArrayList<StoreList>? = null

    /**
     * Holds the caller's list reference as given; the item count and every bind read from it.
     */
    var attendanceListModels: ArrayList<AttendanceDetailMyTeam> = ArrayList()
    var currentDate: String? = null
    var userSelectionListener: ClickEventListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.team_location_item, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount() = attendanceListModels.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // onBind reads adapterPosition instead of the position argument, and the click listeners
        // read it again at click time.
        holder.onBind()
    }

    fun updateData(attendanceData: ArrayList<AttendanceDetailMyTeam>,storeList: ArrayList<StoreList>) {

        attendanceListModels = attendanceData
        storeLists = storeList
        // Redraws every row, because the whole list reference has been replaced.
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun onBind() {

            // A null Name gives the code with "-NA", so eMPCD "1045" with no name shows "1045-NA".
            itemView.findViewById<TextView>(R.id.employee_name_id).text = if (attendanceListModels[adapterPosition].Name != null) {
                attendanceListModels[adapterPosition].eMPCD.toString() + "-" + attendanceListModels[adapterPosition].Name
            } else {
                attendanceListModels[adapterPosition].eMPCD.toString() + "-NA"
            }

            // Only an exact empty string becomes "NA"; ignoreCase has no effect when comparing
            // with "".
            itemView.findViewById<TextView>(R.id.employee_in).text = if(attendanceListModels[adapterPosition].firstPunch.equals("",true)){
               "NA"
            }else {
                attendanceListModels[adapterPosition].firstPunch
            }

            itemView.findViewById<TextView>(R.id.employee_location_name).text = if(attendanceListModels[adapterPosition].locationName.equals("",true)){
                "NA"
            }else {
                attendanceListModels[adapterPosition].locationName
            }

            itemView.findViewById<ImageView>(R.id.employee_loc_on_map).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    // The lookup is skipped only when both latitude and longitude are empty;
                    // latitude "" with longitude "77.1" still calls the API.
                    if(!(attendanceListModels[adapterPosition].latitude.equals("",true) && attendanceListModels[adapterPosition].longitude.equals("",true))) {
                       // Builds gson before the request so that the response can be parsed.
                       initJsonBuilder(adapterPosition)
                    }
              else{
                        Toast.makeText(itemView.context,"Location not available.",Toast.LENGTH_SHORT).show()
                    }
                }
            })

            itemView.findViewById<ImageView>(R.id.employee_attendance_on_cal).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    MLog.d("MAttendanceAdapter", "" + attendanceListModels[adapterPosition].eMPCD)
                    // Sends the literal "name" with the employee code; the !! throws if no
                    // listener has been set.
                    userSelectionListener!!.itemClicked(
                        EmployeeData(
                            "name",attendanceListModels[adapterPosition].eMPCD), 0
                    )
                }
            })
        }

        /**
         * A fresh Gson replaces the shared one on every map click before the request starts.
         */
        fun initJsonBuilder(position: Int) {
            val gsonBuilder = GsonBuilder()
            gson = gsonBuilder.create()
            callGetCurrentLocationAPI(position)
        }

        private fun callGetCurrentLocationAPI(position: Int){
            val map = HashMap<String, String>()
            // The request body carries only the employee code under "id".
            map["id"] = attendanceListModels[position].eMPCD
            APIManager.getInstance().callAPI(Request.Method.POST,Constants.BASE_URL + "getLocationDetailsByIds", map, itemView.context, object : APIManager.APICallbackInterface {
                override fun onErrorFinished(result: String) {
                    // Errors are only logged, so the user gets no feedback when the request fails.
                    Log.d("error",result)
                }

                override fun onSuccessFinished(result: String) {
                    currentLocationModel = gson!!.fromJson(result, CurrentLocationModel::class.java)

                    // Entries are scanned in order. An empty data list makes the range 0..-1
                    // empty, so neither a map nor a toast appears.
                    for (i in 0..(currentLocationModel!!.data.size - 1)) {
                        // Only the exact text "0.00000" counts as missing, so the comparison is on
                        // strings, not numbers.
                        if(currentLocationModel!!.data[i].latitude != "0.00000" && currentLocationModel!!.data[i].longitude != "0.00000") {
                            currentLatitude = currentLocationModel!!.data[i].latitude
                            currentLongitude = currentLocationModel!!.data[i].longitude
                            timeStamp = currentLocationModel!!.data[i].timestamp

                            //set the current emp lat long and time here to show location on map
                            val intent = Intent(itemView!!.context, MapActivity::class.java)
                            // "lat" and "long" are the row's own punch coordinates, while
                            // "currentLat" and "currentLong" come from the lookup entry.
                            intent.putExtra("lat",attendanceListModels[position].latitude)
                            intent.putExtra("long",attendanceListModels[position].longitude)
                            intent.putExtra("title",attendanceListModels[position].locationName)
                            // The ArrayList is passed through the Serializable overload of
                            // putExtra.
                            intent.putExtra("storeList",storeLists)
                            intent.putExtra("teamOrEmp","emp")
                            intent.putExtra("empid",attendanceListModels[position].eMPCD)
                            intent.putExtra("name",attendanceListModels[position].Name)
                            intent.putExtra("timestamp",timeStamp)
                            intent.putExtra("currentLat",currentLatitude)
                            intent.putExtra("currentLong",currentLongitude)
                            itemView.context.startActivity(intent)
                            // Stops at the first usable entry, so only one map screen opens.
                            break
                        }
                        else if (i == currentLocationModel!!.data.size - 1)
                        {
                          // Shown only when the last entry also has zero coordinates; with three
                          // zero entries, the toast fires at i = 2.
                          Toast.makeText(itemView.context,"Location Not Available.",Toast.LENGTH_SHORT).show()
                        }
                    }
                }

            })
        }

    }
}
