// Binds WalletRechargeActivity's views and click handler, in the form ButterKnife generates.
package com.cyvatix.merchant.ui.activities.bankAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which makes a second unbind throw.
   */
  private WalletRechargeActivity target;

  /**
   * Only the submit button gets a listener, so only its view is kept for unbind.
   */
  private View viewSubmitButton;

  @UiThread
  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
    // It searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRechargeActivity_ViewBinding(final WalletRechargeActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing or the view has another type. The quoted text names the
    // field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // btnLogout and done_button are bound as fields only. This binding attaches no click listener
    // to either of them.
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.amount_edittext = Utils.findRequiredViewAsType(source, R.id.amount_edittext, "field 'amount_edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submit_button' and method 'onClick'");
    target.submit_button = Utils.castView(view, R.id.submit_button, "field 'submit_button'", Button.class);
    viewSubmitButton = view;
    // Debounced clicks on the submit button are forwarded to target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.done_button = Utils.findRequiredViewAsType(source, R.id.done_button, "field 'done_button'", Button.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any repeated unbind fails fast.
    this.target = null;

    target.webView = null;
    target.btnLogout = null;
    target.toolbar = null;
    target.amount_edittext = null;
    target.submit_button = null;
    target.done_button = null;
    target.layout = null;

    // Removing the listener stops submit clicks from reaching an unbound activity.
    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
  }
}
