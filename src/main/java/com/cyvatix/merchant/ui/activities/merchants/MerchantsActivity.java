/*
 * Shows a paged list of sub-merchants fetched with the stored merchant token, lets the user filter
 * it by id and name, and opens the registration screen only after a server check allows it.
 * onCreate reads the language and token, then calls load for the first page. Both load and
 * load_API pass their results to set_recyclerview, which builds or updates the adapter and adds an
 * endless-scroll listener that calls load_API with the saved next-page URL. The shared fields
 * currentPage, lastPage and nextPage carry paging state from one response to the next, and a null
 * adapter means the list is rebuilt. Dialog ids 0, 1 and 3 link the confirm and info dialogs to
 * the actions in onClickPositiveButton.
 */
package com.cyvatix.merchant.ui.activities.merchants;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.CheckCreateMerchantModel;
import com.cyvatix.merchant.data.remote.pojo.MerchantsModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.registerSubmerchant.MainRegistrationActivity;
import com.cyvatix.merchant.ui.adapter.MerchantsAdapter;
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

/**
 * Receives dialog button callbacks through DialogClickInterface; the id given when a dialog is
 * shown selects the action taken.
 */
public class MerchantsActivity extends BaseActivity implements DialogClickInterface {

    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.recycler_reports)
    RecyclerView recyclerReports;
    private String userpage = "sub-merchant/merchants";
    /**
     * Merchant token read once in onCreate and sent with every request, so check, load and
     * load_API depend on onCreate having run first.
     */
    private String getToken;
    private ProgressDialog Dialog;
    private MerchantManager merchantManager;
    private ApiInterface apiInterface;
    private Call<MerchantsModel> merchantsCall;
    /**
     * Paging state from the latest list response; onLoadMore stops requesting once currentPage
     * equals lastPage, and count and total are reset to 0 on each response.
     */
    private int currentPage, lastPage, code, count, total;
    /**
     * nextPage holds the next-page URL from the latest response and is overwritten on every
     * set_recyclerview call.
     */
    private String currentlanguage, msg, nextPage;
    private boolean status, loadmore, getNewPage;
    private SharedPreferences preferences;
    private PopupWindow popupWindow;
    private TextView close, reset;
    private Button filter;
    private EditText id_textview, name_textview;
    /**
     * Stays null until the first non-null page arrives; the filter action sets it back to null so
     * the next response builds a fresh adapter.
     */
    private MerchantsAdapter adapter;
    @BindView(R.id.loadingimage)
    ProgressBar loadingimage;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.add_fabbutton)
    FloatingActionButton add_fabbutton;
    @BindView(R.id.filter_fabbutton)
    FloatingActionButton filter_fabbutton;
    @BindView(R.id.response_textview)
    TextView response_textview;

    public MerchantsActivity() {
        getNewPage = true;
        loadmore = false;
    }

    /**
     * Asks the server whether a sub-merchant may be created; only a successful response whose
     * status is true opens MainRegistrationActivity, and msg and code are stored but not displayed
     * here.
     */
    private void check() {
        progressBar.setVisibility(View.VISIBLE);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CheckCreateMerchantModel> call = apiInterface.CHECK_CREATE_MERCHANT_MODEL_CALL(getToken);
        call.enqueue(new Callback<CheckCreateMerchantModel>() {
            @Override
            public void onResponse(Call<CheckCreateMerchantModel> call, Response<CheckCreateMerchantModel> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    if (status) {
                        Intent intent = new Intent(MerchantsActivity.this, MainRegistrationActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckCreateMerchantModel> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                // On failure the list's margins are set to zero before the error dialog appears;
                // dialog id 1 makes the positive button only close it.
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recyclerReports.getLayoutParams();
                margin.setMargins(0, 0, 0, 0);
                recyclerReports.setLayoutParams(margin);
                // An IOException means the request failed at the network level; any other
                // throwable, such as a parse failure, is reported as a conversion issue.
                if (t instanceof IOException){
                    CustomAlertDialog.getInstance().showErrDialog(MerchantsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(MerchantsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * Sets the toolbar as the action bar with the merchants title; its navigation arrow calls
     * onBackPressed.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.merchants);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * Fetches the first page with optional id and name filters, which are null when onCreate calls
     * it. replaceData tells set_recyclerview whether to replace or append when an adapter already
     * exists.
     */
    private void load(boolean replaceData, String id, String name) {
        loadingimage.setVisibility(View.VISIBLE);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MerchantsModel> call = apiInterface.MERCHANTS_MODEL_CALL(getToken, id, name, currentlanguage);
        merchantsCall = call;
        call.enqueue(new Callback<MerchantsModel>() {
            @Override
            public void onResponse(Call<MerchantsModel> call, Response<MerchantsModel> response) {
                loadingimage.setVisibility(View.INVISIBLE);
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    List<MerchantsModel.Datum> list = response.body().getData().getData();
                    // A null list shows the no-merchants text and leaves the paging state and the
                    // adapter untouched.
                    if (list == null) {
                        response_textview.setText(getString(R.string.not_mer));
                    } else {
                        response_textview.setText("");
                        currentPage = response.body().getData().getCurrentPage();
                        lastPage = response.body().getData().getLastPage();
                        count = 0;
                        total = 0;
                        set_recyclerview(list, response.body().getData().getNextPageUrl(), replaceData);
                    }
                }
            }

            @Override
            public void onFailure(Call<MerchantsModel> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                loadingimage.setVisibility(View.INVISIBLE);
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recyclerReports.getLayoutParams();
                margin.setMargins(0, 0, 0, 0);
                recyclerReports.setLayoutParams(margin);
                if (t instanceof IOException){
                    CustomAlertDialog.getInstance().showErrDialog(MerchantsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(MerchantsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * Fetches a later page from the full URL the server returned, and always appends the result.
     * It shows progressBar instead of loadingimage, so page loads use a different indicator from
     * the first load.
     */
    private void load_API(String url) {
        progressBar.setVisibility(View.VISIBLE);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MerchantsModel> call = apiInterface.MERCHANTS_MODEL_CALL(getToken, url, currentlanguage);
        merchantsCall = call;
        call.enqueue(new Callback<MerchantsModel>() {
            @Override
            public void onResponse(Call<MerchantsModel> call, Response<MerchantsModel> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    List<MerchantsModel.Datum> list = response.body().getData().getData();
                    currentPage = response.body().getData().getCurrentPage();
                    lastPage = response.body().getData().getLastPage();
                    count = 0;
                    total = 0;
                    set_recyclerview(list, response.body().getData().getNextPageUrl(), false);
                }
            }
            @Override
            public void onFailure(Call<MerchantsModel> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                progressBar.setVisibility(View.INVISIBLE);
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recyclerReports.getLayoutParams();
                margin.setMargins(0, 0, 0, 0);
                recyclerReports.setLayoutParams(margin);
                if (t instanceof IOException){
                    CustomAlertDialog.getInstance().showErrDialog(MerchantsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(MerchantsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * The first call creates the adapter and attaches a new layout manager; later calls replace or
     * append data in the existing adapter. For example, a first page of 10 followed by a second
     * page of 10 goes through addMore and leaves 20 items.
     */
    private void set_recyclerview(List<MerchantsModel.Datum> list, String next, boolean replaceData) {
        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(MerchantsActivity.this,LinearLayoutManager.VERTICAL,false);
        boolean firstPage = adapter == null;
        if (adapter == null){
            adapter = new MerchantsAdapter(this, list);
            recyclerReports.setLayoutManager(layoutManager);
            recyclerReports.setAdapter(adapter);
        } else if (replaceData) {
            adapter.setData(list);
        } else {
            adapter.addMore(list);
            recyclerReports.post(() -> adapter.notifyItemRangeInserted(adapter.getItemCount() - list.size(), list.size()));
        }
        // Kept in a field so that the scroll callback reads the URL current at the moment it
        // fires, not the one from when the listener was added.
        nextPage = next;
        if (firstPage)
        recyclerReports.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (NetworkUtils.isNetworkConnected(MerchantsActivity.this)) {
                    // Skips the request on the last page: with currentPage 3 and lastPage 3
                    // nothing is loaded, and an empty nextPage is skipped too.
                    if (currentPage != lastPage) {
                        if (!nextPage.equals("")) {
                            load_API(nextPage);
                        }
                    }
                } else {
                    // Dialog id 1 makes the positive button only close this info dialog.
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), MerchantsActivity.this, 1);
                }
            }
        });
    }

    /**
     * Attaches a plain vertical layout manager in onCreate so the RecyclerView has one before any
     * data arrives; set_recyclerview attaches its own when the first data comes in.
     */
    private void setupRecycleView() {
        LinearLayoutManager mlinearLayoutManager = new LinearLayoutManager(this);
        mlinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerReports.setLayoutManager(mlinearLayoutManager);
    }

    /**
     * Builds a new full-screen filter popup each time it opens; its text fields are read only when
     * the filter button is pressed.
     */
    private void showPopup() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.activity_filter_merchants, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Animation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0x0000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.update();
        close = layout.findViewById(R.id.btn_back);
        close.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(() -> popupWindow.dismiss());
        reset = layout.findViewById(R.id.btn_reset);
        // The lambda runs only on click, after id_textview and name_textview have been assigned
        // below, so assigning them after this line still works.
        reset.setOnClickListener(view -> {
            id_textview.setText("");
            name_textview.setText("");
        });
        id_textview = layout.findViewById(R.id.id_textview);
        name_textview = layout.findViewById(R.id.name_textview);
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
        filter = layout.findViewById(R.id.btn_filter);
        // Clears the current list and sets adapter to null so the next response builds a new
        // adapter. load receives true, plus the field texts as id and name, which are empty
        // strings when the fields are left blank.
        filter.setOnClickListener(view -> {
            if (NetworkUtils.isNetworkConnected(MerchantsActivity.this)) {
                popupWindow.dismiss();
                // the adapter is not created yet when no merchants were loaded
                if (adapter != null) {
                    adapter.clearData();
                }
                adapter = null;
                load(true, id_textview.getText().toString(), name_textview.getText().toString());
            } else {
                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), MerchantsActivity.this, 1);
            }
        });
    }

    /**
     * Dialog id 0 sends the Yes choice to the logout branch of onClickPositiveButton.
     */
    @OnClick({R.id.btn_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
                break;
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialogInterface, int id) {
        // Only the logout confirmation, id 0, is closed here; other ids are ignored.
        if (id == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialogInterface, int id) {
        if (id == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
            Utils.logout(this,getToken);
        }
        if (id == 1){
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
        }
        if (id == 3) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
            finishAffinity();
        }
    }

    /**
     * ButterKnife.bind must run before any bound view is touched, and the token and language are
     * read before load sends them. Without a connection the first load is skipped and the id 3
     * dialog leads to finishAffinity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants);
        ButterKnife.bind(this);     // bind views into activity by butterknife library
        currentlanguage      =   PreferencesHelper.getLanguage(this);
        merchantManager      =   new MerchantManager(this);
        getToken             =   merchantManager.getMerchant().getToken();
        initToolbar();      // Appears on top
        setupRecycleView();
        if(NetworkUtils.isNetworkConnected(this)){
            load(false, null, null);
        } else {
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), MerchantsActivity.this, 3);
        }
        add_fabbutton.setOnClickListener(v -> check());
        filter_fabbutton.setOnClickListener(v -> showPopup());
    }

    @Override
    public void onDestroy() {
        if (merchantsCall != null) {
            merchantsCall.cancel();
        }
        super.onDestroy();
        // If in any case the progress dialog is still showing, it will be dismissed
        if (Dialog != null) {
            if (Dialog.isShowing()) {
                Dialog.dismiss();
            }
        }
    }
}
