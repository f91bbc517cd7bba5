/*
 * Shows a paged list of wallet invoices for the logged-in merchant and opens a print screen for
 * the row that is tapped. start stores the filter in a static field. onCreate then reads the
 * language and token, builds the toolbar and list, and makes the first request with that filter.
 * Scrolling near the end fetches the page named by the last response's next-page URL and appends
 * its items until that URL comes back empty. Tapping a row fetches that invoice's details, saves
 * the returned balance and hands the fields to PrintActivity. Dialogs shown here report their
 * buttons back through the two callbacks, tagged with a dialog type number.
 */
package com.cyvatix.merchant.ui.activities.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.RecyclerReports;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.pojo.ReportsModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;
import com.cyvatix.merchant.ui.adapter.CustomItemClickListener;
import com.cyvatix.merchant.ui.adapter.ReportsAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.EndlessRecyclerViewScrollListener;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletInvoicesActivity extends BaseActivity implements DialogClickInterface {

    /**
     * Filter sent with the first-page request. It is static so start can set it before the
     * activity exists, and it keeps whatever the last start call stored.
     */
    static String filterValue;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.recycler_reports)
    RecyclerView recyclerReports;
    @BindView(R.id.loadingimage)
    ProgressBar loadingimage;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    ProgressDialog progressDialog;
    List<RecyclerReports> reports = new ArrayList<>();
    String language;
    /**
     * Cleared once a response carries an empty next-page URL; after that, scroll loads request
     * nothing more.
     */
    boolean hasMorePages = true;
    /**
     * Next-page URL from the last successful list response; a scroll load sends it as given.
     */
    String nextPageUrl;
    /**
     * Selects which spinner is shown and whether a request asks for the next page. It is only ever
     * set to true, by a scroll load, so every later request uses the bottom progressBar.
     */
    Boolean isLoadingMore = false;
    /**
     * Passed unchanged to PrintActivity; nothing here assigns it, so it keeps the int default of
     * 0.
     */
    int printMode;
    /**
     * Scratch fields, overwritten for each item while a page is copied into RecyclerReports
     * objects.
     */
    String itemCreatedAt, itemLogo, itemTotalAmount;
    /**
     * Holds the id of the last item copied from a page, then the id of the row last tapped.
     */
    int itemId;
    MerchantManager merchantManager;
    ApiInterface apiInterface;
    /**
     * Latest list request, kept so onDestroy can cancel it.
     */
    Call<ReportsModel> reportsCall;
    RecyclerReports recyclerReport;
    ReportsModel reportsModel;
    PaymentModel paymentModel;
    ReportsAdapter reportsAdapter;
    String token;
    /**
     * Shared by both request callbacks, so these hold whichever response was handled last.
     */
    Boolean responseStatus;
    String responseMessage;
    String status;
    int responseCode;
    String providerName;
    String providerService;
    String balance;

    /**
     * Makes the toolbar the action bar, titled from the Settlement string, with an up arrow that
     * behaves like the back key.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.Settlement));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Asks for confirmation with dialog type 0; the answer comes back through the two button
     * callbacks below.
     */
    @OnClick(R.id.btn_logout)
    public void onClick() {
        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int dialogType) {
        switch (dialogType) {
            case 0:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int dialogType) {
        switch (dialogType) {
            case 0:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                Utils.logout(this, token);
                break;
            case 1:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches details for the invoice with this id and, when the server reports success, opens
     * PrintActivity with them. A progress dialog stays up until either callback dismisses it.
     */
    private void requestDetailsPrint(final int id) {
        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        // A new service instance is created from the shared client for each request.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PaymentModel> call = apiInterface.detailsPrintResponse(token, id, language);
        call.enqueue(new Callback<PaymentModel>() {
            @Override
            public void onResponse(Call<PaymentModel> call, final Response<PaymentModel> response) {
                progressDialog.dismiss();
                // body() is null for a non-2xx HTTP status, so that case falls through to the
                // generic response error dialog.
                paymentModel = response.body();
                if (paymentModel != null) {
                    responseStatus = response.body().getStatus();
                    responseMessage = response.body().getMsg();
                    responseCode = response.body().getCode();
                    // Success is decided by the status flag inside the body, not only by the HTTP
                    // code.
                    if (responseStatus.equals(true)) {
                        (new Thread() {
                            public void run() {
                                try {

                                    // Only a non-empty balance is saved, so an empty value leaves
                                    // the stored balance as it was.
                                    balance = response.body().getData().getBalance();
                                    if (balance != null && !balance.equals("")) {
                                        PreferencesHelper.setBalance(WalletInvoicesActivity.this, balance.toString());
                                    }

                                    // Flattens the inputs list into name-to-value pairs; a
                                    // repeated name keeps the later value.
                                    Map<String, String> map = new HashMap();
                                    for (int i = 0; i < response.body().getData().getInputs().size(); i++) {
                                        map.put(response.body().getData().getInputs().get(i).getName(), response.body().getData().getInputs().get(i).getValue());
                                    }
                                    // Passes the detail fields to PrintActivity together with a
                                    // fixed copy label, a paid status and a wallet source. An
                                    // exception anywhere in this block is caught inside the
                                    // thread, and no print screen is opened.
                                    PrintActivity.start(WalletInvoicesActivity.this, printMode, response.body().getData().getId(), response.body().getData().getCreatedBy(), response.body().getData().getDateTime(), response.body().getData().getAmount(), response.body().getData().getTotalAmount(),
                                            response.body().getData().getPoweredBy(), response.body().getData().getBalance(), response.body().getData().getResponse(),
                                            response.body().getData().getServiceName(), map, response.body().getData().getDescription(), "paid",
                                            "نسخة مكررة", response.body().getData().getBalance_before(), response.body().getData().getBalance_after(), response.body().getData().getCommission(), "wallet", response.body().getData().getServiceName());

                                } catch (Exception ex) {
                                }

                            }
                        }).start();
                    } else {
                        // Code 102 goes to the unauthenticated handler; any other failure shows
                        // the server's message in a type 1 dialog.
                        if (responseCode == 102) {
                            Utils.unauthenticated(WalletInvoicesActivity.this);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + responseMessage, getString(R.string.close), WalletInvoicesActivity.this, 1);
                        }
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(WalletInvoicesActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);

                }
            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {
                progressDialog.dismiss();
                // An IOException is reported as a network failure; any other throwable is reported
                // as a conversion issue.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(WalletInvoicesActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(WalletInvoicesActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * Builds a vertical list over the shared reports list, with rows that open print details and a
     * scroll listener that loads further pages.
     */
    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerReports.setLayoutManager(layoutManager);
        reportsAdapter = new ReportsAdapter(WalletInvoicesActivity.this, reports, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int adapterPosition) {
                // The id is read from the list at click time, so it matches the tapped row even
                // after more pages are appended.
                itemId = reports.get(adapterPosition).getId();
                requestDetailsPrint(itemId);
            }
        });
        recyclerReports.setItemAnimator(new DefaultItemAnimator());
        recyclerReports.setAdapter(reportsAdapter);
        recyclerReports.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Does nothing once hasMorePages is false. When offline, it shows a type 3
                // no-connection dialog instead of requesting.
                if (hasMorePages) {
                    if (NetworkUtils.isNetworkConnected(WalletInvoicesActivity.this)) {
                        isLoadingMore = true;
                        requestFilter(isLoadingMore);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(WalletInvoicesActivity.this.getString(R.string.error), WalletInvoicesActivity.this.getString(R.string.NoInternetConnection), WalletInvoicesActivity.this.getString(R.string.close), WalletInvoicesActivity.this, 3);
                    }
                }
            }
        });
    }

    /**
     * Requests the first page or the next page, depending on isLoadingMore, and fills reports from
     * the reply. While the request runs, one spinner is shown and the list gets a 90 pixel bottom
     * margin. onResponse hides that spinner and resets the margin.
     */
    private void requestFilter(Boolean isLoading) {
        // The bottom progressBar is used for a scroll load and loadingimage for the first page;
        // onResponse hides whichever matches.
        if (isLoadingMore) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            loadingimage.setVisibility(View.VISIBLE);
        }

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) recyclerReports.getLayoutParams();
        marginParams.setMargins(0, 0, 0, 90);
        recyclerReports.setLayoutParams(marginParams);


        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The first page is asked for with filterValue; a scroll load asks for nextPageUrl, which
        // carries the same filter.
        Call<ReportsModel> call = isLoadingMore ? apiInterface.getreports(token, nextPageUrl, language)
                : apiInterface.reportsFilter(token, "", "", filterValue, "", "", "", "", language);
        // Stored so onDestroy can cancel this call.
        reportsCall = call;
        call.enqueue(new Callback<ReportsModel>() {
            @Override
            public void onResponse(Call<ReportsModel> call, Response<ReportsModel> response) {
                if (isLoadingMore) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    loadingimage.setVisibility(View.INVISIBLE);
                }
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) recyclerReports.getLayoutParams();
                marginParams.setMargins(0, 0, 0, 0);
                recyclerReports.setLayoutParams(marginParams);


                reportsModel = response.body();
                // isSuccessful checks only the HTTP code. The status flag in the body then decides
                // between loading items and showing the server message.
                if (response.isSuccessful()) {
                    responseStatus = response.body().isStatus();
                    responseMessage = response.body().getMsg();
                    responseCode = response.body().getCode();
                    if (responseStatus.equals(true)) {
                        // The first page replaces the list and each scroll load adds its page.
                        if (!isLoadingMore) {
                            reports.clear();
                            // Notifying right after the clear keeps the adapter's count in step
                            // before the range insert below.
                            reportsAdapter.notifyDataSetChanged();
                        }

                        // Each item is copied into a new RecyclerReports, so rows never share one
                        // object.
                        for (int i = 0; i < response.body().getData().getItems().size(); i++) {
                            recyclerReport = new RecyclerReports();
                            providerName = response.body().getData().getItems().get(i).getProvider_name();
                            providerService = response.body().getData().getItems().get(i).getProvider_service();
                            status = response.body().getData().getItems().get(i).getStatus();
                            itemCreatedAt = response.body().getData().getItems().get(i).getCreated_at();
                            itemLogo = response.body().getData().getItems().get(i).getLogo();
                            itemTotalAmount = response.body().getData().getItems().get(i).getTotal_amount();
                            itemId = response.body().getData().getItems().get(i).getId();
                            recyclerReport.setProviderName(providerName);
                            recyclerReport.setProvidreService(providerService);
                            recyclerReport.setStatus(status);
                            recyclerReport.setCreatedAt(itemCreatedAt);
                            recyclerReport.setLogo(itemLogo);
                            recyclerReport.setTotalAmount(itemTotalAmount);
                            recyclerReport.setId(itemId);
                            reports.add(recyclerReport);
                        }
                        // An empty next-page URL marks the last page and stops later scroll loads;
                        // the URL is stored either way.
                        if (response.body().getData().getNext_page_url().equals("")) {
                            hasMorePages = false;
                        }
                        nextPageUrl = response.body().getData().getNext_page_url().toString();
                        // The inserted range starts at the new size minus this page's count. For
                        // example, 20 rows after a page of 10 gives positions 10 to 19.
                        reportsAdapter.notifyItemRangeInserted(reports.size() - response.body().getData().getItems().size(), response.body().getData().getItems().size());
                    } else {
                        // A false status empties the whole list, including rows from earlier
                        // pages.
                        reports.clear();
                        reportsAdapter.notifyDataSetChanged();
                        if (responseCode == 102) {
                            Utils.unauthenticated(WalletInvoicesActivity.this);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(WalletInvoicesActivity.this.getString(R.string.error), "" + responseMessage, WalletInvoicesActivity.this.getString(R.string.close), WalletInvoicesActivity.this, 1);
                        }
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(WalletInvoicesActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);

                }
            }

            @Override
            public void onFailure(Call<ReportsModel> call, Throwable t) {
                // A cancelled call, such as one cancelled by onDestroy, ends here without a
                // dialog.
                if (call.isCanceled()) {
                    return;
                }
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(WalletInvoicesActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(WalletInvoicesActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * Stores filterParams in the static field read by the first request, then starts the activity
     * with no extras.
     */
    public static void start(Context context, String filterParams, String tag) {
        Intent starter = new Intent(context, WalletInvoicesActivity.class);
        filterValue = filterParams;
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_invoices);
        ButterKnife.bind(this);
        language = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        token = merchantManager.getMerchant().getToken();
        initToolbar();
        setupRecyclerView();
        if (NetworkUtils.isNetworkConnected(this)) {
            requestFilter(isLoadingMore);
        } else {
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), WalletInvoicesActivity.this, 3);
        }
    }


    @Override
    public void onDestroy() {
        if (reportsCall != null) {
            reportsCall.cancel();
        }
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
