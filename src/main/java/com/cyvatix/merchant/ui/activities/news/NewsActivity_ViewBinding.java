// Binds NewsActivity's views and click handler, in the form ButterKnife generates.
package com.cyvatix.merchant.ui.activities.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class NewsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it doubles as the flag that makes a second unbind throw.
   */
  private NewsActivity target;

  /**
   * Held separately because unbind clears target.btnLogout first and still needs this view to drop
   * its listener.
   */
  private View viewBtnLogout;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // With only the activity given, views are searched from its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler_news = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'recycler_news'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    viewBtnLogout = view;
    // Debounced, so a second tap arriving before the first has been handled is dropped; the
    // listener keeps target reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtNoNews = Utils.findRequiredViewAsType(source, R.id.txt_no_news, "field 'txtNoNews'", TextView.class);
    target.loadingimage = Utils.findRequiredViewAsType(source, R.id.loadingimage, "field 'loadingimage'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycler_news = null;
    target.btnLogout = null;
    target.progressBar = null;
    target.txtNoNews = null;
    target.loadingimage = null;

    // Removing the listener drops the view's reference back to the activity.
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
