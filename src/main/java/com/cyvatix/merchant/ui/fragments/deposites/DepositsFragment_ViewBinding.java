/*
 * Connects DepositsFragment's seven view fields from the inflated layout, and sends clicks on the
 * receipt image and the deposit button to the fragment's shared onClick, which tells them apart by
 * view id. unbind nulls every field and detaches both listeners. The fragment's fields are usable
 * only between this constructor and unbind.
 */
package com.cyvatix.merchant.ui.fragments.deposites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class DepositsFragment_ViewBinding implements Unbinder {
  private DepositsFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's own fields have been nulled.
   */
  private View viewPicDepositReciept;

  private View viewBtnDeposit;

  @UiThread
  public DepositsFragment_ViewBinding(final DepositsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the layout lacks the id or holds a view of another type, so
    // a missing view fails at bind time instead of later.
    target.inputTransactionNumber = Utils.findRequiredViewAsType(source, R.id.input_transaction_number, "field 'inputTransactionNumber'", EditText.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", EditText.class);
    target.spinnerBank = Utils.findRequiredViewAsType(source, R.id.spinner_bank, "field 'spinnerBank'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.pic_deposit_reciept, "field 'picDepositReciept' and method 'onClick'");
    target.picDepositReciept = Utils.castView(view, R.id.pic_deposit_reciept, "field 'picDepositReciept'", ImageView.class);
    viewPicDepositReciept = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled.
    // This keeps a double tap on the deposit button from sending the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deposit, "field 'btnDeposit' and method 'onClick'");
    target.btnDeposit = Utils.castView(view, R.id.btn_deposit, "field 'btnDeposit'", Button.class);
    viewBtnDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtDepositReciept = Utils.findRequiredViewAsType(source, R.id.txt_deposit_reciept, "field 'txtDepositReciept'", TextView.class);
    target.chk = Utils.findRequiredViewAsType(source, R.id.chk, "field 'chk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositsFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTransactionNumber = null;
    target.inputAmount = null;
    target.spinnerBank = null;
    target.picDepositReciept = null;
    target.btnDeposit = null;
    target.txtDepositReciept = null;
    target.chk = null;

    // Removing the listeners stops the released views from holding on to the fragment through the
    // anonymous listeners.
    viewPicDepositReciept.setOnClickListener(null);
    viewPicDepositReciept = null;
    viewBtnDeposit.setOnClickListener(null);
    viewBtnDeposit = null;
  }
}
