/*
 * Fills AffiliateTradersReportsActivity's wallet-balance text and merchant list fields from its
 * layout, and clears them again when unbind is called. No click listeners are attached, so unbind
 * only has to null the fields.
 */
package com.cyvatix.merchant.ui.activities.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class AffiliateTradersReportsActivity_ViewBinding implements Unbinder {
  private AffiliateTradersReportsActivity target;

  @UiThread
  public AffiliateTradersReportsActivity_ViewBinding(AffiliateTradersReportsActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffiliateTradersReportsActivity_ViewBinding(AffiliateTradersReportsActivity target,
      View source) {
    this.target = target;

    // Both views are required, and a missing id or a wrong view type throws at bind time.
    target.tvSubMerchantsWalletBalance = Utils.findRequiredViewAsType(source, R.id.tvSubMerchantsWalletBalance, "field 'tvSubMerchantsWalletBalance'", TextView.class);
    target.listMerchant = Utils.findRequiredViewAsType(source, R.id.listMerchant, "field 'listMerchant'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AffiliateTradersReportsActivity target = this.target;
    // Calling unbind twice throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbind has run.
    target.tvSubMerchantsWalletBalance = null;
    target.listMerchant = null;
  }
}
