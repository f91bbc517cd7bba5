/*
 * Connects ComplaintsActivity's annotated fields to views found by id and routes logout button
 * clicks to its onClick; unbind clears them again. The one-argument constructor searches the
 * window's decor view.
 */
package com.cyvatix.merchant.ui.activities.complaints;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class ComplaintsActivity_ViewBinding implements Unbinder {
  private ComplaintsActivity target;

  /**
   * Holds the logout button so unbind can remove its click listener.
   */
  private View view7f0a0050;

  @UiThread
  public ComplaintsActivity_ViewBinding(ComplaintsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintsActivity_ViewBinding(final ComplaintsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNoComplaints = Utils.findRequiredViewAsType(source, R.id.tvNoComplaints, "field 'tvNoComplaints'", TextView.class);
    target.progressLoadingMore = Utils.findRequiredViewAsType(source, R.id.progressLoadingMore, "field 'progressLoadingMore'", ProgressBar.class);
    target.lyLoading = Utils.findRequiredViewAsType(source, R.id.lyLoading, "field 'lyLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view7f0a0050 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly.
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
    ComplaintsActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvNoComplaints = null;
    target.progressLoadingMore = null;
    target.lyLoading = null;

    view7f0a0050.setOnClickListener(null);
    view7f0a0050 = null;
  }
}
