/*
 * Wires the quantity-cards screen's views onto the activity's fields, routes taps on two buttons
 * to the activity's onClick(View), and undoes all of it in unbind. The constructor looks up each
 * view by id under a root view, casts it to the field's type and stores it on the target. The
 * logout and pay-methods views are also kept on this binder so their listeners can be removed
 * later. The binder holds its own reference to the target, so unbind works once only, and
 * afterwards the activity's view fields are null.
 */
package com.cyvatix.merchant.ui.activities.quantity_cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class QuantityCardsActivity_ViewBinding implements Unbinder {
  private QuantityCardsActivity target;

  private View btnLogoutView;

  private View btnPayMethodsView;

  /**
   * Uses the window's decor view as the search root, so every id below must already be in the
   * activity's content view; call this only after setContentView.
   */
  @UiThread
  public QuantityCardsActivity_ViewBinding(QuantityCardsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the quoted field if the id is missing
   * or the view has another type. A layout change that drops one of these ids therefore fails here
   * at bind time rather than later.
   */
  @UiThread
  public QuantityCardsActivity_ViewBinding(final QuantityCardsActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.t1, "field 'titleText'", TextView.class);
    target.typeLabel = Utils.findRequiredViewAsType(source, R.id.t2, "field 'typeLabel'", TextView.class);
    target.countLabel = Utils.findRequiredViewAsType(source, R.id.t3, "field 'countLabel'", TextView.class);
    // The view is fetched once and used for both the field and the listener. It is kept in
    // btnLogoutView so unbind can detach the listener even after the target field is nulled.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    btnLogoutView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap calls onClick once. The clicked view is passed through so onClick can tell the
    // two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtProviderName = Utils.findRequiredViewAsType(source, R.id.txt_provider_name, "field 'txtProviderName'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'txtService'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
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
    target.linearPickContact = Utils.findRequiredViewAsType(source, R.id.linear_pick_contact, "field 'linearPickContact'", LinearLayout.class);
    target.btnPickContact = Utils.findRequiredViewAsType(source, R.id.btn_pick_contact, "field 'btnPickContact'", ImageView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    target.mRlayout = Utils.findRequiredViewAsType(source, R.id.mRlayout, "field 'mRlayout'", LinearLayout.class);
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", Spinner.class);
    target.edittext_count = Utils.findRequiredViewAsType(source, R.id.edittext_count, "field 'edittext_count'", EditText.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", Button.class);
  }

  /**
   * A second call throws because target is cleared first. The listeners are removed because each
   * one captures the activity, and the views would otherwise keep a reference back to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuantityCardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.typeLabel = null;
    target.countLabel = null;
    target.btnLogout = null;
    target.txtProviderName = null;
    target.txtService = null;
    target.imgIcon = null;
    target.toolbar = null;
    target.txtBalance = null;
    target.balancelayout = null;
    target.btnPayMethods = null;
    target.linearPickContact = null;
    target.btnPickContact = null;
    target.linearTitle = null;
    target.mRlayout = null;
    target.spinner_type = null;
    target.edittext_count = null;
    target.btn_buy = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnPayMethodsView.setOnClickListener(null);
    btnPayMethodsView = null;
  }
}
