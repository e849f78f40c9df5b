/*
 * Acts both as a row model and as a loader that fills rows of that same type. Each loader method
 * sends a request through APIManager, parses the JSON reply into rows built with the constructor
 * that suits the endpoint, and reports the rows or an error message through
 * AnnouncementCallbackInterface. announcementApi and getAllHeader append to the instance's
 * homeDataProviders list, which nothing here clears, so a second call on the same instance
 * delivers the earlier rows as well. gsiHomeApi builds a new list for each category and fires a
 * callback for each one.
 */
package com.app.bbq.saathi.mainScreenActivityPackage;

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

public class HomeDataProvider {
    /**
     * Header rows from getAllHeader fill these three fields.
     */
    String title_key;
    String value_eng;
    String value_hin;

    /**
     * Announcement rows from announcementApi fill these two fields.
     */
    String announcement;
    int type;
    /**
     * Collects the rows that announcementApi and getAllHeader add; the same list object goes to
     * the callback, so the callback sees any later changes to it.
     */
    List<HomeDataProvider> homeDataProviders = new ArrayList<>();

    /**
     * Rows from each GSI SubList entry in gsiHomeApi fill these two fields.
     */
    String PercAge,PercAgeMTD;

    public String getTitle_key() {
        return title_key;
    }

    public String getValue_eng() {
        return value_eng;
    }

    public String getValue_hin() {
        return value_hin;
    }

    public HomeDataProvider(String title_key, String value_eng, String value_hin) {
        this.title_key = title_key;
        this.value_eng = value_eng;
        this.value_hin = value_hin;
    }

    /**
     * Leaves every field null or 0; an instance made this way only carries the homeDataProviders
     * list for the loader methods.
     */
    public HomeDataProvider() {
    }

    /**
     * The overload is chosen by the second argument's type: an int picks this announcement
     * constructor, while two Strings pick the PercAge one.
     */
    public HomeDataProvider(String announcement, int type) {
        this.announcement = announcement;
        this.type = type;

    }

    public HomeDataProvider(String PercAge, String PercAgeMTD) {
        this.PercAge = PercAge;
        this.PercAgeMTD = PercAgeMTD;
    }

    public String getPercAge() {
        return PercAge;
    }

    public String getPercAgeMTD() {
        return PercAgeMTD;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public int getType() {
        return type;
    }

    /**
     * Success needs a "code" equal to "200" and a non-empty "data" array; each entry then becomes
     * an announcement row with its text trimmed.
     */
    public void announcementApi(int apiMethod, String url,
                                Map<String, String> params,
                                Context context,
                                AnnouncementCallbackInterface announcementCallbackInterface) {
        APIManager.getInstance().callAPI(apiMethod, url, params, context, new APIManager.APICallbackInterface() {

            @Override
            public void onSuccessFinished(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("announcementApi", String.valueOf(jsonObject));
                    // Android's JSONObject.getString turns a numeric code into text, so a reply
                    // with code 200 as a number also passes this check.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                HomeDataProvider homeDataProvider = new HomeDataProvider(jsonObject1.getString("announcement").trim(),
                                        jsonObject1.getInt("type"));
                                homeDataProviders.add(homeDataProvider);
                            }
                            announcementCallbackInterface.onSuccessFinished(homeDataProviders);
                        } else {
                            // A reply with code 200 but an empty data array is reported as an
                            // error rather than as an empty success.
                            announcementCallbackInterface.onErrorFinished(context.getResources().getString(R.string.no_data_found));
                        }
                    } else {
                        announcementCallbackInterface.onErrorFinished(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    announcementCallbackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));
                }
            }

            @Override
            public void onErrorFinished(String response) {
                // Errors from the transport layer reach the caller unchanged.
                announcementCallbackInterface.onErrorFinished(response);
            }
        });
    }

    /**
     * Unlike announcementApi, this skips any "code" check and reads "data" straight away; only
     * title_key is trimmed, and both language values are kept as they are.
     */
    public void getAllHeader(int apiMethod, String url,
                             Map<String, String> params,
                             Context context,
                             AnnouncementCallbackInterface announcementCallbackInterface) {
        APIManager.getInstance().callAPI(apiMethod, url, params, context, new APIManager.APICallbackInterface() {

            @Override
            public void onSuccessFinished(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            HomeDataProvider homeDataProvider = new HomeDataProvider(jsonObject1.getString("title_key").trim(),
                                    jsonObject1.getString("value_eng"),jsonObject1.getString("value_hin"));
                            homeDataProviders.add(homeDataProvider);
                        }
                        announcementCallbackInterface.onSuccessFinished(homeDataProviders);
                    } else {
                        announcementCallbackInterface.onErrorFinished(context.getResources().getString(R.string.no_data_found));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    announcementCallbackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));
                }
            }

            @Override
            public void onErrorFinished(String response) {
                announcementCallbackInterface.onErrorFinished(response);
            }
        });
    }

    /**
     * The top-level array is "GSI", and each element holds a "SubList" of PercAge and PercAgeMTD
     * pairs.
     */
    public void gsiHomeApi(int apiMethod, String url,
                           Map<String, String> params,
                           Context context, AnnouncementCallbackInterface announcementCallbackInterface) {

        APIManager.getInstance().callAPI(apiMethod, url, params, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("GSI");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // A new list for each category means the rows are never stored on this
                            // instance; a reply with three categories calls onSuccessFinished
                            // three times, each time with that category's rows only.
                            List<HomeDataProvider> list = new ArrayList<>();
                            // The value is thrown away, but getString still throws when "Category"
                            // is missing, which sends the whole reply to the parsing-error path.
                            jsonObject1.getString("Category");
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("SubList");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                HomeDataProvider homeDataProvider = new HomeDataProvider(jsonObject2.getString("PercAge"),
                                        jsonObject2.getString("PercAgeMTD"));
                                list.add(homeDataProvider);
                            }
                            announcementCallbackInterface.onSuccessFinished(list);
                        }
                    } else {
                        announcementCallbackInterface.onErrorFinished(context.getResources().getString(R.string.no_data_found));
                    }
                } catch (JSONException e) {
                    // An exception in a later category can follow success callbacks that already
                    // fired for earlier ones, so the caller may see both.
                    e.printStackTrace();
                    announcementCallbackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));
                }
            }
            @Override
            public void onErrorFinished(String response) {
                announcementCallbackInterface.onErrorFinished(response);
            }
        });
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface AnnouncementCallbackInterface {
        void onSuccessFinished(List<HomeDataProvider> rows);
        void onErrorFinished(String error);
    }
}
