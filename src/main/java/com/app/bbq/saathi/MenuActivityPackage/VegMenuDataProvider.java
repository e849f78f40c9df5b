/*
 * Serves both as one menu item parsed from the server and as the caller that fetches today's menu.
 * avaliableVegMenu sends the request through APIManager and turns each element of the response's
 * "data" array into an item. It then hands the whole list to the caller's callback. A non-200
 * code, a network error or a JSON error reaches onErrorFinished as a message instead.
 */
package com.app.bbq.saathi.MenuActivityPackage;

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

public class VegMenuDataProvider {

    String id;
    String addedBy;
    String menuName;
    String  type;
    String LocationCode;
    String createdAt;
    /**
     * Filled only by avaliableVegMenu and given to the callback as is; calling it twice on one
     * instance would append the second response to the first.
     */
    List<VegMenuDataProvider> vegMenuDataProviders = new ArrayList<>();

    //default Constructor
    public VegMenuDataProvider() {
    }

    public VegMenuDataProvider(String id, String addedBy, String menuName, String type, String locationCode, String createdAt) {
        this.id = id;
        this.addedBy = addedBy;
        this.menuName = menuName;
        this.type = type;
        LocationCode = locationCode;
        this.createdAt = createdAt;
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

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Package-private, so only classes in this package can implement it; both menu fragments pass
     * one in.
     */
    interface VegMenuCallBackInterface {

        void onSuccessFinished(List<VegMenuDataProvider> list);
        void onErrorFinished(String msgError);
    }

// function for api hit
public void avaliableVegMenu(int method, String urlAddress, Map<String, String> filteHeaderParams, Context context, final VegMenuCallBackInterface vegMenuCallBackInterface) {
    APIManager.getInstance().callAPI(method, urlAddress, filteHeaderParams, context, new APIManager.APICallbackInterface() {
        @Override
        public void onSuccessFinished(String result) {

            try {
                JSONObject jsonObjectResult = new JSONObject(result);
                Log.d("arrayyyyyy", String.valueOf(jsonObjectResult));
                // getString coerces the value to text, so both a numeric 200 and the string "200"
                // pass the check below.
                String code = jsonObjectResult.getString("code");

                if (code.equals("200")) {

                    JSONArray MenuArray = jsonObjectResult.getJSONArray("data");

                    for (int indexMenu = 0; indexMenu < MenuArray.length(); indexMenu++) {
                        JSONObject jsonmenuItem = MenuArray.getJSONObject(indexMenu);
                        // All six keys must be present, because getString throws on a missing one.
                        // A single incomplete item therefore turns the whole response into the
                        // parsing error, and no items are delivered.
                        String vegMenuId = jsonmenuItem.getString("id");
                        String vegMenuAddedBy = jsonmenuItem.getString("added_by");
                        String vegMenuName = jsonmenuItem.getString("menu_name");
                        String vegMenuType = jsonmenuItem.getString("type");
                        String vegLocationCode = jsonmenuItem.getString("location_code");
                        String vegCreatedAt = jsonmenuItem.getString("created_at");

                        VegMenuDataProvider vegMenu = new VegMenuDataProvider(vegMenuId, vegMenuAddedBy, vegMenuName, vegMenuType, vegLocationCode, vegCreatedAt);
                        vegMenuDataProviders.add(vegMenu);
                    }

                    vegMenuCallBackInterface.onSuccessFinished(vegMenuDataProviders);

                } else {
                    // A failure response must carry a "message" key; without it the JSONException
                    // path reports the parsing error instead.
                    String message = jsonObjectResult.getString("message");
                    vegMenuCallBackInterface.onErrorFinished(message);
                }

            } catch (JSONException e) {
                e.printStackTrace();

                vegMenuCallBackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));

            }
        }

        @Override
        public void onErrorFinished(String msgError) {

            vegMenuCallBackInterface.onErrorFinished(msgError);

        }
    });
}
}
