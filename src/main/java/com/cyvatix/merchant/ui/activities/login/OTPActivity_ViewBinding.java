/*
 * Binds OTPActivity's code field, verify button, resend text and timer text from a root view, and
 * sends clicks on verify and resend to its onClick. unbind nulls those fields, detaches both
 * listeners, and throws if called a second time.
 */
package com.cyvatix.merchant.ui.activities.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class OTPActivity_ViewBinding implements Unbinder {
  private OTPActivity target;

  /**
   * Kept so unbind can detach the listener after target's field is cleared.
   */
  private View btnVerifyView;

  private View tvResendView;

  @UiThread
  public OTPActivity_ViewBinding(OTPActivity target) {
    // Uses the window's decor view, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    this.target = target;

    View view;
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onClick'");
    target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    // Both listeners forward to target.onClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'onClick'");
    target.tvResend = Utils.castView(view, R.id.tvResend, "field 'tvResend'", TextView.class);
    tvResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.etOtp = null;
    target.btnVerify = null;
    target.tvResend = null;
    target.tvTimer = null;

    // Detaching the listeners releases their references to target.
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;
  }
}
