/*
 * Holds one HR request row for the history list and also fetches that list through APIManager.
 * getRequest treats a "code" of "200" or a single space as success, turns each element of "data"
 * into a row with the twelve-argument constructor, appends them to this instance's dataProviders
 * and passes that list to the callback. Other codes report the response's "message", and JSON
 * failures report the error_message string. Implementing Serializable lets a row travel as an
 * Intent extra.
 */
package com.app.bbq.saathi.RequestActivityPackage;

import android.content.Context;
import android.util.Log;

import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestHistoryDataProvider implements Serializable

{

    /**
     * Field names do not all match the JSON keys: req_id is filled from "req_type" and name from
     * "english_title", so getReq_id and getName return those values.
     */
    String id,req_id,user_id,req_number,comment,hr_comment,status,created_at,name,hindi_title,is_app_read,audio_file_name;


    public String getIs_app_read() {
        return is_app_read;
    }

    public RequestHistoryDataProvider(){

    }

    /**
     * Per instance; repeated getRequest calls on one instance keep appending, which is why a fresh
     * instance is made for each fetch.
     */
    List<RequestHistoryDataProvider> dataProviders=new ArrayList<>();


    public RequestHistoryDataProvider(String id, String req_id, String user_id, String req_number, String comment, String hr_comment, String status, String created_at, String name, String hindi_title,String is_app_read,String audio_file_name) {
        this.id = id;
        this.req_id = req_id;
        this.user_id = user_id;
        this.req_number = req_number;
        this.comment = comment;
        this.hr_comment = hr_comment;
        this.status = status;
        this.created_at = created_at;
        this.name = name;
        this.hindi_title = hindi_title;
        this.is_app_read = is_app_read;
        this.audio_file_name = audio_file_name;

    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getcreated_at() {
        return created_at;
    }

    public String getReq_id() {
        return req_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getReq_number() {
        return req_number;
    }

    public String getComment() {
        return comment;
    }

    public String getHr_comment() {
        return hr_comment;
    }

    public String getAudio_file_name() {
        return audio_file_name;
    }

    public String getStatus() {
        return status;
    }

    public String getHindi_title() {
        return hindi_title;
    }



    public void getRequest(int requestType, String url, Map<String, String> map, final Context context, final RequestHistoryCallbackInterface requestHistoryCallbackInterface) {
        APIManager.getInstance().callAPI(requestType, url, map,context, new APIManager.APICallbackInterface() {

            @Override
            public void onSuccessFinished(String result) {

                try {
                    JSONObject response = new JSONObject(result);
                    String code = response.getString("code");
                    // A code of exactly one space counts as success like "200"; an empty string or
                    // "200 " does not.
                    if (code.equals(" ") || code.equals("200")) {

                        JSONArray data = response.getJSONArray("data");
                        for (int i = 0; i < (data.length()); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);
                            Log.d("Single JSON",jsonObject.getString("req_number"));

                            // All twelve keys must be readable by getString; one missing key stops
                            // the loop and the catch below reports error_message, while rows added
                            // earlier stay in the list.
                            dataProviders.add(new RequestHistoryDataProvider(jsonObject.getString("id"),
                                    jsonObject.getString("req_type"),
                                    jsonObject.getString("user_id"),
                                    jsonObject.getString("req_number"),
                                    jsonObject.getString("comment"),
                                    jsonObject.getString("hr_comment"),
                                    jsonObject.getString("status"),
                                    jsonObject.getString("created_at"),
                                    jsonObject.getString("english_title"),
                                    jsonObject.getString("hindi_title"),
                                    jsonObject.getString("is_app_read"),
                                    jsonObject.getString("audio_file_name")));

                        }

                        // An empty "data" array also arrives here, and RequestHistoryActivity
                        // turns it into the placeholder view.
                        requestHistoryCallbackInterface.onSuccessFinished(dataProviders);
                    } else {
                        String errorMessage = response.getString("message");
                        requestHistoryCallbackInterface.onErrorFinished(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestHistoryCallbackInterface.onErrorFinished(context.getString(R.string.error_message));
                }
            }

            @Override
            public void onErrorFinished(String Message) {
                requestHistoryCallbackInterface.onErrorFinished(Message);

            }
        });

    }

    /**
     * Package-private, so only code in this package can supply the callback.
     */
    interface RequestHistoryCallbackInterface{
        void onSuccessFinished(List<RequestHistoryDataProvider>request_data);
        void onErrorFinished(String Message);
    }
}
