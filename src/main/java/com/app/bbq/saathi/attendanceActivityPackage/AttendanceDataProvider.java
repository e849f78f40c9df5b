/*
 * Fetches attendance JSON through APIManager and picks out the signed-in employee's own record.
 * The same class serves both as the record type, holding code, name, department, status and punch
 * times, and as the fetcher, which collects found records in its own list. getAttandance parses
 * the "Attendance" array, matches each EMPCD against the stored employee code, wraps the first
 * match and passes the list to the caller's AttendanceCallbackInterface. Parse failures and
 * request errors both reach onErrorFinished.
 */
package com.app.bbq.saathi.attendanceActivityPackage;

import android.content.Context;
import android.util.Log;

import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttendanceDataProvider {
    /**
     * Results build up here across calls on the same instance, so a second fetch appends to
     * earlier results rather than replacing them.
     */
    List<AttendanceDataProvider> attendanceDataProviders = new ArrayList<>();
    String id, name, department, first_punch, last_punch, empStatus;

    public AttendanceDataProvider() {

    }

    /**
     * The argument order puts empStatus before the punch times, and the call in getAttandance
     * passes "Status" fourth to match.
     */
    public AttendanceDataProvider(String id, String name, String department, String empStatus, String first_punch, String last_punch) {
        this.id = id;
        this.name = name;
        this.department = department;
        this.first_punch = first_punch;
        this.last_punch = last_punch;
        this.empStatus = empStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public String getFirst_punch() {
        return first_punch;
    }

    public void setFirst_punch(String first_punch) {
        this.first_punch = first_punch;
    }

    public String getLast_punch() {
        return last_punch;
    }

    public void setLast_punch(String last_punch) {
        this.last_punch = last_punch;
    }

    /*****************Call for attendance data*************************/
    public void getAttandance(int reqsType, String url, Map<String, String> headerMap, final Context context, final AttendanceCallbackInterface listener) {
        APIManager.getInstance().callAPI(reqsType, url, headerMap, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                Log.d("gghhyyui", response);
                try {
                    JSONObject jobject = new JSONObject(response);
                    JSONArray jsonArray = jobject.getJSONArray("Attendance");
                    LocalStorage localStorage = new LocalStorage(context);
                    JSONObject jsonObject;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        // The stored code has its first two characters dropped before the
                        // comparison, so a stored "AB1024" matches EMPCD "1024". The stored code
                        // must be at least two characters long, or substring throws.
                        if (jsonObject.getString("EMPCD").equals(localStorage.getEMPCD().substring(2))) {
                            attendanceDataProviders.add(new AttendanceDataProvider(jsonObject.getString("EMPCD"),
                                    jsonObject.getString("Name"), jsonObject.getString("Department"), jsonObject.getString("Status"),
                                    jsonObject.getString("FirstPunch"), jsonObject.getString("LastPunch")));
                            // Only the first matching record is kept, so each call adds at most
                            // one entry and adds none when nothing matches.
                            break;
                        }

                    }
                    // Called even when no record matched, so callers must handle a list with no
                    // new entry, which is empty on a first call.
                    listener.onSuccessFinished(attendanceDataProviders);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key or a non-array "Attendance" field lands here, and the caller
                    // gets the app's generic error text instead of the JSON details.
                    listener.onErrorFinished(context.getResources().getString(R.string.error_message));
                }
            }

            @Override
            public void onErrorFinished(String response) {

                // Request errors are forwarded with APIManager's message unchanged.
                listener.onErrorFinished(response);
            }
        });
    }

    /**
     * Callers implement this to receive either the list of matched records or an error string,
     * never both for one request.
     */
    interface AttendanceCallbackInterface {
        void onSuccessFinished(List<AttendanceDataProvider> attendancesModels);

        void onErrorFinished(String response);
    }
}
