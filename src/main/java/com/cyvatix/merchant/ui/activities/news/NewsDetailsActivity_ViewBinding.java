/*
 * Connects NewsDetailsActivity's annotated fields to views found by id and routes logout button
 * clicks to its onClick; unbind clears them again. The one-argument constructor searches the
 * window's decor view.
 */
package com.cyvatix.merchant.ui.activities.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  /**
   * Holds the logout view for unbind, since unbind nulls target.btnLogout before removing the
   * listener.
   */
  private View view7f0a0050;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // Uses the decor view as the root, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_logout is absent from source, and castView throws if it is
    // not an ImageView; the text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    view7f0a0050 = view;
    // Rapid taps are filtered by the debouncing listener before they reach onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.imgNews = null;
    target.txtName = null;
    target.txtContent = null;

    // Drops the listener, which holds target, so the view no longer keeps the activity alive.
    view7f0a0050.setOnClickListener(null);
    view7f0a0050 = null;
  }
}
