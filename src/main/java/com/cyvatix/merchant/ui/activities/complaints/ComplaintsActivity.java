/*
 * Shows the merchant's wrong-transaction complaints, fetched page by page from the
 * "payment/wrong-transaction-list" endpoint with the stored token and language. onCreate reads
 * those values, sets up the toolbar and a starter layout manager, then calls load for the first
 * page, or shows a flag-3 info dialog when offline. Each successful page goes through
 * set_recyclerview, which creates or feeds the adapter, saves the next page URL and attaches a
 * scroll listener that calls load_API with it. Dialog buttons come back through the
 * DialogClickInterface callbacks, chosen by flag: 0 for the logout confirmation, 1 for error
 * dismissal, 3 for the offline start.
 */
package com.cyvatix.merchant.ui.activities.complaints;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.WrongTransactionItemsModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.ComplaintsAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.EndlessRecyclerViewScrollListener;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;
import com.cyvatix.merchant.util.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintsActivity extends BaseActivity implements DialogClickInterface {
    //region members
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvNoComplaints)
    TextView tvNoComplaints;
    @BindView(R.id.progressLoadingMore)
    ProgressBar progressLoadingMore;
    @BindView(R.id.lyLoading)
    RelativeLayout lyLoading;

    /**
     * Stays null until the first page arrives; set_recyclerview uses that to choose between
     * creating the adapter and updating it.
     */
    private ComplaintsAdapter adapter;
    private ApiInterface apiInterface;
    private Call<WrongTransactionItemsModel> complaintsCall;
    private int count;
    private int total;
    /**
     * currentPage and lastPage are overwritten by every successful response; onLoadMore stops
     * asking for pages once they are equal.
     */
    private int currentPage;
    private int lastPage;
    /**
     * Next page URL from the latest response, read later by the scroll listener.
     */
    private String nextPage;
    private String currentlanguage;
    /**
     * Merchant token read in onCreate, sent with every list request and passed to logout.
     */
    private String getToken;
    private boolean status;
    private String msg;
    private int code;
    private MerchantManager merchantManager;
    private String userpage = "sub-merchant/merchants";

    private boolean getNewPage = true;
    private boolean loadmore = false;
    //endregion members


    //region init
    private void initToolbar() {
        // The navigation arrow routes to onBackPressed, and the title and home button are set only
        // when an action bar is present.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.complaints);
            toolbar.setNavigationOnClickListener(view -> onBackPressed());

        }
    }

    /**
     * Fetches the first page from the fixed path, covering the screen with lyLoading until a
     * callback arrives; isRefresh only matters once an adapter exists, choosing replace over
     * append.
     */
    private void load(boolean isRefresh) {
        lyLoading.setVisibility(View.VISIBLE);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        complaintsCall = apiInterface.WRONG_TRANSACTION_LIST_MODEL_CALL("payment/wrong-transaction-list", getToken, currentlanguage);
        complaintsCall.enqueue(new Callback<WrongTransactionItemsModel>() {
            @Override
            public void onResponse(Call<WrongTransactionItemsModel> call, Response<WrongTransactionItemsModel> response) {
                lyLoading.setVisibility(View.GONE);
                // An unsuccessful HTTP response only hides the spinner and shows nothing else.
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    List<WrongTransactionItemsModel.Item> list = response.body().getData().getItems();

                    // A null item list shows the empty-state text and leaves the recycler view
                    // unchanged.
                    if (list == null) {
                        tvNoComplaints.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        tvNoComplaints.setVisibility(View.GONE);
                        currentPage = response.body().getData().getCurrentPage();
                        lastPage = response.body().getData().getLastPage();
                        count = 0;
                        total = 0;
                        set_recyclerview(list, response.body().getData().getNextPageUrl(), isRefresh);
                    }
                }
            }

            @Override
            public void onFailure(Call<WrongTransactionItemsModel> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                lyLoading.setVisibility(View.GONE);
                // An IOException means the request could not reach the server, and any other
                // throwable, such as a parse error, gets the conversion error; flag 1 makes the
                // positive button merely dismiss.
                if (t instanceof IOException)
                    CustomAlertDialog.getInstance().showErrDialog(ComplaintsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                else
                    CustomAlertDialog.getInstance().showErrDialog(ComplaintsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
            }
        });
    }

    /**
     * Same flow as load but with the URL from the previous response, the small footer spinner
     * instead of the full overlay, and always appending.
     */
    private void load_API(String nextPageUrl) {
        progressLoadingMore.setVisibility(View.VISIBLE);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        complaintsCall = apiInterface.WRONG_TRANSACTION_LIST_MODEL_CALL(nextPageUrl, getToken, currentlanguage);
        complaintsCall.enqueue(new Callback<WrongTransactionItemsModel>() {
            @Override
            public void onResponse(Call<WrongTransactionItemsModel> call, Response<WrongTransactionItemsModel> response) {
                progressLoadingMore.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    List<WrongTransactionItemsModel.Item> list = response.body().getData().getItems();

                    // On a later page this turns the empty-state text on while earlier pages
                    // remain in the adapter.
                    if (list == null) {
                        tvNoComplaints.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        tvNoComplaints.setVisibility(View.GONE);
                        currentPage = response.body().getData().getCurrentPage();
                        lastPage = response.body().getData().getLastPage();
                        count = 0;
                        total = 0;
                        set_recyclerview(list, response.body().getData().getNextPageUrl(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<WrongTransactionItemsModel> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                progressLoadingMore.setVisibility(View.GONE);
                if (t instanceof IOException)
                    CustomAlertDialog.getInstance().showErrDialog(ComplaintsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                else
                    CustomAlertDialog.getInstance().showErrDialog(ComplaintsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
            }
        });
    }

    /**
     * The first call builds the adapter from newItem and installs a
     * WrapContentLinearLayoutManager, replacing the one from setupRecycleView; later calls replace
     * the items when isRefresh is set or append them otherwise.
     */
    private void set_recyclerview(List<WrongTransactionItemsModel.Item> newItem, String next, boolean isRefresh) {
        // A new manager is built on every call but attached to rv only when the adapter is
        // created.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        boolean firstPage = adapter == null;
        if (adapter == null) {
            adapter = new ComplaintsAdapter(ComplaintsActivity.this, newItem);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(adapter);
        } else {
            if (isRefresh)
                adapter.setData(newItem);
            else {
                adapter.addMore(newItem);
                // Posted so it runs after the current layout pass; for example, appending 5 items
                // to 10 gives a count of 15 and notifies 5 insertions starting at position 10.
                rv.post(() -> adapter.notifyItemRangeInserted(adapter.getItemCount() - newItem.size(), newItem.size()));
            }
        }
        // Stored in the field so every scroll listener reads the latest URL rather than the one it
        // was created with.
        nextPage = next;

        // A single listener is added with the first page, bound to the attached manager and
        // reading the shared nextPage field.
        if (firstPage)
        rv.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Connectivity is checked before each extra page; for example, page 2 of 3
                // requests the next URL while page 3 of 3 requests nothing.
                if (NetworkUtils.isNetworkConnected(ComplaintsActivity.this)) {
                    if (currentPage != lastPage)
                        if (!nextPage.equals(""))
                            load_API(nextPage);
                } else
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), ComplaintsActivity.this, 1);
            }
        });
    }

    /**
     * Gives rv a vertical layout manager before any data arrives.
     */
    private void setupRecycleView() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayout);
    }
    //endregion init


    //region on click
    @OnClick(R.id.btn_logout)
    public void onClick(View view) {
        // Only the logout button is bound here, and it opens a flag-0 confirmation.
        switch (view.getId()) {

            case R.id.btn_logout:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), ComplaintsActivity.this, 0);
                break;
        }
    }

    @Override
    public void onClickNegativeButton(final DialogInterface dialog, final int flag) {
        // The negative button only matters for the logout confirmation, where it just dismisses
        // the dialog.
        if (flag == 0) {

            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int flag) {
        // Confirming logout dismisses the dialog and logs out with the stored token.
        if (flag == 0) {

            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(ComplaintsActivity.this, getToken);
        }
        if (flag == 1) {

            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);

        }
        // Flag 3 comes from the offline check in onCreate, and finishAffinity closes this activity
        // with those below it in the task.
        if (flag == 3) {

            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            finishAffinity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints);
        // Binding must happen before any view field is used, including by load.
        ButterKnife.bind(this);
        merchantManager = new MerchantManager(this);
        currentlanguage = PreferencesHelper.getLanguage(this);
        // The token has to be set before load runs, because each request carries it.
        getToken = merchantManager.getMerchant().getToken();
        initToolbar();
        setupRecycleView();

        // On first load the adapter is still null, so the false isRefresh has no effect.
        if (NetworkUtils.isNetworkConnected(this))
            load(false);
        else
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), ComplaintsActivity.this, 3);

    }

    @Override
    public void onDestroy() {
        if (complaintsCall != null) {
            complaintsCall.cancel();
        }
        super.onDestroy();
    }

    //endregion on click
}
