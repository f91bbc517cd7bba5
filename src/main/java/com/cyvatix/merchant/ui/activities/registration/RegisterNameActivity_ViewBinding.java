/*
 * Binds a RegisterNameActivity to its layout. It fills the four input fields, their wrapping
 * layouts, the next button and the back image from a root view, and sends clicks on the button and
 * the image to onClick. unbind nulls those fields, removes both listeners and throws if it is
 * called twice.
 */
package com.cyvatix.merchant.ui.activities.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RegisterNameActivity_ViewBinding implements Unbinder {
  private RegisterNameActivity target;

  /**
   * Held only so unbind can detach their click listeners.
   */
  private View view2131361874;

  private View view2131362021;

  @UiThread
  public RegisterNameActivity_ViewBinding(RegisterNameActivity target) {
    // Uses the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNameActivity_ViewBinding(final RegisterNameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is absent or the view has another type.
    target._Name = Utils.findRequiredViewAsType(source, R.id.name, "field '_Name'", EditText.class);
    target.nameWrapper = Utils.findRequiredViewAsType(source, R.id.name_wrapper, "field 'nameWrapper'", TextInputLayout.class);
    target._mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field '_mobile'", EditText.class);
    target.mobileWrapper = Utils.findRequiredViewAsType(source, R.id.mobile_wrapper, "field 'mobileWrapper'", TextInputLayout.class);
    target._store = Utils.findRequiredViewAsType(source, R.id.store, "field '_store'", EditText.class);
    target.storeWrapper = Utils.findRequiredViewAsType(source, R.id.store_wrapper, "field 'storeWrapper'", TextInputLayout.class);
    target._address = Utils.findRequiredViewAsType(source, R.id.address, "field '_address'", EditText.class);
    target.addressWrapper = Utils.findRequiredViewAsType(source, R.id.address_wrapper, "field 'addressWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.btn_next, "field 'next'", Button.class);
    view2131361874 = view;
    // Debounced, so a second tap on next within the same frame does not start RegisterActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131362021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails the null check above.
    this.target = null;

    target._Name = null;
    target.nameWrapper = null;
    target._mobile = null;
    target.mobileWrapper = null;
    target._store = null;
    target.storeWrapper = null;
    target._address = null;
    target.addressWrapper = null;
    target.next = null;
    target.imgBack = null;

    view2131361874.setOnClickListener(null);
    view2131361874 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;
  }
}
