/*
 * Sets the app locale, starts the shared Constants.mSocket and acts on the update notices it
 * reports. attachBaseContext wraps the base context through LocaleHelper and installs MultiDex.
 * onCreate then registers AppLifecycleTracker, installs the security provider, reapplies the
 * stored language and builds the socket. When DatabaseRequest.checkUpdate accepts a reported
 * lastUpdate, doUpdate runs on the main thread. It uses the top activity's simple class name to
 * drop the update, open UpdateActivity or set Constants.hasUpdate.
 */
package com.cyvatix.merchant;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.local.database.DatabaseRequest;
import com.cyvatix.merchant.services.ChatSocket;
import com.cyvatix.merchant.ui.activities.base.UpdateActivity;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.LocaleHelper;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

public class AppController extends Application {

    private static final String TAG = AppController.class.getSimpleName();

    /**
     * Static, so it outlives any instance. Only the Context constructor below assigns it, using
     * the application context.
     */
    public static Context mcontext;

    public AppController(Context context) {
        mcontext = context.getApplicationContext();
    }

    /**
     * The platform creates the Application through this no-argument constructor, which leaves
     * mcontext unassigned.
     */
    public AppController() {}

    @Override
    protected void attachBaseContext(Context base) {
        // The context returned by LocaleHelper.onAttach, not base itself, becomes the base
        // context, so resources loaded later follow its locale.
        super.attachBaseContext(LocaleHelper.onAttach(base,"ar"));
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new AppLifecycleTracker(this));

        try {
            // Runs synchronously on the main thread. Either failure is only printed, and start-up
            // continues.
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

        // resetLanguage
        if (PreferencesHelper.getLanguage(this).equals("ar")) {
            LocaleHelper.setLocale(this, "ar");
        } else {
            LocaleHelper.setLocale(this, "en");
        }

        // Posting through a main-looper Handler makes doUpdate run on the main thread, whichever
        // thread invokes this callback. When checkUpdate returns false, nothing is posted.
        Constants.mSocket = new ChatSocket(lastUpdate -> {
            Log.v(TAG, "LastUpdate: " + lastUpdate);
            if(DatabaseRequest.checkUpdate(lastUpdate, getApplicationContext())) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    try {
                        doUpdate(lastUpdate);
                    } catch (Exception e) {
                        // Any exception from doUpdate, such as get(0) on an empty task list,
                        // clears Constants.onUpdate and is only logged.
                        Constants.onUpdate = false;
                        Log.v(TAG, "Error: " + e.getMessage());
                    }
                    return;
                });
            }
        });
        Constants.mSocket.connect();
        Constants.mSocket.checkLastUpdate();
    }

    /**
     * The two lists are checked in order against the simple class name. A name in the first list,
     * e.g. "LoginActivity", drops the update. A name in the second list, e.g. "PrintActivity",
     * defers it. Any other name opens UpdateActivity at once. Classes with the same simple name in
     * different packages are treated alike.
     */
    private void doUpdate(String lastUpdate) {
        String currentActivity = getCurrentActivityName();

        if(currentActivity.equals("BaseActivity") ||
           currentActivity.equals("ChangePasswordActivity") ||
           currentActivity.equals("EnterSmsCode") ||
           currentActivity.equals("ListenSms") ||
           currentActivity.equals("RequestSmsCode") ||
           currentActivity.equals("ResetPassword") ||
           currentActivity.equals("LoginActivity") ||
           currentActivity.equals("OTPActivity") ||
           currentActivity.equals("MainRegistrationActivity") ||
           currentActivity.equals("RegisterActivity") ||
           currentActivity.equals("RegisterNameActivity") ||
           currentActivity.equals("SplashActivity")) {

            // A dropped update is not recorded: Constants.hasUpdate keeps its previous value.
            Log.v(TAG, "disable Update");

            return;

        } else if(!currentActivity.equals("InquiryActivity") &&
                  !currentActivity.equals("InvoicesActivity") &&
                  !currentActivity.equals("PaymentDirectActivity") &&
                  !currentActivity.equals("PaymentInquiryActivity") &&
                  !currentActivity.equals("BluetoothReceipt") &&
                  !currentActivity.equals("PaxReceipt") &&
                  !currentActivity.equals("MobiWireReceipt") &&
                  !currentActivity.equals("PrintActivity") &&
                  !currentActivity.equals("CreditCardActivity") &&
                  !currentActivity.equals("PrintQuantityCardsActivity") &&
                  !currentActivity.equals("QuantityCardsActivity")) {

            Log.v(TAG, "do Update");

            Intent updateIntent = new Intent(getApplicationContext(), UpdateActivity.class);
            // Needed because startActivity is called on the application context, not on an
            // activity.
            updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(updateIntent);

        } else {

            Log.v(TAG, "delay Update");

            // The current screen stays in place, and the pending update is only recorded in the
            // shared flag.
            Constants.hasUpdate = true;

        }
    }

    /**
     * Example: "com.cyvatix.merchant.ui.LoginActivity" gives "LoginActivity". A name without a dot
     * is returned whole, because lastIndexOf yields -1 and the substring starts at 0.
     */
    private String getCurrentActivityName() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the most recent task, and get(0) throws if the list
        // is empty.
        String activityName = am.getRunningTasks(1).get(0).topActivity.getClassName();
        activityName = activityName.substring(activityName.lastIndexOf(".") + 1, activityName.length());
        Log.v(TAG, "currentActivity: " + activityName);
        return activityName;
    }
}
