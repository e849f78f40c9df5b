/*
 * Serves as both the data model and the loader for the GSI table. A row instance holds seven
 * string values, and a section instance holds a header title and its list of rows. gsiApi sends
 * the request through APIManager and parses the JSON reply into section instances. It appends them
 * to this object's gsiDataProviders list, then reports either that list or an error message
 * through GsiCallbackInterface.
 */
package com.app.bbq.saathi.GsiActivityPackage;

import android.content.Context;

import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsiDataProvider {

    String excellent;
    String good;
    String average;
    String poor;
    String dtd;
    String mtd;
    String subCategory;
    /**
     * gsiApi adds the parsed sections here, and this same list object is passed to the success
     * callback.
     */
    List<GsiDataProvider> gsiDataProviders = new ArrayList<GsiDataProvider>();
    private String headerTitle;
    private List<GsiDataProvider> allItemsInSection;

    public GsiDataProvider() {}

    /**
     * Row constructor. In gsiApi, dtd takes the reply's PercAge value and mtd takes PercAgeMTD.
     */
    public GsiDataProvider(String excellent, String good, String average, String poor, String dtd, String mtd, String subCategory) {
        this.excellent = excellent;
        this.good = good;
        this.average = average;
        this.poor = poor;
        this.dtd = dtd;
        this.mtd = mtd;
        this.subCategory = subCategory;
    }

    /**
     * Section constructor. The row fields stay null on these instances.
     */
    public GsiDataProvider(String headerTitle, List<GsiDataProvider> allItemsInSection) {
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }

    public String getExcellent() {
        return excellent;
    }

    public String getGood() {
        return good;
    }

    public String getAverage() {
        return average;
    }

    public String getPoor() {
        return poor;
    }

    public String getDtd() {
        return dtd;
    }

    public String getMtd() {
        return mtd;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public List<GsiDataProvider> getAllItemsInSection() {
        return allItemsInSection;
    }

    /**
     * gsiApi reports each reply through one of these two methods, with either the section list or
     * a message string.
     */
    interface GsiCallbackInterface {
        void onSuccessFinished(List<GsiDataProvider> gsiDataProvider);
        void onErrorFinished(String errorMessage);
    }

    /**
     * context is passed to APIManager and supplies the error strings shown to the user.
     */
    public void gsiApi(int method, String url, Map<String, String> params, Context context, final GsiCallbackInterface gsiCallbackInterface) {
        APIManager.getInstance().callAPI(method, url, params, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String data) {
                try {
                    JSONObject response = new JSONObject(data);
                    JSONArray responseGsi = response.getJSONArray("GSI");
                    // An empty GSI array is reported as an error using the gsi_data_error string,
                    // not as a success with an empty list.
                    if(responseGsi.length()>0){
                        for (int i = 0; i < responseGsi.length(); i++) {
                            JSONObject object = responseGsi.getJSONObject(i);
                            List<GsiDataProvider> rows = new ArrayList<GsiDataProvider>();
                            // The header is read first because the inner loop reassigns object to
                            // each sub-item.
                            String headerTitle = object.getString("Category");
                            JSONArray array = object.getJSONArray("SubList");
                            for (int j = 0; j < array.length(); j++) {
                                object = array.getJSONObject(j);
                                // A missing key or a wrong type makes getString or getJSONArray
                                // throw JSONException, which is reported with the parsing_error
                                // string.
                                GsiDataProvider row = new GsiDataProvider(object.getString("Excellent"), object.getString("Good"), object.getString("Average"), object.getString("Poor"), object.getString("PercAge"), object.getString("PercAgeMTD"), object.getString("Subcategory"));
                                rows.add(row);
                            }
                            gsiDataProviders.add(new GsiDataProvider(headerTitle, rows));
                        }
                        gsiCallbackInterface.onSuccessFinished(gsiDataProviders);
                    }else{gsiCallbackInterface.onErrorFinished(context.getResources().getString(R.string.gsi_data_error));}
                } catch (JSONException e) {
                    e.printStackTrace();
                    gsiCallbackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));
                }
            }
            // Errors from APIManager are passed to the caller with the message unchanged.
            @Override
            public void onErrorFinished(final String errorMessage) {gsiCallbackInterface.onErrorFinished(errorMessage);}
        });
    }

}
