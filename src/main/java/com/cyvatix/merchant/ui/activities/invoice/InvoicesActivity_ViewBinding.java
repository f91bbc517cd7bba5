/*
 * Connects InvoicesActivity's annotated fields to the views in its layout and sends clicks on four
 * of those views to the activity's onClick. The constructor looks up each required view and casts
 * it into the target's field. For clickable views it also keeps the view, so that unbind can later
 * remove its listener. unbind may run only once, and after it the activity's view fields are null.
 */
package com.cyvatix.merchant.ui.activities.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class InvoicesActivity_ViewBinding implements Unbinder {
  private InvoicesActivity target;

  private View btnLogoutView;

  private View fromEdittextView;

  private View okBtnView;

  private View toEdittextView;

  @UiThread
  public InvoicesActivity_ViewBinding(InvoicesActivity target) {
    // With no root given, lookups start from the window's decor view, so setContentView must have
    // run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoicesActivity_ViewBinding(final InvoicesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the ID is missing from the layout; the
    // description names both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    btnLogoutView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the first has been
    // handled, so a quick double tap on ok does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_edittext, "field 'from_edittext' and method 'onClick'");
    target.from_edittext = Utils.castView(view, R.id.from_edittext, "field 'from_edittext'", AutoCompleteTextView.class);
    fromEdittextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_edittext, "field 'to_edittext' and method 'onClick'");
    target.to_edittext = Utils.castView(view, R.id.to_edittext, "field 'to_edittext'", AutoCompleteTextView.class);
    toEdittextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onClick'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", Button.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views are display-only, so they get no listener and no stored view reference.
    target.total_textview = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'total_textview'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicesActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.from_edittext = null;
    target.to_edittext = null;
    target.ok_btn = null;
    target.total_textview = null;
    target.layout = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    fromEdittextView.setOnClickListener(null);
    fromEdittextView = null;
    toEdittextView.setOnClickListener(null);
    toEdittextView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
