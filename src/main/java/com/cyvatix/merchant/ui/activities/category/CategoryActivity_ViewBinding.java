/*
 * Looks up CategoryActivity's list and logout button under the given root view, stores them in the
 * activity's fields and sends debounced logout taps to its onClick(View); unbind undoes this once
 * and throws on a second call.
 */
package com.cyvatix.merchant.ui.activities.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

/**
 * Wires the category list and the logout button into CategoryActivity and detaches them in unbind.
 */
public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * Keeps the logout view itself, because unbind nulls the activity's btnLogout before it removes
   * the listener.
   */
  private View view7f0a00cf;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    target.ListView = Utils.findRequiredViewAsType(source, R.id.ListView, "field 'ListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    view7f0a00cf = view;
    // The listener captures target, so unbind must remove it before the activity can be released.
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
    CategoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ListView = null;
    target.btnLogout = null;

    view7f0a00cf.setOnClickListener(null);
    view7f0a00cf = null;
  }
}
