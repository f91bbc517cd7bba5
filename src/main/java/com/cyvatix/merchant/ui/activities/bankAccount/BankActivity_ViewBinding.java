/*
 * Connects BankActivity's annotated view fields to views in its layout and routes logout-button
 * clicks to BankActivity.onClick. unbind clears both again.
 */
package com.cyvatix.merchant.ui.activities.bankAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class BankActivity_ViewBinding implements Unbinder {
    private BankActivity target;

    private View btnLogoutView;

    @UiThread
    public BankActivity_ViewBinding(BankActivity target) {
        // Uses the window's decor view as the root when searching for the views.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if its id is missing from source, so a layout without one of
     * these views fails at bind time. The debouncing listener drops a second click that arrives
     * before the first one has been handled.
     */
    @UiThread
    public BankActivity_ViewBinding(final BankActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
        target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
        btnLogoutView = view;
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
        BankActivity target = this.target;
        // Bindings can be cleared only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabs = null;
        target.viewPager = null;
        target.btnLogout = null;

        // Detaches the listener so the button no longer holds a reference back to the activity.
        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
    }
}
