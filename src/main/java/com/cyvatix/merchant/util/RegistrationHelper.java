/*
 * Stores registration values in one private SharedPreferences file and reads them back: names,
 * contact details, merchant location and description, area, category, paper list and current
 * screen. Each setter writes one key through a shared editor and applies it at once. Each getter
 * reads the same key, with a default of null for strings or 0 for ints, so an unset int cannot be
 * told apart from a stored 0.
 */
package com.cyvatix.merchant.util;

import android.content.Context;
import android.content.SharedPreferences;

public class RegistrationHelper {


    /**
     * These key names match the literal strings used in the methods below. A getter and its setter
     * must use the same key, so renaming one means changing the literal in both methods.
     */
    private static final String AREA_ID = "area_id";
    private static final String CURRENT_SCREEN = "current_screen";
    private static final String ID_NUMBER = "id_number";
    private static final String MERCHANT_DESCRIPTION = "merchant_desc";
    private static final String MERCHANT_LATITUDE = "merchant_latitude";
    private static final String MERCHANT_LONGITUDE = "merchant_longitude";
    private static final String MERCHANT_Location = "merchant_location";
    private static final String MERCHANT_NAME = "merchant_name";
    private static final String MOBILE = "mobile";
    private static final String NAME = "name";
    private static final String PAPER_LIST = "paper_list";
    private static final String SELECTED_CATEGORY = "selected_category";
    private Context context;
    private SharedPreferences.Editor editor;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the file belongs to this app alone.
     */
    private int MODE_PRIVATE = 0;
    // Shared preferences file name
    private String PREF_NAME = "CYVATIX_STAFF";
    private SharedPreferences pref;


    public RegistrationHelper(Context context) {
        this.context = context;
        // The editor and the reader are opened on the same named file, so a value applied through
        // editor is visible to pref in memory right away.
        editor = context.getSharedPreferences(this.PREF_NAME, this.MODE_PRIVATE).edit();
        pref = context.getSharedPreferences(this.PREF_NAME, this.MODE_PRIVATE);
    }

    /**
     * Returns 0 when no area has been stored.
     */
    public int getAreaId() {
        return pref.getInt("area_id", 0);
    }

    public String getCurrentScreen() {
        return pref.getString("current_screen", null);
    }

    public String getIdNumber() {
        return pref.getString("id_number", null);
    }

    public String getMerchantDescription() {
        return pref.getString("merchant_desc", null);
    }

    /**
     * Coordinates are kept as strings; null means never set, and parsing them into numbers is left
     * to the caller.
     */
    public String getMerchantLatitude() {
        return pref.getString("merchant_latitude", null);
    }

    public String getMerchantLocation() {
        return pref.getString("merchant_location", null);
    }

    public String getMerchantLongitude() {
        return pref.getString("merchant_longitude", null);
    }

    public String getMerchantName() {
        return pref.getString("merchant_name", null);
    }

    public String getMobile() {
        return pref.getString("mobile", null);
    }

    public String getName() {
        return pref.getString("name", null);
    }

    public String getPaperList() {
        return pref.getString("paper_list", null);
    }

    public int getSelectedCategory() {
        return pref.getInt("selected_category", 0);
    }

    /**
     * apply() updates memory at once and writes to disk in the background without reporting
     * failure, so a value set just before the process dies may be lost.
     */
    public void setAreaId(int areaid) {
        editor.putInt("area_id", areaid).apply();
    }

    public void setCurrentScreen(String currentScreen) {
        editor.putString("current_screen", currentScreen).apply();
    }

    public void setIdNumber(String idNumber) {
        editor.putString("id_number", idNumber).apply();
    }

    public void setMerchantDescription(String merchantDesc) {
        editor.putString("merchant_desc", merchantDesc).apply();
    }

    public void setMerchantLatitude(String merchantLatitude) {
        editor.putString("merchant_latitude", merchantLatitude).apply();
    }

    public void setMerchantLocation(String merchantlocation) {
        editor.putString("merchant_location", merchantlocation).apply();
    }

    public void setMerchantLongitude(String merchantLongitude) {
        editor.putString("merchant_longitude", merchantLongitude).apply();
    }

    public void setMerchantName(String merchantName) {
        editor.putString("merchant_name", merchantName).apply();
    }

    public void setMobile(String mobile) {
        editor.putString("mobile", mobile).apply();
    }

    public void setName(String Name) {
        editor.putString("name", Name).apply();
    }

    public void setPaperList(String paperlist) {
        editor.putString("paper_list", paperlist).apply();
    }

    public void setSelectedCategory(int selectedCategory) {
        editor.putInt("selected_category", selectedCategory).apply();
    }

}
