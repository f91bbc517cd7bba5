/*
 * Connects MainRegistrationActivity's logout button and toolbar fields to views in its layout and
 * routes logout clicks to the activity's onClick. unbind undoes both.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class MainRegistrationActivity_ViewBinding implements Unbinder {
    private MainRegistrationActivity target;

    private View btnLogoutView;

    @UiThread
    public MainRegistrationActivity_ViewBinding(MainRegistrationActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainRegistrationActivity_ViewBinding(final MainRegistrationActivity target, View source) {
        this.target = target;

        View view;
        // The view is kept in btnLogoutView so unbind can detach its listener; the text describes
        // the binding in the exception raised if the id is absent.
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
        target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
        btnLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainRegistrationActivity target = this.target;
        // A second unbind call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogout = null;
        target.toolbar = null;

        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
    }
}
