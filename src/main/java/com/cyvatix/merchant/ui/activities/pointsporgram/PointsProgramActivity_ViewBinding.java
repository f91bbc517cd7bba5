/*
 * Connects PointsProgramActivity to its layout. The constructor finds each required view by id,
 * stores the text views and buttons in the activity's fields, and gives the four buttons a
 * debouncing click listener that forwards to the activity's onClick. It also keeps the button
 * views so that unbind can remove their listeners and clear every reference exactly once.
 */
package com.cyvatix.merchant.ui.activities.pointsporgram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class PointsProgramActivity_ViewBinding implements Unbinder {
  private PointsProgramActivity target;

  private View viewBack;

  private View viewTransferToCredit;

  private View viewHistoryWin;

  private View viewLogout;

  @UiThread
  public PointsProgramActivity_ViewBinding(PointsProgramActivity target) {
    // With no separate root given, the window's decor view is searched, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsProgramActivity_ViewBinding(final PointsProgramActivity target, View source) {
    this.target = target;

    View view;
    target.tv_totalConsumption = Utils.findRequiredViewAsType(source, R.id.tv_totalConsumption, "field 'tv_totalConsumption'", TextView.class);
    target.tv_totalpoints = Utils.findRequiredViewAsType(source, R.id.tv_totalpoints, "field 'tv_totalpoints'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // findRequiredView fails when the id is absent from the layout; castView then checks the
    // view's type before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_transfer_to_credit, "field 'btn_transfer_to_credit' and method 'onClick'");
    target.btn_transfer_to_credit = Utils.castView(view, R.id.btn_transfer_to_credit, "field 'btn_transfer_to_credit'", Button.class);
    viewTransferToCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_historywin, "field 'btn_historywin' and method 'onClick'");
    target.btn_historywin = Utils.castView(view, R.id.btn_historywin, "field 'btn_historywin'", Button.class);
    viewHistoryWin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logout button has no field in the activity, so only its view and listener are kept here.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    viewLogout = view;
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
    PointsProgramActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_totalConsumption = null;
    target.tv_totalpoints = null;
    target.tv_desc = null;
    target.btn_transfer_to_credit = null;
    target.btn_back = null;
    target.btn_historywin = null;

    // Detaching the listeners means the button views no longer hold a reference back to the
    // activity.
    viewTransferToCredit.setOnClickListener(null);
    viewTransferToCredit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHistoryWin.setOnClickListener(null);
    viewHistoryWin = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
