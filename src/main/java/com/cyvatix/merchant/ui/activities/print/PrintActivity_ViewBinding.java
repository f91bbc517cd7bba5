// Binds PrintActivity's views and click handler, in the form ButterKnife generates.
package com.cyvatix.merchant.ui.activities.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class PrintActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between the constructor and unbind; it is null afterwards, which unbind
   * treats as already released.
   */
  private PrintActivity target;

  /**
   * Six clickable views are stored in the fields from here down, so unbind can remove their
   * listeners after the activity's own fields are nulled.
   */
  private View viewBtnProblem;

  private View viewBtnSend;

  private View viewLinearBalanceBefore;

  private View viewLinearBalanceAfter;

  private View viewBtnLogout;

  private View viewBtnPrint;

  @UiThread
  public PrintActivity_ViewBinding(PrintActivity target) {
    // Finds every view under the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintActivity_ViewBinding(final PrintActivity target, View source) {
    // Fills the activity's fields from source in order. A missing id or a view of the wrong type
    // throws at that lookup, with the quoted description naming the field, and the fields set
    // before it stay filled.
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // btnProblem, btnSend, the two balance rows, logout and print each get their own debounced
    // listener. All six forward the tapped view to the single onClick(View), so the activity tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.btnProblem, "field 'btnProblem' and method 'onClick'");
    target.btnProblem = Utils.castView(view, R.id.btnProblem, "field 'btnProblem'", ImageView.class);
    viewBtnProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnSend is wired exactly like btnProblem; each listener is a separate instance, but both
    // call the same handler.
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", ImageView.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtTransactionId = Utils.findRequiredViewAsType(source, R.id.txt_transactionId, "field 'txtTransactionId'", TextView.class);
    target.txt_operation_name = Utils.findRequiredViewAsType(source, R.id.txt_operation_name, "field 'txt_operation_name'", TextView.class);
    target.txt_invoice_status = Utils.findRequiredViewAsType(source, R.id.txt_invoice_status, "field 'txt_invoice_status'", TextView.class);
    target.txtBalanceBefore = Utils.findRequiredViewAsType(source, R.id.txt_balance_before, "field 'txtBalanceBefore'", TextView.class);
    target.txtBalanceAfter = Utils.findRequiredViewAsType(source, R.id.txt_balance_after, "field 'txtBalanceAfter'", TextView.class);
    // The balance-before and balance-after rows are LinearLayouts, yet they take taps the same way
    // as the buttons.
    view = Utils.findRequiredView(source, R.id.linear_balance_before, "field 'linearBalanceBefore' and method 'onClick'");
    target.linearBalanceBefore = Utils.castView(view, R.id.linear_balance_before, "field 'linearBalanceBefore'", LinearLayout.class);
    viewLinearBalanceBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_balance_after, "field 'linearBalanceAfter' and method 'onClick'");
    target.linearBalanceAfter = Utils.castView(view, R.id.linear_balance_after, "field 'linearBalanceAfter'", LinearLayout.class);
    viewLinearBalanceAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logout icon here goes to the same onClick as the receipt actions.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_print is cast to Button, while the other clickables are ImageViews or LinearLayouts;
    // castView throws if the layout's view type differs.
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
    viewBtnPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here on are bound as fields only and get no tap listener from this class.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txtTotalAmount'", TextView.class);
    target.txtMerchantId = Utils.findRequiredViewAsType(source, R.id.txt_merchant_id, "field 'txtMerchantId'", TextView.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.sRlayout = Utils.findRequiredViewAsType(source, R.id.sRlayout, "field 'sRlayout'", LinearLayout.class);
    target.mRlayout = Utils.findRequiredViewAsType(source, R.id.mRlayout, "field 'mRlayout'", LinearLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // txt_commission and lyBodyShare are bound as required views, so the layout must contain them
    // or binding throws.
    target.txt_commission = Utils.findRequiredViewAsType(source, R.id.txt_commission, "field 'txt_commission'", TextView.class);
    target.lyBodyShare = Utils.findRequiredViewAsType(source, R.id.lyBodyShare, "field 'lyBodyShare'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintActivity target = this.target;
    // Checked before anything is cleared, so a second unbind throws without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-four view fields set in the constructor, so the activity no longer holds
    // its view tree through them; each new binding needs a line here too.
    target.toolbar = null;
    target.btnProblem = null;
    target.btnSend = null;
    target.txtTransactionId = null;
    target.txt_operation_name = null;
    target.txt_invoice_status = null;
    target.txtBalanceBefore = null;
    target.txtBalanceAfter = null;
    target.linearBalanceBefore = null;
    target.linearBalanceAfter = null;
    target.btnLogout = null;
    target.btnPrint = null;
    target.txtTime = null;
    target.txtAmount = null;
    target.txtTotalAmount = null;
    target.txtMerchantId = null;
    target.txtDay = null;
    target.sRlayout = null;
    target.mRlayout = null;
    target.lin = null;
    target.textView2 = null;
    target.txt_commission = null;
    target.lyBodyShare = null;
    target.scroll = null;

    // Each of the six stored views loses its listener and then its reference. The listeners
    // capture target, so skipping one would keep the activity reachable from that view.
    viewBtnProblem.setOnClickListener(null);
    viewBtnProblem = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewLinearBalanceBefore.setOnClickListener(null);
    viewLinearBalanceBefore = null;
    viewLinearBalanceAfter.setOnClickListener(null);
    viewLinearBalanceAfter = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewBtnPrint.setOnClickListener(null);
    viewBtnPrint = null;
  }
}
