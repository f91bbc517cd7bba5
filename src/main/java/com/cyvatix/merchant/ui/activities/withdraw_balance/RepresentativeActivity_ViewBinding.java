/*
 * Connects RepresentativeActivity's annotated fields and its click handler to views in the
 * activity's layout, and disconnects them again. The constructor looks up each view by id in the
 * given root and stores it on the activity. It also attaches debouncing listeners to Approve,
 * Reject and logout, and each listener forwards to the single onClick, which tells the buttons
 * apart by id. The three view fields hold the clickable views only so that unbind can detach their
 * listeners; unbind clears every reference and may run just once.
 */
package com.cyvatix.merchant.ui.activities.withdraw_balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RepresentativeActivity_ViewBinding implements Unbinder {
  private RepresentativeActivity target;

  /**
   * Holds the logout button so its listener can be removed in unbind; there is no activity field
   * for it.
   */
  private View view2131361872;

  private View view2131361846;

  private View view2131361850;

  @UiThread
  public RepresentativeActivity_ViewBinding(RepresentativeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepresentativeActivity_ViewBinding(final RepresentativeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    // The view is fetched once, then cast for the field and reused as the click target, so a
    // single lookup serves both.
    view = Utils.findRequiredView(source, R.id.btnApprove, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.btnApprove, "field 'btnApprove'", TextView.class);
    view2131361846 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-arms; this works
    // alongside the activity disabling the buttons during a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'onClick'");
    target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", TextView.class);
    view2131361850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNationalId = Utils.findRequiredViewAsType(source, R.id.tvNationalId, "field 'tvNationalId'", TextView.class);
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
    RepresentativeActivity target = this.target;
    // target is set to null just below, so a second unbind trips this check instead of failing on
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFullName = null;
    target.tvAmount = null;
    target.tvPhone = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnApprove = null;
    target.btnReject = null;
    target.tvNationalId = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    view2131361846.setOnClickListener(null);
    view2131361846 = null;
    view2131361850.setOnClickListener(null);
    view2131361850 = null;
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
  }
}
