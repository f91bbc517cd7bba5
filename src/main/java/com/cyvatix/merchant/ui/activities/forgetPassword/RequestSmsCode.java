/*
 * First step of a password reset. It collects a merchant id and a merchant code, checks that both
 * are digits only, and asks the server to send an SMS code. On a true status it opens EnterSmsCode
 * with the merchant id as the user id and does not finish, so this screen stays on the back stack.
 * Server rejections and request errors show type-1 dialogs that onClickPositiveButton handles
 * here. The no-connection dialog uses type 3 and is passed to BaseActivity. addFormValidation runs
 * second in onCreate, so its validator is the one onClick uses.
 */
package com.cyvatix.merchant.ui.activities.forgetPassword;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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

public class RequestSmsCode extends BaseActivity implements DialogClickInterface {
    @BindView(R.id.id_wrapper)
    TextInputLayout idWrapper;
    @BindView(R.id.id_wrapper_code)
    TextInputLayout id_wrapper_code;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_merchant_id)
    EditText edtMerchantId;
    @BindView(R.id.edt_merchant_code)
    EditText edt_merchant_code;

    @BindView(R.id.btn_request)
    Button btnRequest;

    /**
     * Set in addFormValidation with the digit rule for both input layouts.
     */
    AwesomeValidation validator;
    ApiInterface apiService;
    /**
     * Assigned only when sendRequest runs, so onDestroy checks it for null.
     */
    ProgressDialog progressDialog;

    String merchantId;
    String merchantCode;
    String message;
    String language;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_smscode);
        ButterKnife.bind(this);
        // Read once here and sent with every request from this screen.
        language = PreferencesHelper.getLanguage(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFormValidationStyle();
        addFormValidation();
    }


    /**
     * id is the merchant id and code the merchant code; request_smscode takes them code first,
     * e.g. id "1001" and code "77" give request_smscode("77", "1001", language).
     */
    private void sendRequest(String id, String code) {
        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.request_smscode(code, id, language).enqueue(new Callback<MainModel>() {
                                                                   @Override
                                                                   public void onResponse(@NonNull Call<MainModel> call, @NonNull Response<MainModel> response) {
                                                                       // Dismissing first means every outcome below clears
                                                                       // the loader before a dialog or the next screen
                                                                       // appears.
                                                                       progressDialog.dismiss();
                                                                       if (response.isSuccessful()) {
                                                                           Boolean status = response.body().isStatus();
                                                                           message = response.body().getMsg();
                                                                           // A true status means the code was sent; the id goes
                                                                           // on as USER_ID, which EnterSmsCode reads from its
                                                                           // extras.
                                                                           if (status.equals(true)) {
                                                                               Intent intent = new Intent(RequestSmsCode.this, EnterSmsCode.class);
                                                                               intent.putExtra(Constants.USER_ID, id);
                                                                               startActivity(intent);
                                                                           } else {
                                                                               // Appending "" turns a null msg into the text "null"
                                                                               // before it reaches the dialog.
                                                                               CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), message + "", getString(R.string.close), RequestSmsCode.this, 1);

                                                                           }
                                                                       } else {
                                                                           // For an unsuccessful HTTP response the body is not
                                                                           // read, and a generic response error is shown.
                                                                           CustomAlertDialog.getInstance().showErrDialog(RequestSmsCode.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                                                                       }
                                                                   }

                                                                   @Override
                                                                   public void onFailure(Call<MainModel> call, Throwable t) {
                                                                       progressDialog.dismiss();
                                                                       // An IOException is reported as a network failure;
                                                                       // any other throwable is reported with
                                                                       // ERR_CONVERSION_ISSUE.
                                                                       if (t instanceof IOException) {
                                                                           CustomAlertDialog.getInstance().showErrDialog(RequestSmsCode.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                                                                       } else {
                                                                           CustomAlertDialog.getInstance().showErrDialog(RequestSmsCode.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                                                                       }
                                                                   }
                                                               }
        );
    }

    /*                                  set validation on edit texts                             */

    public void setFormValidationStyle() {
        // addFormValidation replaces this instance right away in onCreate.
        validator = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        validator.setContext(this);
    }

    public void addFormValidation() {
        validator = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        // ^[0-9]+$ accepts one or more digits and nothing else: "12345" passes, while "12a4" and
        // "" fail. Both layouts show the same err_id text.
        validator.addValidation(this, R.id.id_wrapper, "^[0-9]+$", R.string.err_id);
        validator.addValidation(this, R.id.id_wrapper_code, "^[0-9]+$", R.string.err_id);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.btn_request, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_request:
                merchantId = edtMerchantId.getText().toString();

                merchantCode = edt_merchant_code.getText().toString();
                Log.d("request SMS Code", "onClick");
                boolean valid = validator.validate();//to add label to edit text with regex
                // validate() runs before this check, so an empty id still gets its error label.
                // Both fields must pass validation before anything is sent.
                if (!valid || merchantId.isEmpty())
                    break;
                // Without a connection a type-3 dialog is shown, whose positive button
                // onClickPositiveButton passes to BaseActivity.
                if (NetworkUtils.isNetworkConnected(RequestSmsCode.this)) {
                    sendRequest(merchantId, merchantCode);
                } else {
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), RequestSmsCode.this, 3);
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
        // pending.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int type) {
        // Type 1 is an error dialog; type 3, the no-connection dialog, also closes the task, as
        // BaseActivity does for every screen.
        if (type == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        } else {
            super.onClickPositiveButton(dialog, type);
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int type) {

    }
}
