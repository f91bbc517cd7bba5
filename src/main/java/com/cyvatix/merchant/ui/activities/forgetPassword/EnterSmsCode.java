/*
 * Collects the SMS code for a password reset, sends it with the user id and language to the
 * server, and on success opens ResetPassword with the returned email and the entered code.
 * onCreate reads the user id from the launching intent and shows it. It prefills the code from a
 * "message" extra and starts ListenSms with the same id, so that service can later relaunch this
 * screen with a code read from an incoming SMS. A click on the send button passes an empty check,
 * the validator and a connection check before sendRequest runs. Every dialog here uses type 1,
 * which onClickPositiveButton handles.
 */
package com.cyvatix.merchant.ui.activities.forgetPassword;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public class EnterSmsCode extends BaseActivity implements DialogClickInterface {
    @BindView(R.id.txt_show_id)
    TextView txtShowId;
    @BindView(R.id.sms_code_wrapper)
    TextInputLayout smsCodeWrapper;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.input_sms_code)
    EditText inputSmsCode;
    @BindView(R.id.btn_send_smscode)
    Button btnSendSmscode;

    AwesomeValidation validator;
    ApiInterface apiService;
    Dialog progressDialog;

    /**
     * Holds the code last read from the field in onClick; on success sendRequest forwards this
     * field, not its smsCode argument, to ResetPassword.
     */
    String smsCode;
    String userId;
    String email;
    String message;
    String language;
    Boolean status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_smscode);
        ButterKnife.bind(this);

        // Read once here and sent with every request from this screen.
        language = PreferencesHelper.getLanguage(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFormValidationStyle();
        addFormValidation();

        // getExtras() is used directly, so the launching intent must carry extras; RequestSmsCode
        // and ListenSms both put Constants.USER_ID into it.
        userId = getIntent().getExtras().getString(Constants.USER_ID);
        txtShowId.setText(userId);

        // Only ListenSms sets the "message" extra, with a parsed code; when RequestSmsCode opens
        // this screen the extra is absent and getStringExtra returns null.
        inputSmsCode.setText(getIntent().getStringExtra("message"));
        // Runs on every creation of this screen; each start makes the service's onStartCommand
        // overwrite its stored user id with this one.
        startService(new Intent(this, ListenSms.class).putExtra(Constants.USER_ID, userId));
    }


    private void sendRequest(String Id, String smsCode) {
        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiService = ApiClient.getClient().create(ApiInterface.class);
        // The call is asynchronous; both callbacks run later and first dismiss the progress dialog
        // shown above.
        apiService.enter_smscode(Id, smsCode, language).enqueue(new Callback<MainModel>() {
                    @Override
                    public void onResponse(@NonNull Call<MainModel> call, @NonNull Response<MainModel> response) {
                        progressDialog.dismiss();
                        // This is only HTTP success; the body's status flag then decides whether
                        // the server accepted the code.
                        if (response.isSuccessful()) {
                            status = response.body().isStatus();
                            message = response.body().getMsg();
                            // On acceptance the email from the response data and the stored code
                            // go to ResetPassword, and finish() removes this screen from the back
                            // stack.
                            if (status.equals(true)) {
                                email = response.body().getData().getEmail();
                                Intent intent = new Intent(EnterSmsCode.this, ResetPassword.class);
                                intent.putExtra(Constants.EMAIL, email);
                                intent.putExtra(Constants.SMS_CODE, EnterSmsCode.this.smsCode);
                                startActivity(intent);
                                finish();

                            } else {
                                // Appending "" turns a null msg into the text "null" before it
                                // reaches the dialog.
                                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), message + "", getString(R.string.close), EnterSmsCode.this, 1);
                            }
                        } else {
                            CustomAlertDialog.getInstance().showErrDialog(EnterSmsCode.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                        }
                    }

                    @Override
                    public void onFailure(Call<MainModel> call, Throwable t) {
                        progressDialog.dismiss();
                        // An IOException is reported as a network failure; any other throwable is
                        // reported with ERR_CONVERSION_ISSUE.
                        if (t instanceof IOException) {
                            CustomAlertDialog.getInstance().showErrDialog(EnterSmsCode.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                        } else {
                            CustomAlertDialog.getInstance().showErrDialog(EnterSmsCode.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                        }
                    }
                }
        );
    }

    /*                                  set validation on edit texts                             */

    public void setFormValidationStyle() {
        // addFormValidation, which onCreate calls right after this, replaces this instance, so
        // validate() uses the TEXT_INPUT_LAYOUT validator.
        validator = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        validator.setContext(this);
    }

    public void addFormValidation() {
        validator = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        // The pattern .{6} asks for six characters of any kind, e.g. 123456 or ab12cd; the error
        // text is shown on the sms_code_wrapper layout.
        validator.addValidation(this, R.id.sms_code_wrapper, ".{6}", R.string.err_smsCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.btn_send_smscode, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_smscode:
                smsCode = inputSmsCode.getText().toString();
                // An empty field stops here. validate() marks the field, and a failed check also
                // stops the request.
                if (smsCode.isEmpty())
                    break;
                if (!validator.validate())
                    break;
                // The request is sent only with a connection; otherwise a type-1 info dialog
                // reports that there is no internet.
                if (NetworkUtils.isNetworkConnected(EnterSmsCode.this)) {
                    sendRequest(userId, smsCode);
                } else {
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), EnterSmsCode.this, 1);
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog if the screen is destroyed while a request is still
        // pending, so the dialog does not outlive its activity.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int type) {
        // Every dialog on this screen uses type 1; the dialog is handed to CustomAlertDialog's
        // negative-button handler with type 0.
        if (type == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int type) {

    }
}
