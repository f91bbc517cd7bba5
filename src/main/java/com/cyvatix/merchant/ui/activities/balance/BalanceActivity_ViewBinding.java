/*
 * Connects BalanceActivity's annotated fields to views found by id and routes logout button
 * clicks to its onClick; unbind clears them again. The one-argument constructor searches the
 * window's decor view.
 */
package com.cyvatix.merchant.ui.activities.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, so a repeated unbind throws.
   */
  private BalanceActivity target;

  /**
   * The logout view is kept so unbind can remove the listener set on it.
   */
  private View view7f0a0050;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView fails if the view is not an
    // ImageView. The quoted text names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    view7f0a0050 = view;
    // The debouncing listener drops a repeat click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.listBalance = Utils.findRequiredViewAsType(source, R.id.list_balance, "field 'listBalance'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a later unbind call hits the check above.
    this.target = null;

    target.btnLogout = null;
    target.listBalance = null;

    // Detaching the listener stops logout clicks from reaching an unbound activity.
    view7f0a0050.setOnClickListener(null);
    view7f0a0050 = null;
  }
}
