/*
 * Connects WalletInvoicesActivity's fields to the views in its layout and routes logout button
 * taps to onClick. unbind clears those fields and the listener again.
 */
package com.cyvatix.merchant.ui.activities.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class WalletInvoicesActivity_ViewBinding implements Unbinder {
  private WalletInvoicesActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewBtnLogout;

  @UiThread
  public WalletInvoicesActivity_ViewBinding(WalletInvoicesActivity target) {
    // Without a source view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletInvoicesActivity_ViewBinding(final WalletInvoicesActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout; the message names the field and the method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    viewBtnLogout = view;
    // The debouncing listener drops a tap that follows another before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.recyclerReports = Utils.findRequiredViewAsType(source, R.id.recycler_reports, "field 'recyclerReports'", RecyclerView.class);
    target.loadingimage = Utils.findRequiredViewAsType(source, R.id.loadingimage, "field 'loadingimage'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletInvoicesActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.recyclerReports = null;
    target.loadingimage = null;
    target.progressBar = null;

    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
