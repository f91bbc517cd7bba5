/*
 * Connects WalletDetailsActivity's fields to the views of its layout and sends clicks on the
 * logout button and the services-details area to its single onClick, which tells the two apart by
 * view id. Each required view is looked up under the source view and cast to its field's type, and
 * a missing view stops binding with an exception. The two clickable views are also kept here so
 * unbind can detach their listeners after nulling the activity's fields. unbind works only once; a
 * second call throws IllegalStateException.
 */
package com.cyvatix.merchant.ui.activities.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class WalletDetailsActivity_ViewBinding implements Unbinder {
  private WalletDetailsActivity target;

  /**
   * Keeps the logout button so unbind can remove its listener.
   */
  private View view2131361872;

  /**
   * Keeps the services-details container for the same reason.
   */
  private View view2131362065;

  @UiThread
  public WalletDetailsActivity_ViewBinding(WalletDetailsActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailsActivity_ViewBinding(final WalletDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.txtWalletStatus = Utils.findRequiredViewAsType(source, R.id.txt_wallet_status, "field 'txtWalletStatus'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtTransactionType = Utils.findRequiredViewAsType(source, R.id.txt_transactionType, "field 'txtTransactionType'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    // The layout must contain mRlayout; the activity later appends its service rows to it.
    target.mRlayout = Utils.findRequiredViewAsType(source, R.id.mRlayout, "field 'mRlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    view2131361872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A LinearLayout is made clickable by giving it a listener; its clicks also reach onClick,
    // which opens the invoices screen.
    view = Utils.findRequiredView(source, R.id.linear_services_details, "field 'linearServicesDetails' and method 'onClick'");
    target.linearServicesDetails = Utils.castView(view, R.id.linear_services_details, "field 'linearServicesDetails'", LinearLayout.class);
    view2131362065 = view;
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
    WalletDetailsActivity target = this.target;
    // A null target means bindings were already cleared or never finished, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWalletStatus = null;
    target.txtAmount = null;
    target.txtTransactionType = null;
    target.txtDate = null;
    target.txtNumber = null;
    target.mRlayout = null;
    target.btnLogout = null;
    target.linearServicesDetails = null;

    // Listeners are removed through the stored views, because the activity fields were just set to
    // null.
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
    view2131362065.setOnClickListener(null);
    view2131362065 = null;
  }
}
