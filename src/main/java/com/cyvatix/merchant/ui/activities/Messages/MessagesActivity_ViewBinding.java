/*
 * Connects MessagesActivity's annotated fields to views found by id and routes logout button
 * clicks to its onClick; unbind clears them again. The one-argument constructor searches the
 * window's decor view.
 */
package com.cyvatix.merchant.ui.activities.Messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class MessagesActivity_ViewBinding implements Unbinder {
  private MessagesActivity target;

  /**
   * Kept after binding so unbind can detach the click listener that holds the activity.
   */
  private View view7f0a0050;

  @UiThread
  public MessagesActivity_ViewBinding(MessagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagesActivity_ViewBinding(final MessagesActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no such id; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    view7f0a0050 = view;
    // Debouncing drops further clicks until a posted task re-enables them, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view's class is checked against RecyclerView, and binding fails if it differs.
    target.recyclerMessages = Utils.findRequiredViewAsType(source, R.id.recycler_messages, "field 'recyclerMessages'", RecyclerView.class);
    target.txtNoMessages = Utils.findRequiredViewAsType(source, R.id.txt_no_messages, "field 'txtNoMessages'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.recyclerMessages = null;
    target.txtNoMessages = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    view7f0a0050.setOnClickListener(null);
    view7f0a0050 = null;
  }
}
