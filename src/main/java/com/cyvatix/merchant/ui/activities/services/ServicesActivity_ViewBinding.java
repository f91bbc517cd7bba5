/*
 * Connects the logout image view to the activity's btnLogout field and its onClick method. The
 * constructor finds the required view by id, casts it into the field and sets a debouncing
 * listener that calls target.onClick. unbind clears the field and the listener, and a second call
 * throws.
 */
package com.cyvatix.merchant.ui.activities.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class ServicesActivity_ViewBinding implements Unbinder {
  private ServicesActivity target;

  private View btnLogoutView;

  @UiThread
  public ServicesActivity_ViewBinding(ServicesActivity target) {
    // Uses the window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesActivity_ViewBinding(final ServicesActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesActivity target = this.target;
    // target is nulled on the first unbind, so this check fires on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
