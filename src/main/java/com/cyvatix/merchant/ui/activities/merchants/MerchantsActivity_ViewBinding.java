/*
 * Finds each view that MerchantsActivity marks with BindView inside the given root view, stores it
 * in the activity's fields and sends logout-button clicks to onClick; unbind clears those
 * references again. The one-argument constructor uses the window's decor view as the root, so it
 * must run after setContentView.
 */
package com.cyvatix.merchant.ui.activities.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class MerchantsActivity_ViewBinding implements Unbinder {
  private MerchantsActivity target;

  private View btnLogoutView;

  @UiThread
  public MerchantsActivity_ViewBinding(MerchantsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantsActivity_ViewBinding(final MerchantsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names both the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    btnLogoutView = view;
    // DebouncingOnClickListener ignores repeated taps that come close together, so one quick
    // double press opens one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerReports = Utils.findRequiredViewAsType(source, R.id.recycler_reports, "field 'recyclerReports'", RecyclerView.class);
    target.loadingimage = Utils.findRequiredViewAsType(source, R.id.loadingimage, "field 'loadingimage'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.add_fabbutton = Utils.findRequiredViewAsType(source, R.id.add_fabbutton, "field 'add_fabbutton'", FloatingActionButton.class);
    target.filter_fabbutton = Utils.findRequiredViewAsType(source, R.id.filter_fabbutton, "field 'filter_fabbutton'", FloatingActionButton.class);
    target.response_textview = Utils.findRequiredViewAsType(source, R.id.response_textview, "field 'response_textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantsActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.recyclerReports = null;
    target.loadingimage = null;
    target.progressBar = null;
    target.add_fabbutton = null;
    target.filter_fabbutton = null;
    target.response_textview = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
