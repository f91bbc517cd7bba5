/*
 * Connects InquiryActivity's fields to the views of its layout. The constructor finds each view by
 * id in the given source and assigns it to the matching field of the activity. Clicks on
 * btn_logout and btn_pay_methods go to the activity's onClick through debouncing listeners. All
 * other views are bound as fields only, with no handlers. unbind() clears every field and both
 * listeners and can run only once.
 */
package com.cyvatix.merchant.ui.activities.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class InquiryActivity_ViewBinding implements Unbinder {
  private InquiryActivity target;

  /**
   * Hold the two clickable views so unbind() can remove their listeners after the fields are
   * nulled.
   */
  private View btnLogoutView;
  private View btnPayMethodsView;

  @UiThread
  public InquiryActivity_ViewBinding(InquiryActivity activity) {
    // Binds against the decor view, which contains the whole window content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public InquiryActivity_ViewBinding(InquiryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type,
    // naming the field in the message.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.t1, "field 'titleText'", TextView.class);
    // The view is found and cast in separate steps so it can be stored and also given a listener.
    // The description names both the field and onClick, since both depend on this view.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    btnLogoutView = view;
    // Both clickable views call the same target.onClick, passing the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtProviderName = Utils.findRequiredViewAsType(source, R.id.txt_provider_name, "field 'txtProviderName'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'txtService'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.balancelayout = Utils.findRequiredViewAsType(source, R.id.balancelayout, "field 'balancelayout'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_methods, "field 'btnPayMethods' and method 'onClick'");
    target.btnPayMethods = Utils.castView(view, R.id.btn_pay_methods, "field 'btnPayMethods'", Button.class);
    btnPayMethodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btn_pick_contact is bound as a field only; no click listener is attached to it here.
    target.linearPickContact = Utils.findRequiredViewAsType(source, R.id.linear_pick_contact, "field 'linearPickContact'", LinearLayout.class);
    target.btnPickContact = Utils.findRequiredViewAsType(source, R.id.btn_pick_contact, "field 'btnPickContact'", ImageView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    target.mRlayout = Utils.findRequiredViewAsType(source, R.id.mRlayout, "field 'mRlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryActivity target = this.target;
    // target is nulled just below, so a repeat call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's view references; code that touches them after
    // unbinding sees null.
    target.titleText = null;
    target.btnLogout = null;
    target.txtProviderName = null;
    target.txtService = null;
    target.imgIcon = null;
    target.txtBalance = null;
    target.balancelayout = null;
    target.toolbar = null;
    target.btnPayMethods = null;
    target.linearPickContact = null;
    target.btnPickContact = null;
    target.linearTitle = null;
    target.mRlayout = null;

    // Removing the listeners ends the views' references to target through the anonymous listeners.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnPayMethodsView.setOnClickListener(null);
    btnPayMethodsView = null;
  }
}
