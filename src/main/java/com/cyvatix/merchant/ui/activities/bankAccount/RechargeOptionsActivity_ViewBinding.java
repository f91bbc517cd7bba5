/*
 * Connects RechargeOptionsActivity's radio group, both radio buttons, the logout button and the
 * toolbar to their views. It also routes logout clicks to RechargeOptionsActivity.onClick, and
 * unbind undoes all of it.
 */
package com.cyvatix.merchant.ui.activities.bankAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RechargeOptionsActivity_ViewBinding implements Unbinder {
    private RechargeOptionsActivity target;

    private View btnLogoutView;

    @UiThread
    public RechargeOptionsActivity_ViewBinding(RechargeOptionsActivity target) {
        // Searches from the window's decor view, which contains the activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required and throws if its id is absent from source, naming the field in the
     * message. The toolbar is bound last, but each lookup is independent, so the order does not
     * change the result.
     */
    @UiThread
    public RechargeOptionsActivity_ViewBinding(final RechargeOptionsActivity target, View source) {
        this.target = target;

        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
        target.wallet_radiobutton = Utils.findRequiredViewAsType(source, R.id.wallet_radiobutton, "field 'wallet_radiobutton'", RadioButton.class);
        target.bank_radiobutton = Utils.findRequiredViewAsType(source, R.id.bank_radiobutton, "field 'bank_radiobutton'", RadioButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
        target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
        btnLogoutView = view;
        // The debouncing wrapper drops a repeated click that arrives before the previous one has
        // been handled, so one tap opens at most one confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Can run only once; a second call sees target null and throws. It clears all five view fields
     * and removes the click listener so the button stops referring to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        RechargeOptionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radiogroup = null;
        target.wallet_radiobutton = null;
        target.bank_radiobutton = null;
        target.btnLogout = null;
        target.toolbar = null;

        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
    }
}
