/*
 * Wires the activity's views and logout click. The constructor looks up each required view in the
 * given root, stores it in the activity's fields, and puts a debouncing listener on the logout
 * button that calls onClick; unbind clears all of it again.
 */
package com.cyvatix.merchant.ui.activities.loyaltyProgram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class LoyaltyProgramActivity_ViewBinding implements Unbinder {
  private LoyaltyProgramActivity target;

  private View btnLogoutView;

  @UiThread
  public LoyaltyProgramActivity_ViewBinding(LoyaltyProgramActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoyaltyProgramActivity_ViewBinding(final LoyaltyProgramActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    btnLogoutView = view;
    // Debouncing drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.myList, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyProgramActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.toolbar = null;
    target.txtTitle = null;
    target.expandableListView = null;

    // Removing the listener stops the button from holding a reference to the activity.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
