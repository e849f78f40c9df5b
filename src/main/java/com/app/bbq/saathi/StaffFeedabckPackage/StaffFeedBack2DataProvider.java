/*
 * Parses staff feedback entries from API responses and reports them through a callback. One class
 * is both a record of six string fields and a loader that calls APIManager. availableOrder turns
 * the "data" array of a response whose "code" is "200" into records, appends them to this
 * instance's list and passes that list to onSuccessFinished. Any other code sends the response
 * "message" to onErrorFinished. onSubmitFeedback only checks the code, and on success hands back
 * the same list without changing it.
 */
package com.app.bbq.saathi.StaffFeedabckPackage;

import android.content.Context;
import android.util.Log;

import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffFeedBack2DataProvider {

    /**
     * These hold one parsed item's values; on a loader instance built with the no-argument
     * constructor they stay null.
     */
    String id ,addedBy, menuName,type ,LocationCode,createdAt;


    public StaffFeedBack2DataProvider(){

    }

    public StaffFeedBack2DataProvider (String id, String addedBy, String menuName, String type, String locationCode, String createdAt){
             this.id=id;
             this.addedBy =addedBy;
             this.menuName=menuName;
             this.type=type;
             this.LocationCode=locationCode;
             this.createdAt =createdAt;
    }

    public String getId() {
        return id;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getType() {
        return type;
    }

    public String getLocationCode() {
        return LocationCode;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    /**
     * Each instance has its own list. availableOrder appends to it and never clears it, so two
     * calls on one instance, returning 3 and then 2 items, leave 5 items.
     */
    List<StaffFeedBack2DataProvider> staffFeedBack2Data = new ArrayList<>();


     public List<StaffFeedBack2DataProvider> getStaffFeedBack2Data() {
         return staffFeedBack2Data;
     }

    /**
     * For each request, the APIManager callback leads to exactly one of these two methods, unless
     * a record field or "message" is missing and the JSON read throws.
     */
    interface StaffFeedBack2CallBackInterface {
        void onSuccessFinished(List<StaffFeedBack2DataProvider> staffFeedBack2Data);
        void onErrorFinished(String message);
    }


     public void availableOrder (int callType, String url, Map<String, String> params,
                                  final Context context, final StaffFeedBack2CallBackInterface staffFeedBack2CallBackInterface){
         APIManager.getInstance().callAPI(callType, url, params, context, new APIManager.APICallbackInterface() {
             @Override
             public void onSuccessFinished(String response) {
                 try {

                     JSONObject jsonObject = new JSONObject(response);
                     Log.d("arrayyyyyy",String.valueOf(jsonObject));


                     // A missing "code" makes getString throw JSONException, which goes to the
                     // catch and reports parsing_error.
                     if (jsonObject.getString("code").equals("200")){

                         JSONArray jsonArrayData = jsonObject.getJSONArray("data");

                         // Each item must have all six keys. A missing key throws and ends the
                         // loop, but items already added stay in the list.
                         for (int i = 0; i < jsonArrayData.length(); i++) {
                             JSONObject orderDetails = jsonArrayData.getJSONObject(i);
                             StaffFeedBack2DataProvider staffFeedBack2DataProvider = new StaffFeedBack2DataProvider(
                                     orderDetails.getString("id"),
                                     orderDetails.getString("added_by"),
                                     orderDetails.getString("menu_name"),
                                     orderDetails.getString("type"),
                                     orderDetails.getString("location_code"),
                                     orderDetails.getString("created_at")


                             );

                             staffFeedBack2Data.add(staffFeedBack2DataProvider);
                         }
                         // The callback receives the instance's own list object, so later calls
                         // keep adding to what it holds.
                         staffFeedBack2CallBackInterface.onSuccessFinished(staffFeedBack2Data);
                     } else{
                         // If "message" is absent, the JSONException path reports parsing_error
                         // instead.
                         staffFeedBack2CallBackInterface.onErrorFinished(jsonObject.getString("message"));
                     }

                 } catch (JSONException e) {
                     e.printStackTrace();
                     staffFeedBack2CallBackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));
                 }

             }

             @Override
             public void onErrorFinished(String response) {
                 // Errors from APIManager are passed to the caller unchanged.
                 staffFeedBack2CallBackInterface.onErrorFinished(response);
             }
         });
     }



    public void onSubmitFeedback (int callType, String url, Map<String, String> params,
                                  final Context context, final StaffFeedBack2CallBackInterface staffFeedBack2CallBackInterface){
        APIManager.getInstance().callAPI(callType, url, params, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("code").equals("200")){
                        Log.d("Saaaas",response);
                        // This passes whatever the list holds, which is empty unless
                        // availableOrder already filled this instance.
                        staffFeedBack2CallBackInterface.onSuccessFinished(staffFeedBack2Data);
                    } else{
                        // A non-200 code here reports the parsing_error resource, not the server's
                        // message.
                        staffFeedBack2CallBackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    staffFeedBack2CallBackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));
                }

            }

            @Override
            public void onErrorFinished(String response) {
                // Errors from APIManager are passed through unchanged, as in availableOrder.
                staffFeedBack2CallBackInterface.onErrorFinished(response);
            }
        });
    }

}
