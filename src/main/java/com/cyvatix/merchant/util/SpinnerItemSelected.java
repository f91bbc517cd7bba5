package com.cyvatix.merchant.util;

import android.widget.Spinner;

/**
 * Called by DynamicSpinner for each spinner added, so the caller can attach its listener.
 */
public interface SpinnerItemSelected {

    void triggered(int index, Spinner spinner);
}
