/*
 * Connects MerchantReportActivity's annotated view fields and its click method to views found
 * under a root view. The constructor looks up each view by id, checking its type, and gives the
 * filter and logout buttons debouncing listeners that forward to target.onClick. unbind undoes all
 * of this: it nulls the fields, detaches both listeners and may run only once.
 */
package com.cyvatix.merchant.ui.activities.submerchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class MerchantReportActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private MerchantReportActivity target;

  private View viewFilter;

  /**
   * The logout button has no field in the activity, so this reference is the only way unbind can
   * reach it to detach its listener.
   */
  private View viewLogout;

  @UiThread
  public MerchantReportActivity_ViewBinding(MerchantReportActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantReportActivity_ViewBinding(final MerchantReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view has another type; the quoted text
    // names the field in that error message.
    target.recyclerReports = Utils.findRequiredViewAsType(source, R.id.recycler_reports, "field 'recyclerReports'", RecyclerView.class);
    target.loadingimage = Utils.findRequiredViewAsType(source, R.id.loadingimage, "field 'loadingimage'", ProgressBar.class);
    target.response_textview = Utils.findRequiredViewAsType(source, R.id.response_textview, "field 'response_textview'", TextView.class);
    target.edt_from = Utils.findRequiredViewAsType(source, R.id.filter_from, "field 'edt_from'", EditText.class);
    target.edt_to = Utils.findRequiredViewAsType(source, R.id.filter_to, "field 'edt_to'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_filter_main, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter_main, "field 'btnFilter'", Button.class);
    viewFilter = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap on
    // filter reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    viewLogout = view;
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
    MerchantReportActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerReports = null;
    target.loadingimage = null;
    target.response_textview = null;
    target.edt_from = null;
    target.edt_to = null;
    target.btnFilter = null;

    // Detaching the listeners stops the buttons from keeping the activity reachable after the
    // bindings are cleared.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
