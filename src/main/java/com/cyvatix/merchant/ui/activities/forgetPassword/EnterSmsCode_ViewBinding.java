/*
 * Wires EnterSmsCode's ButterKnife fields and click handlers. The constructor looks up each view
 * by id under a root view and stores it in the activity. The back image and the send button get
 * debouncing listeners that forward to EnterSmsCode.onClick, which tells them apart by view id.
 * unbind reverses all of this and works once per binding.
 */
package com.cyvatix.merchant.ui.activities.forgetPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class EnterSmsCode_ViewBinding implements Unbinder {
  private EnterSmsCode target;

  /**
   * The back image view, kept so unbind can remove its listener.
   */
  private View view2131362021;

  /**
   * The send button, kept for the same reason.
   */
  private View view2131361891;

  @UiThread
  public EnterSmsCode_ViewBinding(EnterSmsCode target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterSmsCode_ViewBinding(final EnterSmsCode target, View source) {
    this.target = target;

    View view;
    target.txtShowId = Utils.findRequiredViewAsType(source, R.id.txt_show_id, "field 'txtShowId'", TextView.class);
    target.inputSmsCode = Utils.findRequiredViewAsType(source, R.id.input_sms_code, "field 'inputSmsCode'", EditText.class);
    target.smsCodeWrapper = Utils.findRequiredViewAsType(source, R.id.sms_code_wrapper, "field 'smsCodeWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131362021 = view;
    // The debouncing listener filters out clicks that come in quick succession before forwarding
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_smscode, "field 'btnSendSmscode' and method 'onClick'");
    target.btnSendSmscode = Utils.castView(view, R.id.btn_send_smscode, "field 'btnSendSmscode'", Button.class);
    view2131361891 = view;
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
    EnterSmsCode target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtShowId = null;
    target.inputSmsCode = null;
    target.smsCodeWrapper = null;
    target.imgBack = null;
    target.btnSendSmscode = null;

    view2131362021.setOnClickListener(null);
    view2131362021 = null;
    view2131361891.setOnClickListener(null);
    view2131361891 = null;
  }
}
