// Binds PaymentDirectActivity's views and click handler, in the form ButterKnife generates.
package com.cyvatix.merchant.ui.activities.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class PaymentDirectActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as released.
   */
  private PaymentDirectActivity target;

  /**
   * The two clickable views are kept here because unbind nulls the activity's fields before it
   * removes their listeners.
   */
  private View viewBtnLogout;

  private View viewBtnPayMethods;

  @UiThread
  public PaymentDirectActivity_ViewBinding(PaymentDirectActivity target) {
    // Searches the activity's whole decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order. The first missing or mistyped view throws, leaving the fields set
   * before it in place.
   */
  @UiThread
  public PaymentDirectActivity_ViewBinding(final PaymentDirectActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    viewBtnLogout = view;
    // The logout icon and the payment methods button feed the same onClick(View), which receives
    // the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgIcon, btnPickContact and the layouts below are bound as fields only; no listener is
    // attached, so this class routes no taps from the contact picker.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_methods, "field 'btnPayMethods' and method 'onClick'");
    target.btnPayMethods = Utils.castView(view, R.id.btn_pay_methods, "field 'btnPayMethods'", Button.class);
    viewBtnPayMethods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnPickContact = Utils.findRequiredViewAsType(source, R.id.btn_pick_contact, "field 'btnPickContact'", ImageView.class);
    target.mRlayout = Utils.findRequiredViewAsType(source, R.id.mRlayout, "field 'mRlayout'", LinearLayout.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'txtService'", TextView.class);
    target.txtProviderName = Utils.findRequiredViewAsType(source, R.id.txt_provider_name, "field 'txtProviderName'", TextView.class);
    target.linearPickContact = Utils.findRequiredViewAsType(source, R.id.linear_pick_contact, "field 'linearPickContact'", LinearLayout.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    // The field titleText is filled from the view with id t1; the two names differ.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.t1, "field 'titleText'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.balancelayout = Utils.findRequiredViewAsType(source, R.id.balancelayout, "field 'balancelayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDirectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a new bound field needs a matching line
    // in both places.
    target.toolbar = null;
    target.btnLogout = null;
    target.imgIcon = null;
    target.btnPayMethods = null;
    target.btnPickContact = null;
    target.mRlayout = null;
    target.txtService = null;
    target.txtProviderName = null;
    target.linearPickContact = null;
    target.linearTitle = null;
    target.titleText = null;
    target.txtBalance = null;
    target.balancelayout = null;

    // Each stored view first loses its listener, which drops the captured target, and then the
    // stored reference itself is cleared.
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewBtnPayMethods.setOnClickListener(null);
    viewBtnPayMethods = null;
  }
}
