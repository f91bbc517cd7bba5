/*
 * Lets a merchant top up by card in two server steps. The charge button checks that the amount
 * field is not blank, stores the trimmed text in amount, and sendRequestTotalAmount asks the
 * server for the total deduction, showing it in a confirm dialog. The public sendRequest then
 * opens a charge session for that same stored amount, hides the entry form and loads the returned
 * gateway page in the WebView. The token and language are read once in onCreateView and sent with
 * both requests. Each request keeps its call in pendingCall and its progress dialog in dialog,
 * which onDestroyView cancels and dismisses.
 */
package com.cyvatix.merchant.ui.fragments.visa;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.VisaSessionModel;
import com.cyvatix.merchant.data.remote.pojo.chargeAmountPojoModel;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisaFragment extends Fragment {
    private final String TAG = VisaFragment.class.getSimpleName();
    private Context context;
    @BindView(R.id.etAmount)
    EditText etAmount;

    @BindView(R.id.amount_wrapper)
    TextInputLayout amountWrapper;

    @BindView(R.id.btn_charge)
    Button btnCharge;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tvVisaHint)
    TextView tvVisaHint;

    Unbinder unbinder;

    /**
     * Gateway page address, built in sendRequest from the session token and the current language.
     */
    private String url;
    /**
     * Progress dialog of the latest request; a new request replaces it, and both callbacks and
     * onDestroyView dismiss it.
     */
    private Dialog dialog;
    /** The request still running, cancelled when the view goes so that its reply touches nothing. */
    private Call<?> pendingCall;

    private MerchantManager merchantManager;
    /**
     * amount is written by onClick and read again by sendRequest, so a session always uses the
     * last amount entered; language and token come from onCreateView.
     */
    private String amount, currentlanguage, getToken;
    private String transactionId;

    private ApiInterface apiInterface;

    /**
     * Trims before measuring, so a field holding only spaces counts as empty.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() == 0;
    }

    /**
     * Asks the server what the given amount will cost in total and, on success, shows a yes/no
     * confirm dialog with that total.
     */
    private void sendRequestTotalAmount(String amount) {
        dialog = CustomProgressDialog.showProgressDialog(context, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.d(TAG, "sendRequestTotalAmount: amount ----> " + amount + "   lang " + currentlanguage);
        Call<chargeAmountPojoModel> call = apiInterface.getVisaChargeAmount(getToken, amount, currentlanguage);
        pendingCall = call;
        call.enqueue(new Callback<chargeAmountPojoModel>() {
            @Override
            public void onResponse(Call<chargeAmountPojoModel> call, Response<chargeAmountPojoModel> response) {
                // Dismissed before any branching so the spinner closes on every kind of HTTP
                // reply.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    Boolean status = response.body().getStatus();
                    String message = response.body().getMsg();
                    int code = response.body().getCode();
                    if (status.equals(true)) {
                        // The label and total are joined with nothing between them, e.g. a total
                        // of 105 is appended directly after the deductionOf text.
                        String msg = getString(R.string.deductionOf) + response.body().getData().getTotalAmount();
                        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.confirm), msg, getString(R.string.yes), getString(R.string.no), context, 9);
                    } else if (code == 102) {
                        // Reached only when status is false and code is 102; the session is handed
                        // to Utils.unauthenticated instead of showing the server message.
                        Utils.unauthenticated(context);
                    } else {
                        // Concatenating with "" turns a null message into the text "null" rather
                        // than throwing.
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + message, getString(R.string.close), context, 2);
                    }
                } else {
                    // A non-2xx HTTP reply shows a generic response error, without reading any
                    // body.
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_RESPONSE_ERROR, 2);
                }
            }

            @Override
            public void onFailure(Call<chargeAmountPojoModel> call, Throwable t) {
                // A call cancelled by onDestroyView returns here before touching the dialog or
                // context.
                if (call.isCanceled()) return;
                dialog.dismiss();
                // IOException means the request never completed over the network; any other
                // throwable is reported as a conversion problem.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_NETWORK_FAILURE, 2);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_CONVERSION_ISSUE, 2);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_visa, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);

        merchantManager = new MerchantManager(context);

        currentlanguage = PreferencesHelper.getLanguage(context);
        // The token is read once per view creation and reused by both requests.
        getToken = merchantManager.getMerchant().getToken();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cancel comes before unbind so a late reply is dropped in onFailure instead of
        // reaching views that are about to be set to null.
        if (pendingCall != null) pendingCall.cancel();
        if (dialog != null) dialog.dismiss();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_charge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_charge:
                // amount is overwritten even when the field turns out empty, though no request is
                // sent in that case.
                amount = etAmount.getText().toString().trim();
                if (isEmpty(etAmount)) {
                    Toast.makeText(context, " يرجي كتابة قيمة الشحن", Toast.LENGTH_SHORT).show();
                } else {
                    sendRequestTotalAmount(amount);
                }
                break;
        }

    }

    /**
     * Keeps every link inside the same WebView: each navigation is loaded here and true stops the
     * system from opening another app.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);

            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the entered amount whenever the fragment pauses, so the user must type it again
        // on return; the stored amount field is left unchanged.
        etAmount.setText("");
    }

    /**
     * Opens a charge session for the stored amount and token, then swaps the amount form for the
     * gateway page.
     */
    public void sendRequest() {
        dialog = CustomProgressDialog.showProgressDialog(context, getString(R.string.downloading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<VisaSessionModel> call = apiInterface.startVisaChargeSession(getToken, amount);
        pendingCall = call;
        call.enqueue(new Callback<VisaSessionModel>() {
            @Override
            public void onResponse(Call<VisaSessionModel> call, Response<VisaSessionModel> response) {
                dialog.dismiss();
                // A session refused with status false comes without data and shows the error.
                if (response.isSuccessful() && response.body().getData() != null) {
                    // The session token and current language are passed to the gateway page as
                    // query parameters.
                    url = "https://gateway.host.example:7443/api/merchant/gateway/view?token=" + response.body().getData().getToken() + "&lang=" + currentlanguage;
                    // The amount input, button and hint are hidden so only the web view remains on
                    // screen.
                    amountWrapper.setVisibility(View.GONE);
                    btnCharge.setVisibility(View.GONE);
                    tvVisaHint.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView.setWebViewClient(new MyWebViewClient());

                    // JavaScript is switched on before loadUrl so the first page already runs with
                    // it.
                    mWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
                    mWebView.loadUrl(url);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_RESPONSE_ERROR, 2);
                }
            }

            @Override
            public void onFailure(Call<VisaSessionModel> call, Throwable t) {
                if (call.isCanceled()) return;
                dialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_NETWORK_FAILURE, 2);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_CONVERSION_ISSUE, 2);
                }
            }
        });
    }


}
