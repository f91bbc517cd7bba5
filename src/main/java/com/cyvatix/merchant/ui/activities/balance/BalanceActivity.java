/*
 * Takes a transaction id from the intent built by getStartIntent, requests that transaction's
 * balance log with the stored token, and fills a list with one row per returned entry. The request
 * runs only when the network is connected. A progress dialog covers the call and is dismissed in
 * both callbacks before the outcome is chosen. A successful body is copied into BalanceTableModel
 * rows and handed to TableBalanceAdapter. Any other outcome shows an error dialog or, on code 102,
 * goes to Utils.unauthenticated.
 */
package com.cyvatix.merchant.ui.activities.balance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.model.BalanceTableModel;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.BalancePojoModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.TableBalanceAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the status log of one transaction: each status with its time and the balance before and
 * after it. Dialog ids are the ones BaseActivity handles: 0 confirms logout, 1 only closes.
 */
public class BalanceActivity extends BaseActivity {
    /**
     * getStartIntent and onCreate must both use this key so the id survives the trip between
     * screens.
     */
    private static final String EXTRA_TRANSACTION_ID = "transaction_id";
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.list_balance)
    ListView listBalance;
    String token;
    Dialog progressDialog;

    /**
     * If the screen is started another way, getStringExtra returns null and that null is passed to
     * getBalance as the id.
     */
    public static Intent getStartIntent(Context context, String transactionId) {
        Intent intent = new Intent(context, BalanceActivity.class);
        intent.putExtra(EXTRA_TRANSACTION_ID, transactionId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        token = new MerchantManager(this).getMerchant().getToken();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.balance_log);
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
        if (NetworkUtils.isNetworkConnected(this)) {
            // The extra is read only when connected. Offline, the list never gets an adapter.
            getBalance(getIntent().getStringExtra(EXTRA_TRANSACTION_ID));
        } else {
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), this, 1);
        }
    }

    private void getBalance(String transactionId) {
        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        // The token and the transaction id are passed in that order.
        ApiClient.getClient().create(ApiInterface.class).getBalance(token, transactionId).enqueue(new Callback<BalancePojoModel>() {
            @Override
            public void onFailure(Call<BalancePojoModel> call, Throwable t) {
                progressDialog.dismiss();
                // A network failure arrives as an IOException. Anything else, such as a parse
                // error, is shown as a conversion issue.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(BalanceActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(BalanceActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }

            @Override
            public void onResponse(Call<BalancePojoModel> call, Response<BalancePojoModel> response) {
                progressDialog.dismiss();
                // This branch covers a non-2xx HTTP status.
                if (!response.isSuccessful()) {
                    CustomAlertDialog.getInstance().showErrDialog(BalanceActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                } else if (response.body().isStatus()) {
                    // Rows are rebuilt from scratch in the order the server sent the entries. For
                    // example, three entries give three rows, each carrying its status, time and
                    // before/after balances.
                    ArrayList<BalanceTableModel> rows = new ArrayList<>();
                    for (BalancePojoModel.DataEntity entry : response.body().getData()) {
                        rows.add(new BalanceTableModel(entry.getStatus(), entry.getCreatedAt(), entry.getBalanceBefore(), entry.getBalanceAfter()));
                    }
                    // A new adapter replaces any earlier one rather than updating it.
                    listBalance.setAdapter(new TableBalanceAdapter(BalanceActivity.this, rows));
                } else if (response.body().getCode() == 102) {
                    Utils.unauthenticated(BalanceActivity.this);
                } else {
                    // Prefixing the empty string shows a null message as the text "null".
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + response.body().getMsg(), getString(R.string.close), BalanceActivity.this, 1);
                }
            }
        });
    }

    @OnClick(R.id.btn_logout)
    public void onClick(View view) {
        // Id 0 makes BaseActivity's positive button log out.
        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
    }
}
