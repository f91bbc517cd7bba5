/*
 * Lets a user set a new password once a reset code has been issued. onCreate reads the email and
 * SMS code from the starting Intent, binds the views and sets up the form rules. The set-password
 * button checks those rules and the connection, then sendRequest posts everything to the server.
 * The revoke checkbox feeds revokeOption as 1 or 0 into the same request. A successful reply opens
 * the login screen and closes this one, and every failure shows a dialog with mode 1, which
 * onClickPositiveButton handles.
 */
package com.cyvatix.merchant.ui.activities.forgetPassword;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.MainModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPassword extends BaseActivity implements DialogClickInterface {


    @BindView(R.id.input_new_pass)
    EditText inputNewPass;
    @BindView(R.id.password_wrapper)
    TextInputLayout passwordWrapper;
    @BindView(R.id.input_confirm_new_pass)
    EditText inputConfirmNewPass;
    @BindView(R.id.confirm_password_wrapper)
    TextInputLayout confirmPasswordWrapper;
    @BindView(R.id.chk_revok)
    CheckBox chkRevok;
    @BindView(R.id.btn_set_new_pass)
    Button btnSetNewPass;
    @BindView(R.id.img_back)
    ImageView imgBack;
    AwesomeValidation validation;
    ProgressDialog progressDialog;
    ApiInterface apiInterface;

    /**
     * email and smsCode come from the Intent in onCreate, newPassword and confirmPassword are read
     * from the fields on each click, status and message hold the latest server reply, and language
     * is the saved app language sent with the request.
     */
    String email, smsCode, newPassword, confirmPassword, message, language;
    Boolean status;

    /**
     * Sent as the revoke flag: 1 when the checkbox is checked and 0 when it is not. It starts at 1
     * and changes only through the checkbox listener set in onCreate.
     */
    int revokeOption = 1;


    /**
     * Shows a progress dialog, then sends the reset asynchronously through Retrofit. Each callback
     * dismisses the dialog first, before it navigates or shows any message.
     */
    private void sendRequest(String email, String smsCode, String newPassword, String confirmPassword, int revokeOption) {
        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));

        // The service proxy is rebuilt on every request and kept in apiInterface.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.reset_password(email, smsCode, newPassword, confirmPassword, revokeOption, language)
                .enqueue(new Callback<MainModel>() {
                    @Override
                    public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            status = response.body().isStatus();
                            message = response.body().getMsg();
                            // A true status means the password was changed, so the login screen is
                            // opened and finish() removes this screen so back does not return to
                            // it. Otherwise the server's msg is shown; appending "" turns a null
                            // msg into the text "null".
                            if (status.equals(true)) {
                                Intent i = new Intent(ResetPassword.this, LoginActivity.class);
                                startActivity(i);
                                finish();
                            } else {
                                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), message + "", getString(R.string.close), ResetPassword.this, 1);
                            }
                        } else {
                            // A non-2xx HTTP reply shows the generic response error, and the body
                            // is not read in that case.
                            CustomAlertDialog.getInstance().showErrDialog(ResetPassword.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                        }

                    }

                    @Override
                    public void onFailure(Call<MainModel> call, Throwable t) {
                        progressDialog.dismiss();

                        // Retrofit reports transport problems such as timeouts or a lost
                        // connection as IOException. Anything else, for example a body that cannot
                        // be parsed, is shown as a conversion issue.
                        if (t instanceof IOException) {
                            CustomAlertDialog.getInstance().showErrDialog(ResetPassword.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                        } else {
                            CustomAlertDialog.getInstance().showErrDialog(ResetPassword.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                        }
                    }
                });


    }





    /**
     * Three rules that validate() checks together. Each field must hold at least 6 characters:
     * .{6,} needs six or more non-newline characters, so "abc12" fails and "abc123" passes. The
     * confirmation must also equal the new password. The rules use the TextInputLayout wrapper ids
     * because errors are shown on the wrappers.
     */
    public void addFormValidation() {
        // Replaces the instance that setFormValidationStyle built just before in onCreate, so
        // these rules and this style are the ones onClick uses.
        validation = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        validation.addValidation(this, R.id.password_wrapper, ".{6,}", R.string.err_password);
        validation.addValidation(this, R.id.confirm_password_wrapper, ".{6,}", R.string.err_password);
        validation.addValidation(this, R.id.confirm_password_wrapper, R.id.password_wrapper, R.string.err_password_confirmation);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @OnClick({R.id.img_back, R.id.btn_set_new_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back arrow and system back take the same path.
                onBackPressed();
                break;
            case R.id.btn_set_new_pass:
                // Both values are read on every click, so edits made after a failed attempt are
                // picked up.
                newPassword = inputNewPass.getText().toString();
                confirmPassword = inputConfirmNewPass.getText().toString();
                // Nothing is sent unless all three rules pass; failed rules show their messages on
                // the wrappers.
                if (validation.validate()) {
                    if (NetworkUtils.isNetworkConnected(ResetPassword.this)) {
                        sendRequest(email, smsCode, newPassword, confirmPassword, revokeOption);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), ResetPassword.this, 1);
                    }
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // Read once here; the same language goes with every request from this screen.
        language = PreferencesHelper.getLanguage(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must run before addFormValidation, which overwrites validation. Swapping the two would
        // leave the field holding an instance with no rules.
        setFormValidationStyle();
        addFormValidation();
        // getExtras() is null when the starting Intent has no extras, and this line would then
        // throw. Callers must therefore always pass Constants.EMAIL and Constants.SMS_CODE; a
        // missing key only yields null.
        email = getIntent().getExtras().getString(Constants.EMAIL);
        smsCode = getIntent().getExtras().getString(Constants.SMS_CODE);
        chkRevok.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    revokeOption = 1;
                else
                    revokeOption = 0;

            }
        });

    }

    /**
     * Every dialog shown from this screen uses mode 1, so a positive click is passed to the shared
     * CustomAlertDialog's negative handler with mode 0. Other modes are ignored.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int mode) {
        if (mode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    /**
     * Left empty: no dialog on this screen acts on the negative button.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int mode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // If the activity is destroyed mid-request, a still-showing dialog is dismissed so its
        // window does not outlive the activity. progressDialog stays null until the first request.
        if (progressDialog != null)
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

    }

    /**
     * Builds an under-label instance and gives it this activity as its display context.
     */
    public void setFormValidationStyle() {

        validation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        // provide display context, so activity, fragment , view, to confirm the existence context.
        validation.setContext(this);

    }
}
