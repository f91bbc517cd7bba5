/*
 * Binds the daily report screen's views to fields on DailyReportActivity and routes clicks on its
 * print and logout buttons to that activity's single onClick handler. The constructor looks up
 * every view by id under a root view, stores each one on the activity, and attaches the click
 * listeners. unbind later clears those fields and listeners, so a binding is made once and unbound
 * at most once. Both buttons share one handler, so onClick has to tell them apart by the view it
 * receives.
 */
package com.cyvatix.merchant.ui.activities.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class DailyReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private DailyReportActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewBtnPrint;

  /**
   * The logout button has no field on the activity, so this is the only reference left for
   * removing its listener.
   */
  private View viewBtnLogout;

  @UiThread
  public DailyReportActivity_ViewBinding(DailyReportActivity target) {
    // Searches the whole window, so the activity's layout must already be set or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyReportActivity_ViewBinding(final DailyReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.etDate = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'etDate'", EditText.class);
    target.tvInitialBalance = Utils.findRequiredViewAsType(source, R.id.tvInitialBalance, "field 'tvInitialBalance'", TextView.class);
    target.tvTotalConsumed = Utils.findRequiredViewAsType(source, R.id.tvTotalConsumed, "field 'tvTotalConsumed'", TextView.class);
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tvTotalCommission, "field 'tvTotalCommission'", TextView.class);
    target.tvCompensations = Utils.findRequiredViewAsType(source, R.id.tvCompensations, "field 'tvCompensations'", TextView.class);
    target.tvIncomingBalance = Utils.findRequiredViewAsType(source, R.id.tvIncomingBalance, "field 'tvIncomingBalance'", TextView.class);
    // The field name and the id are spelled differently; keep this pairing if either one is
    // renamed.
    target.tvoutComingBalance = Utils.findRequiredViewAsType(source, R.id.tvOutcomingBalance, "field 'tvoutComingBalance'", TextView.class);
    target.tvClosingBalance = Utils.findRequiredViewAsType(source, R.id.tvClosingBalance, "field 'tvClosingBalance'", TextView.class);
    target.tvCreditCardPayments = Utils.findRequiredViewAsType(source, R.id.tvCreditCardPayments, "field 'tvCreditCardPayments'", TextView.class);
    target.tvTotalInvoicesCount = Utils.findRequiredViewAsType(source, R.id.tvTotalInvoicesCount, "field 'tvTotalInvoicesCount'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // Found as a plain View first, because the same view is needed both for the typed field and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = Utils.castView(view, R.id.btnPrint, "field 'btnPrint'", Button.class);
    viewBtnPrint = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    viewBtnLogout = view;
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
    DailyReportActivity target = this.target;
    // Fails on a second call, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDate = null;
    target.tvInitialBalance = null;
    target.tvTotalConsumed = null;
    target.tvTotalCommission = null;
    target.tvCompensations = null;
    target.tvIncomingBalance = null;
    target.tvoutComingBalance = null;
    target.tvClosingBalance = null;
    target.tvCreditCardPayments = null;
    target.tvTotalInvoicesCount = null;
    target.progress = null;
    target.btnPrint = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    viewBtnPrint.setOnClickListener(null);
    viewBtnPrint = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
