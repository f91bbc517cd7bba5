/*
 * Connects RegistDoneFragment's five text views and two buttons to its layout. Clicks on both
 * buttons go to the fragment's single onClick(View), passing the clicked view so the fragment can
 * tell them apart. unbind clears the fields and the listeners.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RegistDoneFragment_ViewBinding implements Unbinder {
    private RegistDoneFragment target;

    private View btnCloseView;
    private View btnTransferView;

    @UiThread
    public RegistDoneFragment_ViewBinding(final RegistDoneFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, naming the
        // field in the message.
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_merchant_id = Utils.findRequiredViewAsType(source, R.id.txt_merchant_id, "field 'txt_merchant_id'", TextView.class);
        target.txt_user_id = Utils.findRequiredViewAsType(source, R.id.txt_user_id, "field 'txt_user_id'", TextView.class);
        target.txt_password = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txt_password'", TextView.class);
        target.txt_wallet_id = Utils.findRequiredViewAsType(source, R.id.txt_wallet_id, "field 'txt_wallet_id'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
        target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", Button.class);
        btnCloseView = view;
        // Clicks are debounced, so a quick second tap right after the first is ignored; p0 is the
        // button itself, and the fragment switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The shared local variable is reassigned here, which is why each button's view was saved
        // in its own field first.
        view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btn_transfer' and method 'onClick'");
        target.btn_transfer = Utils.castView(view, R.id.btn_transfer, "field 'btn_transfer'", Button.class);
        btnTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistDoneFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_name = null;
        target.txt_merchant_id = null;
        target.txt_user_id = null;
        target.txt_password = null;
        target.txt_wallet_id = null;
        target.btn_close = null;
        target.btn_transfer = null;

        // Listeners are detached through the saved views because the target's button fields have
        // just been set to null.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnTransferView.setOnClickListener(null);
        btnTransferView = null;
    }
}
