/*
 * Shows the details of a money receipt found by OTP and lets the merchant approve or reject it.
 * onCreate reads the OTP and receipt details from the intent extras, loads the stored token and
 * language, and fills the text views. An Approve or Reject click disables both buttons and calls
 * receiveMoneyAction, which sends the stored OTP with "approve" or "reject" and re-enables the
 * buttons once the call returns, whatever the outcome. Dialog answers come back through the
 * DialogClickInterface callbacks, keyed by request code: 9 for the logout confirmation and 0 for
 * the result dialog, which leads to MainActivity.
 */
package com.cyvatix.merchant.ui.activities.withdraw_balance;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.ReceiveMoneyActionModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepresentativeActivity extends BaseActivity implements DialogClickInterface {


    /**
     * Filled by ButterKnife.bind in onCreate; none of the bound views may be touched before that
     * call.
     */
    @BindView(R.id.tvFullName)
    TextView tvFullName;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.btnApprove)
    TextView btnApprove;
    @BindView(R.id.btnReject)
    TextView btnReject;
    @BindView(R.id.tvNationalId)
    TextView tvNationalId;
    ApiInterface apiInterface;
    Dialog progressDialog;
    MerchantManager merchantManager;
    /**
     * Loaded once in onCreate and sent with every request, together with the merchant token below.
     */
    String language;
    String token;
    /**
     * Copied from the last successful response; only status decides which branch runs.
     */
    String message;
    Boolean status;
    int code;
    /**
     * The OTP typed on WithdrawBalanceActivity, passed through the intent; it tells the server
     * which receipt the approve or reject applies to.
     */
    String otp = "";
    String staffName = "";
    String mobile = "";
    String startDate = "";
    String endDate = "";
    String nationalId = "";
    /**
     * Read with Bundle.getInt, so it is 0 when the "amount" extra is absent or is not stored as an
     * int.
     */
    int amount = 0;


    /**
     * Installs the layout's toolbar as the action bar with the activity title, and makes its up
     * arrow act exactly like the system back button.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns null when no action bar is set, so the setup is skipped
        // rather than throwing.
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.representative);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Shows a progress dialog, then queues the call on a background thread; Retrofit on Android
     * delivers both callbacks on the main thread, so they may update views directly.
     */
    private void receiveMoneyAction(String action) {
        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ReceiveMoneyActionModel> call = apiInterface.receiveMoneyAction(token, otp, action, language);
        call.enqueue(new Callback<ReceiveMoneyActionModel>() {
            @Override
            public void onFailure(Call<ReceiveMoneyActionModel> call, Throwable t) {
                // Both callbacks dismiss the progress dialog and undo the button disabling from
                // onClick, so the merchant can try again after any outcome.
                progressDialog.dismiss();
                btnApprove.setEnabled(true);
                btnReject.setEnabled(true);
                // An IOException means the request never completed, for example no connection or a
                // timeout; any other throwable, such as a body that cannot be parsed, is reported
                // as a conversion error. Request code 1 matches no branch in this activity's
                // dialog callbacks.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(RepresentativeActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(RepresentativeActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }

            @Override
            public void onResponse(Call<ReceiveMoneyActionModel> call, Response<ReceiveMoneyActionModel> response) {
                progressDialog.dismiss();
                btnApprove.setEnabled(true);
                btnReject.setEnabled(true);
                // isSuccessful is true only for HTTP 2xx; other codes fall through to the
                // response-error dialog.
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    message = response.body().getMsg();
                    code = response.body().getCode();
                    if (status.equals(true)) {
                        // Request code 0 means that either button on this dialog opens
                        // MainActivity through the callbacks below.
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.done), "" + message, getString(R.string.close), RepresentativeActivity.this, 0);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.done), "" + message, getString(R.string.close), RepresentativeActivity.this, 0);
                    }

                } else {

                    CustomAlertDialog.getInstance().showErrDialog(RepresentativeActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }
        });
    }


    /**
     * ButterKnife routes all three clicks here, and the view id decides the action.
     */
    @OnClick({R.id.btn_logout, R.id.btnApprove, R.id.btnReject})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_logout:
                // Request code 9 marks the logout confirmation; the answer arrives in
                // onClickPositiveButton or onClickNegativeButton.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 9);
                break;

            case R.id.btnApprove:
                // Both buttons are disabled before the request so a second approve or reject
                // cannot be sent while one is in flight.
                btnApprove.setEnabled(false);
                btnReject.setEnabled(false);
                receiveMoneyAction("approve");
                break;

            case R.id.btnReject:
                btnApprove.setEnabled(false);
                btnReject.setEnabled(false);
                receiveMoneyAction("reject");
                break;
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 9)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if (requestCode == 0) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int requestCode) {
        // Only the positive answer to code 9 logs out, using the token read in onCreate.
        if (requestCode == 9) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this, token);
        }
        if (requestCode == 0) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_representative);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // These keys match the extras that WithdrawBalanceActivity puts on the intent after a
        // successful OTP lookup.
        otp = bundle.getString("otp");
        staffName = bundle.getString("staff_name");
        mobile = bundle.getString("mobile");
        startDate = bundle.getString("start_date");
        endDate = bundle.getString("end_date");
        amount = bundle.getInt("amount");
        nationalId = bundle.getString("national_id");
        language = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        // The token belongs to the merchant stored by MerchantManager and is needed for both the
        // API call and logout.
        token = merchantManager.getMerchant().getToken();
        initToolbar();

        tvFullName.setText(staffName);
        // Concatenating with "" turns the int into text, for example 250 becomes "250".
        tvAmount.setText(amount + "");
        tvPhone.setText(mobile);
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        tvNationalId.setText(nationalId);

    }
}
