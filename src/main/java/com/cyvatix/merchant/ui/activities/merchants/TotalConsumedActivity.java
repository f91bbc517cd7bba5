/*
 * Lets a merchant pick a start and end date, then fetches the consumption records for that range
 * and shows them in a list with a total in a footer. onCreate binds the views, reads the language
 * and token, and builds the list over datumList before anything can load, because the network
 * callback refills that same list and notifies the adapter. Nothing loads automatically. The two
 * date fields open pickers that write yyyy-MM-dd text, and the filter button is revealed once both
 * fields are set. A filter click checks both fields again and calls loadTotalConsumed, whose
 * callback replaces the list contents and sets the total.
 */
package com.cyvatix.merchant.ui.activities.merchants;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.TotalConsumedModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.TotalConsumedAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class TotalConsumedActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvTotalConsumed)
    TextView tvTotalConsumed;
    @BindView(R.id.recycler_reports)
    RecyclerView recyclerReports;
    @BindView(R.id.from_edittext)
    AutoCompleteTextView from_edittext;
    @BindView(R.id.to_edittext)
    AutoCompleteTextView to_edittext;
    @BindView(R.id.btn_filter)
    Button btn_filter;
    @BindView(R.id.lyFooter)
    LinearLayout lyFooter;

    /**
     * Holds the activity itself; it is used as the Toast context in the filter branch.
     */
    Context context = this;
    /**
     * Both values are set in onCreate and sent unchanged with every request.
     */
    private String getToken, currentlanguage;
    private MerchantManager merchantManager;
    private String created_at1;
    private String created_at2;
    private ApiInterface apiInterface;
    /**
     * This same list object is handed to the adapter in setupRecycleView, so the callback changes
     * it in place (clear, then addAll) instead of assigning a new list.
     */
    List<TotalConsumedModel.Datum> datumList = new ArrayList<>();
    TotalConsumedAdapter adapter;

    /**
     * Installs the layout's toolbar as the action bar with a back arrow. The arrow's listener is
     * attached only when an action bar exists, and it routes to onBackPressed.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.total_consumed);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /*
       Loads the total consumed for the given date range
   */
    private void loadTotalConsumed(String created_at1, String created_at2) {
        // Connectivity is checked first; when offline no request is made and only the info dialog
        // with id 3 is shown.
        if (NetworkUtils.isNetworkConnected(TotalConsumedActivity.this)) {
            // The spinner is shown before the request is queued and hidden at the top of both
            // callbacks, so it never stays visible after a reply.
            progressBar.setVisibility(View.VISIBLE);
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Argument order is token, start date, end date, language; the dates are the
            // yyyy-MM-dd strings taken from the two fields.
            Call<TotalConsumedModel> call = apiInterface.TOTAL_CONSUMED_MODEL_CALL(getToken, created_at1, created_at2, currentlanguage);
            call.enqueue(new retrofit2.Callback<TotalConsumedModel>() {
                @Override
                public void onFailure(Call<TotalConsumedModel> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // An IOException means the request never completed (no connection, timeout);
                    // any other throwable, such as a body that could not be parsed, is reported as
                    // a conversion error. Both use dialog id 1.
                    if (t instanceof IOException) {
                        CustomAlertDialog.getInstance().showErrDialog(TotalConsumedActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                    } else {
                        CustomAlertDialog.getInstance().showErrDialog(TotalConsumedActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                    }
                }

                @Override
                public void onResponse(Call<TotalConsumedModel> call, Response<TotalConsumedModel> response) {
                    progressBar.setVisibility(View.GONE);
                    // Only a 2xx reply fills the screen; any other HTTP status clears the previous
                    // results and shows an error.
                    if (response.isSuccessful()) {
                        boolean status = response.body().getStatus();
                        String message = response.body().getMsg();
                        int code = response.body().getCode();
                        List<TotalConsumedModel.Datum> data = response.body().getData().getData();
                        // Clearing before adding makes each filter show only the latest range,
                        // rather than appending to the previous results.
                        datumList.clear();
                        datumList.addAll(data);
                        adapter.notifyDataSetChanged();
                        // The footer is made visible here, so the total shows only after a
                        // successful reply.
                        lyFooter.setVisibility(View.VISIBLE);
                        tvTotalConsumed.setText(response.body().getData().getTotal());
                    } else {
                        datumList.clear();
                        adapter.notifyDataSetChanged();
                        lyFooter.setVisibility(View.GONE);
                        Toast.makeText(TotalConsumedActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Offline case: dialog id 3, and the spinner is never shown.
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), this, 3);
        }
    }


    /**
     * Vertical linear list whose adapter reads datumList directly.
     */
    private void setupRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerReports.setLayoutManager(linearLayoutManager);
        adapter = new TotalConsumedAdapter(this, datumList);
        recyclerReports.setLayoutManager(linearLayoutManager);
        recyclerReports.setAdapter(adapter);
    }


    /**
     * One handler serves four views and dispatches on view id; the generated binding class wires
     * the listeners.
     */
    @OnClick({R.id.btn_logout, R.id.from_edittext, R.id.to_edittext, R.id.btn_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // Logout goes through a confirmation dialog with id 0 instead of logging out
                // directly.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
                break;
            case R.id.from_edittext:
                // A fresh Calendar starts at the current date, so the picker always opens on
                // today, not on the date chosen earlier.
                final Calendar calendar = Calendar.getInstance();

                // The picker's month is zero-based like Calendar.MONTH, so it is set unchanged;
                // picking 5 March gives monthOfYear 2 and the text "yyyy-03-05".
                DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {

                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DATE, dayOfMonth);
                    // Locale.ENGLISH keeps the digits and separators ASCII whatever the device
                    // locale is, so the server always gets the same date format.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    // set data for textview
                    from_edittext.setText(simpleDateFormat.format(calendar.getTime()));
                    String from = from_edittext.getText().toString();
                    String to = to_edittext.getText().toString();
                    // The filter button is only ever shown here, once both dates hold text;
                    // nothing hides it again.
                    if (!from.equals("") && !to.equals("")) {
                        btn_filter.setVisibility(View.VISIBLE);
                    }
                };

                // create new datepicker
                new DatePickerDialog(TotalConsumedActivity.this, date,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.to_edittext:
                // Same as the start-date case, but it writes the end-date field and uses its own
                // Calendar.
                final Calendar calendar2 = Calendar.getInstance();

                DatePickerDialog.OnDateSetListener date2 = (view1, year, monthOfYear, dayOfMonth) -> {

                    calendar2.set(Calendar.YEAR, year);
                    calendar2.set(Calendar.MONTH, monthOfYear);
                    calendar2.set(Calendar.DATE, dayOfMonth);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    // set data for textview
                    to_edittext.setText(simpleDateFormat.format(calendar2.getTime()));
                    String from = from_edittext.getText().toString();
                    String to = to_edittext.getText().toString();
                    // Same rule as for the start date: the button appears only when both fields
                    // are filled.
                    if (!from.equals("") && !to.equals("")) {
                        btn_filter.setVisibility(View.VISIBLE);
                    }
                };

                // create new datepicker
                new DatePickerDialog(TotalConsumedActivity.this, date2,
                        calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH),
                        calendar2.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btn_filter:
                // Both fields are checked again on click, so an empty date gives a toast instead
                // of a request.
                String from = from_edittext.getText().toString();
                String to = to_edittext.getText().toString();
                if (from.equals("") || to.equals("")) {
                    Toast.makeText(context, getString(R.string.date_err), Toast.LENGTH_SHORT).show();
                } else {
                    // The raw field text is passed as the date range; it is always in the picker's
                    // yyyy-MM-dd form because the fields are filled only by the pickers.
                    loadTotalConsumed(from, to);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_consumed);
        // Binding must happen before any view field is used; it also attaches the click listeners
        // for onClick.
        ButterKnife.bind(this);

        //get currentlanguage sharedpreference
        currentlanguage = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        // get token from sharedpreference
        getToken = merchantManager.getMerchant().getToken();
        initToolbar();
        // The adapter must exist before any load, because the response callback calls
        // adapter.notifyDataSetChanged.
        setupRecycleView();
    }
}
