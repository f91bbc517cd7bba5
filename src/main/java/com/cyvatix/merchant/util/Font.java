package com.cyvatix.merchant.util;

import android.content.Context;

/**
 * Text sizes for the three font choices of the settings (0 small, 1 medium, 2 large). The M_ and
 * L_ sizes are in sp; the D_ sizes are in pixels, so callers divide them by the screen density.
 */
public class Font {

    private static final float SMALL = 14, MEDIUM = 16, LARGE = 18;

    public static float getM_small(Context context) {
        return SMALL;
    }

    public static float getM_meduim(Context context) {
        return MEDIUM;
    }

    public static float getM_large(Context context) {
        return LARGE;
    }

    public static float getL_small(Context context) {
        return SMALL;
    }

    public static float getL_meduim(Context context) {
        return MEDIUM;
    }

    public static float getL_large(Context context) {
        return LARGE;
    }

    public static float getD_small(Context context) {
        return SMALL * context.getResources().getDisplayMetrics().density;
    }

    public static float getD_meduim(Context context) {
        return MEDIUM * context.getResources().getDisplayMetrics().density;
    }

    public static float getD_large(Context context) {
        return LARGE * context.getResources().getDisplayMetrics().density;
    }
}
