package com.cyvatix.merchant.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.cyvatix.merchant.data.local.PreferencesHelper;

import java.util.Locale;

/**
 * Applies the app language ("ar" or "en") to a context's resources and keeps it in the preferences.
 */
public class LocaleHelper {

    /**
     * Uses the stored language, or defaultLanguage when none was chosen yet.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        String language = context.getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE)
                .getString(Constants.PREF_MERCHANT_SETTINGS_LANGUAGE_CODE, defaultLanguage);
        return setLocale(context, language);
    }

    public static Context setLocale(Context context, String language) {
        PreferencesHelper.setLanguage(context, language);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        update(context, locale);
        // The application's resources are the ones later screens start from.
        if (context.getApplicationContext() != null) {
            update(context.getApplicationContext(), locale);
        }
        return context;
    }

    private static void update(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
