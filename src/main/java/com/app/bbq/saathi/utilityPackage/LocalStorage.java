/*
 * Persists user session and profile values as key–value pairs through the PowerPreference library,
 * with most values in a preference file named after their own key. Getters return a default when
 * nothing is stored: an empty string for most text, '1' for the language, null for the FCM token
 * and profile picture, false for the flags and 0 for the ints. Most setters accept a Context they
 * never use. The Context given to the constructor is used only by the getters that read platform
 * SharedPreferences directly.
 */
package com.app.bbq.saathi.utilityPackage;

import android.content.Context;
import android.content.SharedPreferences;

import com.preference.PowerPreference;

/**
 * <h1>LocalStorage</h1>
 * <p>The class is used to store data locally.</P>
 *
 */
public class LocalStorage {

    /**
     * Only getDob, getEmail, getRoleType, getJoinDate and getRollCd use this field. They throw
     * NullPointerException if the instance was built with a null Context.
     */
    private Context context;

    public LocalStorage(Context context) {
        this.context = context;
    }

    public void setId(Context context, String id) {
        PowerPreference.getFileByName("userID").setString("userID", id);
    }
    /**
     * Both setId overloads write the same file and key, so either one can be used.
     */
    public void setId( String id) {
        PowerPreference.getFileByName("userID").setString("userID", id);
    }

    /**
     * An empty string is returned when no id is stored, so check isEmpty() rather than null.
     */
    public String getId() {
        return PowerPreference.getFileByName("userID").getString("userID","");
    }

    public void setToken(Context context, String token) {
        PowerPreference.getFileByName("token").setString("token", token);
    }

    public String getToken() {
        return PowerPreference.getFileByName("token").getString("token","");
    }

    /**
     * The login and session-timeout flags live in separate files, so clearing one does not reset
     * the other.
     */
    public void setUserLogin(Context context , boolean login) {
        PowerPreference.getFileByName("isUserLogin").setBoolean("isUserLogin",login);
    }

    public Boolean getUserLogin() {
        return PowerPreference.getFileByName("isUserLogin").getBoolean("isUserLogin",false);
    }

    public void setUserSessionTimeOut(Context context , boolean sessionTimeOut) {
        PowerPreference.getFileByName("isUserSessionTimeOut").setBoolean("isUserSessionTimeOut", sessionTimeOut);
    }

    public Boolean getUserSessionTimeOut() {
        return PowerPreference.getFileByName("isUserSessionTimeOut").getBoolean("isUserSessionTimeOut",false);
    }

    public String getDob() {
        // Reads the file and key 'dob' through platform SharedPreferences, while setDob writes
        // them through PowerPreference.getFileByName. Keep both names identical when renaming; the
        // same applies to email, role_type, join_date and RollCd.
        SharedPreferences ss = context.getSharedPreferences("dob", Context.MODE_PRIVATE);
        return ss.getString("dob", "");
    }

    public void setDob(Context context, String dob) {
        PowerPreference.getFileByName("dob").setString("dob", dob);
    }

    public String getEmail() {
        SharedPreferences ss = context.getSharedPreferences("email", Context.MODE_PRIVATE);
        return ss.getString("email", "");
    }

    public void setEmail(Context context, String email) {
        PowerPreference.getFileByName("email").setString("email", email);
    }

    public String getRoleType() {
        SharedPreferences ss = context.getSharedPreferences("role_type", Context.MODE_PRIVATE);
        return ss.getString("role_type", "");
    }

    public void setRoleType(Context context, String roleType) {
        PowerPreference.getFileByName("role_type").setString("role_type", roleType);
    }

    public String getJoinDate() {
        SharedPreferences ss = context.getSharedPreferences("join_date", Context.MODE_PRIVATE);
        return ss.getString("join_date", "");
    }

    public void setJoinDate(Context context, String joined_date) {
        PowerPreference.getFileByName("join_date").setString("join_date", joined_date);
    }

    public String getPhone() {
        return PowerPreference.getFileByName("phone").getString("phone", "");
    }

    public void setPhone(Context context, String phone) {
        PowerPreference.getFileByName("phone").setString("phone", phone);
    }

    public String getName() {
        return PowerPreference.getFileByName("name").getString("name", "");
    }

    public void setName(Context context, String name) {
        PowerPreference.getFileByName("name").setString("name", name);
    }

    public String getRegion() {
        return PowerPreference.getFileByName("region").getString("region", "");
    }

    public void setRegion(Context context, String region) {
        PowerPreference.getFileByName("region").setString("region", region);
    }
    public String getCompanyCode() {
        return PowerPreference.getFileByName("company_code").getString("company_code", "");
    }

    public void setCompanyCode(Context context, String company_code) {
        PowerPreference.getFileByName("company_code").setString("company_code", company_code);
    }

    public String getCluster() {
        return PowerPreference.getFileByName("cluster").getString("cluster", "");
    }

    public void setCluster(Context context, String cluster) {
        PowerPreference.getFileByName("cluster").setString("cluster", cluster);
    }

    public String getLocationCode() {
        return PowerPreference.getFileByName("locationCode").getString("locationCode", "");
    }

    public void setLocationCode(Context context, String locationCode) {
        PowerPreference.getFileByName("locationCode").setString("locationCode", locationCode);
    }

    public String getLocation() {
        return PowerPreference.getFileByName("location").getString("location", "");
    }

    public void setLocation(Context context, String location) {
        PowerPreference.getFileByName("location").setString("location", location);
    }

    public String getPosStoreCode() {
        return PowerPreference.getFileByName("posStoreCode").getString("posStoreCode", "");
    }

    public void setPosStoreCode(Context context, String posStoreCode) {
        PowerPreference.getFileByName("posStoreCode").setString("posStoreCode", posStoreCode);
    }

    public String getRollCd(){
        SharedPreferences prefs = context.getSharedPreferences("RollCd", Context.MODE_PRIVATE);
        return prefs.getString("RollCd", "");
    }

    public void setRollCd(Context context, String rollcode) {
        PowerPreference.getFileByName("RollCd").setString("RollCd", rollcode);
    }

    public String getSelectedLanguage() {
        // Defaults to '1' rather than an empty string, so a fresh install reports a language
        // before any setter has run.
        return PowerPreference.getFileByName("SelectedLanguage").getString("SelectedLanguage", "1");
    }

    public void setSelectedLanguage(Context context, String language) {
        PowerPreference.getFileByName("SelectedLanguage").setString("SelectedLanguage", language);
    }

    public String getUserName(){
        return PowerPreference.getFileByName("UserName").getString("UserName", "");
    }

    public void setUserName (Context context, String userName){
        PowerPreference.getFileByName("UserName").setString("UserName",userName);
    }

    public String getEMPCD(){
        // Reads key 'UserName' in file 'EMPCD'. That file is separate from the 'UserName' file
        // used by getUserName, so the two values do not overwrite each other.
        return PowerPreference.getFileByName("EMPCD").getString("UserName", "");
    }

    public void setEMPCD(Context context, String empCode){
        // Writes with the platform editor using the caller's Context. apply() updates the
        // in-memory value at once and saves to disk in the background.
        SharedPreferences.Editor editor = context.getSharedPreferences("EMPCD",Context.MODE_PRIVATE).edit();
        editor.putString("UserName",empCode);
        editor.apply();
    }

    public void setAttendanceStat(int attendanceType){
        PowerPreference.getFileByName("attendanceStatus").setInt("attendanceStatus",attendanceType);
    }
    public int getAttendanceStat(){
        // 0 is returned both when nothing is stored and when 0 was stored, so a caller cannot tell
        // the two apart.
        return PowerPreference.getFileByName("attendanceStatus").getInt("attendanceStatus",0);
    }

    public void setFCMToken(Context context, String fCMToken) {
        PowerPreference.getFileByName("fcmtoken").setString("fcmtoken", fCMToken);
    }

    public String getFCMToken(Context mContext) {
        // Defaults to null, unlike the other strings, so callers must null-check the FCM token,
        // and likewise the profile picture URL.
        return PowerPreference.getFileByName("fcmtoken").getString("fcmtoken", null);
    }

    public void setProfilePic(Context context, String profilePic) {
        PowerPreference.getFileByName("pic_url").setString("pic_url", profilePic);
    }

    public String getProfilePic(Context mContext) {
        return PowerPreference.getFileByName("pic_url").getString("pic_url", null);
    }

    public void setFeedPostIndex(Context context, int postIndex) {
        // Post index and comment count share the file 'post' under different keys. Every other
        // value uses a file of its own.
        PowerPreference.getFileByName("post").setInt("post_index", postIndex);
    }

    public int getFeedPostIndex(Context mContext) {
        return PowerPreference.getFileByName("post").getInt("post_index", 0);
    }

    public void setCommentCount(Context mcontext, int commentCount) {
        PowerPreference.getFileByName("post").setInt("comment_count", commentCount);
    }

    public int getCommentCount(Context mcontext) {
        return PowerPreference.getFileByName("post").getInt("comment_count", 0);
    }

}
