/*
 * Holds one selectable query entry: its English and Hindi titles, its id, a 0/1 selection flag,
 * and the sub titles cat_english and cat_hindi that the list row displays. It can travel in a
 * Parcel, but only part of its state does. onSubmitApi posts a request through APIManager and
 * reports through HrDetailCallBackInterface whether the server answered with code "200".
 */
package com.app.bbq.saathi.MyQueries;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.app.bbq.saathi.ApiManager.APIManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubItem implements Parcelable {
    public static final Creator<SubItem> CREATOR = new Creator<SubItem>() {
        @Override
        public SubItem createFromParcel(Parcel in) {
            return new SubItem(in);
        }

        @Override
        public SubItem[] newArray(int size) {
            return new SubItem[size];
        }
    };
    public String name;
    public String id;
    public String hindi;
    public String cat_english;
    public String cat_hindi;

    /**
     * 1 means selected and any other value means unselected; the row's highlight is set from this
     * value when it binds.
     */
    public int isSelected;

    List<SubItem> hrDetailDAtaProviders = new ArrayList<>();

    public SubItem() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. cat_english, cat_hindi and
     * the list are not in the Parcel, so here they keep their defaults.
     */
    protected SubItem(Parcel in) {
        name = in.readString();
        hindi = in.readString();
        id = in.readString();
        isSelected = in.readInt();
    }

    /**
     * The argument order differs from the field layout: the selection flag sits between id and the
     * two sub titles.
     */
    public SubItem(String name,String hindi,String id,int isSelected,String cat_english,String cat_hindi) {
        this.name = name;
        this.hindi = hindi;
        this.id = id;
        this.isSelected = isSelected;
        this.cat_english = cat_english;
        this.cat_hindi = cat_hindi;
    }

    public String getName() {
        return name;
    }

    public String getId(){
        return id;
    }

    public String getCat_english(){
        return cat_english;
    }
    public String getCat_hinid(){
        return cat_hindi;
    }

    /**
     * Returns the Hindi title, the counterpart of getName, not the Hindi sub title.
     */
    public String getHinid(){
        return hindi;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(hindi);
        dest.writeString(id);
        dest.writeInt(isSelected);
    }

    /**
     * On code "200" the callback gets this object's hrDetailDAtaProviders list, not data parsed
     * from the response. Any other code passes on the server's message string, and transport
     * errors pass on APIManager's text.
     */
    public void onSubmitApi(int method, String url, final Map<String, String> params, Context context, final SubItem.HrDetailCallBackInterface hrDetailCallBackInterface) {
        APIManager.getInstance().callAPI(method, url, params, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String result) {
                try {
                    Log.d("Submit", result);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("code").equals("200")) {
                        hrDetailCallBackInterface.onSuccessFinished(hrDetailDAtaProviders);
                    } else {
                        hrDetailCallBackInterface.onErrorFinished(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // If the response is not valid JSON or lacks code or message, the error is
                    // only logged and neither callback method runs.
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorFinished(String result) {
                Log.d("resultttt", result);
                hrDetailCallBackInterface.onErrorFinished(result);
            }

        });
    }

    @Override
    public String toString() {
        return "SubItem{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", hindi='" + hindi + '\'' +
                ", cat_english='" + cat_english + '\'' +
                ", cat_hindi='" + cat_hindi + '\'' +
                ", isSelected=" + isSelected +
                ", hrDetailDAtaProviders=" + hrDetailDAtaProviders +
                '}';
    }

    interface HrDetailCallBackInterface {
        void onSuccessFinished(List<SubItem> result);

        void onErrorFinished(String error);
    }
}
