/*
 * Connects RegistInfoFragment's annotated fields to views in its layout and routes taps on the
 * next button to its onClick; unbind undoes all of it.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RegistInfoFragment_ViewBinding implements Unbinder {
  private RegistInfoFragment target;

  /**
   * Held so that unbind can remove the click listener set below.
   */
  private View view2131362122;

  @UiThread
  public RegistInfoFragment_ViewBinding(final RegistInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws, and the message names the
    // field.
    target.merchantLocation = Utils.findRequiredViewAsType(source, R.id.merchantLocation, "field 'merchantLocation'", EditText.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'spinnerCountry'", Spinner.class);
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'spinnerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nextFragment, "field 'nextFragment' and method 'onClick'");
    target.nextFragment = Utils.castView(view, R.id.nextFragment, "field 'nextFragment'", FloatingActionButton.class);
    view2131362122 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // one tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistInfoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantLocation = null;
    target.spinnerCountry = null;
    target.spinnerLayout = null;
    target.nextFragment = null;

    // Removing the listener drops the button's reference to the fragment.
    view2131362122.setOnClickListener(null);
    view2131362122 = null;
  }
}
