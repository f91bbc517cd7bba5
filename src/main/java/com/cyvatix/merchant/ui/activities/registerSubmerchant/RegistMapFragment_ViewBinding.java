/*
 * Connects RegistMapFragment's next button field and routes its taps to onClick; unbind clears the
 * field and the listener.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RegistMapFragment_ViewBinding implements Unbinder {
  private RegistMapFragment target;

  /**
   * Held so that unbind can remove the listener set below.
   */
  private View view2131362122;

  @UiThread
  public RegistMapFragment_ViewBinding(final RegistMapFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextFragment, "field 'nextFragment' and method 'onClick'");
    target.nextFragment = Utils.castView(view, R.id.nextFragment, "field 'nextFragment'", FloatingActionButton.class);
    view2131362122 = view;
    // Debouncing drops a second click that arrives before the first has been handled.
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
    RegistMapFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextFragment = null;

    view2131362122.setOnClickListener(null);
    view2131362122 = null;
  }
}
