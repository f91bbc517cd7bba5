/*
 * Connects BankAccountsFragment's charge button and list view from an inflated layout to its
 * fields, and sends button clicks to the fragment's onClick through a debouncing listener. unbind
 * undoes all of this.
 */
package com.cyvatix.merchant.ui.fragments.bankAccounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class BankAccountsFragment_ViewBinding implements Unbinder {
  private BankAccountsFragment target;

  /**
   * Kept so unbind can still detach the listener after the fragment's own button field has been
   * nulled.
   */
  private View viewBtnCharge;

  @UiThread
  public BankAccountsFragment_ViewBinding(final BankAccountsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnVisaPay' and method 'onClick'");
    target.btnVisaPay = Utils.castView(view, R.id.btn_charge, "field 'btnVisaPay'", Button.class);
    viewBtnCharge = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap opens CreditCardActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.listBankAccounts = Utils.findRequiredViewAsType(source, R.id.list_bank_accounts, "field 'listBankAccounts'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccountsFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVisaPay = null;
    target.listBankAccounts = null;

    viewBtnCharge.setOnClickListener(null);
    viewBtnCharge = null;
  }
}
