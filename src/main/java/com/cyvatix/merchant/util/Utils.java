package com.cyvatix.merchant.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;

import com.cyvatix.merchant.AppLifecycleTracker;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.MainModel;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utils {

    /**
     * True when the installed version (the manifest's versionName) is at least the server's
     * application version, compared number by number: "1.10" is newer than "1.9".
     */
    public static boolean checkVersion(String applicationVersion) {
        Context context = AppLifecycleTracker.mcontext;
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        String[] mine = installed.split("\\."), server = applicationVersion.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(mine.length, server.length); i++) {
                int a = i < mine.length ? Integer.parseInt(mine[i]) : 0;
                int b = i < server.length ? Integer.parseInt(server[i]) : 0;
                if (a != b) {
                    return a > b;
                }
            }
            return true;
        } catch (NumberFormatException e) {
            return installed.equals(applicationVersion);
        }
    }

    /**
     * Server code 102: the token is no longer accepted, so the session is dropped and the user
     * signs in again.
     */
    public static void unauthenticated(Context context) {
        clearSession(context);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Runs on the session timer's thread while the app is in the background; the next start goes
     * through the splash screen, which finds no token and opens login.
     */
    public static void sessionExpire(Context context) {
        clearSession(context);
    }

    /**
     * Tells the server to end the session, then drops it here whatever the answer.
     */
    public static void logout(final Context context, String token) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.logout(token, PreferencesHelper.getLanguage(context)).enqueue(new Callback<MainModel>() {
            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                unauthenticated(context);
            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable t) {
                unauthenticated(context);
            }
        });
    }

    /**
     * Shows fragment in the activity's R.id.container: added when first, else replacing
     * the current one.
     */
    public static void navigateToFragment(Fragment fragment, String tag, boolean addToBackStack, Activity activity, boolean first) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        if (first) {
            transaction.add(R.id.container, fragment, tag);
        } else {
            transaction.replace(R.id.container, fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public static void hideKeyboard(Activity activity) {
        ComponentsUtil.hideKeyboard(activity);
    }

    /**
     * JPEG at the given quality (0-100), Base64 on one line.
     */
    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    private static void clearSession(Context context) {
        new MerchantManager(context).clearMerchant();
        PreferencesHelper.deleteBalance(context);
    }
}
