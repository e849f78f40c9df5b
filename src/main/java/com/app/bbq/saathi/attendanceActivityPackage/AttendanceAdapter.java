/*
 * Binds each team member's attendance row to a list item showing code and name, first punch and
 * location, with "NA" in place of blank values. Tapping the map icon checks that the row has
 * coordinates, builds a Gson instance, then posts the employee code to the location-details
 * endpoint. The first reply entry whose latitude and longitude are both non-zero opens MapActivity
 * with the row's coordinates, the reply's coordinates and the store list. Tapping the calendar
 * icon hands the employee code to a CalendarDialog. The last parsed location reply and its chosen
 * coordinates are kept in adapter fields that all rows share.
 */
package com.app.bbq.saathi.attendanceActivityPackage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.FontProvider;
import com.app.bbq.saathi.utilityPackage.MapActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.RecyclerViewHolder> {
    Context mContext;
    /**
     * Backing rows: getItemCount returns their size, and every click listener reads this list
     * again by the position it was bound with.
     */
    ArrayList<AttendanceModel.MyTeam.AttendanceDetailMyTeam> attendanceListModels;
    /**
     * Passed through unchanged to MapActivity as the "storeList" extra; the adapter itself never
     * reads it.
     */
    ArrayList<StoreListModel.StoreList> storeLists;
    /**
     * Set in initJsonBuilder right before each location request, so the response callback has a
     * parser when it runs.
     */
    private Gson gson;

    String currentDate;
    /**
     * Coordinates and timestamp of the chosen location-reply entry; each successful lookup
     * overwrites them before they go to MapActivity.
     */
    private String currentLatitude, currentLongitude, timeStamp;
    private CurrentLocationModel currentLocationModel;

    public AttendanceAdapter(Context mContext, ArrayList<AttendanceModel.MyTeam.AttendanceDetailMyTeam> attendanceListModels, ArrayList<StoreListModel.StoreList> storeLists) {
        this.mContext = mContext;
        this.attendanceListModels = attendanceListModels;
        this.storeLists = storeLists;
        // Today's date formatted as yyyy-MM-dd, fixed when the adapter is built.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = simpleDateFormat.format(date);
    }

    /**
     * Masks out the screen-size bits of the configuration; the greater-or-equal test means both
     * large and extra-large screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @NonNull
    @Override
    public AttendanceAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View v;
        if (isTablet(mContext)) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_item, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_item, parent, false);
        }
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AttendanceAdapter.RecyclerViewHolder holder, final int position) {
        // Shows "code-name", for example "1024-NA" when Name is null; the code is printed as it
        // comes.
        holder.empID.setText(attendanceListModels.get(position).eMPCD + "-" + (attendanceListModels.get(position).Name != null ? attendanceListModels.get(position).Name : "NA"));
        // firstPunch and locationName are compared with the empty string, so they must be non-null
        // here; empty values show as "NA".
        holder.empIN.setText(attendanceListModels.get(position).firstPunch.equalsIgnoreCase("") ? "NA" : attendanceListModels.get(position).firstPunch);
        holder.empLocation.setText(!attendanceListModels.get(position).locationName.equalsIgnoreCase("") ? attendanceListModels.get(position).locationName : "NA");
        // The listener captures the position given at bind time and reads the row again only when
        // tapped.
        holder.mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is refused only when both coordinates are empty; if just one is empty,
                // the location request still goes out.
                if (attendanceListModels.get(position).latitude.equalsIgnoreCase("") &&
                        attendanceListModels.get(position).longitude.equalsIgnoreCase("")) {
                    Toast.makeText(mContext, "Location not available.", Toast.LENGTH_SHORT).show();
                } else {
                    initJsonBuilder(position);
                }
            }
        });

        // Each tap creates a new dialog for this row's employee code.
        holder.calendarView.setOnClickListener(v -> {
            CalendarDialog calendarDialog = new CalendarDialog();
            calendarDialog.openDialog(mContext, attendanceListModels.get(position).eMPCD);
        });
    }

    @Override
    public int getItemCount() {
        return attendanceListModels.size();
    }

    /*****************************************
     * Method Name:initJsonBuilder()
     * Parameters: position-> passing position of adapter item
     * Return : null
     * Description: This method is used to initialize json builder and generate current location.
     *****************************************/
    private void initJsonBuilder(int position) {
        // Must run before callGetCurrentLocationAPI, because that method's success callback parses
        // the reply with this field.
        gson = new GsonBuilder().create();
        callGetCurrentLocationAPI(position);
    }

    /*****************************************
     * Method Name:callGetCurrentLocationAPI()
     * Parameters: position-> passing position of adapter item
     * Return : null
     * Description: This method is used to call get location api by employee id.
     *****************************************/
    private void callGetCurrentLocationAPI(int position) {
        HashMap<String, String> params = new HashMap<>();
        // The endpoint receives the employee code under the "id" key.
        params.put("id", attendanceListModels.get(position).eMPCD);
        String url = Constants.BASE_URL + "getLocationDetailsByIds";
        APIManager.getInstance().callAPI(Request.Method.POST, url, params, mContext, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                // The whole reply is kept in a field, and its data list is scanned in order for
                // the first usable point.
                currentLocationModel = gson.fromJson(response, CurrentLocationModel.class);
                for (int i = 0; i < currentLocationModel.data.size(); i++) {
                    // An entry is skipped when either coordinate is exactly the string "0.00000".
                    // For data [("0.00000","72.8"), ("19.2","72.8")], index 0 is skipped and index
                    // 1 opens the map.
                    if (!(currentLocationModel.data.get(i).latitude.equals("0.00000") || currentLocationModel.data.get(i).longitude.equals("0.00000"))) {
                        currentLatitude = currentLocationModel.data.get(i).latitude;
                        currentLongitude = currentLocationModel.data.get(i).longitude;
                        timeStamp = currentLocationModel.data.get(i).timestamp;
                        Intent intent = new Intent(mContext, MapActivity.class);
                        // "lat", "long" and "title" come from the attendance row, while
                        // "currentLat", "currentLong" and "timestamp" come from the chosen reply
                        // entry.
                        intent.putExtra("lat", attendanceListModels.get(position).latitude);
                        intent.putExtra("long", attendanceListModels.get(position).longitude);
                        intent.putExtra("title", attendanceListModels.get(position).locationName);
                        intent.putExtra("storeList", storeLists);
                        intent.putExtra("teamOrEmp", "emp");
                        intent.putExtra("empid", attendanceListModels.get(position).eMPCD);
                        intent.putExtra("name", attendanceListModels.get(position).Name);
                        intent.putExtra("timestamp", timeStamp);
                        intent.putExtra("currentLat", currentLatitude);
                        intent.putExtra("currentLong", currentLongitude);
                        mContext.startActivity(intent);
                        // Stops at the first usable entry, so only one map screen is started.
                        break;
                    } else if (i == currentLocationModel.data.size() - 1) {
                        Toast.makeText(mContext, "Location Not Available.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onErrorFinished(String message) {
                // Request failures are only logged; the user sees no message.
                Log.d("error", message);
            }
        });
    }

    /*****************************************
     * Class Name:RecyclerViewHolder
     * Description: This class holds the UI components of an item
     *****************************************/
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView empID, empLocation, empIN;
        ImageView mapView, calendarView;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            empID = itemView.findViewById(R.id.attendance_emp_id);
            empLocation = itemView.findViewById(R.id.attendance_emp_location);
            empIN = itemView.findViewById(R.id.attendance_emp_in);
            mapView = itemView.findViewById(R.id.attendance_emp_map);
            calendarView = itemView.findViewById(R.id.attendance_emp_calendar);
            // The Roboto Light typeface is applied once per holder when it is created, not on
            // every bind.
            this.empID.setTypeface(FontProvider.getInstance().setRobotoLight(mContext));
            this.empLocation.setTypeface(FontProvider.getInstance().setRobotoLight(mContext));
            this.empIN.setTypeface(FontProvider.getInstance().setRobotoLight(mContext));
        }
    }
}
