/*
 * Attaches RegistIdentityFragment to its layout. The three EditTexts and the floating next button
 * are found by id and written into the fragment's fields, and a debounced click on the button
 * calls target.onClick(). unbind nulls those fields and removes the listener, and it throws if
 * called a second time.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RegistIdentityFragment_ViewBinding implements Unbinder {
    private RegistIdentityFragment target;

    /**
     * Held only so unbind can clear its click listener.
     */
    private View view2131362122;

    @UiThread
    public RegistIdentityFragment_ViewBinding(final RegistIdentityFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the inflated layout, so a layout that drops
        // one of these views fails at bind time.
        target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchantName, "field 'merchantName'", EditText.class);
        target.merchantPhone = Utils.findRequiredViewAsType(source, R.id.merchantPhone, "field 'merchantPhone'", EditText.class);
        target.merchantIdNumber = Utils.findRequiredViewAsType(source, R.id.merchantIdNumber, "field 'merchantIdNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.nextFragment, "field 'nextFragment' and method 'onClick'");
        target.nextFragment = Utils.castView(view, R.id.nextFragment, "field 'nextFragment'", FloatingActionButton.class);
        view2131362122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistIdentityFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.merchantName = null;
        target.merchantPhone = null;
        target.merchantIdNumber = null;
        target.nextFragment = null;

        view2131362122.setOnClickListener(null);
        view2131362122 = null;
    }
}
