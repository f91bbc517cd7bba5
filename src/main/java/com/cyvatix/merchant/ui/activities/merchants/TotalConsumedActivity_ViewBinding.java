/*
 * Binding class for TotalConsumedActivity. The constructor looks up each view under a root view,
 * stores it in the activity's field, and gives the clickable ones a debounced listener that
 * forwards to target.onClick. It keeps its own reference to every view that received a listener,
 * so that unbind can detach them. unbind nulls the activity's view fields and listeners, and a
 * second call throws.
 */
package com.cyvatix.merchant.ui.activities.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class TotalConsumedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private TotalConsumedActivity target;

  /**
   * This and the next three fields keep the views that got click listeners, so unbind can remove
   * those listeners.
   */
  private View view2131361990;

  private View view2131362281;

  private View view2131361865;

  private View view2131361872;

  @UiThread
  public TotalConsumedActivity_ViewBinding(TotalConsumedActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalConsumedActivity_ViewBinding(final TotalConsumedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under the root or the view has another
    // type; the quoted text names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvTotalConsumed = Utils.findRequiredViewAsType(source, R.id.tvTotalConsumed, "field 'tvTotalConsumed'", TextView.class);
    target.recyclerReports = Utils.findRequiredViewAsType(source, R.id.recycler_reports, "field 'recyclerReports'", RecyclerView.class);
    // The start-date field is bound as both a field and a click source: it is looked up once, cast
    // for the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.from_edittext, "field 'from_edittext' and method 'onClick'");
    target.from_edittext = Utils.castView(view, R.id.from_edittext, "field 'from_edittext'", AutoCompleteTextView.class);
    view2131361990 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding, so one tap opens
    // one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_edittext, "field 'to_edittext' and method 'onClick'");
    target.to_edittext = Utils.castView(view, R.id.to_edittext, "field 'to_edittext'", AutoCompleteTextView.class);
    view2131362281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyFooter = Utils.findRequiredViewAsType(source, R.id.lyFooter, "field 'lyFooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btn_filter' and method 'onClick'");
    target.btn_filter = Utils.castView(view, R.id.btn_filter, "field 'btn_filter'", Button.class);
    view2131361865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout button has only a method binding, so it gets a listener but no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view2131361872 = view;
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
    TotalConsumedActivity target = this.target;
    // A second unbind fails fast instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbinding.
    target.progressBar = null;
    target.tvTotalConsumed = null;
    target.recyclerReports = null;
    target.from_edittext = null;
    target.to_edittext = null;
    target.lyFooter = null;
    target.btn_filter = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131361990.setOnClickListener(null);
    view2131361990 = null;
    view2131362281.setOnClickListener(null);
    view2131362281 = null;
    view2131361865.setOnClickListener(null);
    view2131361865 = null;
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
  }
}
