/*
 * Static getters and setters keep app settings in one private SharedPreferences file named by
 * Constants.MY_PREFS_NAME, which getPref reopens on every call. The settings cover device,
 * printer, session, news, contest, competition and filter data. Every setter applies its change at
 * once, and every getter gives its own default when the key is absent, so "never set" and "set to
 * the default" read the same. The report and wallet filters share the date-range and status keys,
 * so saving or erasing one changes what the other reads.
 */
package com.cyvatix.merchant.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvatix.merchant.util.Constants;

public class PreferencesHelper {

    public static void setFirstTime(Context context, Boolean isFirstTime) {
        getPref(context).edit().putBoolean(Constants.IS_FIRST_TIME, isFirstTime).apply();
    }

    /**
     * Defaults to true, so a fresh install reports a first run until setFirstTime stores false.
     */
    public static Boolean isFirstTime(Context context) {
        return getPref(context).getBoolean(Constants.IS_FIRST_TIME, true);
    }

    public static void setLanguage(Context context, String language) {
        getPref(context).edit().putString(Constants.PREF_MERCHANT_SETTINGS_LANGUAGE_CODE, language).apply();
    }

    /**
     * Falls back to "ar" when no language has been stored.
     */
    public static String getLanguage(Context context) {
        return getPref(context).getString(Constants.PREF_MERCHANT_SETTINGS_LANGUAGE_CODE, "ar");
    }

    public static void setFontSize(Context context, float fontSize) {
        getPref(context).edit().putFloat(Constants.FONT_SIZE, fontSize).apply();
    }

    /**
     * Returns 0 when unset, so a stored 0 cannot be told apart from a missing value.
     */
    public static float getFontSize(Context context) {
        return getPref(context).getFloat(Constants.FONT_SIZE, 0);
    }

    public static void setFont(Context context, int font) {
        getPref(context).edit().putInt(Constants.FONT, font).apply();
    }

    /**
     * Defaults to 1, not 0, when no font has been stored.
     */
    public static Integer getFont(Context context) {
        return getPref(context).getInt(Constants.FONT, 1);
    }

    public static void setImei(Context context, String imei) {
        getPref(context).edit().putString(Constants.IMEI, imei).apply();
    }

    /**
     * Returns null until setImei has stored a value.
     */
    public static String getImei(Context context) {
        return getPref(context).getString(Constants.IMEI, null);
    }

    public static void setPrintName(Context context, String name) {
        getPref(context).edit().putString(Constants.PRINT_NAME, name).apply();
    }

    /**
     * The printer name and MAC address both default to "" rather than null.
     */
    public static String getPrintName(Context context) {
        return getPref(context).getString(Constants.PRINT_NAME, "");
    }

    public static void setPrintMac(Context context, String macAddress) {
        getPref(context).edit().putString(Constants.PRINT_MAC, macAddress).apply();
    }

    public static String getPrintMac(Context context) {
        return getPref(context).getString(Constants.PRINT_MAC, "");
    }

    public static void setPrintType(Context context, Integer type) {
        getPref(context).edit().putInt(Constants.PRINT_TYPE, type).apply();
    }

    /**
     * The print type and print language both default to 0.
     */
    public static Integer getPrintType(Context context) {
        return getPref(context).getInt(Constants.PRINT_TYPE, 0);
    }

    public static void setPrintLang(Context context, Integer lang) {
        getPref(context).edit().putInt(Constants.PRINT_LANG, lang).apply();
    }

    public static Integer getPrintLang(Context context) {
        return getPref(context).getInt(Constants.PRINT_LANG, 0);
    }

    public static void setBalance(Context context, String balance) {
        getPref(context).edit().putString(Constants.BALANCE_VALUE, balance).apply();
    }

    /**
     * Writes "" instead of removing the key. Afterwards getBalance returns "", not its null
     * default.
     */
    public static void deleteBalance(Context context) {
        getPref(context).edit().putString(Constants.BALANCE_VALUE, "").apply();
    }

    public static String getBalance(Context context) {
        return getPref(context).getString(Constants.BALANCE_VALUE, null);
    }

    /**
     * Uses two separate edits, each applied on its own. index goes to the literal "session" key
     * and selected goes to Constants.SELECTED.
     */
    public static void setSessionTime(Context context, int index, int selected) {
        getPref(context).edit().putInt("session", index).apply();
        getPref(context).edit().putInt(Constants.SELECTED, selected).apply();
    }

    /**
     * Defaults to 1 when setSessionTime has never run.
     */
    public static Integer getSelectedSessionTime(Context context) {
        return getPref(context).getInt(Constants.SELECTED, 1);
    }

    public static Integer getSessionTime(Context context) {
        // Reads the index that setSessionTime stored, or 900000 if it was never set.
        return getPref(context).getInt("session", 900000);
    }

    public static void setSessionIdentifier(Context context, int i) {
        getPref(context).edit().putInt(Constants.SESSION_IDENTIFIER, i).apply();
    }

    /**
     * Defaults to 0 when no identifier has been stored.
     */
    public static int getSessionIdentifier(Context context) {
        return getPref(context).getInt(Constants.SESSION_IDENTIFIER, 0);
    }

    /**
     * Parent id, reseller and can-create-account flags are kept as strings, each defaulting to "".
     */
    public static String getParentId(Context context) {
        return getPref(context).getString(Constants.parent_id, "");
    }

    public static void setParentId(Context context, String parentID) {
        getPref(context).edit().putString(Constants.parent_id, parentID).apply();
    }

    public static String getReseller(Context context) {
        return getPref(context).getString(Constants.is_reseller, "");
    }

    public static void setReseller(Context context, String is_reseller) {
        getPref(context).edit().putString(Constants.is_reseller, is_reseller).apply();
    }


    /**
     * Stores the id as an int under the Constants.IS_NEW_NEWS key. getNewNewsId reads it back,
     * giving 0 when nothing has been stored.
     */
    public static void setNewNewsId(Context context, Integer newsId) {
        getPref(context).edit().putInt(Constants.IS_NEW_NEWS, newsId).apply();
    }

    public static Integer getNewNewsId(Context context) {
        return getPref(context).getInt(Constants.IS_NEW_NEWS, 0);
    }

    public static void setDisplayedViaWIFI(Context context, Boolean isDislayed) {
        getPref(context).edit().putBoolean(Constants.IS_DISLAYED, isDislayed).apply();
    }

    /**
     * Defaults to false until setDisplayedViaWIFI stores a value.
     */
    public static Boolean isDislayedViaWIFI(Context context) {
        return getPref(context).getBoolean(Constants.IS_DISLAYED, false);
    }

    /**
     * Returns null when no HTML has been stored.
     */
    public static String getHtml(Context context) {
        return getPref(context).getString(Constants.HTML, null);
    }

    public static void setHtml(Context context, String html) {
        getPref(context).edit().putString(Constants.HTML, html).apply();
    }

    /**
     * The contest and competition flags both default to false when unset.
     */
    public static void setContextStatue(Context context, Boolean isContest) {
        getPref(context).edit().putBoolean(Constants.IS_CONTEST, isContest).apply();
    }

    public static Boolean isContest(Context context) {
        return getPref(context).getBoolean(Constants.IS_CONTEST, false);
    }

    public static void setContestText(Context context, String text) {
        getPref(context).edit().putString(Constants.CONTEST_TEXT, text).apply();
    }

    /**
     * Contest text defaults to "", while competition text below defaults to null, so callers must
     * handle both.
     */
    public static String getContestText(Context context) {
        return getPref(context).getString(Constants.CONTEST_TEXT, "");
    }

    public static void setCompetition_status(Context context, Boolean competitionStats) {
        getPref(context).edit().putBoolean(Constants.IS_COMPETITION, competitionStats).apply();
    }

    public static Boolean isCompetitionWork(Context context) {
        return getPref(context).getBoolean(Constants.IS_COMPETITION, false);
    }

    public static void setCompetitionText(Context context, String text) {
        getPref(context).edit().putString(Constants.COMPETITION_TEXT, text).apply();
    }

    public static String getCompetitionText(Context context) {
        return getPref(context).getString(Constants.COMPETITION_TEXT, null);
    }

    /**
     * Stores the given string unchanged; getCompetitors_list returns null when nothing has been
     * stored.
     */
    public static void setCompetitors_list(Context activity, String encrypt) {
        getPref(activity).edit().putString(Constants.COMPETITORS_LIST, encrypt).apply();
    }

    public static String getCompetitors_list(Context activity) {
        return getPref(activity).getString(Constants.COMPETITORS_LIST, null);
    }

    /**
     * Defaults to "" when no key has been stored.
     */
    public static String getSecureHashKey(Context activity) {
        return getPref(activity).getString(Constants.SECURE_HASH_KEY, "");
    }

    public static void setSecureHashKey(Context activity, String encrypt) {
        getPref(activity).edit().putString(Constants.SECURE_HASH_KEY, encrypt).apply();
    }

    public static void setCanCreateAccountUnderAgent(Context context, String value) {
        getPref(context).edit().putString(Constants.can_create_account_under_agent, value).apply();
    }

    public static String getCanCreateAccountUnderAgent(Context context) {
        return getPref(context).getString(Constants.can_create_account_under_agent, "");
    }

    /**
     * Puts all seven values through one editor and one apply, so they are written together. The
     * date range and status keys are the same ones saveWalletFilter uses.
     */
    public static void saveReportsFilter(Context context, String createdAt1, String createdAt2,
                                         String transactionId, String phone, int statusFilter, int serviceFilter, int staffPosition) {
        getPref(context).edit()
                .putString(Constants.CREATED_AT1, createdAt1)
                .putString(Constants.CREATED_AT2, createdAt2)
                .putString(Constants.TRANSACTION_ID, transactionId)
                .putString(Constants.PHONE_NUMBER, phone)
                .putInt(Constants.STATUS_FILTER, statusFilter)
                .putInt(Constants.SERVICE_FILTER, serviceFilter)
                .putInt(Constants.STAFF_FILTER, staffPosition).apply();
    }

    /**
     * Resets every report filter value to "" or 0 in one apply. This also blanks the date range
     * and status that the wallet filter reads.
     */
    public static void eraseReportsFilter(Context context) {
        getPref(context).edit()
                .putString(Constants.CREATED_AT1, "")
                .putString(Constants.CREATED_AT2, "")
                .putString(Constants.TRANSACTION_ID, "")
                .putString(Constants.PHONE_NUMBER, "")
                .putInt(Constants.STATUS_FILTER, 0)
                .putInt(Constants.SERVICE_FILTER, 0)
                .putInt(Constants.STAFF_FILTER, 0).apply();
    }

    /**
     * Shares CREATED_AT1, CREATED_AT2 and STATUS_FILTER with the report filter, so a saved wallet
     * filter replaces the report's dates and status. Only TYPE_FILTER belongs to the wallet filter
     * alone.
     */
    public static void saveWalletFilter(Context context, String createdAt1, String createdAt2, int statusFilter, int typeFilter) {
        getPref(context).edit()
                .putString(Constants.CREATED_AT1, createdAt1)
                .putString(Constants.CREATED_AT2, createdAt2)
                .putInt(Constants.STATUS_FILTER, statusFilter)
                .putInt(Constants.TYPE_FILTER, typeFilter).apply();
    }

    /**
     * Blanks the shared dates and status along with TYPE_FILTER. It leaves the report's
     * transaction id, phone, service and staff values as they were.
     */
    public static void eraseWalletFilter(Context context) {
        getPref(context).edit()
                .putString(Constants.CREATED_AT1, "")
                .putString(Constants.CREATED_AT2, "")
                .putInt(Constants.STATUS_FILTER, 0)
                .putInt(Constants.TYPE_FILTER, 0).apply();
    }

    /**
     * Every helper goes through here. Android returns the same cached instance for a given file
     * name within a process, so a value applied by one call is visible to the next.
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE);
    }
}
