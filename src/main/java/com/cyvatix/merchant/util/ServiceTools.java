/*
 * Checks whether a given service class appears among the running services that ActivityManager
 * reports, comparing fully qualified class names.
 */
package com.cyvatix.merchant.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

public class ServiceTools {
    private static String TAG = "com.cyvatix.merchant.util.ServiceTools";

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list. The loop logs each name and returns true at
        // the first match, or false if none matches.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            Log.d(TAG, String.format("Service:%s", service.service.getClassName()));
            if (service.service.getClassName().equals(serviceClass.getName())) {
                Log.e(TAG, serviceClass.getName() + " ==> Running");
                return true;
            }
        }
        Log.e(TAG, serviceClass.getName() + " ==> Not Running");
        return false;
    }
}
