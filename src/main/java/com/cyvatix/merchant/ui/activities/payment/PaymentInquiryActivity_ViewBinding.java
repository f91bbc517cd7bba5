// Binds PaymentInquiryActivity's views and click handler, in the form ButterKnife generates.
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

public class PaymentInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private PaymentInquiryActivity target;

  /**
   * Kept for unbind, which clears target.btnPayMethods before it can remove this view's listener.
   */
  private View viewBtnPayMethods;

  /**
   * Same role for the logout icon.
   */
  private View viewBtnLogout;

  @UiThread
  public PaymentInquiryActivity_ViewBinding(PaymentInquiryActivity target) {
    // Roots the search at the window's decor view; calling this before setContentView makes the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentInquiryActivity_ViewBinding(final PaymentInquiryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws on a missing id or a wrong type, and the quoted description names the
    // field in that message; fields bound before the failing one stay set.
    target.balancelayout = Utils.findRequiredViewAsType(source, R.id.balancelayout, "field 'balancelayout'", ConstraintLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtProviderName = Utils.findRequiredViewAsType(source, R.id.txt_provider_name, "field 'txtProviderName'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'txtService'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_methods, "field 'btnPayMethods' and method 'onClick'");
    target.btnPayMethods = Utils.castView(view, R.id.btn_pay_methods, "field 'btnPayMethods'", Button.class);
    viewBtnPayMethods = view;
    // Debounced taps on the payment methods button go to the activity's onClick(View), with the
    // button as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRlayout = Utils.findRequiredViewAsType(source, R.id.mRlayout, "field 'mRlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    viewBtnLogout = view;
    // The logout icon shares that handler and passes its own view, so onClick can branch on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    target.linearPickContact = Utils.findRequiredViewAsType(source, R.id.linear_pick_contact, "field 'linearPickContact'", LinearLayout.class);
    // linearBtns is bound here and not in the direct payment screen's binding.
    target.linearBtns = Utils.findRequiredViewAsType(source, R.id.linear_btns, "field 'linearBtns'", LinearLayout.class);
    // The titleText field comes from the view with id t1.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.t1, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentInquiryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set; adding a binding needs a matching null here.
    target.balancelayout = null;
    target.imgIcon = null;
    target.txtProviderName = null;
    target.txtService = null;
    target.txtBalance = null;
    target.btnPayMethods = null;
    target.toolbar = null;
    target.mRlayout = null;
    target.btnLogout = null;
    target.linearTitle = null;
    target.linearPickContact = null;
    target.linearBtns = null;
    target.titleText = null;

    // Listeners are removed after the fields are cleared, through the stored views, so the
    // anonymous listeners and their captured target can be collected.
    viewBtnPayMethods.setOnClickListener(null);
    viewBtnPayMethods = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
