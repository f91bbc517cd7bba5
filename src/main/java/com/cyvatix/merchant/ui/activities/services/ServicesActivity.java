/*
 * Shows the services of one service provider in a list filled by a loader, and runs a two-step
 * prepaid purchase for the chosen service. Tapping a row either opens the quantity-cards screen or
 * hands the service to ServicesTypeSelector, whose callback asks the server for a total amount.
 * The confirm dialog for that total uses request code 0, and its positive button sends the
 * payment; a successful payment opens PrintActivity. Every dialog reports its buttons back through
 * onClickPositiveButton and onClickNegativeButton, which branch on the dialog's request code.
 * serviceId and amount are shared fields: the total request sets them and the payment request
 * reads them, so a payment must follow a total request.
 */
package com.cyvatix.merchant.ui.activities.services;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.loader.ServicesLoader;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.entities.Services;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.pojo.TotalAmountModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;
import com.cyvatix.merchant.ui.activities.quantity_cards.QuantityCardsActivity;
import com.cyvatix.merchant.ui.adapter.ServicesAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.ui.listeners.PrepaidCardCallback;
import com.cyvatix.merchant.ui.listeners.ServicesTypeSelector;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<Services>>, DialogClickInterface {

    /**
     * Provider id from the "service_providers_id" extra, or 0 when the intent has no extras;
     * passed to ServicesLoader and compared with fixed ids in onLoadFinished.
     */
    private int ServiceProvidersID;
    private ListView mListView;
    /**
     * Created on the first non-empty load and reused by later loads.
     */
    private ServicesAdapter mAdapter;

    @BindView(R.id.btn_logout)
    ImageView btnLogout;

    MerchantManager merchantManager;
    ApiInterface api;
    /**
     * Holds the latest progress dialog; each request replaces it, and onDestroy dismisses it if it
     * is still showing.
     */
    Dialog progressDialog;

    /**
     * From PreferencesHelper; "en" picks English titles and any other value picks Arabic; it is
     * also sent with both API requests.
     */
    String language;
    /**
     * Merchant token read in onCreate, sent with every request and with logout.
     */
    String token;
    String balance;
    String message;

    /**
     * Set by a list tap and again by sendRequestTotalAmount, then read by sendRequest and passed
     * to PrintActivity.
     */
    int serviceId;
    int responseCode;

    /**
     * Reset to 0.0 on each tap, then replaced by the amount the selector callback passes on;
     * sendRequest pays this value.
     */
    Double amount;
    Double totalAmount;

    Boolean status;
    private String TAG = "ServicesActivity";

    /**
     * Empty unless the starting intent carries the name extras; used for the toolbar title and
     * forwarded to QuantityCardsActivity.
     */
    String serviceNameAr = "";
    String serviceNameEn = "";

    /**
     * language must already be set, as onCreate does before calling this, or the equals call
     * fails; the toolbar becomes the action bar with an up arrow that goes back.
     */
    private void initToolbar(String txtTitleAr, String txtTitleEn) {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            if (language.equals("en")) {
                getSupportActionBar().setTitle(txtTitleEn);
            } else {
                getSupportActionBar().setTitle(txtTitleAr);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Pays for serviceId and amount using the token, language and stored IMEI; it is reached only
     * from the positive button of the request-code-0 confirm dialog. Success goes to responseTodo,
     * code 102 logs the user out through Utils.unauthenticated, other failures show the server
     * message, and transport or HTTP errors map to ErrorCodes.
     */
    private void sendRequest() {

        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        // A fresh ApiInterface is created from ApiClient's client on each request.
        api = ApiClient.getClient().create(ApiInterface.class);
        String imi = PreferencesHelper.getImei(this);
        Call<PaymentModel> call = api.prePaid(token, serviceId, amount, language, imi);

        call.enqueue(new Callback<PaymentModel>() {
            @Override
            public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                // Dismissed before any branch, so the result dialog never appears under the
                // loading indicator.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    message = response.body().getMsg();
                    responseCode = response.body().getCode();
                    if (status.equals(true)) {
                        responseTodo(response);
                    } else if (responseCode == 102) {
                        Utils.unauthenticated(ServicesActivity.this);
                    } else {
                        // Request code 1 makes the close button only dismiss this dialog in
                        // onClickPositiveButton.
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + message, getString(R.string.close), ServicesActivity.this, 1);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ServicesActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            // Runs on a new thread. It stores the returned balance, flattens the inputs list into
            // a map keyed by each input's key as text, then opens PrintActivity. Duplicate keys
            // keep the last value, so inputs (1,"A"),(1,"B") give {"1":"B"}. Any exception is
            // printed and logged, and in that case the print screen is not opened.
            private void responseTodo(final Response<PaymentModel> response) {
                Thread t = new Thread() {
                    public void run() {

                        try {

                            balance = response.body().getData().getBalance();
                            // A null or blank balance leaves the stored balance unchanged.
                            if (balance != null && !balance.equals("")) {
                                PreferencesHelper.setBalance(ServicesActivity.this, balance.toString());
                            }
                            Map<String, String> inputsMap = new HashMap<>();
                            int size = response.body().getData().getInputs().size();

                            for (int i = 0; i < size; i++) {
                                String key = String.valueOf(response.body().getData().getInputs().get(i).getKey());
                                String value = response.body().getData().getInputs().get(i).getValue();
                                inputsMap.put(key, value);
                            }
                            // Arguments are positional and must match PrintActivity.start's
                            // parameters. "paid", the empty string and "services" are fixed
                            // values, and the service name is passed both before the balance
                            // fields and again last.
                            PrintActivity.start(
                                    ServicesActivity.this,
                                    serviceId,
                                    response.body().getData().getId(),
                                    response.body().getData().getCreatedBy(),
                                    response.body().getData().getDateTime(),
                                    response.body().getData().getAmount(),
                                    response.body().getData().getTotalAmount(),
                                    response.body().getData().getPoweredBy(),
                                    response.body().getData().getBalance(),
                                    response.body().getData().getResponse(),
                                    response.body().getData().getServiceName(),
                                    inputsMap,
                                    response.body().getData().getDescription(),
                                    "paid",
                                    "",
                                    response.body().getData().getBalance_before(),
                                    response.body().getData().getBalance_after(),
                                    response.body().getData().getCommission(),
                                    "services",
                                    response.body().getData().getServiceName());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Log.e("log", ex.getMessage());
                        }
                    }

                };
                t.start();
            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {
                progressDialog.dismiss();
                // Retrofit reports transport problems such as no connection or a timeout as
                // IOException; any other throwable is shown as a conversion issue.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(ServicesActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ServicesActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * Stores serviceID and amount in the fields so the later sendRequest pays what was quoted,
     * then asks for the total. On success it shows the buy/close confirm dialog with request code
     * 0 and the total appended to the cost text; for example, a total of 10.5 gives the
     * prepaidCardCoast text followed by "10.5". Its error branches match sendRequest.
     */
    private void sendRequestTotalAmount(int serviceID, Double amount) {

        serviceId = serviceID;
        this.amount = amount;
        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        api = ApiClient.getClient().create(ApiInterface.class);
        Call<TotalAmountModel> call = api.getTotalAmount(token, serviceID, amount, language);

        call.enqueue(new Callback<TotalAmountModel>() {
            @Override
            public void onResponse(Call<TotalAmountModel> call, Response<TotalAmountModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    status = response.body().isStatus();
                    message = response.body().getMsg();
                    responseCode = response.body().getCode();
                    if (status.equals(true)) {
                        totalAmount = response.body().getData().getTotalAmount();
                        response.body().getData().getCommission();
                        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.prepaidCard),
                                getString(R.string.prepaidCardCoast) + totalAmount,
                                getString(R.string.buy),
                                getString(R.string.close),
                                ServicesActivity.this,
                                0);
                    } else if (responseCode == 102) {
                        Utils.unauthenticated(ServicesActivity.this);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + message, getString(R.string.close), ServicesActivity.this, 1);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ServicesActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<TotalAmountModel> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(ServicesActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ServicesActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * Binds mListView and its click handler. A row named like the English quantity-cards string
     * opens QuantityCardsActivity; any other row goes to ServicesTypeSelector with the amount
     * starting at 0.0.
     */
    private void setupListView() {
        // Find a reference to the {@link ListView} in the layout
        mListView = findViewById(R.id.ListView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Services services = (Services) adapterView.getAdapter().getItem(i);
                // Only the English name is compared; the row added in onLoadFinished sets both
                // names, so it always takes this branch.
                if (getResources().getString(R.string.quantity_cards_en).equals(services.get_nameEn())) {
                    Intent intent = new Intent(ServicesActivity.this, QuantityCardsActivity.class);
                    // For the row added in onLoadFinished, this id is the provider id, because
                    // that row's _id is set to ServiceProvidersID.
                    intent.putExtra(Constants.SERVICE_ID, services.get_id());
                    intent.putExtra("icon", services.get_icon());
                    intent.putExtra("servicenamear", serviceNameAr);
                    intent.putExtra("servicenameen", serviceNameEn);

                    ServicesActivity.this.startActivity(intent);
                } else {
                    serviceId = services.get_id();
                    amount = 0.0;
                    String type = services.getType();
                    String icon = services.get_icon();
                    String correlation = services.getCorrelation();

                    // The selector is not kept; the activity hears from it only through the
                    // PrepaidCardCallback, which starts the total-amount request.
                    ServicesTypeSelector servicesTypeSelector = new ServicesTypeSelector(
                            ServicesActivity.this,
                            type,
                            serviceId,
                            amount,
                            icon,
                            correlation,
                            new PrepaidCardCallback() {
                                @Override
                                public void prepaidCard(int serviceID, Double amount) {
                                    // Without a connection, the info dialog uses request code 3,
                                    // whose button calls finishAffinity and closes this activity
                                    // and those below it in the task with the same affinity.
                                    if (NetworkUtils.isNetworkConnected(ServicesActivity.this))
                                        sendRequestTotalAmount(serviceID, amount);
                                    else {
                                        CustomAlertDialog.getInstance().showInfoDialog(
                                                getString(R.string.error),
                                                getString(R.string.NoInternetConnection),
                                                getString(R.string.close),
                                                ServicesActivity.this,
                                                3);
                                    }
                                }
                            }
                    );
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles clicks on the logout button.
     *
     * @param view the clicked view
     */
    @OnClick(R.id.btn_logout)
    public void onClick(View view) {

        // btn_logout is the only id handled; other ids fall through and do nothing.
        switch (view.getId()) {

            case R.id.btn_logout:
                // Request code 4 routes the "yes" button to logout in onClickPositiveButton.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit),
                        getString(R.string.confirmExit),
                        getString(R.string.yes),
                        getString(R.string.no),
                        this,
                        4);
                break;
        }
    }

    /**
     * For codes 0 (buy confirm) and 4 (logout confirm), this forwards to CustomAlertDialog's own
     * negative handler with code 0; other codes do nothing here.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (requestCode == 4)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
    }

    /**
     * The request code tells which dialog was answered: 0 buy confirm, 1 error info, 3 no
     * internet, 4 logout confirm, 5 no services. The checks are independent ifs, but each code
     * matches only one.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 0) {
            if (NetworkUtils.isNetworkConnected(ServicesActivity.this)) {
                sendRequest();
            } else {
                CustomAlertDialog.getInstance().showInfoDialog(
                        getString(R.string.error),
                        getString(R.string.NoInternetConnection),
                        getString(R.string.close),
                        ServicesActivity.this,
                        3);
            }
            // Runs in both branches, after the payment is enqueued or after the no-internet dialog
            // is shown.
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

        if (requestCode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

        if (requestCode == 3) {
            finishAffinity();
        }

        if (requestCode == 4) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            // Uses the token read in onCreate.
            Utils.logout(this, token);
        }
        if (requestCode == 5) {
            onBackPressed();
        }
    }

    /**
     * Order matters here. ButterKnife wires btnLogout and onClick, and language and token are read
     * before any request. The name extras are read before initToolbar needs them, and the provider
     * id is read before initLoader calls onCreateLoader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        ButterKnife.bind(this);

        language = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        token = merchantManager.getMerchant().getToken();

        //Recieve data
        Bundle b = getIntent().getExtras();
        if (b != null) {
            ServiceProvidersID = b.getInt("service_providers_id");
            serviceNameAr = b.getString("servicenamear");
            serviceNameEn = b.getString("servicenameen");
        }
        //initiate toolbar
        initToolbar(serviceNameAr, serviceNameEn);

        setupListView();
        // LoaderManager reuses an existing loader with id 0 instead of creating a new one;
        // onDestroy destroys the same id.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    /**
     * Builds a ServicesLoader for the provider read in onCreate; the id and args are not
     * consulted.
     */
    @Override
    public Loader<List<Services>> onCreateLoader(int id, Bundle args) {
        // Create a new loader for the given service provider
        return new ServicesLoader(this, ServiceProvidersID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(0);
        // Dismissed so a request still in flight does not leave its dialog showing after the
        // activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Passes null to the adapter so it drops the list it held; skipped if no load has created an
     * adapter yet.
     */
    @Override
    public void onLoaderReset(Loader<List<Services>> loader) {
        // Loader reset, so we can clear out our existing data.
        if (mAdapter != null)
            mAdapter.setData(null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * A null or empty result shows an info dialog with request code 5, whose button goes back.
     * Otherwise the method removes id 1083 and may add a quantity-cards row for four providers.
     * For example, provider 4974 with [A, B] and no such row becomes [quantity cards (id 4974), A,
     * B]. It then creates or refreshes the adapter.
     */
    @Override
    public void onLoadFinished(Loader<List<Services>> loader, List<Services> services) {

        if (services != null) {

            if (services.size() == 0) {
                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.one_info), getString(R.string.service_not_avaliable), getString(R.string.close), this, 5);
            } else {
                // Hide the service with id 1083 from the list
                for (int i = 0; i < services.size(); i++) {
                    // Matching rows are removed in place from the list the loader delivered.
                    if (services.get(i).get_id() == 1083) {
                        services.remove(i);
                    }
                }

                // These providers get an extra "quantity cards" entry at the top
                if (ServiceProvidersID == 110646 ||
                    ServiceProvidersID == 4976 ||
                    ServiceProvidersID == 4974 ||
                    ServiceProvidersID == 4908) {

                    // Stays true only if no row already carries the quantity-cards name in English
                    // or Arabic, so the row is never added twice to the same list.
                    Boolean isInternet = true;
                    for (Services service : services) {
                        int id = service.get_id();
                        if (getResources().getString(R.string.quantity_cards_en).equals(service.get_nameEn()) ||
                                getResources().getString(R.string.quantity_cards_ar).equals(service.get_nameAr())) {
                            isInternet = false;
                        }
                    }

                    if (isInternet) {
                        // Built row: both id and provider id are ServiceProvidersID, with no
                        // amount input, sort 0, type "quantity_card" and no icon; setupListView
                        // recognises it by its English name.
                        Services internet = new Services();
                        internet.set_id(ServiceProvidersID);
                        internet.set_nameAr(getResources().getString(R.string.quantity_cards_ar));
                        internet.set_nameEn(getResources().getString(R.string.quantity_cards_en));
                        internet.set_requestAmountInput("no");
                        internet.set_serviceProviderId(ServiceProvidersID);
                        internet.set_sortBy(0);
                        internet.setType("quantity_card");
                        internet.set_icon("");

                        // Index 0 puts the row at the top of the list.
                        services.add(0, internet);
                    }
                }
                // If adapter is null, this is the first time to load the list, so create a new ServicesAdapter
                // with the loaded data.
                if (mAdapter == null) {

                    mAdapter = new ServicesAdapter(this, services);

                    // Set the {@link ServicesAdapter} on the {@link ListView}
                    // so the list can be populated in the user interface
                    mListView.setAdapter(mAdapter);
                } else {

                    // Else the adapter already exists, update with new data and tell the adapter about the data change.
                    mAdapter.setData(services);
                    // The adapter is set again after setData so the ListView redraws with the new
                    // list.
                    mListView.setAdapter(mAdapter);
                }
            }
        } else {
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.one_info), getString(R.string.service_not_avaliable), getString(R.string.close), this, 5);
        }
    }
}
