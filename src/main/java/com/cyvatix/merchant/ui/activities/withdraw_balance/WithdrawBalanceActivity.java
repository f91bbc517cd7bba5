/*
 * Lets the merchant enter an OTP and looks up the money receipt it refers to. A send click checks
 * that the trimmed input has six characters, disables the input and send button, and calls
 * receiveMoney. That method posts the OTP with the stored token and language. On a true status it
 * forwards the OTP and the returned receipt details to RepresentativeActivity as intent extras; on
 * a false status it shows the server's message. Both callbacks re-enable the input, and dialog
 * answers are keyed by request code: 9 for the logout confirmation and 1 for error and message
 * dialogs.
 */
package com.cyvatix.merchant.ui.activities.withdraw_balance;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.ReceiveMoneyOTPModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawBalanceActivity extends BaseActivity implements DialogClickInterface {


    @BindView(R.id.etOtp)
    EditText etOtp;
    @BindView(R.id.tvSend)
    TextView tvSend;
    ApiInterface apiInterface;
    Dialog progressDialog;
    String language;
    MerchantManager merchantManager;
    String token;
    /**
     * Copied from the last successful response; status selects between opening
     * RepresentativeActivity and showing the message.
     */
    Boolean status;
    String message;
    int code ;


    /**
     * Sets up the toolbar with the withdraw title; the up arrow calls onBackPressed, so it behaves
     * like the back button.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.withdraw_balance);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * otp is final because the anonymous callback captures it and copies it into the intent. The
     * call is queued asynchronously, and its callbacks run on the main thread.
     */
    private void receiveMoney(final String otp) {
        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ReceiveMoneyOTPModel> call = apiInterface.receiveMoneyOTP(token,otp,language);
        call.enqueue(new Callback<ReceiveMoneyOTPModel>() {
            @Override
            public void onFailure(Call<ReceiveMoneyOTPModel> call, Throwable t) {
                // Re-enabling here and in onResponse reverses the disabling in onClick, so a new
                // OTP can be sent after any outcome.
                progressDialog.dismiss();
                etOtp.setEnabled(true);
                tvSend.setEnabled(true);
                // IOException covers transport failures such as no connection or a timeout; any
                // other throwable is treated as a conversion problem.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(WithdrawBalanceActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(WithdrawBalanceActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }

            @Override
            public void onResponse(Call<ReceiveMoneyOTPModel> call, Response<ReceiveMoneyOTPModel> response) {
                progressDialog.dismiss();
                etOtp.setEnabled(true);
                tvSend.setEnabled(true);
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    message = response.body().getMsg();
                    code = response.body().getCode();
                    if (status.equals(true)) {
                        // The extra keys must match those read in RepresentativeActivity.onCreate.
                        // finish is not called, so this screen stays below the new one and back
                        // returns to it.
                        Intent intent =new Intent(WithdrawBalanceActivity.this,RepresentativeActivity.class);
                        intent.putExtra("otp",otp);
                        intent.putExtra("amount",response.body().getData().getAmount());
                        intent.putExtra("staff_name",response.body().getData().getStaffName());
                        intent.putExtra("mobile",response.body().getData().getMobile());
                        intent.putExtra("start_date",response.body().getData().getStartDate());
                        intent.putExtra("end_date",response.body().getData().getEndDate());
                        intent.putExtra("national_id",response.body().getData().getNational_id());
                        startActivity(intent);
                    } else {
                        // Request code 1 means that either button on this dialog is passed to
                        // CustomAlertDialog's negative handler in the callbacks below.
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + message, getString(R.string.close), WithdrawBalanceActivity.this, 1);
                    }

                } else {
                    // Reached for any non-2xx HTTP status.
                    CustomAlertDialog.getInstance().showErrDialog(WithdrawBalanceActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }
        });
    }

    @OnClick({R.id.btn_logout, R.id.tvSend})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_logout:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 9);
                break;

            case R.id.tvSend:
                // Only the length after trimming is checked, so " 123456 " passes and sends
                // "123456", while "12345" shows the toast and sends nothing.
                if (etOtp.getText().toString().trim().length() == 6) {
                    // The input and button stay disabled until a callback in receiveMoney runs,
                    // which blocks duplicate requests.
                    etOtp.setEnabled(false);
                    tvSend.setEnabled(false);
                    receiveMoney(etOtp.getText().toString().trim());
                } else {
                    Toast.makeText(this, getString(R.string.enter_valid_otp), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 9)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if (requestCode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int requestCode) {
        // Only the positive answer to the logout confirmation, code 9, also calls Utils.logout
        // with the stored token.
        if (requestCode == 9) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this, token);
        }
        if (requestCode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_balance);
        ButterKnife.bind(this);
        language = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        token = merchantManager.getMerchant().getToken();
        initToolbar();

    }
}
