/*
 * Shows the signed-in employee's attendance and their team's locations for the current month.
 * Loading is a chain of network callbacks: the store list is fetched first, its success requests
 * the month's attendance, and that response fans out to a team-location request and to a
 * background task that sorts the employee's own days by status. Each parsed response is kept in a
 * field that the map button reads later, so the button does nothing until attendance has arrived.
 * dialogCount marks the first load: it is 1 from initJsonBuilder until the first attendance
 * response either finishes its self branch or its calendar task completes.
 */
package com.app.bbq.saathi.attendanceActivityPackage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.MapActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class AttendanceFrag extends Fragment {
    //Data Model
    private StoreListModel storeListModel;
    /**
     * Parsed EmployeeAttendance response, replaced on every successful load; while it is null the
     * map button ignores taps.
     */
    private AttendanceModel attendanceModelList;
    /**
     * Parsed location response for the team plus the user; it is passed to the map only when
     * present.
     */
    private CurrentLocationModel currentLocationModel;

    // Temp Variables
    private String[] ddd = new String[2];
    /**
     * First-load flag: while it is 1, location requests collect today's team entries into
     * currentDayEmp; once reset to 0, later loads leave that list empty.
     */
    private int dialogCount;
    private SimpleDateFormat sdf3 = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy",
            Locale.ENGLISH);
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Both lists are recreated on each location request: currentDayEmp holds team entries whose
     * shiftDate equals today, clickDayEmp those matching a chosen date string.
     */
    private ArrayList<AttendanceModel.MyTeam.AttendanceDetailMyTeam> currentDayEmp, clickDayEmp;


    // util variables
    private LocalStorage localStorage;
    private Gson gson;
    private RecyclerView recyclerView;
    private ImageView teamMap;
    private TextView placeholderTextView;
    private ProgressBar progressBar;
    private ProgressDialog dialog;
    private FrameLayout calendarProgress;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.attendance_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.progress_bar_calendar);
        recyclerView = view.findViewById(R.id.team_location_recyclerview);
        ArrayList<AttendanceModel.MySelf.AttendanceDetailMySelf> attendanceDetailMySelfList = new ArrayList<>();
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.setCancelable(false);
        calendarProgress = view.findViewById(R.id.empty_cosmo_calendar_attendance);
        placeholderTextView = view.findViewById(R.id.placeholder_attendance);

        localStorage = new LocalStorage(getActivity());
        teamMap = view.findViewById(R.id.team_location_on_map);
        // Besides creating Gson this starts the whole load chain, so it must run after the views
        // above are found, since the callbacks use progressBar, teamMap, recyclerView and
        // placeholderTextView.
        initJsonBuilder();

        teamMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three outcomes once attendance exists: team details open the map in team mode,
                // otherwise a store list opens the map with stores alone, otherwise a toast and
                // the placeholder.
                if (attendanceModelList != null) {
                    if (attendanceModelList.myTeam != null && attendanceModelList.myTeam.attendanceDetails != null) {
                        Intent intent = new Intent(getActivity(), MapActivity.class);
                        intent.putExtra("storeList", storeListModel.storeList);
                        intent.putExtra("teamOrEmp", "team");
                        // Locations arrive in a separate request, so a tap before it succeeds
                        // opens the team map without the teamLatLong extra.
                        if (currentLocationModel != null) {
                            intent.putExtra("teamLatLong", currentLocationModel.data);
                        }
                        startActivity(intent);
                    }
                    else if (storeListModel.storeList != null) {
                        Intent intent = new Intent(getActivity(), MapActivity.class);
                        intent.putExtra("storeList", storeListModel.storeList);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "No Team Found.", Toast.LENGTH_SHORT).show();
                        recyclerView.setVisibility(View.GONE);
                        placeholderTextView.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    private void initJsonBuilder() {
        gson = new GsonBuilder().create();
        dialogCount = 1;
        callStoreListAPI();
    }

    /**
     * Fetches one month's attendance for the stored employee id and routes the response: team
     * details go to the location request, the employee's own details to CalendarOperation.
     */
    private void callAttendanceAndLocationAPI(int month, int year) {
        Calendar cal = Calendar.getInstance();
        int current_month = cal.get(Calendar.MONTH);
        int current_year = cal.get(Calendar.YEAR);
        // month is 1-based while current_month is 0-based. In the fourth month Calendar.MONTH is
        // 3, so month 4 is requested (4 > 4 is false) and month 5 is skipped (5 > 3 + 1); any
        // month of a later year is skipped too. A skipped month only hides the spinner and
        // re-enables the map button.
        if (year > current_year) {
            Log.d("call", "1:" + year);

            progressBar.setVisibility(View.GONE);
            teamMap.setClickable(true);
        } else if ((year == current_year) && (month > current_month + 1)) {
            Log.d("call", "2:" + year);

            progressBar.setVisibility(View.GONE);
            teamMap.setClickable(true);
        } else {
            HashMap<String, String> param;
            param = new HashMap<>();
            param.put("EMPCD", localStorage.getId());
            param.put("Month", String.valueOf(month));
            param.put("Year", String.valueOf(year));
            Log.i("call", "callAttendanceAndLocationAPI: call: " + param.toString());
            APIManager.getInstance().callAPI(Request.Method.POST, Constants.BBQ_BASE_URL + "EmployeeAttendance", param, getActivity(), new APIManager.APICallbackInterface() {
                @Override
                public void onSuccessFinished(String result) {
                    Log.i("attedndanceresult", result);
                    // The new model replaces the previous one, so the map button always reflects
                    // the last month loaded.
                    attendanceModelList = gson.fromJson(result, AttendanceModel.class);
                    // Today's team is taken while dialogCount still marks the first load.
                    if (attendanceModelList.myTeam != null && attendanceModelList.myTeam.attendanceDetails != null) {
                        callGetCurrentLocationAPI(attendanceModelList);
                    } else {
                        // Without team details the list is hidden and the placeholder shown
                        // instead.
                        recyclerView.setVisibility(View.GONE);
                        placeholderTextView.setVisibility(View.VISIBLE);
                    }
                    if (attendanceModelList.mySelf != null && attendanceModelList.mySelf.attendanceDetails != null) {
                        Log.i("listOfAttendance", result);
                        new CalendarOperation().execute();
                    } else {
                        // No own details means CalendarOperation will not run, so its end-of-load
                        // work is done here: the first-load flag is cleared and the spinner
                        // hidden.
                        if (dialogCount == 1) {
                            dialogCount = 0;
                            Log.d("dismiss", "Dismiss");
                        }
                        Log.d("dismiss", "DismissELSEself");
                        progressBar.setVisibility(View.GONE);
                        teamMap.setClickable(true);
                    }
                }

                @Override
                public void onErrorFinished(String result) {
                    // Errors are only logged; nothing else changes and the load chain stops here.
                    Log.d("error", result);
                }
            });
        }
    }

    /**
     * First request of the chain; the company code is sent as a fixed value and success triggers
     * the attendance request.
     */
    private void callStoreListAPI() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompanyCode", "02");
        APIManager.getInstance().callAPI(Request.Method.POST, Constants.BBQ_BASE_URL + Constants.STORE_LIST, param, getActivity(), new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String result) {
                storeListModel = gson.fromJson(result, StoreListModel.class);
                Calendar cal = Calendar.getInstance();
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);

                // Calendar.MONTH is zero-based, so adding 1 gives the 1-based month the attendance
                // request expects.
                callAttendanceAndLocationAPI(month + 1, year);
            }

            @Override
            public void onErrorFinished(String result) {
                Log.d("error", result);
            }
        });
    }

    /**
     * Collects the employee code of each team entry, plus the user's own id last, and requests
     * their latest locations. One code is added per entry, so an employee with several dated
     * entries is sent several times.
     */
    private void callGetCurrentLocationAPI(AttendanceModel attendanceModelList) {
        HashMap<String, String> param = new HashMap<>();
        ArrayList<String> empId = new ArrayList<>();
        currentDayEmp = new ArrayList<>();
        clickDayEmp = new ArrayList<>();
        Calendar cal2 = Calendar.getInstance();
        Date date = cal2.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String current_date = sdf.format(date);

        if (attendanceModelList.myTeam != null && attendanceModelList.myTeam.attendanceDetails != null) {
            for (int i = 0; i < attendanceModelList.myTeam.attendanceDetails.size(); i++) {

                empId.add(attendanceModelList.myTeam.attendanceDetails.get(i).eMPCD);
                // Only the first load fills currentDayEmp; on later months it stays empty and the
                // list below keeps its old adapter.
                if (dialogCount == 1) {
                    // A plain string comparison, so shiftDate matches only when written exactly as
                    // yyyy-MM-dd like current_date.
                    if (attendanceModelList.myTeam.attendanceDetails.get(i).shiftDate.equals(current_date)) {
                        currentDayEmp.add(attendanceModelList.myTeam.attendanceDetails.get(i));
                    }
                }

            }
            //To add mySelf location
            empId.add(localStorage.getId());

            // ArrayList.toString gives "[A, B, C]"; stripping the brackets leaves "A, B, C", a
            // comma-and-space separated id list.
            param.put("id", empId.toString().replace("[", "").replace("]", ""));
            Log.d("emplc", "" + empId);
            // Passes the application context from ApplicationController rather than the fragment's
            // activity.
            APIManager.getInstance().callAPI(Request.Method.POST, Constants.BASE_URL + "getLocationDetailsByIds", param, ApplicationController.getInstance().appContext, new APIManager.APICallbackInterface() {
                @Override
                public void onSuccessFinished(String result) {
                    currentLocationModel = gson.fromJson(result, CurrentLocationModel.class);
                    Log.i("emplc", "" + result);
                    placeholderTextView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // With no entries for today the recycler is made visible but keeps whatever
                    // adapter it already had, or none.
                    if (currentDayEmp.size() != 0) {
                        AttendanceAdapter adapter = new AttendanceAdapter(getActivity(), currentDayEmp, storeListModel.storeList);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onErrorFinished(String result) {
                    Log.d("error", result);
                }
            });
        }
    }

    /**
     * Same location request as callGetCurrentLocationAPI, but the list shows team entries whose
     * shiftDate equals date_color_click, a yyyy-MM-dd string, and the adapter is replaced even
     * when that list is empty.
     */
    private void onDateCallGetCurrentLocationAPI(AttendanceModel attendanceModelList, String date_color_click) {
        HashMap<String, String> param = new HashMap<>();
        ArrayList<String> empId = new ArrayList<>();
        currentDayEmp = new ArrayList<>();
        clickDayEmp = new ArrayList<>();
        Calendar cal2 = Calendar.getInstance();
        Date date = cal2.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String current_date = sdf.format(date);

        if (attendanceModelList.myTeam != null && attendanceModelList.myTeam.attendanceDetails != null) {
            for (int i = 0; i < attendanceModelList.myTeam.attendanceDetails.size(); i++) {

                empId.add(attendanceModelList.myTeam.attendanceDetails.get(i).eMPCD);
                if (attendanceModelList.myTeam.attendanceDetails.get(i).shiftDate.equals(date_color_click)) {
                    clickDayEmp.add(attendanceModelList.myTeam.attendanceDetails.get(i));
                }

            }
            //Added mySelf location
            empId.add(localStorage.getId());

            param.put("id", empId.toString().replace("[", "").replace("]", ""));
            Log.d("emplc", "" + empId);
            APIManager.getInstance().callAPI(Request.Method.POST, Constants.BASE_URL + "getLocationDetailsByIds", param, ApplicationController.getInstance().appContext, new APIManager.APICallbackInterface() {
                @Override
                public void onSuccessFinished(String result) {
                    currentLocationModel = gson.fromJson(result, CurrentLocationModel.class);
                    Log.d("emplc", "" + result);
                    placeholderTextView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    AttendanceAdapter adapter = new AttendanceAdapter(getActivity(), clickDayEmp, storeListModel.storeList);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onErrorFinished(String result) {
                    Log.d("error", result);
                }
            });
        }
    }

    /**
     * Sorts the user's own attendance entries into per-status sets of day timestamps off the main
     * thread, with the spinner shown and the map button disabled meanwhile.
     */
    private class CalendarOperation extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            teamMap.setClickable(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // TreeSet keeps the timestamps ordered and drops repeats, so two entries for the same
            // day count once.
            Set<Long> date_present = new TreeSet<>();
            Set<Long> date_absent = new TreeSet<>();
            Set<Long> date_weeklyOff = new TreeSet<>();
            Set<Long> date_pl = new TreeSet<>();
            Set<Long> date_holiday = new TreeSet<>();
            for (int i = 0; i < attendanceModelList.mySelf.attendanceDetails.size(); i++) {

                // Status must equal one of five exact, case-sensitive strings; any other status
                // puts the entry in no set.
                if (attendanceModelList.mySelf.attendanceDetails.get(i).status.equals("Present")) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // Parsing yyyy-MM-dd yields midnight in the device time zone, and getTime
                        // turns that into epoch milliseconds; a date that fails to parse is
                        // printed and the entry skipped.
                        Date newDate = simpleDateFormat.parse(attendanceModelList.mySelf.attendanceDetails.get(i).shiftDate);
                        long startTime = newDate.getTime();

                        date_present.add(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String colorCode = "#64dd17";
                    Color.parseColor(colorCode);
                }

                if (attendanceModelList.mySelf.attendanceDetails.get(i).status.equals("Absent")) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date newDate = simpleDateFormat.parse(attendanceModelList.mySelf.attendanceDetails.get(i).shiftDate);
                        long startTime = newDate.getTime();
                        date_absent.add(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String colorCode = "#fd4513";
                    Color.parseColor(colorCode);
                }


                if (attendanceModelList.mySelf.attendanceDetails.get(i).status.equals("Weekly Off")) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date newDate = simpleDateFormat.parse(attendanceModelList.mySelf.attendanceDetails.get(i).shiftDate);
                        long startTime = newDate.getTime();
                        date_weeklyOff.add(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String colorCode = "#efb439";
                    Color.parseColor(colorCode);

                }


                if (attendanceModelList.mySelf.attendanceDetails.get(i).status.equals("Holiday")) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date newDate = simpleDateFormat.parse(attendanceModelList.mySelf.attendanceDetails.get(i).shiftDate);
                        long startTime = newDate.getTime();
                        date_holiday.add(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String colorCode = "#3683bf";
                    Color.parseColor(colorCode);

                }


                // Privilege Leave entries fill date_pl with the same parsing as the other four
                // branches.
                if (attendanceModelList.mySelf.attendanceDetails.get(i).status.equals("Privilege Leave")) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date newDate = simpleDateFormat.parse(attendanceModelList.mySelf.attendanceDetails.get(i).shiftDate);
                        long startTime = newDate.getTime();
                        date_pl.add(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String colorCode = "#00FFFF";
                    int colorFinal = Color.parseColor(colorCode);
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after the loop, so it may touch views; clearing the
            // first-load flag here ends today's team selection for later location requests.
            progressBar.setVisibility(View.GONE);
            teamMap.setClickable(true);
            if (dialogCount == 1) {
                dialogCount = 0;
                Log.d("dismiss", "Dismiss");
            }
        }
    }
}
