/*
 * Connects TransferActivity to its layout. The constructor finds each view by id, casts it to the
 * declared type and stores it in the activity's field. For the three buttons it also installs a
 * listener that forwards to the activity's onClick and keeps the view, so that unbind can later
 * detach those listeners and null every field it set.
 */
package com.cyvatix.merchant.ui.activities.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  private View btnLogoutView;
  private View btnMerchantTransferView;
  private View btnPayMethodsView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Searches the whole activity window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field when the id is not in the
    // layout or the view has another type, so a layout mismatch surfaces at bind time rather than
    // as a null later.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.t1, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    btnLogoutView = view;
    // The debouncing listener ignores further clicks until the main thread runs a reset posted
    // after the first click, so a quick double tap on transfer starts a single lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", EditText.class);
    target.userIdConfirmation = Utils.findRequiredViewAsType(source, R.id.user_id_confirmation, "field 'userIdConfirmation'", EditText.class);
    target.edt_txt_amount = Utils.findRequiredViewAsType(source, R.id.amout, "field 'edt_txt_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_merchant_transfer, "field 'btnMerchantTransfer' and method 'onClick'");
    target.btnMerchantTransfer = Utils.castView(view, R.id.btn_merchant_transfer, "field 'btnMerchantTransfer'", Button.class);
    btnMerchantTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userIdWrapper = Utils.findRequiredViewAsType(source, R.id.user_id_wrapper, "field 'userIdWrapper'", TextInputLayout.class);
    target.confirmUserIdWrapper = Utils.findRequiredViewAsType(source, R.id.confirm_user_id_wrapper, "field 'confirmUserIdWrapper'", TextInputLayout.class);
    target.amountWrapper = Utils.findRequiredViewAsType(source, R.id.amount_wrapper, "field 'amountWrapper'", TextInputLayout.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.balancelayout = Utils.findRequiredViewAsType(source, R.id.balancelayout, "field 'balancelayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_methods, "field 'btnPayMethods' and method 'onClick'");
    target.btnPayMethods = Utils.castView(view, R.id.btn_pay_methods, "field 'btnPayMethods'", Button.class);
    btnPayMethodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.btnLogout = null;
    target.userId = null;
    target.userIdConfirmation = null;
    target.edt_txt_amount = null;
    target.btnMerchantTransfer = null;
    target.userIdWrapper = null;
    target.confirmUserIdWrapper = null;
    target.amountWrapper = null;
    target.txtBalance = null;
    target.balancelayout = null;
    target.btnPayMethods = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnMerchantTransferView.setOnClickListener(null);
    btnMerchantTransferView = null;
    btnPayMethodsView.setOnClickListener(null);
    btnPayMethodsView = null;
  }
}
