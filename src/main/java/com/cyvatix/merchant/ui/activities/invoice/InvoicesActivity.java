/*
 * Lets the merchant pick a from date and a to date, then fetches the total invoice amount for that
 * range from the server and shows it next to a currency label. onCreate binds the views, reads the
 * stored token and hides the result layout. The ok button checks that both dates are set and that
 * the device is online, hides the layout again and calls send_API, whose Retrofit callback shows
 * the layout only when a total arrives. Each dialog raised here carries an ID (0 exit confirm, 1
 * error, 3 no connection) that comes back through onClickPositiveButton and onClickNegativeButton
 * to choose the follow-up action.
 */
package com.cyvatix.merchant.ui.activities.invoice;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyvatix.merchant.data.remote.pojo.TotalInvoicesModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoicesActivity extends BaseActivity implements DialogClickInterface {

    @BindView(R.id.btn_logout)
    ImageView btnLogout;

    @BindView(R.id.from_edittext)
    AutoCompleteTextView from_edittext;

    @BindView(R.id.to_edittext)
    AutoCompleteTextView to_edittext;

    @BindView(R.id.ok_btn)
    Button ok_btn;

    @BindView(R.id.total_textview)
    TextView total_textview;

    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Held as a field so both Retrofit callbacks can dismiss the dialog that send_API shows; each
     * call replaces it.
     */
    Dialog progressDialog;

    Context context = this;
    /**
     * Session token read once in onCreate and sent with every totals request and with
     * Utils.logout.
     */
    String token;
    MerchantManager merchantManager;
    ApiInterface apiInterface;

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.invoices);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Shows a progress dialog, builds the service and enqueues the totals request asynchronously;
     * every outcome path dismisses the dialog first. Dates arrive as yyyy-MM-dd strings written by
     * the pickers.
     */
    private void send_API(String from, String to) {

        progressDialog = CustomProgressDialog.showProgressDialog(context, getString(R.string.loading));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<TotalInvoicesModel> call = apiInterface.TOTAL_INVOICES_MODEL_CALL(token, from, to);
        call.enqueue(new Callback<TotalInvoicesModel>() {
            @Override
            public void onFailure(Call<TotalInvoicesModel> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof IOException) {
                    //this is an actual network failure
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else //conversion issue
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
            }

            @Override
            public void onResponse(Call<TotalInvoicesModel> call, Response<TotalInvoicesModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // The application-level outcome is carried in the body: status true means the
                    // request succeeded, otherwise code and msg explain why.
                    boolean status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();
                    if (status) {
                        // With no data object the layout stays hidden, because the ok button hid
                        // it before the call.
                        if (response.body().getData() != null) {
                            layout.setVisibility(View.VISIBLE);
                            // For example, a total of 250 is shown as "250 " followed by the
                            // R.string.LE text.
                            total_textview.setText(response.body().getData().getTotal()+" "+getString(R.string.LE));
                        }
                    } else {
                        // Code 102 goes to Utils.unauthenticated instead of an error dialog; any
                        // other failing code shows msg in an info dialog with ID 1, whose positive
                        // button only dismisses it.
                        if (code == 102) {
                            Utils.unauthenticated(context);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg,
                                    getString(R.string.close), context, 1);
                        }

                    }
                } else {
                    // response received but request not successful (like 400,401,403 etc)
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_RESPONSE_ERROR, 1);

                }
            }
        });

    }

    /**
     * One handler serves all four bound clicks and dispatches on the view ID.
     */
    @OnClick({R.id.btn_logout, R.id.from_edittext, R.id.to_edittext, R.id.ok_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // Confirm dialog ID 0; its yes button reaches onClickPositiveButton case 0, which
                // calls Utils.logout.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit),
                        getString(R.string.confirmExit),
                        getString(R.string.yes), getString(R.string.no), context, 0);
                break;

            case R.id.from_edittext:
                // A fresh Calendar set to the current moment seeds the picker, so it opens on
                // today each time rather than on the date picked before.
                final Calendar myCalendar = Calendar.getInstance();

                DatePickerDialog.OnDateSetListener date = (view1, year, month, day) -> {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, month);
                    myCalendar.set(Calendar.DAY_OF_MONTH, day);
                    // Locale.ENGLISH keeps the digits Latin whatever the app language, so the
                    // server gets yyyy-MM-dd. The picker's zero-based month goes straight into
                    // Calendar.MONTH, and the format prints month 0 as "01".
                    String myFormat = "yyyy-MM-dd";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                    from_edittext.setText(sdf.format(myCalendar.getTime()));
                };

                new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case R.id.to_edittext:
                final Calendar myCalendar2 = Calendar.getInstance();

                // Same steps as the from field, but the result goes into to_edittext.
                DatePickerDialog.OnDateSetListener date2 = (view1, year, month, day) -> {
                    myCalendar2.set(Calendar.YEAR, year);
                    myCalendar2.set(Calendar.MONTH, month);
                    myCalendar2.set(Calendar.DAY_OF_MONTH, day);
                    String myFormat = "yyyy-MM-dd";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                    to_edittext.setText(sdf.format(myCalendar2.getTime()));
                };

                new DatePickerDialog(context, date2, myCalendar2.get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                        myCalendar2.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case R.id.ok_btn:
                String from = from_edittext.getText().toString();
                String to = to_edittext.getText().toString();
                // Both fields must be non-empty; otherwise a toast is shown and nothing is sent.
                if (!from.equals("") && !to.equals("")) {
                    if (NetworkUtils.isNetworkConnected(context)) {
                        // Hiding the result first keeps an old total from staying visible while a
                        // new request is in flight or after it fails.
                        layout.setVisibility(View.GONE);
                        send_API(from, to);
                    } else {
                        // Dialog ID 3: its positive button closes the whole task through
                        // finishAffinity.
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection),
                                getString(R.string.close), context, 3);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.date_err), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialogInterface, int dialogID) {
        // Only the exit confirm (ID 0) is handled here; a negative click on any other ID does
        // nothing.
        switch (dialogID) {
            case 0:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
                break;

        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialogInterface, int dialogID) {
        switch (dialogID) {
            case 0://logout
                // For both ID 0 and ID 1, dismissal goes through the shared dialog helper's
                // onClickNegativeButton.
                CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
                Utils.logout(context, token);
                break;

            case 1:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
                break;

        }

        // Checked after the switch, so ID 3 closes this activity and every activity below it in
        // the task.
        if (dialogID == 3) finishAffinity();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoices);
        ButterKnife.bind(this);

        PreferencesHelper.getLanguage(this);

        merchantManager = new MerchantManager(context);
        // A stored merchant must exist at this point; its token is kept for all later calls.
        token = merchantManager.getMerchant().getToken();

        // The result area starts hidden until a total arrives.
        layout.setVisibility(View.GONE);

        initToolbar();
    }
}
