/*
 * Tracks whether any activity of the app is visible and runs a session timeout while none is. The
 * stop that brings numStarted to zero schedules a Timer for PreferencesHelper.getSessionTime, and
 * the start that lifts it from zero cancels it. When the timer fires, the stored session
 * identifier becomes 1. The next return to foreground on any screen but LoginActivity then opens
 * SplashActivity and resets the identifier to 0.
 */
package com.cyvatix.merchant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.ui.activities.splash.SplashActivity;
import com.cyvatix.merchant.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static Context mcontext;

    /**
     * Counts activities between onStart and onStop. A new activity starts before the old one
     * stops, so switching screens never drops this to zero.
     */
    private int numStarted = 0;
    Timer sessionTimer;

    public AppLifecycleTracker(Context context) {
        mcontext = context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (numStarted == 0) {
            // app went to foreground
            cancelTimer();

            if (PreferencesHelper.getSessionIdentifier(mcontext) == 1) {
                // Relies on the default toString, which begins with the fully qualified class
                // name. If LoginActivity is the one starting, the identifier stays 1.
                if (!activity.toString().contains("com.cyvatix.merchant.ui.activities.login.LoginActivity")) {

                    // Restart the app if any screen is stopped
                    Intent notifyIntent = new Intent(mcontext, SplashActivity.class);
                    notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mcontext.startActivity(notifyIntent);

                    PreferencesHelper.setSessionIdentifier(mcontext, 0);

                }
            }
        }
        // Incremented after the check, so the first start after a background period sees zero.
        numStarted++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        numStarted--;

        if (numStarted == 0) {
            // app went to background
            startUserSession();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void sessionExpire() {
        // Runs on the Timer's own thread, not the main thread. The identifier is stored before
        // Utils.sessionExpire is called.
        PreferencesHelper.setSessionIdentifier(mcontext,1);

        Utils.sessionExpire(mcontext);
    }

    public void cancelTimer() {
        if (sessionTimer != null) {
            sessionTimer.cancel(); // Terminates this timer, discarding any currently scheduled tasks.
        }
    }

    public void startUserSession() {
        cancelTimer();

        // A cancelled Timer cannot schedule again, so each background period gets a fresh one.
        sessionTimer = new Timer();
        // The delay is in milliseconds. For example, a stored 300000 expires the session after
        // five minutes with no visible activity.
        sessionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sessionExpire();
            }
        }, PreferencesHelper.getSessionTime(mcontext).intValue()); // delay in milliseconds
    }
}
