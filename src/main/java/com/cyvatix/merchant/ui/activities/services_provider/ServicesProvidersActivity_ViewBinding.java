/*
 * Connects ServicesProvidersActivity's annotated fields and logout handler to views in a layout,
 * and disconnects them again. The constructor finds the logout image and the list by id and stores
 * them in the activity. It also hangs a debounced click listener on the logout view that forwards
 * to onClick. unbind nulls those fields, removes the listener, and can run only once.
 */
package com.cyvatix.merchant.ui.activities.services_provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class ServicesProvidersActivity_ViewBinding implements Unbinder {
  private ServicesProvidersActivity target;

  /**
   * Kept so unbind can remove the listener from the same logout view.
   */
  private View view7f0a00cf;

  @UiThread
  public ServicesProvidersActivity_ViewBinding(ServicesProvidersActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesProvidersActivity_ViewBinding(final ServicesProvidersActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    view7f0a00cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ListView = Utils.findRequiredViewAsType(source, R.id.ListView, "field 'ListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesProvidersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.ListView = null;

    view7f0a00cf.setOnClickListener(null);
    view7f0a00cf = null;
  }
}
