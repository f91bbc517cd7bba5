/*
 * Shows a merchant's payment reports as a paged list fetched through Retrofit, with a filter popup
 * and a tap-to-print flow. onCreate reads the token, language, saved filter dates and cached
 * balance, then calls getReports; the scroll listener calls getReports again with the next-page
 * URL kept in userpage until the server returns an empty one. The filter button loads services and
 * staff, showPopUp builds the form, and requestFilter replaces the list and resets paging. Tapping
 * a row calls requestDetailsPrint, which opens PrintActivity. The fields status, msg, code,
 * balance and Dialog are shared and overwritten by whichever response arrives last.
 */
package com.cyvatix.merchant.ui.activities.reports;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.RecyclerReports;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.FilterUsersServices;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.pojo.ReportsModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;
import com.cyvatix.merchant.ui.adapter.CustomItemClickListener;
import com.cyvatix.merchant.ui.adapter.ReportsAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.EndlessRecyclerViewScrollListener;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportsActivity extends BaseActivity implements DialogClickInterface {
    /**
     * Backing list shared with ReportsAdapter. getReports appends to it, requestFilter clears and
     * refills it, and row taps index into it by adapter position.
     */
    private List<RecyclerReports> reportlist = new ArrayList<>();
    /**
     * Scratch reference for the row being built in the response loops; a new instance is created
     * per item, so each list entry is a separate object.
     */
    private RecyclerReports recyclerreports;
    private ReportsAdapter adapter;
    private ApiInterface apiInterface;
    /**
     * Latest list call, whether a page or a filter call, kept so onDestroy can cancel it. Both
     * list onFailure handlers return early when the call was canceled.
     */
    private Call<ReportsModel> reportsCall;
    private String msg, payment_transaction_id;
    private String TAG = "ReportsActivity";
    /**
     * loadmore picks which spinner shows: true uses the bottom progressBar during scroll paging,
     * false uses the full-screen loadingimage. status is a boxed Boolean compared with
     * equals(true).
     */
    private Boolean status, loadmore = false;
    DatePickerDialog datePickerDialog;
    private Button filter;
    Calendar calendar;
    /**
     * Relative path of the first page. After each page it is replaced by the server's
     * next_page_url, so later getReports calls pass that returned URL instead.
     */
    private String userpage = "payment/invoice";
    /**
     * Cleared when a page has an empty next_page_url, which stops the scroll listener from asking
     * for more; requestFilter sets it from whether its result has a next page.
     */
    private boolean getNewPage = true;
    private String phoneNumber, totalAmount, currentlanguage;

    private Spinner spinner_service, spinner_status, spinner_staff;
    private EditText edt_filter_transactionId, edt_filter_phoneNumber;
    private EditText edt_from, edt_to;
    private TextView close, reset;
    private PopupWindow popupWindow;
    /**
     * The three ...FilterInt values are spinner positions saved so the popup can restore its
     * selections. payment_services_id and staff_id are the ids at those positions sent to the
     * filter call. code is the API result code that the callbacks branch on.
     */
    private int code, payment_services_id, reportId, serviceFilterInt, statusFilterInt, staffFilterInt, staff_id;
    /**
     * Status text sent to the filter call: empty for the first spinner entry, otherwise pending,
     * paid or reverse.
     */
    private String statusFilter;
    private SharedPreferences preferences;
    /**
     * created_at1 and created_at2 are the from and to dates. They are loaded from preferences in
     * onCreate and refreshed from the popup fields in requestFilter.
     */
    private String created_at1, created_at2, balance, restoredBalance, getToken;
    private FilterUsersServices FilterUsersServicesResult;
    /**
     * One progress dialog shared by the filter, detail and service requests. Each new request
     * replaces it, and onDestroy dismisses it if it is still showing.
     */
    private ProgressDialog Dialog;
    private MerchantManager merchantManager;

    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.recycler_reports)
    RecyclerView recyclerReports;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_no_reports)
    TextView txtNoReports;
    @BindView(R.id.loadingimage)
    ProgressBar loadingimage;
    @BindView(R.id.btn_filter_main)
    Button btnFilterMain;
    @BindView(R.id.txt_balance)
    TextView txtBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        ButterKnife.bind(this);
        // Token and language are read once here and sent with every request the screen makes.
        currentlanguage = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        getToken = merchantManager.getMerchant().getToken();
        initToolbar();
        setupRecycleView();
        // Dates saved by an earlier filter run seed the popup's from and to fields when it is
        // first opened.
        preferences = getApplicationContext().getSharedPreferences(Constants.MY_PREFS_NAME, MODE_PRIVATE);
        created_at1 = preferences.getString(Constants.CREATED_AT1, null);
        created_at2 = preferences.getString(Constants.CREATED_AT2, null);
        // The cached balance is shown at once, so the header is filled before the first page
        // arrives.
        restoredBalance = PreferencesHelper.getBalance(this);
        if (restoredBalance != null) {
            txtBalance.setText(restoredBalance);
        }
        // Offline, the first page is never requested. The dialog uses flag 3, whose positive
        // button finishes all activities through finishAffinity.
        if (NetworkUtils.isNetworkConnected(ReportsActivity.this)) {
            getReports(loadmore);
        } else {
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                    getString(R.string.NoInternetConnection)
                    , getString(R.string.close), ReportsActivity.this, 3);
        }
    }

    /**
     * The filter button loads services and staff before the popup opens, because the spinners need
     * those lists. Logout asks for confirmation with flag 0, which onClickPositiveButton turns
     * into a logout.
     */
    @OnClick({R.id.btn_filter_main, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_filter_main:
                if (NetworkUtils.isNetworkConnected(ReportsActivity.this)) {
                    sendRequestGetUserServices();
                } else {
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                            getString(R.string.NoInternetConnection)
                            , getString(R.string.close), ReportsActivity.this, 3);
                }
                break;
            case R.id.btn_logout:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit),
                        getString(R.string.confirmExit),
                        getString(R.string.yes), getString(R.string.no),
                        this, 0);
                break;
        }
    }

    /**
     * Requests the page at userpage and, on success, appends its items to reportlist. The argument
     * is stored in the field because the callbacks read this.loadmore to hide the same spinner
     * that was shown.
     */
    private void getReports(boolean loadmore) {
        this.loadmore = loadmore;
        if (loadmore) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            loadingimage.setVisibility(View.VISIBLE);
        }
        // A 35dp bottom margin is set while loading so the list does not cover the bottom progress
        // bar; both callbacks reset it to 0. Example: at density 2.0, 35dp becomes 70 pixels.
        float pixels1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerReports.getLayoutParams();
        params.setMargins(0, 0, 0, (int) (pixels1));
        recyclerReports.setLayoutParams(params);

        // A new ApiInterface is built for each request rather than kept between calls.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.d(TAG, "getReports: " + "token " + getToken + " user Page " + userpage + " currentLanguage " + "");
        reportsCall = apiInterface.getreports(getToken, userpage, currentlanguage);
        reportsCall.enqueue(new Callback<ReportsModel>() {
            @Override
            public void onResponse(Call<ReportsModel> call, Response<ReportsModel> response) {
                if (ReportsActivity.this.loadmore) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    loadingimage.setVisibility(View.INVISIBLE);
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerReports.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                recyclerReports.setLayoutParams(params);
                // On HTTP success the body decides. A true status appends the page, code 102 goes
                // to Utils.unauthenticated, code 101 shows the no-reports text, and any other code
                // shows the server message. A non-2xx response shows a generic response-error
                // dialog.
                if (response.isSuccessful()) {
                    status = response.body().isStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();

                    if (status.equals(true)) {
                        // The balance is cached and shown only when non-empty, so an empty value
                        // keeps the last known balance on screen.
                        balance = response.body().getData().getBalance();
                        if (balance != null && !balance.equals("")) {
                            PreferencesHelper.setBalance(ReportsActivity.this, balance);
                            txtBalance.setText(balance);
                        }
                        responseTodo(response);

                    } else if (code == 102) {
                        Utils.unauthenticated(ReportsActivity.this);
                    } else if (code == 101)
                        txtNoReports.setVisibility(View.VISIBLE);
                    else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg
                                , getString(R.string.close), ReportsActivity.this, 1);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ReportsActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            // Copies each item's fields into a new RecyclerReports and appends it, so earlier
            // pages stay in place. An empty next_page_url stops paging; otherwise userpage
            // advances to it. notifyDataSetChanged then redraws the whole list.
            private void responseTodo(Response<ReportsModel> response) {
                for (int i = 0; i < response.body().getData().getItems().size(); i++) {
                    recyclerreports = new RecyclerReports();
                    recyclerreports.setProviderName(response.body().getData().getItems().get(i).getProvider_name());
                    recyclerreports.setProvidreService(response.body().getData().getItems().get(i).getProvider_service());
                    recyclerreports.setStatus(response.body().getData().getItems().get(i).getStatus());
                    recyclerreports.setCreatedAt(response.body().getData().getItems().get(i).getCreated_at());
                    recyclerreports.setLogo(response.body().getData().getItems().get(i).getLogo());
                    recyclerreports.setTotalAmount(response.body().getData().getItems().get(i).getTotal_amount());
                    recyclerreports.setId(response.body().getData().getItems().get(i).getId());
                    reportlist.add(recyclerreports);
                }
                if (response.body().getData().getNext_page_url().equals("")) {
                    getNewPage = false;
                } else {
                    userpage = response.body().getData().getNext_page_url().toString();
                }
                Log.v("url", userpage);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ReportsModel> call, Throwable t) {
                // A call canceled in onDestroy returns here without touching views that may be
                // gone.
                if (call.isCanceled()) {
                    return;
                }
                if (ReportsActivity.this.loadmore) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    loadingimage.setVisibility(View.INVISIBLE);
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerReports.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                recyclerReports.setLayoutParams(params);
                // An IOException is reported as a network failure. Any other throwable is reported
                // as a conversion issue.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(ReportsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ReportsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });

    }

    /**
     * Installs the toolbar as the action bar with the reports title and an up arrow. The arrow
     * goes through onBackPressed, so the saved filter is erased there too.
     */
    private void initToolbar() {
        Toolbar mTopToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.reports);
            mTopToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Fetches the full details of one report by id and, if the server accepts, opens PrintActivity
     * with them. A progress dialog covers the screen until either callback dismisses it.
     */
    private void requestDetailsPrint(int reportID) {
        Dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.d(TAG, "requestDetailsPrint:  token " + getToken + "reportid " + reportID + "lang " + currentlanguage);
        apiInterface.detailsPrintResponse(getToken, reportID, currentlanguage).enqueue(new Callback<PaymentModel>() {
            @Override
            public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                Dialog.dismiss();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    // Status true opens the print screen, code 102 goes to Utils.unauthenticated,
                    // and any other code shows the server message. A non-2xx result logs the HTTP
                    // code and shows a response-error dialog.
                    if (status.equals(true)) {
                        responseTodo(response);
                    } else if (code == 102) {
                        Utils.unauthenticated(ReportsActivity.this);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg
                                , getString(R.string.close), ReportsActivity.this, 1);
                    }
                } else {
                    Log.d(TAG, "onResponse: Response " + response.code() + " Message " + response.message());
                    CustomAlertDialog.getInstance().showErrDialog(ReportsActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);

                }
            }

            // Runs on a new thread. It caches a non-empty balance, turns the inputs list into a
            // name-to-value map, and passes every detail field to PrintActivity.start, along with
            // a fixed label string and the literal "reports".
            private void responseTodo(final Response<PaymentModel> response) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            balance = response.body().getData().getBalance();
                            if (balance != null && !balance.equals("")) {
                                PreferencesHelper.setBalance(ReportsActivity.this, balance.toString());
                            }
                            // Input names become map keys, so if two inputs share a name the later
                            // value wins. Example: (phone, 1) then (phone, 2) leaves phone=2.
                            Map<String, String> inputs = new HashMap<>();
                            for (int i = 0; i < response.body().getData().getInputs().size(); i++) {
                                inputs.put(response.body().getData().getInputs().get(i).getName(), response.body().getData().getInputs().get(i).getValue());
                            }
                            PrintActivity.start(ReportsActivity.this, response.body().getData().getServiceId(),
                                    response.body().getData().getId(), response.body().getData().getCreatedBy(), response.body().getData().getDateTime(), response.body().getData().getAmount(),
                                    response.body().getData().getTotalAmount(), response.body().getData().getPoweredBy(), response.body().getData().getBalance(), response.body().getData().getResponse(),
                                    response.body().getData().getServiceName(), inputs, response.body().getData().getDescription(), response.body().getData().getInvoice_status(),
                                    "نسخة مكررة", response.body().getData().getBalance_before(), response.body().getData().getBalance_after(), response.body().getData().getCommission(), "reports", response.body().getData().getServiceName());
                        } catch (Exception e) {

                        }
                    }
                }.start();
            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {
                Dialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(ReportsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ReportsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });

    }

    /**
     * Type 0 sends every filter field empty and is used by reset; any other type sends the current
     * popup values. Before sending, it reads the popup fields and saves them with the three
     * spinner positions, so reopening the popup restores them.
     */
    private void requestFilter(int type) {
        Dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        created_at1 = edt_from.getText().toString();
        created_at2 = edt_to.getText().toString();
        phoneNumber = edt_filter_phoneNumber.getText().toString();
        payment_transaction_id = edt_filter_transactionId.getText().toString();
        PreferencesHelper.saveReportsFilter(this, created_at1, created_at2, payment_transaction_id, phoneNumber,
                statusFilterInt, serviceFilterInt, staffFilterInt);
        // loadmore still holds the value from the last getReports call, so which spinner shows
        // here depends on the last page load.
        if (loadmore) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            loadingimage.setVisibility(View.VISIBLE);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerReports.getLayoutParams();
        // Unlike the 35dp margin in getReports, this 90 is in raw pixels. onResponse sets it back
        // to 0.
        params.setMargins(0, 0, 0, 90);
        recyclerReports.setLayoutParams(params);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ReportsModel> call;
        if (type == 0) {
            call = apiInterface.reportsFilter(getToken, "", "", "", "", "", "", "", currentlanguage);

        } else {
            // Ids of 0 come from the placeholder first spinner entries and are sent as the string
            // "0".
            call = apiInterface.reportsFilter(getToken, created_at1, created_at2, payment_transaction_id, phoneNumber, String.valueOf(payment_services_id), statusFilter, String.valueOf(staff_id), currentlanguage);
        }
        // Stored so that onDestroy also cancels an in-flight filter call.
        reportsCall = call;
        call.enqueue(new Callback<ReportsModel>() {
            @Override
            public void onResponse(Call<ReportsModel> call, Response<ReportsModel> response) {
                Dialog.dismiss();
                if (loadmore) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    loadingimage.setVisibility(View.INVISIBLE);
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerReports.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                recyclerReports.setLayoutParams(params);
                // When the server refuses the filter, the popup is closed and the list is emptied
                // before the result code is handled. Code 102 goes to Utils.unauthenticated and
                // 101 shows the no-reports text.
                if (response.isSuccessful()) {
                    status = response.body().isStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    if (status.equals(true)) {
                        responseTodo(response);
                    } else {
                        popupWindow.dismiss();
                        reportlist.clear();
                        adapter.notifyDataSetChanged();
                        if (code == 102) {
                            Utils.unauthenticated(ReportsActivity.this);
                        } else if (code == 101)
                            txtNoReports.setVisibility(View.VISIBLE);
                        else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg
                                    , getString(R.string.close), ReportsActivity.this, 1);
                        }
                    }
                }


            }

            // Replaces reportlist with the filtered items instead of appending. getNewPage follows
            // whether a next page exists, and userpage takes the next URL, so later scrolling
            // continues through the filtered results via getReports.
            private void responseTodo(Response<ReportsModel> response) {
                reportlist.clear();
                adapter.notifyDataSetChanged();
                for (int i = 0; i < response.body().getData().getItems().size(); i++) {
                    recyclerreports = new RecyclerReports();
                    recyclerreports.setProviderName(response.body().getData().getItems().get(i).getProvider_name());
                    recyclerreports.setProvidreService(response.body().getData().getItems().get(i).getProvider_service());
                    recyclerreports.setStatus(response.body().getData().getItems().get(i).getStatus());
                    recyclerreports.setCreatedAt(response.body().getData().getItems().get(i).getCreated_at());
                    recyclerreports.setLogo(response.body().getData().getItems().get(i).getLogo());
                    recyclerreports.setTotalAmount(response.body().getData().getItems().get(i).getTotal_amount());
                    recyclerreports.setId(response.body().getData().getItems().get(i).getId());
                    reportlist.add(recyclerreports);
                }
                if (response.body().getData().getNext_page_url().equals("")) {
                    getNewPage = false;
                } else {
                    getNewPage = true;
                }
                userpage = response.body().getData().getNext_page_url().toString();
                int curSize = adapter.getItemCount();
                adapter.notifyItemRangeInserted(curSize, reportlist.size());
                popupWindow.dismiss();
            }

            @Override
            public void onFailure(Call<ReportsModel> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // The progress dialog is dismissed only for calls that were not canceled.
                Dialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(ReportsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ReportsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });

    }

    /**
     * Loads the merchant's services and staff, builds matching id and name lists for each, and
     * opens the filter popup with them. The raw body is also kept in FilterUsersServicesResult.
     */
    private void sendRequestGetUserServices() {
        Dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getServiceId(getToken, currentlanguage).enqueue(new Callback<FilterUsersServices>() {
            @Override
            public void onResponse(Call<FilterUsersServices> call, Response<FilterUsersServices> response) {
                Dialog.dismiss();
                FilterUsersServicesResult = response.body();
                if (response.isSuccessful()) {
                    status = response.body().isStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    if (status.equals(true)) {

                        // Index 0 of each id list holds 0, paired with a placeholder name at index
                        // 0, so spinner position i maps to ids.get(i). Example: services A(7) and
                        // B(9) give ids [0,7,9] and names [select, A, B]; picking B sets
                        // payment_services_id to 9.
                        ArrayList<Integer> serviceIds = new ArrayList<>();
                        serviceIds.add(0);
                        for (int i = 0; i < response.body().getData().getItems().size(); i++) {
                            serviceIds.add(response.body().getData().getItems().get(i).getId());
                        }
                        ArrayList<String> serviceNames = new ArrayList<>();
                        serviceNames.add(getString(R.string.selectService));

                        for (int i = 0; i < response.body().getData().getItems().size(); i++) {
                            serviceNames.add(response.body().getData().getItems().get(i).getName());
                        }
                        ArrayList<Integer> staffIds = new ArrayList<>();
                        staffIds.add(0);
                        for (int i = 0; i < response.body().getData().getStaff().size(); i++) {
                            staffIds.add(response.body().getData().getStaff().get(i).getId());
                        }
                        ArrayList<String> staffNames = new ArrayList<>();
                        staffNames.add(getString(R.string.selectStaff));

                        for (int i = 0; i < response.body().getData().getStaff().size(); i++) {
                            staffNames.add(response.body().getData().getStaff().get(i).getFullName());
                        }
                        showPopUp(serviceIds, serviceNames, staffIds, staffNames);
                    } else if (code == 102) {
                        Utils.unauthenticated(ReportsActivity.this);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg
                                , getString(R.string.close), ReportsActivity.this, 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<FilterUsersServices> call, Throwable t) {
                Dialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(ReportsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ReportsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });

    }

    /**
     * Builds a full-screen popup from the filter layout, restores the values saved by the last
     * filter, and wires the date pickers, spinners and the reset and filter buttons. The field
     * references such as edt_from are replaced each time it opens, and requestFilter reads from
     * them.
     */
    public void showPopUp(final ArrayList<Integer> serviceIds, final ArrayList<String> serviceNames
            , final ArrayList<Integer> staffIds, final ArrayList<String> staffNames) {

        // Hidden while the popup is open. Closing or dismissing the popup shows it again if the
        // list is still empty.
        txtNoReports.setVisibility(View.GONE);
        // The date pickers open on today's date, captured once when the popup opens.
        calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.activity_filter_reports, null);
        popupWindow = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Animation);
        // A focusable popup with outside touch enabled and a background drawable is dismissed by a
        // touch outside it or by back.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.update();
        close = customView.findViewById(R.id.btn_back);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (!(reportlist.size() > 0)) {
                    txtNoReports.setVisibility(View.VISIBLE);
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                if (!(reportlist.size() > 0)) {
                    txtNoReports.setVisibility(View.VISIBLE);
                }
            }
        });
        reset = customView.findViewById(R.id.btn_reset);
        // Reset clears the text fields and the service and status spinners, erases the saved
        // filter, then requests the unfiltered list with type 0.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_from.setText("");
                edt_to.setText("");
                edt_filter_transactionId.setText("");
                edt_filter_phoneNumber.setText("");
                spinner_service.setSelection(0);
                spinner_status.setSelection(0);
                PreferencesHelper.eraseReportsFilter(ReportsActivity.this);
                requestFilter(0);
            }
        });

        edt_from = customView.findViewById(R.id.filter_from);
        // Making the field non-focusable keeps the keyboard from opening, so a tap only runs the
        // click listener that shows the date picker.
        edt_from.setFocusable(false);
        edt_from.setText(created_at1);
        edt_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog = new DatePickerDialog(ReportsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // DatePicker months are zero-based, hence the +1. The date is written as
                        // year-month-day without zero padding; month index 2 and day 5 become
                        // Y-3-5.
                        edt_from.setText(i + "-" + (i1 + 1) + "-" + i2);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });
        edt_to = customView.findViewById(R.id.filter_to);
        edt_to.setFocusable(false);
        edt_to.setText(created_at2);
        edt_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog = new DatePickerDialog(ReportsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        edt_to.setText(i + "-" + (i1 + 1) + "-" + i2);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });
        edt_filter_transactionId = customView.findViewById(R.id.filter_transactionId);
        // The transaction id and phone number are read back from the saved preferences.
        edt_filter_transactionId.setText(preferences.getString(Constants.TRANSACTION_ID, null));
        edt_filter_phoneNumber = customView.findViewById(R.id.filter_phoneNumber);
        edt_filter_phoneNumber.setText(preferences.getString(Constants.PHONE_NUMBER, null));

        spinner_service = customView.findViewById(R.id.spinner_service);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, serviceNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_service.setAdapter(dataAdapter);
        // Restores the position saved by the last filter. payment_services_id is updated only when
        // onItemSelected runs.
        spinner_service.setSelection(preferences.getInt(Constants.SERVICE_FILTER, 0));
        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                payment_services_id = serviceIds.get(i);
                serviceFilterInt = (i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_status = customView.findViewById(R.id.spinner_status);
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.status));
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_status.setAdapter(dataAdapter1);
        spinner_status.setSelection(preferences.getInt(Constants.STATUS_FILTER, 0));
        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 to 3 map to the status strings sent to the server, and
                // statusFilterInt copies the position so it can be saved.
                switch (i) {
                    case 0:
                        statusFilter = "";
                        statusFilterInt = (0);
                        break;
                    case 1:
                        statusFilter = "pending";
                        statusFilterInt = (1);
                        break;
                    case 2:
                        statusFilter = "paid";
                        statusFilterInt = (2);
                        break;
                    case 3:
                        statusFilter = "reverse";
                        statusFilterInt = (3);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_staff = customView.findViewById(R.id.spinner_staff);
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, staffNames);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_staff.setAdapter(dataAdapter2);
        spinner_staff.setSelection(preferences.getInt(Constants.STAFF_FILTER, 0));
        spinner_staff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The staff id is looked up by position in the list built with the leading 0, so
                // the placeholder entry yields 0.
                staff_id = staffIds.get(i);
                staffFilterInt = (i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
        filter = customView.findViewById(R.id.btn_filter);
        // Filter runs requestFilter(1) only when online. The offline dialog uses flag 1, so its
        // button only closes it.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkConnected(ReportsActivity.this)) {
                    requestFilter(1);
                } else {
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                            getString(R.string.NoInternetConnection)
                            , getString(R.string.close), ReportsActivity.this, 1);
                }
            }
        });


    }

    /**
     * Erases the saved filter on leaving, so the next visit to this screen starts unfiltered.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PreferencesHelper.eraseReportsFilter(this);
    }

    /**
     * Cancels the in-flight list call before teardown so its callback returns early instead of
     * updating views. It also dismisses a progress dialog that is still showing.
     */
    @Override
    public void onDestroy() {
        if (reportsCall != null) {
            reportsCall.cancel();
        }
        super.onDestroy();
        if (Dialog != null && Dialog.isShowing()) {
            Dialog.dismiss();
        }
    }

    /**
     * Sets up a vertical list bound to reportlist. A tap reads the report id at that position and
     * requests its print details. The scroll listener's onLoadMore fetches the next page only
     * while getNewPage is true and the device is online.
     */
    private void setupRecycleView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerReports.setLayoutManager(layoutManager);
        adapter = new ReportsAdapter(this, reportlist, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                reportId = reportlist.get(position).getId();
                totalAmount = reportlist.get(position).getTotalAmount();
                Log.d("--*-send-*--*-", "report id  " + reportId + "total amount" + totalAmount);
                requestDetailsPrint(reportId);
            }
        });
        recyclerReports.setItemAnimator(new DefaultItemAnimator());
        recyclerReports.setAdapter(adapter);
        recyclerReports.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (getNewPage) {
                    if (NetworkUtils.isNetworkConnected(ReportsActivity.this)) {
                        // Setting loadmore makes getReports show the bottom progress bar instead
                        // of the full-screen one.
                        loadmore = true;
                        getReports(loadmore);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                                getString(R.string.NoInternetConnection)
                                , getString(R.string.close), ReportsActivity.this, 3);
                    }
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The flag picks the action. 0 closes the dialog and logs out with the token, 1 only closes
     * it, and 3 closes it and finishes every activity in the task.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int flag) {
        if (flag == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this, getToken);
        }
        if (flag == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (flag == 3) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            this.finishAffinity();
        }
    }

    /**
     * The negative button is handled only for the logout confirmation (flag 0), which it closes.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int flag) {
        if (flag == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }
}
