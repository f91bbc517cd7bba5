// Binds CreditCardActivity's views and click handler, in the form ButterKnife generates.
package com.cyvatix.merchant.ui.activities.CreditCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class CreditCardActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind call is detected and refused.
   */
  private CreditCardActivity target;

  /**
   * The clicked views are kept so unbind can detach the listeners from the same views the
   * constructor wired.
   */
  private View viewBtnCharge;

  private View viewBtnLogout;

  @UiThread
  public CreditCardActivity_ViewBinding(CreditCardActivity target) {
    // It searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardActivity_ViewBinding(final CreditCardActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing from source or the view has another type. The quoted text
    // names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // Both buttons call the same target.onClick and pass the clicked view, which is what lets the
    // handler tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'onClick'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", Button.class);
    viewBtnCharge = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputChargeAmount = Utils.findRequiredViewAsType(source, R.id.input_charge_amount, "field 'inputChargeAmount'", EditText.class);
    target.amountWrapper = Utils.findRequiredViewAsType(source, R.id.amount_wrapper, "field 'amountWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind throws instead of
    // running on cleared bindings.
    this.target = null;

    target.mWebView = null;
    target.btnCharge = null;
    target.toolbar = null;
    target.inputChargeAmount = null;
    target.amountWrapper = null;
    target.btnLogout = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewBtnCharge.setOnClickListener(null);
    viewBtnCharge = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
