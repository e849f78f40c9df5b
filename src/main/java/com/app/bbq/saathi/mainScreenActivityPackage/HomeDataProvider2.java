/*
 * Works both as a row model and as a loader for birthday and rating lists. birthdayApi and
 * zomatoApi each send a request through APIManager, parse the reply and pass rows to their own
 * callback interface. Both append to the same birthdayDataProviders list, which nothing here
 * clears, so using one instance for both calls, or for repeated calls, sends the earlier rows as
 * well.
 */
package com.app.bbq.saathi.mainScreenActivityPackage;

import android.content.Context;

import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeDataProvider2 {
    String name, BIRTHDT;
    String AggRating;
    String Date;

    List<HomeDataProvider2> birthdayDataProviders = new ArrayList<>();

    public HomeDataProvider2() {
    }

    /**
     * Stores the value in name; zomatoApi passes AggRating here, so getName returns the rating for
     * those rows.
     */
    public HomeDataProvider2(String name) {
        this.name = name;
    }

    public HomeDataProvider2(String name, String BIRTHDT) {
        this.name = name;
        this.BIRTHDT = BIRTHDT;
    }

    public String getBIRTHDT() {
        return BIRTHDT;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads "EmployeeList" with no "code" check; an empty array still ends in onSuccessFinished,
     * with whatever the shared list already holds.
     */
    public void birthdayApi(int apiMethod, String url,
                            Map<String, String> params,
                            Context context, BirthdayCallbackInterface birthdayCallbackInterface) {

        APIManager.getInstance().callAPI(apiMethod, url, params, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("EmployeeList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // The reply uses the upper-case key NAME, while BIRTHDT is stored under
                        // its own name.
                        HomeDataProvider2 birthdayDataProvider = new HomeDataProvider2(jsonObject1.getString("NAME"),
                                jsonObject1.getString("BIRTHDT"));
                        birthdayDataProviders.add(birthdayDataProvider);
                    }
                    birthdayCallbackInterface.onSuccessFinished(birthdayDataProviders);
                } catch (JSONException e) {
                    e.printStackTrace();
                    birthdayCallbackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));
                }
            }

            @Override
            public void onErrorFinished(String response) {
                birthdayCallbackInterface.onErrorFinished(response);
            }
        });
    }

    public void zomatoApi(int apiMethod, String url,
                          Map<String, String> params,
                          Context context, ZomatoHomeCallbackInterface callbackInterface) {

        APIManager.getInstance().callAPI(apiMethod, url, params, context, new APIManager.APICallbackInterface() {

            @Override
            public void onSuccessFinished(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // isNull is true both when "Zomato" is absent and when it is JSON null, and
                    // either case reports the generic error message.
                    if (jsonObject.isNull("Zomato")) {

                        callbackInterface.onErrorFinished(context.getResources().getString(R.string.error_message));
                    } else {

                        JSONArray jsonArray = jsonObject.getJSONArray("Zomato");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            HomeDataProvider2 zomatoDataProvider = new HomeDataProvider2(jsonObject1.getString("AggRating"));
                            // Ratings go into the same list that birthdayApi fills on this
                            // instance.
                            birthdayDataProviders.add(zomatoDataProvider);
                        }

                        callbackInterface.onSuccessFinished(birthdayDataProviders);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures here report error_message, while the other loaders report
                    // parsing_error.
                    callbackInterface.onErrorFinished(context.getResources().getString(R.string.error_message));
                }
            }

            @Override
            public void onErrorFinished(String response) {
                callbackInterface.onErrorFinished(response);

            }
        });
    }

    /**
     * Package-private, so only classes in this package can receive birthday rows.
     */
    interface BirthdayCallbackInterface {
        void onSuccessFinished(List<HomeDataProvider2> birthdays);

        void onErrorFinished(String error);
    }

    interface ZomatoHomeCallbackInterface {
        void onSuccessFinished(List<HomeDataProvider2> ratings);

        void onErrorFinished(String error);
    }
}
