/*
 * Reads device details: Android version, maker and model, SIM state, phone number, device
 * identifiers and SIM serial, and it opens the app's system settings page. Every method is static
 * and takes the context it needs, and the only shared state is the latitude and longitude strings.
 */
package com.cyvatix.merchant.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;

public class DeviceUtil extends AppCompatActivity {

    private static String TAG = "DeviceUtil";
    public Context _context;

    /**
     * Shared by all callers, both start at "0.0" and are held as text.
     */
    public static String latitude = "0.0", longitude = "0.0";

    public DeviceUtil() {
        // getBaseContext is null until the activity is attached, so the ANDROID_ID lookup runs
        // only on an attached instance.
        if (getBaseContext() != null) {
            Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }


    public static String getAndroidVersion() {
        String release = android.os.Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        // SDK 28 with release "9" gives "28 (9)".
        return sdkVersion + " (" + release + ")";
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive: maker "maker" with model "maker one" gives "Maker
        // one", and with model "K5" gives "Maker K5".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    private static String capitalize(String s) {
        // Null or empty input gives "", and only the first character is upper-cased.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static void openSettings(Context _contxt) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", _contxt.getPackageName(), null);
        intent.setData(uri);
        _contxt.startActivity(intent);
    }

    public static boolean isSimSupport(Context _contxt) {
        TelephonyManager telephonyManager = (TelephonyManager) _contxt.getSystemService(TELEPHONY_SERVICE);
        // Only ABSENT counts as missing, so unknown, locked or not-ready states still return true.
        return !(telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT);
    }

    @SuppressLint("MissingPermission")
    public static String getPhone(Context _contxt) {
        String phoneNumber = "";
        if (isSimSupport(_contxt)) {
            TelephonyManager tMgr = (TelephonyManager) _contxt.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = tMgr.getLine1Number();
        }
        return phoneNumber;
    }

    /*
     * Get Device IMEI
     * */
    @SuppressLint("MissingPermission")
    public static String getDeviceIMEI(Context _contxt) {
        TelephonyManager tm = (TelephonyManager) _contxt.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            // From SDK 29 the ANDROID_ID is returned; from M upward the ids of slots 0 and 1 are
            // joined by a newline.
            if (Build.VERSION.SDK_INT >= 29) {
                return Settings.Secure.getString(_contxt.getContentResolver(), Settings.Secure.ANDROID_ID);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return tm.getDeviceId(0) + "\n" + tm.getDeviceId(1);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return tm.getImei(1) + "\n" + tm.getImei(2);
            } else {
                return tm.getDeviceId();
            }
        } else {
            // Without a telephony service a fixed string of fifteen zeros is returned.
            return "000000000000000";
        }
    }

    /*
     * Get Device Sim Number
     * */
    @SuppressLint("MissingPermission")
    public static String getSimSerialNumber(Context _contxt) {

        // From SDK 29 any exception while reading the serial, such as a refused permission, falls
        // back to ANDROID_ID. Below 29 the serial is read only when a SIM is present, and "" is
        // returned otherwise.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                TelephonyManager telephonyManager = ((TelephonyManager) _contxt.getSystemService(Context.TELEPHONY_SERVICE));
                return telephonyManager.getSimSerialNumber();
            } catch (Exception e) {
                return Settings.Secure.getString(_contxt.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }

        String simSerialNumber = "";
        if (isSimSupport(_contxt)) {
            TelephonyManager telemamanger = (TelephonyManager) _contxt.getSystemService(Context.TELEPHONY_SERVICE);
            simSerialNumber = telemamanger.getSimSerialNumber();
        }
        return simSerialNumber;
    }

    public static String getAppVersion() {
        int version = 80;
        String versionName = "1.8.0";
        // Returns "1.8.0 (  V - 80)", with two spaces after the parenthesis.
        return versionName + " (" + "  V - " + String.valueOf(version) + ")";
    }


}
