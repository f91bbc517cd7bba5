/*
 * Binds WithdrawBalanceActivity's OTP field and send button from its layout, and routes send and
 * logout clicks through debouncing listeners to the activity's single onClick. unbind detaches
 * both listeners and clears the fields, and it throws if called a second time.
 */
package com.cyvatix.merchant.ui.activities.withdraw_balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class WithdrawBalanceActivity_ViewBinding implements Unbinder {
  private WithdrawBalanceActivity target;

  private View view2131362321;

  /**
   * Holds the logout button only so unbind can remove its listener; the activity has no field for
   * it.
   */
  private View view2131361872;

  @UiThread
  public WithdrawBalanceActivity_ViewBinding(WithdrawBalanceActivity target) {
    // Searches the window's decor view, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawBalanceActivity_ViewBinding(final WithdrawBalanceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if etOtp is missing from the layout or is not an EditText, naming the field in the
    // message.
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    view2131362321 = view;
    // Repeat clicks that arrive before the listener re-arms are ignored before onClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view2131361872 = view;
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
    WithdrawBalanceActivity target = this.target;
    // Clearing target first makes any later call fail here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOtp = null;
    target.tvSend = null;

    view2131362321.setOnClickListener(null);
    view2131362321 = null;
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
  }
}
