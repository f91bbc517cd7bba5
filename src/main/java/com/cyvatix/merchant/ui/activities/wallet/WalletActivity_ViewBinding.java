/*
 * Connects a WalletActivity's fields to the views of its layout and sends clicks on the logout and
 * main filter buttons to the activity's onClick. The constructor looks up each required view under
 * the source view, casts it to the field's type and assigns it. It also keeps the two clickable
 * views in its own fields so their listeners can be detached later. unbind undoes all of this
 * exactly once: it nulls every bound field on the activity and removes both listeners, and a
 * second call throws IllegalStateException.
 */
package com.cyvatix.merchant.ui.activities.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private WalletActivity target;

  /**
   * Keeps the logout button so unbind can remove its click listener after the activity field is
   * already null.
   */
  private View view2131361872;

  /**
   * Keeps the main filter button for the same reason.
   */
  private View view2131361866;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no btn_logout, findRequiredView throws, and the message names both the
    // field and the method, so binding stops here.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    view2131361872 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.txtTotalTransfer = Utils.findRequiredViewAsType(source, R.id.tv_total_transfer, "field 'txtTotalTransfer'", TextView.class);
    target.txtTotalTransferWord = Utils.findRequiredViewAsType(source, R.id.tv_totaltransferWord, "field 'txtTotalTransferWord'", TextView.class);
    // The view with id recycler_reports is stored in recycler_Wallet, so the field name and the id
    // differ.
    target.recycler_Wallet = Utils.findRequiredViewAsType(source, R.id.recycler_reports, "field 'recycler_Wallet'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter_main, "field 'btnFilterMain' and method 'onClick'");
    target.btnFilterMain = Utils.castView(view, R.id.btn_filter_main, "field 'btnFilterMain'", Button.class);
    view2131361866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingimage = Utils.findRequiredViewAsType(source, R.id.loadingimage, "field 'loadingimage'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtNoTransactions = Utils.findRequiredViewAsType(source, R.id.txt_no_transactions, "field 'txtNoTransactions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Guards against unbinding twice or unbinding without a completed bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.txtBalance = null;
    target.txtTotalTransfer = null;
    target.txtTotalTransferWord = null;
    target.recycler_Wallet = null;
    target.btnFilterMain = null;
    target.loadingimage = null;
    target.progressBar = null;
    target.txtNoTransactions = null;

    // The listeners are cleared through the stored views because the activity's fields were nulled
    // just above.
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
  }
}
