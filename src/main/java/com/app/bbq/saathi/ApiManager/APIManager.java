/*
 * Sends a Volley StringRequest through the shared ApplicationController queue and reports the
 * result as one callback: success with the raw body, or error with a message. The parameter map
 * becomes a JSON request body. A token header is read from the "token" preference file when the
 * request is sent. A reply whose JSON "code" is not 200 goes to the error path with the server's
 * "message". Volley failures get fixed messages chosen by error type.
 */
package com.app.bbq.saathi.ApiManager;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.preference.PowerPreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class APIManager {

    /**
     * Created lazily under the class lock in getInstance, so concurrent first calls still share
     * one instance.
     */
    private static APIManager ourInstance;

    public synchronized static APIManager getInstance() {
        if (ourInstance == null)
            ourInstance = new APIManager();
        return ourInstance;
    }

    private APIManager() {
    }


    public interface APICallbackInterface {
        void onSuccessFinished(String responseString);

        void onErrorFinished(String errorString);
    }

    /**
     * method is a Volley Request.Method constant; param must be non-null because it is logged and
     * turned into the body.
     */
    public void callAPI(int method, final String stringUrl, final Map<String, String> param,
                        Context context, final APICallbackInterface callback) {

        final StringRequest stringRequest = new StringRequest(method, stringUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("-------API URL------", stringUrl);
                Log.i(param.toString(), response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A body like {"code":401,"message":"x"} calls onErrorFinished("x"); with code
                    // 200 control falls through to the success call below.
                    if (jsonObject.getInt("code") != 200) {
                        callback.onErrorFinished(jsonObject.getString("message"));
                        return;
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
                callback.onSuccessFinished(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The first matching instanceof test wins, so reordering these branches can change
                // which message a given error produces.
                String errorMessage;
                if (error instanceof NoConnectionError) {
                    errorMessage = "No network connection";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection timed out";
                } else if (error instanceof NetworkError) {
                    errorMessage = "Failed to connect to server";
                } else if (error instanceof ParseError) {
                    errorMessage = "Data parsing error";
                } else if (error instanceof ServerError) {
                    errorMessage = "The server has gone wrong.";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "Authentication failure when performing a Request";
                } else {
                    errorMessage = "Something went wrong please try again";
                }
                Log.i("error is ", "" + error.toString());
                callback.onErrorFinished(errorMessage);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // Read each time headers are built; with no stored token the header is an empty
                // string.
                params.put("token", PowerPreference.getFileByName("token").getString("token", ""));

                return params;
            }

            @Override
            public byte[] getBody() {
                return new JSONObject(param).toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // A 50 s timeout and zero retries, so a slow call fails once instead of being sent again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setShouldCache(false);
        // Clears the shared queue's whole cache, not only this request's entry, before enqueuing.
        ApplicationController.getInstance().getRequestQueue().getCache().clear();
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

}
