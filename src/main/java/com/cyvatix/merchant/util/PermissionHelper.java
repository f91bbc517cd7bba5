package com.cyvatix.merchant.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Returns true when every permission is granted; otherwise asks for all of them, in the order
 * given, and returns false. The answer reaches onRequestPermissionsResult with requestCode.
 */
public class PermissionHelper {

    public static boolean checkSinglePermission(Activity activity, String permission, int requestCode) {
        return checkMultiPermission(activity, new String[]{permission}, requestCode);
    }

    public static boolean checkMultiPermission(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
