/*
 * Serves both as the model for one HR request option, holding its id, name and status strings, and
 * as the helper that calls the server through APIManager and parses the replies. callAllHrOption
 * turns a reply whose code is "200" into a list of options, while onSubmitApi only checks the
 * code. Both report through HrDetailCallBackInterface, passing either a list or an error message,
 * and they report any JSON they cannot read as the parsing_error string.
 */
package com.app.bbq.saathi.HrActivityPackage;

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

class HrDetailDAtaProvider {
    String id, name, status;

    public HrDetailDAtaProvider(String id, String name, String status) {
        this.id = id;
        this.name = name;
        this.status = status;
    }

    public HrDetailDAtaProvider() {

    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * callAllHrOption appends to this list on every call, so a reused instance would hand back old
     * items as well. The activity avoids this by creating a new provider for each request.
     */
    List<HrDetailDAtaProvider> hrDetailDAtaProviders = new ArrayList<>();

    public void callAllHrOption(int method, String url, Map<String, String> params, final Context context, final HrDetailCallBackInterface hrDetailCallBackInterface) {
        APIManager.getInstance().callAPI(method, url, params, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.d("arrrray", String.valueOf(jsonObject));
                    // getString converts a numeric code to text, so a code sent as the number 200
                    // also matches "200".
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Every element needs id, name and status. A missing key throws, and
                            // the whole reply is then reported as a parsing error, although the
                            // items added before it stay in the list.
                            HrDetailDAtaProvider hrDetailDAtaProvider = new HrDetailDAtaProvider(object.getString("id"), object.getString("name"), object.getString("status"));
                            hrDetailDAtaProviders.add(hrDetailDAtaProvider);
                        }
                        hrDetailCallBackInterface.onSuccessFinished(hrDetailDAtaProviders);
                    } else {
                        // Any other code forwards the server's message. If the reply has no
                        // message key, that also ends in the parsing error.
                        hrDetailCallBackInterface.onErrorFinished(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    hrDetailCallBackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));


                }
            }

            @Override
            public void onErrorFinished(String result) {

                // Transport failures pass APIManager's message through unchanged.
                hrDetailCallBackInterface.onErrorFinished(result);
            }
        });

    }


    public void onSubmitApi(int method, String url, Map<String, String> params, final Context context, final HrDetailCallBackInterface hrDetailCallBackInterface) {
        APIManager.getInstance().callAPI(method, url, params, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("code").equals("200")) {
                        // On success the callback receives this instance's list, which is empty
                        // for a fresh provider; the activity rebuilds its adapter from its own
                        // stored list instead.
                        hrDetailCallBackInterface.onSuccessFinished(hrDetailDAtaProviders);
                    } else {
                        hrDetailCallBackInterface.onErrorFinished(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    hrDetailCallBackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));


                }
            }

            @Override
            public void onErrorFinished(String result) {
                Log.d("resultttt", result);

                hrDetailCallBackInterface.onErrorFinished(result);
            }
        });

    }

    /**
     * For each reply APIManager passes on, both request methods call exactly one of these two
     * methods.
     */
    interface HrDetailCallBackInterface {
        void onSuccessFinished(List<HrDetailDAtaProvider> hrDetailDAtaProviders);

        void onErrorFinished(String result);
    }
}
