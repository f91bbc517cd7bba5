// Binds PrintQuantityCardsActivity's views and click handler, in the form ButterKnife generates.
package com.cyvatix.merchant.ui.activities.quantity_cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Fills PrintQuantityCardsActivity's view fields from a view tree and sends clicks on four of them
 * (print, logout and the two balance rows) to the single target.onClick. unbind clears both the
 * fields and the listeners.
 */
public class PrintQuantityCardsActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which a second unbind detects and throws on.
   */
  private PrintQuantityCardsActivity target;

  /**
   * Each of these four holds a clickable view, so unbind can detach its listener after the
   * target's fields are cleared.
   */
  private View viewBtnPrint;

  private View viewBtnLogout;

  private View viewLinearBalanceBefore;

  private View viewLinearBalanceAfter;

  @UiThread
  public PrintQuantityCardsActivity_ViewBinding(PrintQuantityCardsActivity target) {
    // Looks ids up from the window's decor view, so the content view must be set before this runs.
    // A missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up and listeners attached here, so this must run on the main thread.
   */
  @UiThread
  public PrintQuantityCardsActivity_ViewBinding(final PrintQuantityCardsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this text, when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
    viewBtnPrint = view;
    // The debouncing listener lets only the first of near-simultaneous clicks, across all such
    // listeners, reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share onClick, which must branch on v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    // btnLogout is bound as an ImageView, so another view type under this id makes castView throw.
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views without a listener are found and cast in one call and get no view field
    // of their own.
    target.mRlayout = Utils.findRequiredViewAsType(source, R.id.mRlayout, "field 'mRlayout'", LinearLayout.class);
    target.sRlayout = Utils.findRequiredViewAsType(source, R.id.sRlayout, "field 'sRlayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.txtTransactionId = Utils.findRequiredViewAsType(source, R.id.txt_transactionId, "field 'txtTransactionId'", TextView.class);
    target.txtMerchantId = Utils.findRequiredViewAsType(source, R.id.txt_merchant_id, "field 'txtMerchantId'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txtTotalAmount'", TextView.class);
    target.txt_invoice_status = Utils.findRequiredViewAsType(source, R.id.txt_invoice_status, "field 'txt_invoice_status'", TextView.class);
    // The balance rows are LinearLayouts made clickable by the listener, so a tap anywhere in a
    // row reaches onClick.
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
    target.txtBalanceBefore = Utils.findRequiredViewAsType(source, R.id.txt_balance_before, "field 'txtBalanceBefore'", TextView.class);
    target.txtBalanceAfter = Utils.findRequiredViewAsType(source, R.id.txt_balance_after, "field 'txtBalanceAfter'", TextView.class);
    // btn_finish and btn_next are bound as plain fields and get no click listener from this
    // binding.
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and then clears target first, so the check makes the bindings clearable only once.
    PrintQuantityCardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any use of these fields after unbind gives a NullPointerException.
    target.btnPrint = null;
    target.btnLogout = null;
    target.mRlayout = null;
    target.sRlayout = null;
    target.toolbar = null;
    target.textView2 = null;
    target.lin = null;
    target.txtDay = null;
    target.txtTransactionId = null;
    target.txtMerchantId = null;
    target.txtTime = null;
    target.txtAmount = null;
    target.txtTotalAmount = null;
    target.txt_invoice_status = null;
    target.linearBalanceBefore = null;
    target.linearBalanceAfter = null;
    target.txtBalanceBefore = null;
    target.txtBalanceAfter = null;
    target.btn_finish = null;
    target.btn_next = null;
    target.text_count = null;

    // Clearing the listeners releases the anonymous classes that hold target. The four fields are
    // set on every constructor run, so no null check is needed.
    viewBtnPrint.setOnClickListener(null);
    viewBtnPrint = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewLinearBalanceBefore.setOnClickListener(null);
    viewLinearBalanceBefore = null;
    viewLinearBalanceAfter.setOnClickListener(null);
    viewLinearBalanceAfter = null;
  }
}
