/*
 * Binds VisaFragment's views for Butter Knife: the constructor looks up each required view in the
 * inflated layout, assigns it to the matching fragment field and gives the charge button a click
 * listener that calls onClick. unbind reverses this, nulling the fields and removing the listener.
 */
package com.cyvatix.merchant.ui.fragments.visa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class VisaFragment_ViewBinding implements Unbinder {
  private VisaFragment target;

  /**
   * Holds the charge button so unbind can detach its click listener.
   */
  private View view2131361860;

  @UiThread
  public VisaFragment_ViewBinding(final VisaFragment target, View source) {
    this.target = target;

    View view;
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.amountWrapper = Utils.findRequiredViewAsType(source, R.id.amount_wrapper, "field 'amountWrapper'", TextInputLayout.class);
    // Looked up once as a plain View so the same reference serves the field, the listener and the
    // saved copy.
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'onClick'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", Button.class);
    view2131361860 = view;
    // Butter Knife's debouncing listener drops repeated clicks that come too close together before
    // calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.tvVisaHint = Utils.findRequiredViewAsType(source, R.id.tvVisaHint, "field 'tvVisaHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisaFragment target = this.target;
    // Binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.amountWrapper = null;
    target.btnCharge = null;
    target.mWebView = null;
    target.tvVisaHint = null;

    view2131361860.setOnClickListener(null);
    view2131361860 = null;
  }
}
