/*
 * Binds the contest activity's toolbar, tabs, view pager and logout image onto its fields, and
 * forwards taps on the logout image to the activity's no-argument onClick. unbind may be called
 * once; it nulls those fields and removes the listener.
 */
package com.cyvatix.merchant.ui.activities.ramadan;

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

public class RamadanActivity_ViewBinding implements Unbinder {
  private RamadanActivity target;

  private View btnLogoutView;

  /**
   * Searches the decor view, so setContentView must have run first.
   */
  @UiThread
  public RamadanActivity_ViewBinding(RamadanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamadanActivity_ViewBinding(final RamadanActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // A missing id or wrong view type throws IllegalStateException naming the field. The logout
    // view is kept separately so its listener can be detached in unbind after the field is nulled.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    btnLogoutView = view;
    // Quick repeated taps are debounced into one onClick, so the confirm dialog opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RamadanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.viewPager = null;
    target.btnLogout = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
