/*
 * Lets a merchant top up a balance by card. A charge tap reads the typed amount and asks
 * getChargeAmount for a confirmation message. Accepting that dialog (ID 1) calls sendRequest,
 * which asks getUrl for a payment page and opens it in an external browser. The dialog field holds
 * the progress dialog of the latest request. Dialog IDs route CustomAlertDialog replies: 0 is the
 * logout prompt, 1 the charge confirmation and 2 the error and info boxes. MyBrowser checks the
 * charge through chkTransactionNumber after a page whose URL contains apicallback finishes
 * loading.
 */
package com.cyvatix.merchant.ui.activities.CreditCard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.ChargeCallbackModel;
import com.cyvatix.merchant.data.remote.pojo.CreditCardModel;
import com.cyvatix.merchant.data.remote.pojo.chargeAmountPojoModel;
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

public class CreditCardActivity extends BaseActivity implements DialogClickInterface {
    public static final String TAG = "CreditCardActivity";
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.btn_charge)
    Button btnCharge;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_charge_amount)
    EditText inputChargeAmount;
    @BindView(R.id.amount_wrapper)
    TextInputLayout amountWrapper;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    /**
     * Payment page address from the last successful getUrl reply.
     */
    private String url;
    /**
     * Trimmed amount captured on each charge tap; sendRequest sends this field, so it must hold
     * the confirmed amount when the dialog is accepted.
     */
    private String amount;
    private String transactionId;
    /**
     * Shared progress dialog, replaced by each request that shows one and dismissed by its
     * callbacks, by MyBrowser and by onDestroy.
     */
    private Dialog dialog;
    /**
     * Merchant token read once in onCreate and sent with the charge, URL and logout calls.
     */
    private String getToken;
    private MerchantManager merchantManager;
    private ApiInterface apiInterface;
    private String currentlanguage;

    @OnClick({R.id.btn_charge, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_charge:
                // Stored in the field before validation, so the later sendRequest sends the same
                // amount the server confirmed.
                amount = inputChargeAmount.getText().toString().trim();
                // Whitespace-only input counts as empty: "  " shows a toast and sends nothing.
                if (isEmpty(inputChargeAmount)) {
                    Toast.makeText(this, " يرجي كتابة قيمة الشحن", Toast.LENGTH_SHORT).show();
                } else {
                    // This call only fetches a confirmation message; the payment page is requested
                    // after the user accepts it.
                    sendRequestTotalAmount(amount);
                }
                break;
            case R.id.btn_logout:
                // ID 0 marks this as the logout prompt for onClickPositiveButton.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
                break;
        }
    }

    private void initToolbar() {

        // Looks up the same toolbar that ButterKnife binds, so this must run after setContentView.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("شحن الرصيد");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * WebViewClient that keeps navigation inside the WebView and watches for the payment callback
     * page. It carries its own transactionId, separate from the activity's field.
     */
    private class MyBrowser extends WebViewClient {
        String transactionId;

        public MyBrowser(String transactionId) {
            this.transactionId = transactionId;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Any page start dismisses the shared progress dialog, which relies on an earlier
            // request having set dialog.
            dialog.dismiss();
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
            // Returning false lets the WebView load the URL itself instead of handing it to
            // another app.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("url-----", url);

            // The check runs once for each finished load of a matching URL, so reloading that page
            // checks the transaction again.
            if (url.contains("apicallback")) {

                Log.d("", "OK/-/-/-/-/-/-/-" + url);
                sendRequestTransactionId(transactionId);

            }
        }
    }

    /**
     * Returns true when the trimmed text has no characters; for example "  " trims to length 0.
     */
    private boolean isEmpty(EditText etText) {
        if (etText.getText().toString().trim().length() > 0)
            return false;

        return true;
    }

    private void sendRequest() {
        dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.downloading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getUrl(getToken, amount).enqueue(new Callback<CreditCardModel>() {
            @Override
            public void onFailure(Call<CreditCardModel> call, Throwable t) {
                dialog.dismiss();
                // An IOException means no reply came back over the network; any other throwable is
                // reported as a conversion problem, such as an unparseable body.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(CreditCardActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 2);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(CreditCardActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 2);
                }
            }

            @Override
            public void onResponse(Call<CreditCardModel> call, Response<CreditCardModel> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    url = response.body().getUrl();

                    // prefer Chrome, fall back to any browser
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        // Targets a browser component by name; if it is absent, startActivity
                        // throws ActivityNotFoundException and the catch opens the URL with
                        // ACTION_VIEW so any installed browser can take it.
                        intent.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i2);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(CreditCardActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 2);
                }
            }
        });
    }

    private void sendRequestTotalAmount(String amount) {
        dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getChargeAmount(getToken, amount, currentlanguage).enqueue(new Callback<chargeAmountPojoModel>() {
            @Override
            public void onFailure(Call<chargeAmountPojoModel> call, Throwable t) {
                dialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(CreditCardActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 2);
                    Toast.makeText(CreditCardActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(CreditCardActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 2);
                    Toast.makeText(CreditCardActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(Call<chargeAmountPojoModel> call, Response<chargeAmountPojoModel> response) {
                dialog.dismiss();

                if (response.isSuccessful()) {
                    // getStatus returns a primitive that is boxed here, so equals(true) compares
                    // values.
                    Boolean status = response.body().getStatus();
                    String text = response.body().getMsg();
                    int code = response.body().getCode();

                    if (status.equals(true)) {
                        String msg = response.body().getData().getMsg();
                        // ID 1 makes a yes tap call sendRequest with the stored amount.
                        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.confirm), msg, getString(R.string.yes), getString(R.string.no), CreditCardActivity.this, 1);
                    } else {
                        // Code 102 goes to Utils.unauthenticated instead of showing the server's
                        // text.
                        if (code == 102) {
                            Utils.unauthenticated(CreditCardActivity.this);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + text, getString(R.string.close), CreditCardActivity.this, 2);

                        }
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(CreditCardActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 2);
                }
            }
        });
    }

    private void sendRequestTransactionId(final String transactionId) {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Integer.valueOf throws NumberFormatException unless transactionId is a decimal int.
        apiInterface.chkTransactionNumber(Integer.valueOf(transactionId)).enqueue(new Callback<ChargeCallbackModel>() {
            @Override
            public void onFailure(Call<ChargeCallbackModel> call, Throwable t) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call<ChargeCallbackModel> call, Response<ChargeCallbackModel> response) {
                Log.d(TAG, "" + transactionId);
                // Only a successful HTTP reply is read; a true status shows the balance, opens
                // MainActivity and finishes this screen.
                if (response.isSuccessful()) {
                    Boolean status = response.body().isStatus();
                    String balance = response.body().getBalance();

                    if (status) {
                        Toast.makeText(CreditCardActivity.this, " رصيدك الحالي :" + balance, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(CreditCardActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        Toast.makeText(CreditCardActivity.this, "Not succeed", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int ID) {
        // All three IDs only close the dialog on a negative tap.
        if (ID == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (ID == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (ID == 2) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int ID) {
        if (ID == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            // Closes the prompt first, then Utils.logout ends the session with the stored token.
            Utils.logout(CreditCardActivity.this, getToken);
        }
        if (ID == 1) {
            // Starts the URL request, whose progress dialog replaces the field value, then closes
            // the confirmation.
            sendRequest();
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (ID == 2) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);
        // Binding must happen before any use of the @BindView fields.
        ButterKnife.bind(this);
        merchantManager = new MerchantManager(this);
        currentlanguage = PreferencesHelper.getLanguage(this);
        getToken = merchantManager.getMerchant().getToken();

        initToolbar();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

}
