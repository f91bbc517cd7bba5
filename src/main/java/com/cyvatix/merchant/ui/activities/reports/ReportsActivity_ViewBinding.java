/*
 * Connects the reports list screen's views to fields on ReportsActivity and sends clicks on the
 * logout and main filter buttons to its single onClick method. Every view is looked up by id under
 * one root, and a missing id or wrong type throws during construction. Clicks pass through
 * debouncing listeners. unbind reverses the work once, clearing the fields and detaching those
 * listeners.
 */
package com.cyvatix.merchant.ui.activities.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class ReportsActivity_ViewBinding implements Unbinder {
  private ReportsActivity target;

  /**
   * Both clickable views are kept here so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View viewBtnLogout;

  private View viewBtnFilterMain;

  @UiThread
  public ReportsActivity_ViewBinding(ReportsActivity target) {
    // Uses the window's decor view as the root, so it only works after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportsActivity_ViewBinding(final ReportsActivity target, View source) {
    this.target = target;

    View view;
    // On this screen logout is an ImageView stored in a field, unlike the daily report screen,
    // which keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.recyclerReports = Utils.findRequiredViewAsType(source, R.id.recycler_reports, "field 'recyclerReports'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter_main, "field 'btnFilterMain' and method 'onClick'");
    target.btnFilterMain = Utils.castView(view, R.id.btn_filter_main, "field 'btnFilterMain'", Button.class);
    viewBtnFilterMain = view;
    // Shares onClick with logout, so the handler must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Two separate progress bars are bound here, each under its own id.
    target.loadingimage = Utils.findRequiredViewAsType(source, R.id.loadingimage, "field 'loadingimage'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtNoReports = Utils.findRequiredViewAsType(source, R.id.txt_no_reports, "field 'txtNoReports'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportsActivity target = this.target;
    // A repeat unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.txtBalance = null;
    target.recyclerReports = null;
    target.btnFilterMain = null;
    target.loadingimage = null;
    target.progressBar = null;
    target.txtNoReports = null;

    // Listeners are removed after the fields are cleared; this order works because the views are
    // held in this class.
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewBtnFilterMain.setOnClickListener(null);
    viewBtnFilterMain = null;
  }
}
