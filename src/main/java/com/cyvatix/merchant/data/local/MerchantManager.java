/*
 * Keeps a merchant's session (tokens, expiry, login time), the latest news item and the balance in
 * one private SharedPreferences file, and rebuilds a Merchant from it, using defaults for keys
 * that were never written. The constructor opens that file once, so createMerchant, getMerchant
 * and clearMerchant all share it. A second file holds the merchant and user codes and is opened
 * from the Context passed to each call. Static helpers Base64-encode and decode strings.
 */
package com.cyvatix.merchant.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cyvatix.merchant.data.model.entities.Merchant;

import java.util.ArrayList;
import java.util.List;

public class MerchantManager {

    private static final String TOKEN  ="token";
    private static final String REFRESH_TOKEN  ="refresh_token";
    private static final String EXPIRE_IN  ="expire_in";
    private static final String LOGIN_TIME  ="login_time";
    private static final String NEWS_ID  ="id";
    private static final String IS_NEW_NEWS  ="is_new_news";
    private static final String NEWS_NAME  ="name";
    private static final String NEWS_CONTENT  ="content";
    private static final String NEWS_IMAGE  ="image";
    private static final String FIRST_NAME  ="first_name";
    private static final String LAST_NAME  ="last_name";
    private static final String BALANCE  ="balance";

    /**
     * Holds 0, the same value as Context.MODE_PRIVATE, so both preference files are opened in
     * private mode.
     */
    private int MODE_PRIVATE = 0;

    private String PREF_NAME="egStaffMerchant";
    private String PREF_AUTH_NAME="egStaffMerchantAuth";
    /**
     * Made once in the constructor and reused by every createMerchant call.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;
    private SharedPreferences.Editor editorAuth;
    private SharedPreferences prefAuth;
    private static final String MERCHANT_CODE = "merchant_code";
    private static final String USER_CODE = "user_code";


    /**
     * The editor and the reader point at the same file, so getMerchant sees what createMerchant
     * wrote.
     */
    public MerchantManager(Context context) {
        editor  = context.getSharedPreferences(PREF_NAME,MODE_PRIVATE).edit();
        pref = context.getSharedPreferences(PREF_NAME,MODE_PRIVATE);
    }

    /**
     * Empties only the session file; the codes stored by saveAuthData stay.
     */
    public void  clearMerchant(){
        pref.edit().clear().apply();
    }

    /**
     * Each put is applied on its own rather than batched into one apply. getMerchant reads these
     * same ten keys back.
     */
    public void createMerchant(Merchant merchant ){

        editor.putLong(LOGIN_TIME, merchant.getLoginTime()).apply();
        editor.putInt(EXPIRE_IN , merchant.getExpireIn()).apply();
        editor.putString(TOKEN, merchant.getToken()).apply();
        editor.putString(REFRESH_TOKEN,merchant.getRefreshToken()).apply();
        editor.putInt(NEWS_ID, merchant.getNewsId()).apply();
        editor.putBoolean(IS_NEW_NEWS, merchant.isNewNews()).apply();
        editor.putString(NEWS_NAME,merchant.getNewsName()).apply();
        editor.putString(NEWS_CONTENT,merchant.getNewsContent()).apply();
        editor.putString(NEWS_IMAGE,merchant.getNewsImage()).apply();
        editor.putString(BALANCE,merchant.getBalance()).apply();
    }

    /**
     * Keys that were never written give null strings, 0 for numbers and false for the news flag.
     * After clearMerchant, for example, the returned Merchant has a null token and a login time of
     * 0.
     */
    public Merchant getMerchant(){
        String token = pref.getString(TOKEN,null);
        String refreshToken = pref.getString(REFRESH_TOKEN,null);
        int expireIn = pref.getInt(EXPIRE_IN,0);
        long loginTime = pref.getLong(LOGIN_TIME,0);

        int newsId = pref.getInt(NEWS_ID,0);
        Boolean isNewNews = pref.getBoolean(IS_NEW_NEWS,false);
        String newsName = pref.getString(NEWS_NAME,null);
        String newsContent = pref.getString(NEWS_CONTENT,null);
        String newsImage = pref.getString(NEWS_IMAGE,null);

        String balance = pref.getString(BALANCE,null);

        return new Merchant(token,refreshToken,expireIn
                ,loginTime
                ,newsId
                ,isNewNews
                ,newsName
                ,newsContent
                ,newsImage
                ,balance
        );
    }

    /**
     * Opens the auth file from the given context on each call and keeps its editor in editorAuth.
     */
    public void saveAuthData(Context context,String merchant_code, String user_code){
        editorAuth  = context.getSharedPreferences(PREF_AUTH_NAME,MODE_PRIVATE).edit();
        editorAuth.putString(MERCHANT_CODE, merchant_code).apply();
        editorAuth.putString(USER_CODE, user_code).apply();
    }

    /**
     * Always returns two entries: index 0 is the merchant code and index 1 is the user code. Each
     * is "" if it was never saved.
     */
    public List<String> getAuthData(Context context){
        List<String> authData = new ArrayList<>();
        prefAuth = context.getSharedPreferences(PREF_AUTH_NAME,MODE_PRIVATE);
        String merchant_code = prefAuth.getString(MERCHANT_CODE, "");
        String user_code = prefAuth.getString(USER_CODE, "");
        authData.add(merchant_code);
        authData.add(user_code);
        return authData;
    }

    /**
     * Encodes the string's bytes as Base64 with flag 0 (Base64.DEFAULT), which adds line breaks.
     * For example, "abc" becomes "YWJj" followed by a newline, and decrypt turns it back into
     * "abc".
     */
    public static String encrypt(String password) {
        return Base64.encodeToString(password.getBytes(), 0);
    }
    /**
     * Builds a String from the decoded bytes using the platform charset. Input that is not valid
     * Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static String decrypt(String password) {
        return new String(Base64.decode(password, 0));
    }

}
