/*
 * Shows a summary report for one merchant over a date range the user picks. onCreate gathers the
 * request inputs: the merchant id from the launching intent, the token from the stored merchant,
 * the language, and the saved start and end dates from shared preferences. It also wires the two
 * read-only date fields to date pickers, which rewrite created_at1 and created_at2. Pressing the
 * filter button checks connectivity, disables the button and calls load, which posts all five
 * values to the report endpoint; either callback re-enables the button. A non-null item list goes
 * to set_recyclerview, which builds the adapter once and afterwards only hands it new data.
 */
package com.cyvatix.merchant.ui.activities.submerchant;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.cyvatix.merchant.data.remote.pojo.MerchantSummaryReportModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.MerchantSummaryReportAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantReportActivity extends BaseActivity {

    private ApiInterface apiInterface;
    private ProgressDialog Dialog;
    private MerchantSummaryReportAdapter adapter;
    private MerchantManager merchantManager;

    /**
     * Start and end of the report range, sent as-is in every request; they begin as the saved
     * preference values (null when none is saved) and become zero-padded year-month-day strings
     * once a date is picked.
     */
    private String created_at1;
    private String created_at2;
    /**
     * Language code read once in onCreate and sent with every report request.
     */
    private String currentlanguage;
    /**
     * Session token of the stored merchant, read once in onCreate and passed as the first argument
     * of the report call.
     */
    private String getToken;


    @BindView(R.id.recycler_reports)
    RecyclerView recyclerReports;

    @BindView(R.id.loadingimage)
    ProgressBar loadingimage;

    @BindView(R.id.response_textview)
    TextView response_textview;

    @BindView(R.id.filter_from)
    EditText edt_from;

    @BindView(R.id.filter_to)
    EditText edt_to;

    @BindView(R.id.btn_filter_main)
    Button btnFilter;

    private SharedPreferences preferences;

    Calendar calendar;
    DatePickerDialog datePickerDialog;

    /**
     * Replaced in onCreate by the "id" intent extra, so the "0" only holds before that; a launch
     * without the extra leaves it null and null is what gets sent.
     */
    String merchantId = "0";

    /**
     * Installs the layout's toolbar as the action bar with an up arrow that goes back; the title
     * and listener are set only when an action bar actually exists.
     */
    private void initToolbar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.merchants);
            myToolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    /**
     * Runs the report request asynchronously, so it returns at once and the views change later
     * inside the callbacks on the main thread; both callbacks hide the spinner and re-enable the
     * filter button that onClick disabled.
     */
    private void load() {

        loadingimage.setVisibility(View.VISIBLE);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<MerchantSummaryReportModel> call = apiInterface.MERCHANT_SUMMARY_REPORT_MODEL_CALL(getToken, merchantId, created_at1, created_at2, currentlanguage);
        call.enqueue(new Callback<MerchantSummaryReportModel>() {
            @Override
            public void onResponse(Call<MerchantSummaryReportModel> call, retrofit2.Response<MerchantSummaryReportModel> response) {
                loadingimage.setVisibility(View.INVISIBLE);
                btnFilter.setEnabled(true);
                // Only a successful HTTP status is handled; any other status just hides the
                // spinner and re-enables the button, with nothing shown to the user.
                if (response.isSuccessful()) {
                    boolean state = response.body().getStatus();
                    String message = response.body().getMsg();
                    int code = response.body().getCode();
                    // Dereferences both the body and its data object, so a successful response
                    // must carry both for the list to be read.
                    List<MerchantSummaryReportModel.Response> items = response.body().getData().getResponse();

                    // A null list shows the server's message instead; an empty but non-null list
                    // goes to the recycler and simply shows no rows.
                    if (items == null) {
                        response_textview.setText(message);
                    } else {
                        set_recyclerview(items);
                    }
                }
            }

            @Override
            public void onFailure(Call<MerchantSummaryReportModel> call, Throwable t) {
                loadingimage.setVisibility(View.INVISIBLE);
                btnFilter.setEnabled(true);
                // The cast needs the recycler's layout params to be margin params; its margins are
                // zeroed before the error dialog appears.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerReports.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                recyclerReports.setLayoutParams(params);
                // An IOException means the request never got a usable reply at the network level;
                // any other throwable, such as a body that could not be converted, gets the
                // conversion error code.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(MerchantReportActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(MerchantReportActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * The adapter is built from the first non-null list; later calls hand it the new items. The
     * layout manager made here is attached only on that first call.
     */
    private void set_recyclerview(List<MerchantSummaryReportModel.Response> items) {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(MerchantReportActivity.this, LinearLayoutManager.VERTICAL, false);

        if (adapter == null) {
            adapter = new MerchantSummaryReportAdapter(this, items);
            recyclerReports.setLayoutManager(layoutManager);
            recyclerReports.setAdapter(adapter);
        } else {
            adapter.setData(items);
        }
    }

    /**
     * Gives the recycler a plain vertical layout manager before any data exists; set_recyclerview
     * replaces it with its own manager when the first list arrives.
     */
    private void setupRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerReports.setLayoutManager(linearLayoutManager);
    }

    /**
     * Both the filter and the logout button are routed here, and the view id picks the action.
     */
    @OnClick({R.id.btn_logout, R.id.btn_filter_main})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_filter_main:
                // Connectivity is checked before the button is disabled, so when offline the
                // button stays usable and only the info dialog with code 3 appears.
                if (NetworkUtils.isNetworkConnected(MerchantReportActivity.this)) {
                    // Keeps a second request from starting while one is pending; only the two
                    // callbacks in load turn it back on.
                    btnFilter.setEnabled(false);
                    load();
                } else {
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), MerchantReportActivity.this, 3);
                }
                break;
            case R.id.btn_logout:
                // Logout asks for confirmation first, opening the confirm dialog with code 0.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes),
                        getString(R.string.no), MerchantReportActivity.this, 0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_report);

        merchantId = getIntent().getStringExtra("id");

        // Binding must follow setContentView, since the binder searches the window's views, and
        // must precede setupRecycleView, which uses a bound field.
        ButterKnife.bind(this);
        currentlanguage = PreferencesHelper.getLanguage(MerchantReportActivity.this);
        merchantManager = new MerchantManager(MerchantReportActivity.this);
        // Requires a merchant to be stored already, because its token is read directly from
        // getMerchant().
        getToken = merchantManager.getMerchant().getToken();


        initToolbar();
        setupRecycleView();

        // Today's date is captured once here and used as the starting selection of every picker
        // opened later, not the last date picked.
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The saved range prefills both fields; a missing key gives null, which leaves the field
        // empty and sends null until a date is picked.
        preferences = getApplicationContext().getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE);
        created_at1 = preferences.getString(Constants.CREATED_AT1, null);
        created_at2 = preferences.getString(Constants.CREATED_AT2, null);

        // Not focusable, so tapping opens the date picker instead of the keyboard and the text
        // changes only through the picker.
        edt_from.setFocusable(false);
        edt_from.setText(created_at1);
        edt_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog = new DatePickerDialog(MerchantReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Display and stored value differ: DatePicker months start at 0, so
                        // picking day 5 with month 2 in year Y shows "Y-3-5" but stores "Y-03-05".
                        edt_from.setText("" + year + "-" + (month + 1) + "-" + dayOfMonth);
                        String dayStr = dayOfMonth + "";
                        String monthStr = (month + 1) + "";
                        // Pads single digits so the stored date always has two-digit month and day
                        // parts.
                        if (dayOfMonth < 10) {
                            dayStr = "0" + dayOfMonth;
                        }
                        if ((month + 1) < 10) {
                            monthStr = "0" + (month + 1) + "";
                        }
                        created_at1 = year + "-" + monthStr + "-" + dayStr;
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        edt_to.setFocusable(false);
        edt_to.setText(created_at2);
        edt_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog = new DatePickerDialog(MerchantReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Same conversion as the start field, but it writes created_at2; nothing
                        // compares the two dates, so the end may fall before the start.
                        edt_to.setText("" + year + "-" + (month + 1) + "-" + dayOfMonth);
                        String dayStr = dayOfMonth + "";
                        String monthStr = (month + 1) + "";
                        if (dayOfMonth < 10) {
                            dayStr = "0" + dayOfMonth;
                        }
                        if ((month + 1) < 10) {
                            monthStr = "0" + (month + 1) + "";
                        }
                        created_at2 = year + "-" + monthStr + "-" + dayStr;
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

    }


}
