/*
 * Screen for sending an amount from the logged-in merchant's wallet to another user id, using two
 * server calls. A tap on the transfer button validates the three fields, copies their text into
 * fields and calls preTransfer, whose successful answer supplies the recipient name for a
 * confirmation dialog with id 0. Confirming that dialog reaches onClickPositiveButton, which calls
 * sendRequest with the copied values. On success the returned balance is saved to preferences, a
 * toast is shown and the screen is left. Each id passed to CustomAlertDialog comes back in the
 * button callbacks and selects the action taken there, while the session token and language read
 * in onCreate go with every request.
 */
package com.cyvatix.merchant.ui.activities.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.TransferModel;
import com.cyvatix.merchant.ui.activities.bankAccount.BankActivity;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.merchants.MerchantsActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Font;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferActivity extends BaseActivity implements DialogClickInterface{
    /**
     * Context used by font() when asking Font for sizes.
     */
    Context context = this;
    @BindView(R.id.t1)
    TextView titleText;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.user_id)
    EditText userId;
    @BindView(R.id.user_id_confirmation)
    EditText userIdConfirmation;
    @BindView(R.id.amout)
    EditText edt_txt_amount;

    @BindView(R.id.btn_merchant_transfer)
    Button btnMerchantTransfer;
    ApiInterface apiInterface;
    Dialog progressDialog;
    @BindView(R.id.user_id_wrapper)
    TextInputLayout userIdWrapper;
    @BindView(R.id.confirm_user_id_wrapper)
    TextInputLayout confirmUserIdWrapper;
    @BindView(R.id.amount_wrapper)
    TextInputLayout amountWrapper;
    TransferModel transferModel;
    /**
     * status, responseCode and message hold fields of the latest response and are overwritten by
     * both network callbacks.
     */
    Boolean status;
    int responseCode;
    String message;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.balancelayout)
    ConstraintLayout balancelayout;
    /**
     * cachedBalance is what preferences held at onCreate; balance is the value returned by the
     * last successful transfer.
     */
    String cachedBalance,language,balance;
    /**
     * Read from the "check" intent extra, defaulting to false; when true, merchantTransfere copies
     * the "id" extra into both id fields.
     */
    Boolean shouldPrefillUserId;
    String prefilledUserId,token;
    MerchantManager merchantManager;
    /**
     * Snapshot of the form taken when the transfer button is tapped; sendRequest sends these
     * values rather than rereading the EditTexts, so the request carries exactly what was
     * validated and confirmed.
     */
    String userIdInput,userIdConfirmationInput,amountInput;
    AwesomeValidation validation;
    @BindView(R.id.btn_pay_methods)
    Button btnPayMethods;

    /**
     * Looks up the recipient before any money moves, behind a progress dialog that either callback
     * dismisses first. On status true it builds the confirmation text from the amount and the
     * returned name, e.g. amount "50" gives transferWill + " 50" + toWalletN, a newline and the
     * name, and tags the dialog 0 so its Yes button leads to sendRequest. Server errors other than
     * 102 show the server message in an info dialog tagged 1, whose button only closes it.
     */
    private void PreTransfer(final String userId, final String amount) {
        progressDialog = CustomProgressDialog
                .showProgressDialog(this, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.d("transferActivity", "PreTransfer: user id "+userId);
        apiInterface.preTransfer(token, userId,language).enqueue(new Callback<TransferModel>() {
            @Override
            public void onResponse(Call<TransferModel> call, Response<TransferModel> response) {
                progressDialog.dismiss();
                // isSuccessful is true only for HTTP 2xx; any other status shows the generic
                // response error dialog.
                if (response.isSuccessful()) {

                    status = response.body().isStatus();//case false for error
                    message = response.body().getMsg();
                    responseCode = response.body().getCode();

                    if (status.equals(true)) {//case true
                        String name = response.body().getData().getName();
                        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.confirmTransfer), getString(R.string.transferWill) +" " +amount +getString(R.string.toWalletN)+"\n"+name, getString(R.string.yes),getString(R.string.close), TransferActivity.this, 0);
                    } else {//false
                        // 102: the session token is no longer accepted
                        if (responseCode==102) {
                            Utils.unauthenticated(TransferActivity.this);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + message, getString(R.string.close),TransferActivity.this, 1);
                        }
                    }
                } else {//!isSuccessful
                    CustomAlertDialog.getInstance().showErrDialog(TransferActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<TransferModel> call, Throwable t) {
                progressDialog.dismiss();
                // IOException means no answer arrived, for example a connection failure or
                // timeout; any other throwable, such as a body that cannot be turned into a
                // TransferModel, is reported as a conversion issue.
                if (t instanceof IOException)
                    CustomAlertDialog.getInstance().showErrDialog(TransferActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                else
                    CustomAlertDialog.getInstance().showErrDialog(TransferActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
            }
        });
    }

    /**
     * Applies the font size choice stored in preferences (0, 1 or 2) to the title, both id fields,
     * the amount field and the transfer button. Up to KITKAT the M_ sizes are used as they are;
     * newer versions take the D_ sizes and divide them by screen density, e.g. a D_ value of 36 on
     * a density 3.0 screen gives 12. setTextSize(float) reads the value as sp. Any other stored
     * choice leaves textSize at 0, and that 0 is applied.
     */
    private void font() {
        String versionRelease = Build.VERSION.RELEASE;
        int versionCode = Build.VERSION.SDK_INT;
        int fonts = PreferencesHelper.getFont(this);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        float textSize = 0;
        if (versionCode <= Build.VERSION_CODES.KITKAT) {
            switch (fonts) {
                case 0:
                    textSize = Font.getM_small(context);
                    break;
                case 1:
                    textSize = Font.getM_meduim(context);
                    break;
                case 2:
                    textSize = Font.getM_large(context);
                    break;
            }
        } else if (versionCode > Build.VERSION_CODES.KITKAT) {
            float density = getResources().getDisplayMetrics().density;
            switch (fonts) {
                case 0:
                    float d_small = Font.getD_small(context);
                    textSize = d_small / density;
                    break;
                case 1:
                    textSize = Font.getD_meduim(context);
                    textSize = textSize / density;

                    break;
                case 2:
                    textSize = Font.getD_large(context);
                    textSize = textSize / density;

                    break;

            }
        }
        titleText.setTextSize(textSize);
        userId.setTextSize(textSize);
        userIdConfirmation.setTextSize(textSize);
        edt_txt_amount.setTextSize(textSize);
        btnMerchantTransfer.setTextSize(textSize);
    }

    /**
     * Installs the toolbar as the action bar with an up arrow and the transfer title; both the
     * arrow listener and onSupportNavigateUp route to onBackPressed, which closes this screen.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.transfer);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Called in onCreate after binding, so the EditTexts exist. Both id fields get the same value,
     * so the confirmation-match rule passes without typing; a missing "id" extra gives null, which
     * leaves both fields empty.
     */
    private void merchantTransfere() {
        if (shouldPrefillUserId) {
            userId.setText(prefilledUserId);
            userIdConfirmation.setText(prefilledUserId);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        // Must run before any use of the bound view fields below, including in merchantTransfere
        // and font.
        ButterKnife.bind(this);
        // Resizes the window when the soft keyboard opens so the fields and the button stay
        // reachable.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        shouldPrefillUserId = getIntent().getBooleanExtra("check", false);
        prefilledUserId = getIntent().getStringExtra("id");
        language = PreferencesHelper.getLanguage(this);
        merchantManager=new MerchantManager(this);
        token=merchantManager.getMerchant().getToken();
        initToolbar();
        cachedBalance = PreferencesHelper.getBalance(this);
        // The balance row is shown only when preferences hold a balance, such as one saved by an
        // earlier successful transfer.
        if (cachedBalance != null) {
            balancelayout.setVisibility(View.VISIBLE);
            txtBalance.setText(cachedBalance);
        }
        // setFormValidationStyle runs first, then addFormValidation assigns a fresh
        // AwesomeValidation to validation, so the instance checked in onClick is the
        // TEXT_INPUT_LAYOUT one that holds the rules.
        setFormValidationStyle();
        addFormValidation();//validation
        merchantTransfere();
        font();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Performs the transfer with the values captured in onClick, sending both the id and its
     * confirmation. Progress, error and 102 handling match PreTransfer.
     */
    private void sendRequest() {
        progressDialog = CustomProgressDialog
                .showProgressDialog(TransferActivity.this, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.d("transferActivity", "sendRequest: userid confirmation "+userIdConfirmationInput+" amount "+amountInput);
        apiInterface.transfer(token, userIdInput, userIdConfirmationInput, amountInput,language).enqueue(new Callback<TransferModel>() {
            @Override
            public void onResponse(Call<TransferModel> call, Response<TransferModel> response) {
                progressDialog.dismiss();
                // The whole body is kept, including when status is false.
                transferModel = response.body();
                if (response.isSuccessful()) {
                    status = response.body().isStatus();//case false for error
                    message = response.body().getMsg();
                    responseCode = response.body().getCode();
                    if (status.equals(true)) {//case true
                        balance = response.body().getData().getBalance();
                        // Only a non-empty balance replaces the stored one; an empty or null value
                        // leaves the last known balance in preferences.
                        if (balance != null && !balance.equals("")) {
                            PreferencesHelper.setBalance(TransferActivity.this,balance);
                        }
                        responseTodo();
                    } else {//false
                        // 102: the session token is no longer accepted
                        if (responseCode==102) {
                            Utils.unauthenticated(TransferActivity.this);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + message, getString(R.string.close),TransferActivity.this, 1);
                        }
                    }
                } else {//!isSuccessful
                    CustomAlertDialog.getInstance().showErrDialog(TransferActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<TransferModel> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof IOException)
                    CustomAlertDialog.getInstance().showErrDialog(TransferActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                else
                    CustomAlertDialog.getInstance().showErrDialog(TransferActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
            }


            // Reports success and leaves the screen through onBackPressed, after the balance has
            // already been written to preferences.
            private void responseTodo() {
                Toast.makeText(TransferActivity.this, R.string.transferCompleted, Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });

    }


    /**
     * Rules checked by validate() in onClick. The pattern accepts one or more digits and nothing
     * else, so "" and "12a" fail while "0012" passes. The confirmation field must also hold the
     * same text as the id field. The amount uses the same digits-only pattern, so "10.5" is
     * rejected. Errors show on the TextInputLayout wrappers.
     */
    public void addFormValidation() {
        validation = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        validation.addValidation(this, R.id.user_id_wrapper, "^[0-9]+$", R.string.err_id);
        validation.addValidation(this, R.id.confirm_user_id_wrapper, "^[0-9]+$", R.string.err_id);
        validation.addValidation(this, R.id.confirm_user_id_wrapper, R.id.user_id_wrapper, R.string.err_user_id_confirmation);
        validation.addValidation(this, R.id.amount_wrapper, "^[0-9]+$", R.string.err_amount);
    }

    /**
     * Sets up an UNDERLABEL instance, which addFormValidation then replaces.
     */
    public void setFormValidationStyle() {
        validation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        validation.setContext(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * where is the id given when the dialog was shown: 0 is the transfer confirmation from
     * PreTransfer, 1 closes an error or info dialog, 3 is the no-internet dialog and ends the
     * whole task, and 4 is the logout confirmation from the logout button.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int where) {
        if (where == 0) {
            // Connectivity is checked before sending; without it, dialog 3 is shown, and its
            // button closes every activity in the task through finishAffinity.
            if (NetworkUtils.isNetworkConnected(this)) {
                sendRequest();
                // The confirmation dialog is closed right after the call is queued; the answer
                // arrives later in sendRequest's callback.
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);
            } else {
                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), TransferActivity.this, 3);
            }

        }
        if (where == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (where == 3) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            finishAffinity();
        }
        if (where == 4) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(TransferActivity.this,token);
        }
        // Id 5 closes the dialog, then opens MerchantsActivity when the reseller preference is
        // "active" or the under-agent preference is "yes"; otherwise this screen finishes.
        if (where == 5) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);

            if (PreferencesHelper.getReseller(this).equals("active")||PreferencesHelper.getCanCreateAccountUnderAgent(TransferActivity.this).equals("yes"))
               startActivity(new Intent(TransferActivity.this,MerchantsActivity.class));
               else  finish();

        }


    }

    /**
     * Only ids 0 and 4 are handled here; a negative tap on any other dialog does nothing in this
     * method.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int which) {
        if (which == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (which == 4) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    /**
     * Single handler for all three buttons; the binding class wires each one to it.
     */
    @OnClick({R.id.btn_logout, R.id.btn_merchant_transfer, R.id.btn_pay_methods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes),getString(R.string.no), this, 4);
                break;
            case R.id.btn_merchant_transfer:
                userIdInput=userId.getText().toString();
                userIdConfirmationInput=userIdConfirmation.getText().toString();
                amountInput=edt_txt_amount.getText().toString();
                // validate() marks every failing field, and the server lookup starts only when all
                // rules pass.
                if (validation.validate())
                    PreTransfer(userIdInput,amountInput);

                break;
            case R.id.btn_pay_methods:
                startActivity(new Intent(TransferActivity.this,BankActivity.class));
                break;
        }
    }
}
