/*
 * Connects RegistBasicInfoFragment's annotated fields to views under the fragment's inflated root
 * and routes Next clicks to its onClick. unbind reverses both the field bindings and the click
 * listener.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RegistBasicInfoFragment_ViewBinding implements Unbinder {
    private RegistBasicInfoFragment target;

    private View nextFragmentView;

    @UiThread
    public RegistBasicInfoFragment_ViewBinding(final RegistBasicInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is absent or has
        // another type, so the layout must contain all six views.
        target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchantName, "field 'merchantName'", EditText.class);
        target.merchantCategory = Utils.findRequiredViewAsType(source, R.id.merchantCategory, "field 'merchantCategory'", Spinner.class);
        target.salesSpinner = Utils.findRequiredViewAsType(source, R.id.salesSpinner, "field 'salesSpinner'", Spinner.class);
        target.merchantDescription = Utils.findRequiredViewAsType(source, R.id.merchantDescription, "field 'merchantDescription'", EditText.class);
        view = Utils.findRequiredView(source, R.id.nextFragment, "field 'nextFragment' and method 'onClick'");
        target.nextFragment = Utils.castView(view, R.id.nextFragment, "field 'nextFragment'", FloatingActionButton.class);
        // Kept so that unbind can still reach the view after the target's field is cleared.
        nextFragmentView = view;
        // The debouncing wrapper drops a click that arrives right after one it has just handled,
        // so a double tap does not open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.salesLinearlayout = Utils.findRequiredViewAsType(source, R.id.salesLinearlayout, "field 'salesLinearlayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistBasicInfoFragment target = this.target;
        // Unbinding twice throws rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.merchantName = null;
        target.merchantCategory = null;
        target.salesSpinner = null;
        target.merchantDescription = null;
        target.nextFragment = null;
        target.salesLinearlayout = null;

        // Setting null removes whatever listener the view holds at this point, including the one
        // the fragment's 403 branch installs.
        nextFragmentView.setOnClickListener(null);
        nextFragmentView = null;
    }
}
