/*
 * Shows a spinner ProgressDialog that cannot be cancelled and returns it, so the caller can
 * dismiss it when the work ends.
 */
package com.cyvatix.merchant.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import com.cyvatix.merchant.data.local.PreferencesHelper;

/**
 * Showing progress dialog to the user.
 */

public class CustomProgressDialog {
    /**
     * Overwritten on each call with the language code read from preferences.
     */
    static String language;
    /**
     * Creates, configures and shows the dialog, then returns it; because it is not cancelable,
     * back or an outside touch cannot close it and only the caller's dismiss does.
     */
    public static ProgressDialog showProgressDialog(Context context, String progressMessage) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        language = PreferencesHelper.getLanguage(context);
        if(Build.VERSION.SDK_INT >= 17){
            if(language.equals("ar")){
                progressDialog.setMessage("جاري التحميل ...");
            }
            else {
                progressDialog.setMessage("Loading ...");
            }
        }
        else {
            progressDialog.setMessage(progressMessage);
        }
        progressDialog.setMessage(progressMessage);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Logout variant of showProgressDialog, with the same spinner and cancel setup.
     */
    public static ProgressDialog showProgressDialogLogout(Context context, String progressMessage) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        language = PreferencesHelper.getLanguage(context);
        // On API 17 and above the text is a fixed string, picked by whether the stored language
        // equals "ar"; on older versions progressMessage is shown. The stored language must be
        // non-null for the equals call.
        if(Build.VERSION.SDK_INT >= 17){
            if(language.equals("ar")){
                progressDialog.setMessage("جاري تسجيل الخروج ...");
            }
            else {
                progressDialog.setMessage("Logging out ...");
            }
        }
        else {
            progressDialog.setMessage(progressMessage);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }
}
