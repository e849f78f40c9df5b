/*
 * Loads the query categories from the server and turns them into expandable groups for the list.
 * getAllCategory sends the request through APIManager and parses the JSON "data" object. Each key
 * in that object is a category name mapped to an array of entries, and each key becomes one Items
 * group with SubItem children. Entries under the "Others" key are collected aside and appended as
 * the final group, and the finished list then goes to the HrExpendableCallback. Parse failures and
 * transport errors are reported through the same callback's onErrorFinished.
 */
package com.app.bbq.saathi.MyQueries;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQueriesDataProvider {
    ArrayList<Items> items = new ArrayList<>();
    List<MyQueriesDataProvider> myQueriesDataProviders = new ArrayList<>();
    String header;
    String english_title;
    String hindi_title;
    String id,parent_id;
    LocalStorage localStorage;
    String sub_eng_title,sub_hindi_title;

    public MyQueriesDataProvider() {
    }
    /**
     * Receives the finished group list, or an error text from a failed parse or request.
     */
    interface HrExpendableCallback {
        void onSuccessFinished(List<Items> hrExpendableDataProviders);

        void onErrorFinished(String error);
    }
    public MyQueriesDataProvider(String header) {
        this.header = header;
    }
    public MyQueriesDataProvider(String english_title, String hindi_title) {
        this.english_title = english_title;
        this.hindi_title = hindi_title;

    }

    public String getHeader() {
        return header;
    }

    public String getHindi_title() {
        return hindi_title;
    }

    public String getEnglish_title() {
        return english_title;
    }

    /**
     * The items list used here is a local list, not the field of the same name, so each call
     * starts from an empty result.
     */
    public void getAllCategory(int method, String url, Map<String, String> params, final Context context, final MyQueriesDataProvider.HrExpendableCallback hrExpendableCallback) {
        final ArrayList<Items> items = new ArrayList<>();
        APIManager.getInstance().callAPI(method, url, params, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String result) {
                try {


                    Log.i("myquesriescategs", result);
                    // Every CR and LF is removed before the text is parsed, including any inside
                    // string values.
                    result = result.replaceAll("(\\r|\\n)", "");
                    JSONObject responseObj = new JSONObject(result);
                    // isOtherExist records whether the Others key has already been passed, which
                    // decides whether later groups shift their index.
                    Boolean isOtherExist=false;
                    ArrayList<SubItem> others = new ArrayList<>();

                    // Only a response whose code string is exactly "200" is parsed and handed to
                    // the callback.
                    if (responseObj.getString("code").equals("200")) {
                        JSONObject jsonObject = responseObj.getJSONObject("data");
                        Log.d("RESP", jsonObject.toString());
                        String otherHindi="";
                        for (int k = 0; k < jsonObject.length(); k++) {
                            JSONArray jsonArray;
                            ArrayList<SubItem> subItemArrayList = new ArrayList<>();

                            jsonArray = jsonObject.getJSONArray(jsonObject.names().getString(k));
                            // Key matching ignores case and surrounding spaces, so " others " also
                            // goes to the trailing group.
                            if (jsonObject.names().getString(k).trim().equalsIgnoreCase("Others")) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    localStorage = new LocalStorage(context);
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Each pass overwrites otherHindi, so the Others group takes
                                    // the hindi_title of its last entry; it stays an empty string
                                    // if there are no Others entries.
                                    otherHindi = object.getString("hindi_title");
                                    // Every entry starts unselected (0). If any of the six keys is
                                    // missing, JSONException is thrown and the whole load is
                                    // abandoned.
                                    others.add(new SubItem(object.getString("english_title"), object.getString("hindi_title"), object.getString("id"), 0,object.getString("sub_eng_title"),object.getString("sub_hindi_title")));
                                    isOtherExist=true;
                                    Log.d("IndexOther", k+"");

                                }
                            } else {
                                String hindiLetter = "";
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    localStorage = new LocalStorage(context);
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // As with Others, the group's Hindi label comes from the last
                                    // entry in its array.
                                    hindiLetter = object.getString("hindi_title");
                                    subItemArrayList.add(new SubItem(object.getString("english_title"), object.getString("hindi_title"), object.getString("id"), 0,object.getString("sub_eng_title"),object.getString("sub_hindi_title")));

                                }
                                // "Others" is moved to the end, so later groups shift up by one
                                int index=k;
                                // For keys A, Others, B in that order: A gets 0, Others sets the
                                // flag at k=1, and B at k=2 gets 1. Others is then appended with
                                // length-1 = 2, so the indices run 0..n-1.
                                if(k>0 && isOtherExist)
                                    index=k-1;
                                items.add(new Items(jsonObject.names().getString(k), subItemArrayList, index,hindiLetter, false));
                                Log.d("###########", "#########################");
                                Log.d("Index", index+"");
                            }
                        }
                        Log.d("IndexLast", (jsonObject.length()-1)+"");
                        // This group is added even when no Others key was present, and it then has
                        // an empty child list and an empty Hindi label.
                        items.add(new Items("Others", others, jsonObject.length() - 1,otherHindi, false));
                        hrExpendableCallback.onSuccessFinished(items);

                    }
                } catch (JSONException e) {
                    // A JSON error discards all groups built so far and reports only the exception
                    // message.
                    e.printStackTrace();
                    hrExpendableCallback.onErrorFinished(e.getMessage());
                }
            }
            @Override
            public void onErrorFinished(String result) {
                // Transport errors show a toast and are passed on, so the screen drops its overlay.
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                hrExpendableCallback.onErrorFinished(result);
            }

        });
    }
}
