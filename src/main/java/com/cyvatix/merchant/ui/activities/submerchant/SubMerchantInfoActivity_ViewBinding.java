/*
 * Connects SubMerchantInfoActivity's annotated fields and its click method to views under a root
 * view. The constructor looks up nine views by id with a type check. The wallet row serves both as
 * a field and as a click target, and the logout button is only a click target; each gets a
 * debouncing listener that forwards to target.onClick. unbind reverses this once: it nulls every
 * field, detaches both listeners and throws if called again.
 */
package com.cyvatix.merchant.ui.activities.submerchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class SubMerchantInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings were already cleared.
   */
  private SubMerchantInfoActivity target;

  /**
   * Kept so unbind can detach the listener from the wallet row.
   */
  private View viewWalletNumber;

  /**
   * The logout button has no field in the activity, so this reference is the only handle unbind
   * has on it.
   */
  private View viewLogout;

  @UiThread
  public SubMerchantInfoActivity_ViewBinding(SubMerchantInfoActivity target) {
    // Takes the window's decor view as the root, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubMerchantInfoActivity_ViewBinding(final SubMerchantInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tvMerchantName, "field 'tvMerchantName'", TextView.class);
    target.tvMerchantCode = Utils.findRequiredViewAsType(source, R.id.tvMerchantCode, "field 'tvMerchantCode'", TextView.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tvUserCode, "field 'tvUserCode'", TextView.class);
    target.tvWalletNumber = Utils.findRequiredViewAsType(source, R.id.tvWalletNumber, "field 'tvWalletNumber'", TextView.class);
    target.lyMerchantName = Utils.findRequiredViewAsType(source, R.id.lyMerchantName, "field 'lyMerchantName'", LinearLayout.class);
    target.lyMerchantId = Utils.findRequiredViewAsType(source, R.id.lyMerchantId, "field 'lyMerchantId'", LinearLayout.class);
    target.lyStaffCode = Utils.findRequiredViewAsType(source, R.id.lyStaffCode, "field 'lyStaffCode'", LinearLayout.class);
    // One lookup serves both uses: the view is cast into the field and also gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.lyWalletNumber, "field 'lyWalletNumber' and method 'onClick'");
    target.lyWalletNumber = Utils.castView(view, R.id.lyWalletNumber, "field 'lyWalletNumber'", LinearLayout.class);
    viewWalletNumber = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap opens the transfer screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loadingimage = Utils.findRequiredViewAsType(source, R.id.loadingimage, "field 'loadingimage'", ProgressBar.class);
    // Looked up only for its click, since the activity keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    viewLogout = view;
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
    SubMerchantInfoActivity target = this.target;
    // A second call fails loudly instead of clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchantName = null;
    target.tvMerchantCode = null;
    target.tvUserCode = null;
    target.tvWalletNumber = null;
    target.lyMerchantName = null;
    target.lyMerchantId = null;
    target.lyStaffCode = null;
    target.lyWalletNumber = null;
    target.loadingimage = null;

    // Removing the listeners keeps the views from holding a reference to the activity after
    // unbinding.
    viewWalletNumber.setOnClickListener(null);
    viewWalletNumber = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
