/*
 * Lets a merchant pick a from date and a to date, fetch the settlement total for that range from
 * the server, and show it in a panel below the pickers. onCreate binds the views and reads the
 * stored token once. The two date fields open pickers that write yyyy-MM-dd text. The OK button
 * checks both fields and connectivity before send_API starts an asynchronous call. The result
 * panel stays hidden until a successful response carries data, and the DialogClickInterface
 * callbacks branch on the ids 0, 1 and 3 that were used when each alert was shown.
 */
package com.cyvatix.merchant.ui.activities.settlement;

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
import com.cyvatix.merchant.data.remote.pojo.TotalSettlmentModel;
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

public class SettlementActivity extends BaseActivity implements DialogClickInterface {
    /**
     * context is this activity; it is passed to dialogs, toasts and MerchantManager, and the
     * send_API callbacks use it, so their dialogs appear over this screen.
     */
    Context context = this;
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
    MerchantManager merchantManager;
    /**
     * Read once in onCreate and sent with every settlement request and with logout.
     */
    String token;
    ApiInterface apiInterface;
    /**
     * Holds the dialog from the latest send_API so that whichever Retrofit callback fires can
     * dismiss it.
     */
    Dialog progressDialog;

    /**
     * The navigation click calls onBackPressed, so the up arrow behaves like the system back key;
     * the arrow, title and listener are only set when an action bar exists.
     */
    private void initToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.Settlements);

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        ButterKnife.bind(this);
        PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(context);
        // The token must be read here, before any click can reach send_API or logout, which both
        // send it.
        token = merchantManager.getMerchant().getToken();
        // The total panel starts hidden and is revealed only by a successful response that carries
        // data.
        layout.setVisibility(View.GONE);

        initToolbar();
    }

    /**
     * Shows a progress dialog, then sends the token, from and to; Retrofit delivers exactly one of
     * onFailure or onResponse on the main thread, and each dismisses the dialog first.
     */
    private void send_API(String from, String to) {

        progressDialog = CustomProgressDialog.showProgressDialog(context, getString(R.string.loading));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TotalSettlmentModel> totalModelCall = apiInterface.TOTAL_SETTLMENT_MODEL_CALL(token, from, to);
        totalModelCall.enqueue(new Callback<TotalSettlmentModel>() {
            @Override
            public void onFailure(Call<TotalSettlmentModel> call, Throwable t) {
                progressDialog.dismiss();
                // Retrofit reports transport problems such as timeouts or no route as IOException;
                // any other throwable, such as a body that failed to parse, maps to the conversion
                // error. Both use id 1, which only dismisses.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(context,
                            ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(context,
                            ErrorCodes.ERR_CONVERSION_ISSUE, 1);

                }
            }

            @Override
            public void onResponse(Call<TotalSettlmentModel> call, Response<TotalSettlmentModel> response) {
                progressDialog.dismiss();
                // isSuccessful covers HTTP 2xx only, and other statuses fall through to the
                // response-error dialog; a 2xx body still carries its own status flag, message and
                // code.
                if (response.isSuccessful()) {
                    boolean status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();

                    if (status) {
                        if (response.body().getData() != null) {
                            layout.setVisibility(View.VISIBLE);
                            // For example, a total of 250 is shown as 250 followed by a space and
                            // the R.string.LE text.
                            total_textview.setText(response.body().getData().getTotal() + " " + getString(R.string.LE));
                        }
                    } else {
                        // Code 102 goes to Utils.unauthenticated instead of a dialog; for any
                        // other code the server message is shown, and the empty-string
                        // concatenation turns a null message into the text null instead of
                        // throwing.
                        if (code == 102) {
                            Utils.unauthenticated(context);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                                    "" + msg,
                                    getString(R.string.close), context, 1);
                        }

                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(context,
                            ErrorCodes.ERR_RESPONSE_ERROR, 1);


                }
            }
        });
    }

    /**
     * One handler serves all four bound views and dispatches on the view id.
     */
    @OnClick({R.id.btn_logout, R.id.from_edittext, R.id.to_edittext, R.id.ok_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // The last argument, 0, marks this confirm dialog; onClickPositiveButton logs out
                // only for that id.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit),
                         getString(R.string.confirmExit),
                        getString(R.string.yes), getString(R.string.no), context,
                        0);

                break;
            case R.id.from_edittext:
                // A fresh Calendar on each click means the picker always opens on today, not on
                // the date already in the field.
                final Calendar fromCalender = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener fromDate = (view1, year, month, day) -> {
                    fromCalender.set(Calendar.YEAR, year);
                    // DatePicker and Calendar both count months from zero, so the value is stored
                    // unchanged; month 2 with day 5 formats as 03 and 05. Locale.ENGLISH keeps
                    // Western digits whatever the app language.
                    fromCalender.set(Calendar.MONTH, month);
                    fromCalender.set(Calendar.DAY_OF_MONTH, day);
                    String myFormat = "yyyy-MM-dd";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                    from_edittext.setText(sdf.format(fromCalender.getTime()));
                };
                DatePickerDialog fromDateDialog = new DatePickerDialog(context, fromDate, fromCalender
                        .get(Calendar.YEAR), fromCalender.get(Calendar.MONTH),
                        fromCalender.get(Calendar.DAY_OF_MONTH));
                fromDateDialog.show();
                break;
            case R.id.to_edittext:
                // Works like the from picker, but with its own Calendar so the two choices share
                // no state.
                final Calendar toCalender = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener toDate = (view12, year, month, day) -> {

                    toCalender.set(Calendar.YEAR, year);
                    toCalender.set(Calendar.MONTH, month);
                    toCalender.set(Calendar.DAY_OF_MONTH, day);
                    String myFormat = "yyyy-MM-dd";

                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

                    to_edittext.setText(sdf.format(toCalender.getTime()));
                };
                DatePickerDialog toDateDialog = new DatePickerDialog(context, toDate,
                        toCalender.get(Calendar.YEAR), toCalender.get(Calendar.MONTH),
                        toCalender.get(Calendar.DAY_OF_MONTH));
                toDateDialog.show();
                break;
            case R.id.ok_btn:
                String from = from_edittext.getText().toString();
                String to = to_edittext.getText().toString();

                // If either field is empty, only a toast is shown and no request is sent.
                if (from.equals("") || to.equals("")) {
                    Toast.makeText(context, getString(R.string.date_err), Toast.LENGTH_SHORT).show();
                } else {

                    // The old total is hidden before the new request so a stale figure doesn't sit
                    // under the loading dialog. Without a connection, dialog id 3 is used, and its
                    // positive button closes the whole task.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        layout.setVisibility(View.GONE);
                        send_API(from, to);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                                getString(R.string.NoInternetConnection),
                                getString(R.string.close), context,
                                3);
                    }
                }
                break;
        }
    }

    /**
     * Only the logout confirm, id 0, reacts to the negative button, by passing the dialog back to
     * CustomAlertDialog.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialogInterface, int id) {
        if (id == 0) {

            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialogInterface, int id) {
        // For the logout confirm, the dialog is handed back to CustomAlertDialog before
        // Utils.logout runs with the stored token.
        if (id == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
            Utils.logout(context, token);

        }
        // Id 1 covers the error dialogs and the server-message dialog, which just close.
        if (id == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
        }

        // Id 3 is the no-connection dialog; finishAffinity ends this activity and the ones below
        // it in the task.
        if (id == 3) {
            finishAffinity();
        }
    }
}
