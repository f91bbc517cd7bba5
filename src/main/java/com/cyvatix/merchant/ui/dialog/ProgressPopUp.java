/*
 * Shows a small progress view as its own window, added straight to the WindowManager apart from
 * any dialog, and removes it on request. Creating the object displays the popup right away, and
 * closeMe takes it down.
 */
package com.cyvatix.merchant.ui.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.cyvatix.merchant.R;

public class ProgressPopUp {

    private View popupView;
    private WindowManager mWindowManager ;

// constructor opens the popup window
    @SuppressWarnings("deprecation")
    public ProgressPopUp(Context mContext)
    {
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.popup_progress, null);

        // TYPE_PHONE is a system overlay window type, so the app needs the draw-over-other-apps
        // permission. FLAG_NOT_FOCUSABLE keeps key input going to the windows behind it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Anchors the window at the top-left corner, so x=0 and y=100 place it flush left and 100
        // pixels down.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(popupView, params);
    }

    // close the popup window
    public void closeMe()
    {
        if(popupView != null) {

            // Removes the view from the same WindowManager it was added to.
            mWindowManager.removeView(popupView);

        }
    }
}
