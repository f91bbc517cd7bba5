/*
 * Connects ResetPassword's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id in the source view and assigns it to the activity. It also
 * wires the set-password button and back image to the activity's onClick through debouncing
 * listeners. unbind() reverses all of this and may be called only once.
 */
package com.cyvatix.merchant.ui.activities.forgetPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class ResetPassword_ViewBinding implements Unbinder {
  private ResetPassword target;

  /**
   * Kept so unbind() can remove the click listeners set in the constructor.
   */
  private View btnSetNewPassView;
  private View imgBackView;

  @UiThread
  public ResetPassword_ViewBinding(ResetPassword activity) {
    // Uses the window's decor view as the source, so lookups search the activity's whole content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassword_ViewBinding(ResetPassword target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout change fails at bind time.
    target.inputNewPass = Utils.findRequiredViewAsType(source, R.id.input_new_pass, "field 'inputNewPass'", EditText.class);
    target.passwordWrapper = Utils.findRequiredViewAsType(source, R.id.password_wrapper, "field 'passwordWrapper'", TextInputLayout.class);
    target.inputConfirmNewPass = Utils.findRequiredViewAsType(source, R.id.input_confirm_new_pass, "field 'inputConfirmNewPass'", EditText.class);
    target.confirmPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.confirm_password_wrapper, "field 'confirmPasswordWrapper'", TextInputLayout.class);
    target.chkRevok = Utils.findRequiredViewAsType(source, R.id.chk_revok, "field 'chkRevok'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_set_new_pass, "field 'btnSetNewPass' and method 'onClick'");
    target.btnSetNewPass = Utils.castView(view, R.id.btn_set_new_pass, "field 'btnSetNewPass'", Button.class);
    btnSetNewPassView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a rapid double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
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
    ResetPassword target = this.target;
    // A second unbind() throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputNewPass = null;
    target.passwordWrapper = null;
    target.inputConfirmNewPass = null;
    target.confirmPasswordWrapper = null;
    target.chkRevok = null;
    target.btnSetNewPass = null;
    target.imgBack = null;

    // Removing the listeners ends the views' references back to the activity through the anonymous
    // classes.
    btnSetNewPassView.setOnClickListener(null);
    btnSetNewPassView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
