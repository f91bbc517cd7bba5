/*
 * Connects a LoginActivity's fields to views in its layout and sends clicks on the login, update,
 * forget and register controls to the activity's single onClick method. unbind undoes all of this.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any root view it is given. In ButterKnife, each required lookup throws if the id is
 * missing or the view has the wrong type, and the quoted description names the field in that
 * error. The four View fields keep the clickable views so that unbind can detach their listeners
 * after the activity's own fields are nulled.
 */
package com.cyvatix.merchant.ui.activities.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * Kept apart from target.btnLogin so unbind can still reach the view after the activity's field
   * has been cleared.
   */
  private View btnLoginView;

  private View btnUpdateView;

  private View btnForgetView;

  private View btnRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so this constructor only finds views once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity's field, remembered
    // in a View field, then given its listener.
    View view;
    target.inputId = Utils.findRequiredViewAsType(source, R.id.input_id, "field 'inputId'", EditText.class);
    target.idWrapper = Utils.findRequiredViewAsType(source, R.id.id_wrapper, "field 'idWrapper'", TextInputLayout.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    target.passwordWrapper = Utils.findRequiredViewAsType(source, R.id.password_wrapper, "field 'passwordWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // All four listeners forward to the same target.onClick, which must tell the buttons apart by
    // view id; the debouncing listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnupdate' and method 'onClick'");
    target.btnupdate = Utils.castView(view, R.id.btn_update, "field 'btnupdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_forget, "field 'btnForget' and method 'onClick'");
    target.btnForget = Utils.castView(view, R.id.btn_forget, "field 'btnForget'", TextView.class);
    btnForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.inputMerchantId = Utils.findRequiredViewAsType(source, R.id.input_merchant_id, "field 'inputMerchantId'", EditText.class);
    target.merchantIdWrapper = Utils.findRequiredViewAsType(source, R.id.merchant_id_wrapper, "field 'merchantIdWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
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
    LoginActivity target = this.target;
    // A second unbind fails loudly instead of running against already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputId = null;
    target.idWrapper = null;
    target.inputPassword = null;
    target.passwordWrapper = null;
    target.btnLogin = null;
    target.btnupdate = null;
    target.loginLayout = null;
    target.btnForget = null;
    target.inputMerchantId = null;
    target.merchantIdWrapper = null;
    target.btnRegister = null;

    // Listeners are removed because each anonymous listener holds a reference to target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnForgetView.setOnClickListener(null);
    btnForgetView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
