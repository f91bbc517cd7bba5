/*
 * Connects ChangePasswordActivity to its inflated layout. The constructor looks up each required
 * view and stores it in the activity's matching field, and it sends clicks on the logout and
 * submit views to the activity's onClick. unbind reverses this by clearing the fields and
 * listeners. ButterKnife.bind in the activity's onCreate builds it, so setContentView must run
 * first.
 */
package com.cyvatix.merchant.ui.activities.change_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View btnLogoutView;
    private View btnForgetPasswordView;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // The window decor view is the root searched, so any view placed by setContentView is
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is not in the layout, rather
        // than leaving a null field.
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
        target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
        // Kept so unbind can remove the listener later.
        btnLogoutView = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession, so a fast
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.edt_current_password, "field 'edtCurrentPassword'", EditText.class);
        target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
        target.edtCofirmNewPasssword = Utils.findRequiredViewAsType(source, R.id.edt_cofirm_new_passsword, "field 'edtCofirmNewPasssword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'btnForgetPassword' and method 'onClick'");
        target.btnForgetPassword = Utils.castView(view, R.id.btn_forget_password, "field 'btnForgetPassword'", Button.class);
        btnForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.currentPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.current_password_wrapper, "field 'currentPasswordWrapper'", TextInputLayout.class);
        target.newPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.new_password_wrapper, "field 'newPasswordWrapper'", TextInputLayout.class);
        target.chkRevok = Utils.findRequiredViewAsType(source, R.id.chk_revok, "field 'chkRevok'", CheckBox.class);
        target.confirmPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.confirm_password_wrapper, "field 'confirmPasswordWrapper'", TextInputLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind throws, since target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogout = null;
        target.edtCurrentPassword = null;
        target.edtNewPassword = null;
        target.edtCofirmNewPasssword = null;
        target.btnForgetPassword = null;
        target.currentPasswordWrapper = null;
        target.newPasswordWrapper = null;
        target.chkRevok = null;
        target.confirmPasswordWrapper = null;

        // Removing the listeners drops the views' hold on the activity, which the listeners
        // reached through target.
        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
        btnForgetPasswordView.setOnClickListener(null);
        btnForgetPasswordView = null;
    }
}
