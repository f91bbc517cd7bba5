/*
 * Connects SettlementActivity's annotated fields and click handler to the views in its layout, and
 * undoes that link in unbind. The constructor looks up each required view under the given root and
 * casts it into the matching field. For the four clickable views it installs a debouncing listener
 * that forwards to target.onClick, and it keeps each of those views so the listener can be removed
 * later. unbind nulls the fields and removes the listeners.
 */
package com.cyvatix.merchant.ui.activities.settlement;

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

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  /**
   * view2131361872 and the other three view fields keep the clickable views only so unbind can
   * remove their listeners.
   */
  private View view2131361872;

  private View view2131362281;

  private View view2131361990;

  private View view2131362130;

  /**
   * With no root given, the activity window's decor view is searched, which contains every id in
   * the content layout.
   */
  @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from this
    // description string in the error; castView throws in the same way when the view's type
    // doesn't match.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    view2131361872 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled after a handled
    // click, which damps rapid repeat taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_edittext, "field 'from_edittext' and method 'onClick'");
    target.from_edittext = Utils.castView(view, R.id.from_edittext, "field 'from_edittext'", AutoCompleteTextView.class);
    view2131361990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_edittext, "field 'to_edittext' and method 'onClick'");
    target.to_edittext = Utils.castView(view, R.id.to_edittext, "field 'to_edittext'", AutoCompleteTextView.class);
    view2131362281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onClick'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", Button.class);
    view2131362130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views take no clicks, so each is looked up and cast in one step and not kept for
    // unbind.
    target.total_textview = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'total_textview'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.from_edittext = null;
    target.to_edittext = null;
    target.ok_btn = null;
    target.total_textview = null;
    target.layout = null;

    // The listeners are removed as well as the fields nulled, because each listener reaches the
    // activity through target.
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
    view2131361990.setOnClickListener(null);
    view2131361990 = null;
    view2131362281.setOnClickListener(null);
    view2131362281 = null;
    view2131362130.setOnClickListener(null);
    view2131362130 = null;
  }
}
