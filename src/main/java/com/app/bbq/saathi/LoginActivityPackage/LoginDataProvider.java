/*
 * Sends the login-related backend requests and returns their parsed results as instances of this
 * same class. Each API method calls APIManager, builds a new instance from the JSON with the
 * constructor that fits that response, stores it in the dataProvider field and passes it to the
 * caller's LoginCallbackInterface. Failures reach onErrorFinished as a server message or a string
 * resource. Callers create a fresh instance to send each request, so the object handed to the
 * callback is a different instance from the sender.
 */
package com.app.bbq.saathi.LoginActivityPackage;

import android.content.Context;
import android.util.Log;

import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginDataProvider extends BaseActivity {
    /**
     * Employee record fields from the lookup response; most names mirror the JSON keys they are
     * read from.
     */
    String EMPCD;
    String NAME;
    String Region;
    String Mobile;
    String BIRTHDT;
    String EMAIL;
    String JOINDT;
    String Location;
    String RoleType;
    String ROLLCD;
    String cluster;
    String LocationCode;
    String userName;
    String posStoreCode;
    /**
     * Filled only from the update-user response, together with userID, role and picUrl.
     */
    String auth_token;
    String userID;
    String role;
    String picUrl;
    /**
     * Filled by the single-String constructor, which the OTP response uses and which
     * getMobileLocation also uses.
     */
    String otp;


    /**
     * Set only through the int constructor.
     */
    int region_mobile;
    public int getRegion_mobile() {
        return region_mobile;
    }

    /**
     * Last result parsed by this instance; each response overwrites it before the callback fires.
     */
    LoginDataProvider dataProvider;
    public LoginDataProvider(int region_mobile) {
        this.region_mobile = region_mobile;
    }


    public LoginDataProvider(String auth_token, String id, String role_type, String pic_url) {
        this.auth_token = auth_token;
        this.userID = id;
        this.role = role_type;
        this.picUrl = pic_url;
    }

    public LoginDataProvider(String otp) {
        this.otp = otp;
    }

    public LoginDataProvider() {

    }

    /**
     * The 14 arguments are assigned by position, and callLoginApiWithEmpCode passes them in this
     * order. The JSON key Location goes into the locationCode parameter and LocationCode into
     * locationSSUCode, so swapping two arguments would mix those values without any error.
     */
    public LoginDataProvider(String birtDt, String emailSS, String joinDate,
                             String employeeMobileNumber, String locationCode, String employeeName,
                             String regionCode, String employeeCode, String clusterCode,
                             String rollCode, String locationSSUCode, String roleType,
                             String posStoreCode, String userName) {
        BIRTHDT = birtDt;
        EMAIL = emailSS;
        JOINDT = joinDate;
        Mobile = employeeMobileNumber;
        Location = locationCode;
        NAME = employeeName;
        Region = regionCode;
        EMPCD = employeeCode;
        cluster = clusterCode;
        ROLLCD = rollCode;
        LocationCode = locationSSUCode;
        RoleType = roleType;
        this.posStoreCode = posStoreCode;
        this.userName = userName;
    }


    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return auth_token;
    }
    public String getUserID() { return userID; }
    public String getRole() { return role; }
    public String getPicUrl() { return picUrl; }

    public String getBIRTHDT() {
        return BIRTHDT;
    }
    public String getEMAIL() {
        return EMAIL;
    }
    public String getJOINDT() {
        return JOINDT;
    }
    public String getMobile() {
        return Mobile;
    }
    public String getLocation() {
        return Location;
    }
    public String getNAME() {
        return NAME;
    }
    public String getRegion() {
        return Region;
    }
    public String getEMPCD() { return EMPCD; }
    public String getROLLCD() { return ROLLCD; }
    public String getCluster() {
        return cluster;
    }
    public String getLocationCode() {
        return LocationCode;
    }
    public String getRoleType() {
        return RoleType;
    }
    public String getPosStoreCode() {
        return posStoreCode;
    }
    public String getOtp() {return otp;
    }


    /*
    Main Called API
     */

    public void callLoginApiWithEmpCode(int method , String url, Map<String, String> params , Context appContext , final LoginCallbackInterface callbackInterface ){
        // Only the first entry of EmployeeList is used. A null or empty list reports the
        // response's Message. A non-JSON body, a missing key, or a missing Message in the else
        // branch all land in the catch and report invalid_employee_id.
        APIManager.getInstance().callAPI(method,url,params,appContext,new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (!object.isNull("EmployeeList") && object.getJSONArray("EmployeeList").length()!= 0) {
                        JSONArray array = object.getJSONArray("EmployeeList");
                        /*To get the first element of the JSON object*/

                        JSONObject object1 = array.getJSONObject(0);
                        Log.d("response", "res-rec is" + object1.getString("BIRTHDT"));

                        // Every value except RoleType and UserName is trimmed. getString throws on
                        // an absent key, which the catch turns into the invalid-id error.
                        dataProvider = new LoginDataProvider(
                                object1.getString("BIRTHDT").trim(),
                                object1.getString("EMAIL").trim(),
                                object1.getString("JOINDT").trim(),
                                object1.getString("Mobile").trim(),
                                object1.getString("Location").trim(),
                                object1.getString("NAME").trim(),
                                object1.getString("Region").trim(),
                                object1.getString("EMPCD").trim(),
                                object1.getString("Cluster").trim(),
                                object1.getString("ROLLCD").trim(),
                                object1.getString("LocationCode").trim(),
                                object1.getString("RoleType"),
                                object1.getString("PosStoreCode").trim(),
                                object1.getString("UserName"));

                        callbackInterface.onSuccessFinished(dataProvider);

                    } else {
                        Log.d("NNNUULLL", object.getString("Message"));
                        callbackInterface.onErrorFinished(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackInterface.onErrorFinished(appContext.getResources().getString(R.string.invalid_employee_id));
                }
            }

            @Override
            public void onErrorFinished(String message) {
                callbackInterface.onErrorFinished(message);
            }
        });
    }


    /*
    OTP Api Called
     */

    public void sendOtpApi(int method , String url, Map<String, String> params , Context appContext , final LoginCallbackInterface callbackInterface ){
        // Success requires code to equal the string "200"; org.json's getString also converts a
        // numeric 200 to "200". The OTP is read from data.otp, and any other code passes the
        // response's message to onErrorFinished.
        APIManager.getInstance().callAPI(method,url,params,appContext,new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        dataProvider = new LoginDataProvider(jsonObject.getString("otp"));
                        callbackInterface.onSuccessFinished(dataProvider);
                    } else{
                        callbackInterface.onErrorFinished(object.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackInterface.onErrorFinished(appContext.getResources().getString(R.string.error_message));
                }
                }
            @Override
            public void onErrorFinished(String message) {
                callbackInterface.onErrorFinished(message);
            }

        });

    }


    /*To update the user*/
    public void updateUserApi(int method , String url, Map<String, String> params , Context appContext , final LoginCallbackInterface callbackInterface ){
        // Reads auth_token, id, role_type and pic_url from data into the four-String constructor.
        // The id log runs first, so a missing id throws there and reaches the catch before
        // construction.
        APIManager.getInstance().callAPI(method,url,params,appContext,new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        Log.d("emp_code", "emp_code-rec is" + jsonObject.getString("id"));
                        dataProvider = new LoginDataProvider(
                                jsonObject.getString("auth_token"),
                                jsonObject.getString("id"),
                                jsonObject.getString("role_type"),
                                jsonObject.getString("pic_url"));
                        callbackInterface.onSuccessFinished(dataProvider);
                    } else{
                        callbackInterface.onErrorFinished(object.getString("message"));
                    }

                } catch (JSONException e){
                    e.printStackTrace();
                    Log.d("RRRRRRR",e.toString());
                    callbackInterface.onErrorFinished(appContext.getResources().getString(R.string.error_message));
                }
            }
            @Override
            public void onErrorFinished(String message) {
                callbackInterface.onErrorFinished(message);
            }

        });

    }

    /**
     * Each element of data overwrites dataProvider, so only the last element's region_mobile
     * reaches the callback. That value goes through the single-String constructor, so it is read
     * back with getOtp, not getRegion_mobile. With an empty array the callback receives the
     * field's previous value. Non-200 codes, parse errors and transport errors call no callback at
     * all.
     */
    public void getMobileLocation(int method, String url, Map<String, String> params, Context appContext, final LoginCallbackInterface callbackInterface ){
        APIManager.getInstance().callAPI(method,url,params,appContext,new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i=0;i<jsonArray.length();i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            dataProvider = new LoginDataProvider(jsonObject.getString("region_mobile"));
                        }
                        callbackInterface.onSuccessFinished(dataProvider);
                    }

                } catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onErrorFinished(String message) { }

        });

    }



    /*
    Interface for the login API callbacks
     */

    public interface LoginCallbackInterface {

        /**
         * Receives a new instance holding only the fields of that response; its other getters
         * return null.
         */
        void onSuccessFinished(LoginDataProvider dataProvider);

        /**
         * Receives either the server's message text or a resolved string resource, ready to show
         * to the user.
         */
        void onErrorFinished(String message);
    }




}
