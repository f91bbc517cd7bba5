/*
 * Connects RequestSmsCode's ButterKnife fields. The two edit texts, their two input layouts, the
 * back image and the request button are found by id under the root view and written into the
 * activity. The back image and the request button get debouncing click listeners that both call
 * RequestSmsCode.onClick, which tells them apart by view id. unbind clears the fields and the
 * listeners and throws if it is called a second time.
 */
package com.cyvatix.merchant.ui.activities.forgetPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RequestSmsCode_ViewBinding implements Unbinder {
  private RequestSmsCode target;

  /**
   * The back image view, kept so unbind can detach its listener.
   */
  private View view2131362021;

  /**
   * The request button, kept for the same reason.
   */
  private View view2131361885;

  @UiThread
  public RequestSmsCode_ViewBinding(RequestSmsCode target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestSmsCode_ViewBinding(final RequestSmsCode target, View source) {
    this.target = target;

    View view;
    target.edtMerchantId = Utils.findRequiredViewAsType(source, R.id.edt_merchant_id, "field 'edtMerchantId'", EditText.class);
    target.edt_merchant_code = Utils.findRequiredViewAsType(source, R.id.edt_merchant_code, "field 'edt_merchant_code'", EditText.class);
    target.idWrapper = Utils.findRequiredViewAsType(source, R.id.id_wrapper, "field 'idWrapper'", TextInputLayout.class);
    target.id_wrapper_code = Utils.findRequiredViewAsType(source, R.id.id_wrapper_code, "field 'id_wrapper_code'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131362021 = view;
    // The debouncing listener filters out clicks that come in quick succession before forwarding
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_request, "field 'btnRequest' and method 'onClick'");
    target.btnRequest = Utils.castView(view, R.id.btn_request, "field 'btnRequest'", Button.class);
    view2131361885 = view;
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
    RequestSmsCode target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMerchantId = null;
    target.edt_merchant_code = null;
    target.idWrapper = null;
    target.id_wrapper_code = null;
    target.imgBack = null;
    target.btnRequest = null;

    view2131362021.setOnClickListener(null);
    view2131362021 = null;
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
  }
}
