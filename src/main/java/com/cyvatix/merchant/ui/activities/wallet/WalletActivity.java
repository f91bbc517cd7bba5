/*
 * Shows the merchant's wallet balance and a paged list of wallet transactions, loaded through
 * Retrofit calls that carry the stored token and language. The first page is requested in
 * onCreate. The endless scroll listener fetches later pages, each using the next-page path the
 * previous response returned, and appends rows to the list the adapter shares. A full-screen
 * filter popup collects dates, status, type and a wallet id, saves them through PreferencesHelper
 * and replaces the list with the filtered result, whose next-page path then drives later scroll
 * loads. Tapping a settlement row fetches its details and opens WalletDetailsActivity, while
 * dialog buttons come back through DialogClickInterface keyed by request code.
 */
package com.cyvatix.merchant.ui.activities.wallet;

import android.app.DatePickerDialog;
import android.app.Dialog;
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
import com.cyvatix.merchant.data.model.RecyclerWallet;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.OneWalletTransactionModel;
import com.cyvatix.merchant.data.remote.pojo.WalletModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.CustomItemClickListener;
import com.cyvatix.merchant.ui.adapter.WalletAdapter;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for the wallet transactions screen; it is the DialogClickInterface for every
 * CustomAlertDialog it opens, so the request code passed to each dialog decides what
 * onClickPositiveButton and onClickNegativeButton do: 0 for logout, 1 for a plain error and 3 for
 * no connection.
 */
public class WalletActivity extends BaseActivity implements DialogClickInterface {

    // Using butterknife library to define view elements
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.btn_filter_main)
    Button btnFilterMain;
    @BindView(R.id.tv_total_transfer)
    TextView txtTotalTransfer;
    @BindView(R.id.recycler_reports)
    RecyclerView recycler_Wallet;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.txt_no_transactions)
    TextView txtNoTransactions;
    @BindView(R.id.loadingimage)
    ProgressBar loadingimage;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_totaltransferWord)
    TextView txtTotalTransferWord;

    // Filter, response and transaction fields
    int statusFilterCode, typeFilterCode, responseCode, transactionId, selectedTransactionId, invoiceCount;
    /**
     * Scratch fields overwritten by each response callback while copying items; filterFromDate and
     * filterToDate also carry the dates read in onCreate into the popup's date boxes, and
     * requestFilter overwrites them from those boxes.
     */
    String amount, createdAt, filterFromDate, filterToDate, toName, fromName, transactionType, balance;
    /**
     * statusFilter and typeFilter hold the API strings chosen in the popup spinners and
     * walletIdFilter the typed wallet id, all sent by requestFilter; toDate, fromDate and
     * invoiceIds come from a settlement's details.
     */
    String message, toDate, fromDate, statusFilter, typeFilter, walletIdFilter, invoiceIds, status, savedBalance;

    // Datatypes
    List<RecyclerWallet> walletList = new ArrayList<>();
    /**
     * Service lines of the settlement last opened, forwarded to WalletDetailsActivity.
     */
    List<OneWalletTransactionModel.Service_list> serviceList;
    SharedPreferences sharedPreferences;
    WalletAdapter walletAdapter;
    ApiInterface apiService;
    /**
     * Holds whichever list request started last, paging or filter, so onDestroy can cancel it.
     */
    Call<WalletModel> walletCall;
    /**
     * Details request for a tapped settlement, also cancelled in onDestroy.
     */
    Call<OneWalletTransactionModel> detailsCall;
    RecyclerWallet walletItem;
    Calendar calendar;
    DatePickerDialog datePickerDialog;
    EditText filterFromEdit, filterToEdit, walletIdInput;
    PopupWindow filterPopup;
    Spinner statusSpinner, typeSpinner;
    WalletModel walletResponse;
    /**
     * Modal loading dialog shared by the details and filter requests; onDestroy dismisses it if it
     * is still showing.
     */
    Dialog progressDialog;
    Button filterButton;
    TextView resetButton, backButton;
    /**
     * Relative path of the next page to request; it starts at the first transactions page and is
     * replaced by next_page_url from each successful list response, so getWallet asks for whatever
     * the server named last.
     */
    String nextPageUrl = "wallet/Transactions", language, token;
    /**
     * Cleared when a response returns an empty next_page_url; only a successful filter response
     * can set it back to true, and the scroll listener loads nothing while it is false.
     */
    boolean hasMorePages = true;
    MerchantManager merchantManager;
    Boolean isSuccessful;
    /**
     * Tells the callbacks of the latest getWallet call which spinner to hide: progressBar for a
     * scroll load, loadingimage for the first load.
     */
    Boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        // ---- bindView using butterknife ---
        ButterKnife.bind(this);


        // Language and token are read once here and sent with every request this screen makes.
        language = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        token = merchantManager.getMerchant().getToken();

        // setup recyclerView, toolbar and adapter
        initToolbar();
        setupRecyclerView();


        // get data from shared Preferences about Filter
        sharedPreferences = getApplicationContext().getSharedPreferences(Constants.MY_PREFS_NAME, MODE_PRIVATE);
        // A balance stored under BALANCE_VALUE is shown at once, before any network reply; null
        // means nothing is stored and the label keeps its layout text.
        savedBalance = sharedPreferences.getString(Constants.BALANCE_VALUE, null);
        if (savedBalance != null) {
            txtBalance.setText(savedBalance);
        }
        // Saved filter dates, if any, prefill the popup's date boxes later; null leaves those
        // boxes empty.
        filterFromDate = sharedPreferences.getString(Constants.CREATED_AT1, null);
        filterToDate = sharedPreferences.getString(Constants.CREATED_AT2, null);


        // Check network connectivity then make the call to api services to get the data from the server
        if (NetworkUtils.isNetworkConnected(this)) {
            // First load: isLoadingMore is false, so the full-screen loadingimage spinner is used
            // and the request goes to the initial nextPageUrl.
            getWallet(1, isLoadingMore);
        } else {
            // Request code 3 makes the positive button call finishAffinity, closing this task's
            // activities.
            CustomAlertDialog.getInstance().showInfoDialog(
                    getString(R.string.error),
                    getString(R.string.NoInternetConnection),
                    getString(R.string.close),
                    WalletActivity.this, 3);
        }
    }

    // Method to send request to the api services
    private void getWallet(final int page, boolean isLoadingMore) {
        // Stored in the field because the callback reads WalletActivity.this.isLoadingMore to know
        // which spinner to hide.
        this.isLoadingMore = isLoadingMore;
        if (this.isLoadingMore) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            loadingimage.setVisibility(View.VISIBLE);
        }
        // The 35dp bottom margin is converted to pixels for the screen density (70 px at density
        // 2.0) and leaves a gap under the list while the request runs; onResponse resets it to
        // zero.
        float padding = 35;
        float pxPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams marginLayoutInside = (ViewGroup.MarginLayoutParams) recycler_Wallet.getLayoutParams();
        marginLayoutInside.setMargins(0, 0, 0, (int) pxPadding);
        recycler_Wallet.setLayoutParams(marginLayoutInside);
        Log.d("WalletActivity", "getWallet: userPage " + nextPageUrl);
        // A new ApiInterface is created from ApiClient.getClient() for this call; the page is
        // chosen by the path in nextPageUrl, not by a page number.
        apiService = ApiClient.getClient().create(ApiInterface.class);
        walletCall = apiService.getWalletReports(token, nextPageUrl, language);
        // Retrofit's enqueue runs the request in the background and delivers both callbacks on the
        // main thread, which lets them update views directly.
        walletCall.enqueue(new Callback<WalletModel>() {
            @Override
            public void onResponse(Call<WalletModel> call, Response<WalletModel> response) {
                if (WalletActivity.this.isLoadingMore) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    loadingimage.setVisibility(View.INVISIBLE);
                }
                ViewGroup.MarginLayoutParams marginLayoutInside = (ViewGroup.MarginLayoutParams) recycler_Wallet.getLayoutParams();
                marginLayoutInside.setMargins(0, 0, 0, 0);
                recycler_Wallet.setLayoutParams(marginLayoutInside);
                walletResponse = response.body();
                // A non-2xx HTTP status falls to the generic response-error dialog; a 2xx reply is
                // then judged by the body's own status flag and code.
                if (response.isSuccessful()) {
                    isSuccessful = response.body().isStatus();
                    message = response.body().getMsg();
                    responseCode = response.body().getCode();

                    if (isSuccessful.equals(true)) {
                        // success response
                        balance = response.body().getData().getBalance();
                        // An empty or missing balance leaves the value already shown and stored in
                        // place.
                        if (balance != null && !balance.equals("")) {
                            PreferencesHelper.setBalance(WalletActivity.this, balance);
                            txtBalance.setText(balance);
                        }

                        // append the returned transactions to the list
                        responseTodo(response);

                    } else {
                        // Code 102 hands off to Utils.unauthenticated, 101 shows the
                        // no-transactions text, and any other code shows the server message with
                        // request code 1, whose positive button only closes the dialog.
                        if (responseCode == 102) {
                            Utils.unauthenticated(WalletActivity.this);
                        } else if (responseCode == 101) {
                            txtNoTransactions.setVisibility(View.VISIBLE);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(
                                    getString(R.string.error),
                                    "" + message,
                                    getString(R.string.close),
                                    WalletActivity.this, 1);
                        }
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(WalletActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1); // Error dialog
                }
            }

            // Appends the page to walletList, the same list the adapter displays, then records
            // where the next page lives; with 20 rows shown and 10 returned, the new rows take
            // positions 20 to 29 and the adapter is told 10 items were inserted at 20.
            private void responseTodo(Response<WalletModel> response) {
                //success
                int insertStart = walletList.size();
                // Each server item is copied field by field into a new RecyclerWallet; after the
                // loop the scratch fields hold the last item's values.
                for (int i = 0; i < response.body().getData().getItems().size(); i++) {
                    walletItem = new RecyclerWallet();
                    fromName = response.body().getData().getItems().get(i).getForm_name();
                    toName = response.body().getData().getItems().get(i).getTo_name();
                    status = response.body().getData().getItems().get(i).getStatus();
                    amount = response.body().getData().getItems().get(i).getAmount();
                    createdAt = response.body().getData().getItems().get(i).getCreated_at();
                    transactionType = response.body().getData().getItems().get(i).getTransactionType();
                    transactionId = response.body().getData().getItems().get(i).getId();
                    walletItem.setFromName(fromName);
                    walletItem.setToName(toName);
                    walletItem.setStatus(status);
                    walletItem.setCreatedAt(createdAt);
                    walletItem.setAmount(amount);
                    walletItem.setTransactiontype(transactionType);
                    walletItem.setId(transactionId);
                    walletList.add(walletItem);
                }
                // An empty next_page_url marks the last page; it is still stored below, so
                // nextPageUrl becomes empty as well.
                if (response.body().getData().getNext_page_url().equals("")) {
                    hasMorePages = false;
                }
                nextPageUrl = response.body().getData().getNext_page_url().toString();
                // Runs after the loop; the range starts at the item count from before the new
                // rows were added.
                walletAdapter.notifyItemRangeInserted(insertStart, walletList.size() - insertStart);
            }

            @Override
            public void onFailure(Call<WalletModel> call, Throwable error) {
                // onDestroy cancels pending calls and a cancelled call reports here; returning
                // early keeps a finished activity from touching views or opening dialogs.
                if (call.isCanceled()) {
                    return;
                }
                if (WalletActivity.this.isLoadingMore) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    loadingimage.setVisibility(View.INVISIBLE);
                }
                // IOException covers connection and timeout problems; any other throwable, such as
                // a JSON parsing error, is reported as a conversion issue.
                if (error instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(WalletActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1); // Network Failure
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(WalletActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1); // Data Conversion Issue
                }
            }
        });
    }

    // method to initialize the toolbar
    private void initToolbar() {

        // The toolbar's up arrow goes through onBackPressed, so leaving this way also erases the
        // saved wallet filter.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.walletTransaction);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Fetches one transaction by id under a modal progress dialog and, on success, opens
     * WalletDetailsActivity with its fields and settlement data.
     */
    private void requestDetailsWallet(int transactionId) {
        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiService = ApiClient.getClient().create(ApiInterface.class);
        detailsCall = apiService.detailsTransaction_id(token, transactionId, language);
        detailsCall.enqueue(new Callback<OneWalletTransactionModel>() {
            @Override
            public void onResponse(Call<OneWalletTransactionModel> call, Response<OneWalletTransactionModel> response) {
                // The dialog is dismissed first so each outcome below, success or error, starts
                // with it gone.
                progressDialog.dismiss();
                OneWalletTransactionModel walletTransactionModel = response.body();
                if (response.isSuccessful()) {
                    isSuccessful = response.body().isStatus();
                    message = response.body().getMsg();
                    responseCode = response.body().getCode();
                    if (isSuccessful.equals(true)) {
                        // success response
                        responseTodo(response);
                    } else {
                        // Unlike the list calls there is no 101 case here; any code other than 102
                        // shows the server message.
                        if (responseCode == 102) {
                            Utils.unauthenticated(WalletActivity.this);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(
                                    getString(R.string.error),
                                    "" + message,
                                    getString(R.string.close),
                                    WalletActivity.this, 1);
                        }
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(WalletActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1); // Error dialog
                }
            }

            // Reads the settlement block of the reply; this request is made only for rows whose
            // type matched a settlement label in onItemClick.
            private void responseTodo(Response<OneWalletTransactionModel> response) {
                fromName = response.body().getData().getForm_name();
                toName = response.body().getData().getTo_name();
                status = response.body().getData().getStatus();
                amount = response.body().getData().getAmount();
                createdAt = response.body().getData().getCreated_at();
                transactionType = response.body().getData().getTransactionType();
                invoiceIds = response.body().getData().getSettlement().getInvoiceIDs();
                invoiceCount = response.body().getData().getSettlement().getInvoices();
                fromDate = response.body().getData().getSettlement().getFromDate();
                toDate = response.body().getData().getSettlement().getToDate();
                serviceList = response.body().getData().getSettlement().getService_list();
                // All values travel to WalletDetailsActivity.start as arguments, in this order.
                WalletDetailsActivity.start(
                        WalletActivity.this, fromName, toName, status, amount,
                        createdAt, transactionType, invoiceIds, invoiceCount,
                        fromDate, toDate, serviceList);
            }

            @Override
            public void onFailure(Call<OneWalletTransactionModel> call, Throwable error) {
                if (call.isCanceled()) {
                    return;
                }
                // The progress dialog is dismissed here too, otherwise it would stay on screen
                // after a failed request.
                progressDialog.dismiss();
                if (error instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(WalletActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1); // Network Failure
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(WalletActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1); // Data Conversion Issue
                }
            }
        });
    }

    /**
     * The argument picks the query: 0 sends empty strings for every filter and is used by the
     * reset button, while any other value sends the popup's current dates, status, type and wallet
     * id; both paths show a progress dialog.
     */
    private void requestFilter(final int showProgress) {
        walletIdFilter = walletIdInput.getText().toString();
        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        // Dates are read from the popup's boxes before saving, so the saved filter and the request
        // use the same values.
        filterFromDate = filterFromEdit.getText().toString();
        filterToDate = filterToEdit.getText().toString();
        Log.d("here", "requestFilter: wallet id  " + walletIdFilter);
        // Spinner positions are saved as integer codes, not API strings, since showPopUp restores
        // the spinners by index; on reset this runs right after eraseWalletFilter and stores empty
        // dates with codes 0.
        PreferencesHelper.saveWalletFilter(this, filterFromDate, filterToDate, statusFilterCode, typeFilterCode);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<WalletModel> walletModelCall = null;
        if (showProgress == 0) {
            // if reset to show all
            walletModelCall = apiService.walletFilter(token, "", "", "", "", "", language);
        } else {
            // use created filter
            walletModelCall = apiService.walletFilter(token, filterFromDate, filterToDate, statusFilter, typeFilter, walletIdFilter, language);
        }
        // Kept in walletCall so onDestroy also cancels a pending filter request.
        walletCall = walletModelCall;
        walletModelCall.enqueue(new Callback<WalletModel>() {
            @Override
            public void onResponse(Call<WalletModel> call, Response<WalletModel> response) {
                progressDialog.dismiss();
                walletResponse = response.body();
                if (response.isSuccessful()) {
                    isSuccessful = response.body().isStatus();
                    message = response.body().getMsg();
                    responseCode = response.body().getCode();
                    if (isSuccessful.equals(true)) {
                        // success response
                        responseTodo(response);
                    } else {
                        // A filter that fails still closes the popup and empties the list before
                        // the code is examined; 101 then shows the no-transactions text.
                        filterPopup.dismiss();
                        walletList.clear();
                        walletAdapter.notifyDataSetChanged();
                        if (responseCode == 102) {
                            Utils.unauthenticated(WalletActivity.this);
                        } else if (responseCode == 101) {
                            txtNoTransactions.setVisibility(View.VISIBLE);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(
                                    getString(R.string.error),
                                    "" + message,
                                    getString(R.string.close),
                                    WalletActivity.this, 1);
                        }
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(WalletActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1); // Error dialog
                }
            }

            // Replaces rather than appends: the list is cleared and refilled, and hasMorePages is
            // recomputed so scrolling can page through the filtered results via their
            // next_page_url.
            private void responseTodo(Response<WalletModel> response) {
                walletList.clear();
                walletAdapter.notifyDataSetChanged();
                for (int i = 0; i < response.body().getData().getItems().size(); i++) {
                    walletItem = new RecyclerWallet();
                    fromName = response.body().getData().getItems().get(i).getForm_name();
                    toName = response.body().getData().getItems().get(i).getTo_name();
                    status = response.body().getData().getItems().get(i).getStatus();
                    amount = response.body().getData().getItems().get(i).getAmount();
                    createdAt = response.body().getData().getItems().get(i).getCreated_at();
                    transactionType = response.body().getData().getItems().get(i).getTransactionType();
                    transactionId = response.body().getData().getItems().get(i).getId();
                    walletItem.setFromName(fromName);
                    walletItem.setToName(toName);
                    walletItem.setStatus(status);
                    walletItem.setCreatedAt(createdAt);
                    walletItem.setAmount(amount);
                    walletItem.setTransactiontype(transactionType);
                    walletItem.setId(transactionId);
                    walletList.add(walletItem);
                }
                if (response.body().getData().getNext_page_url().equals("")) {
                    hasMorePages = false;
                } else {
                    hasMorePages = true;
                }
                nextPageUrl = response.body().getData().getNext_page_url().toString();
                walletAdapter.notifyItemRangeInserted(walletAdapter.getItemCount(), walletList.size() - 1);
                // The total transfer labels appear only after a successful filter and show the
                // server's total for that result.
                txtTotalTransfer.setVisibility(View.VISIBLE);
                txtTotalTransferWord.setVisibility(View.VISIBLE);
                txtTotalTransfer.setText(response.body().getData().getTotal_transfer());
                // The popup closes last, after the list and totals are updated; its dismiss
                // listener then shows the no-transactions text if no rows came back.
                filterPopup.dismiss();
            }

            @Override
            public void onFailure(Call<WalletModel> call, Throwable error) {
                // On failure the popup is left open, so the chosen filter can be sent again.
                if (call.isCanceled()) {
                    return;
                }
                progressDialog.dismiss();
                if (error instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(WalletActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1); // Network Failure
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(WalletActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1); // Data Conversion Issue
                }
            }
        });
    }

    /**
     * Sets up a vertical list whose adapter shares walletList, so each load changes that list in
     * place and then notifies the adapter.
     */
    private void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WalletActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_Wallet.setLayoutManager(linearLayoutManager);

        // create an Object for Adapter
        walletAdapter = new WalletAdapter(WalletActivity.this, walletList, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only settlement rows open details: the type text is matched against two literal
                // labels, one English and one Arabic, and any other type ignores the tap.
                selectedTransactionId = walletList.get(position).getId();
                String transactionType = walletList.get(position).getTransactiontype();
                if (transactionType.equals("Settlement") || transactionType.equals("التسويه")) {
                    requestDetailsWallet(selectedTransactionId);
                }
            }
        });

        recycler_Wallet.setItemAnimator(new DefaultItemAnimator());

        recycler_Wallet.setAdapter(walletAdapter);
        // Fires as scrolling nears the end of the list; the page and count it passes are ignored
        // because getWallet requests whatever nextPageUrl holds.
        recycler_Wallet.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Once the last page has arrived, further scrolling requests nothing.
                if (hasMorePages) {
                    if (NetworkUtils.isNetworkConnected(WalletActivity.this)) {
                        isLoadingMore = true;
                        getWallet(1, isLoadingMore);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(
                                getString(R.string.error),
                                getString(R.string.NoInternetConnection),
                                getString(R.string.close),
                                WalletActivity.this, 3);
                    }
                }
            }
        });
    }

    // Button clicked method
    @OnClick({R.id.btn_filter_main, R.id.btn_logout})
    public void onClick(View view) {
        // Request code 0 tags the logout confirmation so its positive button logs out.
        switch (view.getId()) {
            case R.id.btn_logout:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit),
                        getString(R.string.confirmExit),
                        getString(R.string.yes), getString(R.string.no),
                        this, 0);
                break;
            case R.id.btn_filter_main:
                showPopUp();
                break;
            default:
                break;
        }
    }

    // Implemented method from DialogClickInterface
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int requestCode) {
        // Only the logout confirmation, code 0, has its negative button handled here, and it just
        // closes the dialog.
        switch (requestCode) {
            case 0:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                break;
        }
    }

    /**
     * Positive buttons by request code: 0 closes the dialog and logs out with the stored token, 1
     * closes the dialog, 3 from the no-connection dialogs calls finishAffinity, and other codes do
     * nothing.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int requestCode) {

        if (requestCode == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this, token);

        }
        if (requestCode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

        if (requestCode == 3) {
            finishAffinity();
        }
    }

    @Override
    public void onBackPressed() {
        // The saved filter is erased on each back press, so a filter does not carry over once the
        // screen is left by back or up.
        super.onBackPressed();
        PreferencesHelper.eraseWalletFilter(this);
    }

    @Override
    public void onDestroy() {
        // Calls are cancelled before super.onDestroy so their callbacks see isCanceled and return
        // without touching views.
        if (walletCall != null) {
            walletCall.cancel();
        }
        if (detailsCall != null) {
            detailsCall.cancel();
        }
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses onBackPressed, so both exits erase the filter.
        onBackPressed();
        return true;
    }

    // Method to handle filter request
    public void showPopUp() {

        // The no-transactions text is hidden while the popup is open; the dismiss paths show it
        // again if the list is still empty.
        txtNoTransactions.setVisibility(View.GONE);
        // Today's date, taken when the popup opens, is the starting date of both date pickers.
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent because the PopupWindow hosts this view, not the activity
        // layout.
        View customView = inflater.inflate(R.layout.activity_filter_wallet, null);
        // create a full-screen PopupWindow
        filterPopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopup.setAnimationStyle(R.style.Animation);
        // Focusable lets the wallet id box take keyboard input; with outside touches enabled and a
        // background set, tapping outside dismisses the popup.
        filterPopup.setFocusable(true);
        filterPopup.update();
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // To avoid borders and overlay

        // The popup's views are looked up in customView, since they live in the inflated layout
        // and not in the activity's.
        walletIdInput = customView.findViewById(R.id.edittext_walletid);
        // close button
        backButton = customView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.dismiss();
                if (walletList.size() <= 0) {
                    txtNoTransactions.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each dismissal, whether by the back button, an outside touch or a finished filter, lands
        // here and shows the no-transactions text when no rows are loaded.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterPopup.dismiss();
                if (walletList.size() <= 0) {
                    txtNoTransactions.setVisibility(View.VISIBLE);
                }
            }
        });
        // Reset clears the dates and both spinners, erases the saved filter and reloads with no
        // filter via requestFilter(0).
        resetButton = customView.findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterFromEdit.setText("");
                filterToEdit.setText("");
                statusSpinner.setSelection(0);
                typeSpinner.setSelection(0);
                statusFilterCode = 0;
                typeFilterCode = 0;
                PreferencesHelper.eraseWalletFilter(WalletActivity.this);
                requestFilter(0);
            }
        });
        filterFromEdit = customView.findViewById(R.id.filter_from);
        // Not focusable, so a tap opens the date picker instead of the keyboard.
        filterFromEdit.setFocusable(false);
        filterFromEdit.setText(filterFromDate);
        filterFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datePickerDialog = new DatePickerDialog(WalletActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1; the text has no zero
                        // padding, so month index 2 and day 5 give year-3-5.
                        filterFromEdit.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });
        filterToEdit = customView.findViewById(R.id.filter_to);
        filterToEdit.setFocusable(false);
        filterToEdit.setText(filterToDate);
        filterToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datePickerDialog = new DatePickerDialog(WalletActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Same format as the from date; the two dates are not compared before
                        // sending.
                        filterToEdit.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });
        statusSpinner = customView.findViewById(R.id.spinner_status);
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, getResources()
                .getStringArray(R.array.status));
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);
        // Restores the saved status position; 0 means no status filter.
        statusSpinner.setSelection(sharedPreferences.getInt(Constants.STATUS_FILTER, 0));
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each position maps to the API value kept in statusFilter and to the code
                // requestFilter saves; position 0 sends an empty string.
                switch (position) {
                    case 0:
                        statusFilter = "";
                        statusFilterCode = 0;
                        break;
                    case 1:
                        statusFilter = "pending";
                        statusFilterCode = 1;
                        break;
                    case 2:
                        statusFilter = "paid";
                        statusFilterCode = 2;
                        break;
                    case 3:
                        statusFilter = "reverse";
                        statusFilterCode = 3;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        typeSpinner = customView.findViewById(R.id.spinner_type);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, getResources()
                .getStringArray(R.array.type));
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        // Restores the saved type position, again with 0 meaning no type filter.
        typeSpinner.setSelection(sharedPreferences.getInt(Constants.TYPE_FILTER, 0));
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping for the type: 1 settlement, 2 transfer, 0 an empty string for none.
                switch (position) {
                    case 0:
                        typeFilter = "";
                        typeFilterCode = 0;
                        break;
                    case 1:
                        typeFilter = "settlement";
                        typeFilterCode = 1;
                        break;
                    case 2:
                        typeFilter = "transfer";
                        typeFilterCode = 2;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // show the popup at the center location of a layout
        filterPopup.showAtLocation(customView, Gravity.CENTER, 0, 0);

        // The filter button is wired after the popup is shown; it only sends with a connection,
        // otherwise the code-3 dialog closes the task from its positive button.
        filterButton = customView.findViewById(R.id.btn_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filter button clicked to send request
                if (NetworkUtils.isNetworkConnected(WalletActivity.this)) {
                    // Argument 1 sends the popup's current filter values.
                    requestFilter(1);
                } else {
                    CustomAlertDialog.getInstance().showInfoDialog(
                            getString(R.string.error),
                            getString(R.string.NoInternetConnection),
                            getString(R.string.close),
                            WalletActivity.this, 3);
                }
            }
        });
    }
}
