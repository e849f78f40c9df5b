/*
 * Serves both as one DIY or review item holding four strings and as the loader that builds such
 * items. Each loader sends its request through APIManager and parses a JSON array from the success
 * body into new instances. It appends them to this instance's DIYDataProviders list and passes
 * that same list to the callback. Parse failures become a parsing_error message, and network
 * errors show a short toast before being forwarded. The list is never cleared, so repeated calls
 * on one instance accumulate items.
 */
package com.app.bbq.saathi.DIY;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DIYDataProvider {
    String rating;
    String reviews;
    String type;
    String title;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Filled by the loader methods on the instance they are called on; each item created there
     * gets its own empty list.
     */
    List<DIYDataProvider> DIYDataProviders = new ArrayList<>();


    public DIYDataProvider() {
    }

    public DIYDataProvider(String rating, String reviews, String type, String title) {
        this.rating = rating;
        this.reviews = reviews;
        this.type = type;
        this.title = title;
    }

    public String getRating() {
        return rating;
    }


    public String getReviews() {
        return reviews;
    }

    /**
     * Reads the "ReviewDetail" array; each entry's Rating and Review become rating and reviews,
     * with type and title set to empty strings.
     */
    public void zomatoApiCall(int type, String url, final Map<String, String> param,
                              final Context context, final ZomatoCallbackInterface callback) {
        APIManager.getInstance().callAPI(type, url, param, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String responseString) {
                Log.d("gghhyyui", responseString);
                try {
                    JSONObject jObject = new JSONObject(responseString);
                    JSONArray jArray = jObject.getJSONArray("ReviewDetail");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        Log.d("Single JSON", c.getString("Rating"));
                        DIYDataProviders.add(new DIYDataProvider(c.getString("Rating"), c.getString("Review"), "", ""));
                    }
                    callback.onSuccessFinished(DIYDataProviders);
                } catch (JSONException e) {
                    // Covers a missing array or key as well as a non-JSON body, which APIManager
                    // passes on as a success.
                    e.printStackTrace();
                    Log.d("assss", String.valueOf(e));
                    callback.onErrorFinished(context.getResources().getString(R.string.parsing_error));
                }
            }

            @Override
            public void onErrorFinished(String errorString) {
                Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show();
                callback.onErrorFinished(errorString);
            }
        });
    }

    /**
     * Reads the "data" array; the entry's type fills both rating and type, and asset_url fills
     * reviews. For example, {"type":"2","asset_url":"u","title":"t"} becomes rating "2", reviews
     * "u", type "2", title "t".
     */
    public void diyApiCall(int type, String url, final Map<String, String> param,
                           final Context context, final ZomatoCallbackInterface callback) {
        APIManager.getInstance().callAPI(type, url, param, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String responseString) {
                Log.d("gghhyyuidi", responseString);
                try {
                    JSONObject jObject = new JSONObject(responseString);
                    JSONArray jArray = jObject.getJSONArray("data");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        DIYDataProviders.add(new DIYDataProvider(c.getString("type"), c.getString("asset_url"), c.getString("type"), c.getString("title")));
                    }
                    callback.onSuccessFinished(DIYDataProviders);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("assss", String.valueOf(e));
                    callback.onErrorFinished(context.getResources().getString(R.string.parsing_error));
                }
            }
            @Override
            public void onErrorFinished(String errorString) {
                Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show();
                callback.onErrorFinished(errorString);
            }
        });
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface ZomatoCallbackInterface {
        void onSuccessFinished(List<DIYDataProvider> responseString);

        void onErrorFinished(String errorString);
    }
}
