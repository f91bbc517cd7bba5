/*
 * Connects MainActivity to its layout by looking up each required view, storing it in the
 * activity's fields and attaching click listeners that forward clicks to the activity's onClick
 * handlers. The constructor does all lookups and wiring in one pass, and unbind later reverses it:
 * it clears the activity's view fields and detaches every listener it set. The binding holds the
 * activity and the clickable views between these two calls. unbind may run only once per binding.
 */
package com.cyvatix.merchant.ui.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; a null value is how a second
   * unbind call is detected.
   */
  private MainActivity target;

  /**
   * Each of these keeps a view that has a listener attached, so unbind can detach it later.
   */
  private View btnLogoutView;

  private View btnPayMethodsView;

  private View btnRefreshView;

  private View competitionToolbarView;

  private View btnRamadanDetailsView;

  private View tvRechargeViaVisaView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window; the
    // activity's content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted description is used in that error message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    btnLogoutView = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.btnBank = Utils.findRequiredViewAsType(source, R.id.btn_bank, "field 'btnBank'", ImageView.class);
    target.toolbarMainActivity = Utils.findRequiredViewAsType(source, R.id.toolbar_mainActivity, "field 'toolbarMainActivity'", Toolbar.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.balancelayout = Utils.findRequiredViewAsType(source, R.id.balancelayout, "field 'balancelayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_methods, "field 'btnPayMethods' and method 'onClick'");
    target.btnPayMethods = Utils.castView(view, R.id.btn_pay_methods, "field 'btnPayMethods'", Button.class);
    btnPayMethodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTarget = Utils.findRequiredViewAsType(source, R.id.txt_target, "field 'txtTarget'", TextView.class);
    target.ramadanlayout = Utils.findRequiredViewAsType(source, R.id.ramadanlayout, "field 'ramadanlayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", ImageView.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtCompetition = Utils.findRequiredViewAsType(source, R.id.txt_competition, "field 'txtCompetition'", TextView.class);
    target.linearCompetition = Utils.findRequiredViewAsType(source, R.id.linear_competition, "field 'linearCompetition'", RelativeLayout.class);
    // The description names onClick twice because this view drives two handlers.
    view = Utils.findRequiredView(source, R.id.competitionToolbar, "field 'competitionToolbar', method 'onClick', and method 'onClick'");
    target.competitionToolbar = Utils.castView(view, R.id.competitionToolbar, "field 'competitionToolbar'", ConstraintLayout.class);
    competitionToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both handlers run on every accepted click, first onClick(View) and then the no-argument
        // onClick().
        target.onClick(clicked);
        target.onClick();
      }
    });
    // This view only gets a click listener and sets no activity field, yet it is still required,
    // so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.btn_ramadan_details, "method 'onClick'");
    btnRamadanDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRechargeViaVisa, "method 'onClick'");
    tvRechargeViaVisaView = view;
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
    MainActivity target = this.target;
    // A second unbind fails fast here instead of acting on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer points at the activity
    // after this call.
    this.target = null;

    target.gridView = null;
    target.btnLogout = null;
    target.img = null;
    target.btnBank = null;
    target.toolbarMainActivity = null;
    target.txtBalance = null;
    target.balancelayout = null;
    target.btnPayMethods = null;
    target.txtTarget = null;
    target.ramadanlayout = null;
    target.btnRefresh = null;
    target.progressBar = null;
    target.txtCompetition = null;
    target.linearCompetition = null;
    target.competitionToolbar = null;

    // The listeners capture the activity, so detaching them stops the views from keeping the
    // activity reachable after unbind.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnPayMethodsView.setOnClickListener(null);
    btnPayMethodsView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    competitionToolbarView.setOnClickListener(null);
    competitionToolbarView = null;
    btnRamadanDetailsView.setOnClickListener(null);
    btnRamadanDetailsView = null;
    tvRechargeViaVisaView.setOnClickListener(null);
    tvRechargeViaVisaView = null;
  }
}
