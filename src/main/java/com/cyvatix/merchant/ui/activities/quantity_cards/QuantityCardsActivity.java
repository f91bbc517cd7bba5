/*
 * Lets a merchant buy a chosen number of prepaid cards of one card type, under a service passed in
 * the launching intent. onCreate reads the language, the merchant token and the service extras,
 * fills the header, and starts a loader whose result fills the type spinner and servicesData.
 * Tapping buy parses the count, matches the spinner text to a loaded type to set id, and asks the
 * server for a total. A successful answer opens a confirm dialog with code 0, whose positive
 * button sends the purchase; a successful purchase stores the new balance and opens the print
 * screen. Dialog codes 0, 1, 3 and 4 route button clicks through the two dialog callbacks.
 */
package com.cyvatix.merchant.ui.activities.quantity_cards;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.loader.ServicesLoader;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.entities.Merchant;
import com.cyvatix.merchant.data.model.entities.Services;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.pojo.TotalPaymenModel;
import com.cyvatix.merchant.ui.activities.bankAccount.BankActivity;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Font;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;
import com.cyvatix.merchant.util.imageLoader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuantityCardsActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<List<Services>>, DialogClickInterface {

    private static final String TAG = "QuantityCardsActivity";

    private ImageLoader imgLoader = new ImageLoader(this);
    private AwesomeValidation formValidation;
    private ApiInterface apiInterface;
    /**
     * Holds the progress dialog of the latest request; each request replaces it, and onDestroy
     * dismisses it if it is still showing.
     */
    private ProgressDialog Dialog;
    private Context mContext = this;
    private List<Services> servicesData;
    private MerchantManager merchantManager;
    private Merchant merchant;
    private String getToken;
    private String currentlanguage;
    private String MinValue, MaxValue;
    private String enteredAmount, restoredBalance, balance;
    /**
     * msg and code are overwritten by every server response, from either request, before the
     * status is checked.
     */
    private String msg;
    private int code;
    /**
     * ServiceID is the parent service from the intent extras and drives the loader and the print
     * screen, while id is the card type picked at buy time and sent in both requests.
     */
    private int ServiceID;
    private int id;
    private String icon;
    private String servicenamear;
    private String servicenameen;
    private String type;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.txt_provider_name)
    TextView txtProviderName;
    @BindView(R.id.txt_service)
    TextView txtService;
    @BindView(R.id.t1)
    TextView titleText;
    @BindView(R.id.t2)
    TextView typeLabel;
    @BindView(R.id.t3)
    TextView countLabel;
    @BindView(R.id.balancelayout)
    ConstraintLayout balancelayout;
    @BindView(R.id.edittext_count)
    EditText edittext_count;
    @BindView(R.id.spinner_type)
    Spinner spinner_type;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.mRlayout)
    LinearLayout mRlayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_pay_methods)
    Button btnPayMethods;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    @BindView(R.id.linear_pick_contact)
    LinearLayout linearPickContact;
    @BindView(R.id.btn_pick_contact)
    ImageView btnPickContact;
    @BindView(R.id.linear_title)
    LinearLayout linearTitle;


    /**************************** Start Of Method Of Class ***************************/

    private void font() {
        String androidVersion = Build.VERSION.RELEASE;
        int version = Build.VERSION.SDK_INT;
        // The stored choice is expected to be 0, 1 or 2; any other value matches no case and
        // leaves lv_font at 0.
        int fontChoice = PreferencesHelper.getFont(mContext);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float den = getResources().getDisplayMetrics().density;
        float lv_font = 0;

        //Less than or equal to kitkat
        if (version <= 19) {
            switch (fontChoice) {

                case 0:
                    lv_font = Font.getM_small(mContext);
                    break;

                case 1:
                    lv_font = Font.getM_meduim(mContext);
                    break;

                case 2:
                    lv_font = Font.getM_large(mContext);
                    break;

            }
            
            //greater than kitkat
        } else {
            switch (fontChoice) {

                case 0:
                    // Dividing by density turns a pixel-based value into a density-independent
                    // one. For example, a stored 48 on a density 3.0 screen gives 16, which
                    // setTextSize then reads as sp.
                    lv_font = Font.getD_small(mContext) / den;
                    break;

                case 1:
                    lv_font = Font.getD_meduim(mContext) / den;
                    break;

                case 2:
                    lv_font = Font.getD_large(mContext) / den;
                    break;

            }
        }

        /***************** Setting The Text Sizes ***********************/
        titleText.setTextSize(lv_font);
        txtBalance.setTextSize(lv_font);
        btnPayMethods.setTextSize(lv_font);
        txtProviderName.setTextSize(lv_font);
        txtService.setTextSize(lv_font);
        typeLabel.setTextSize(lv_font);
        countLabel.setTextSize(lv_font);
        edittext_count.setTextSize(lv_font);
        btn_buy.setTextSize(lv_font);

    }

    /***************************************  Setting Toolbar ***********************************/
    private void initToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // This title is only a default; setView runs after this method and replaces it with
            // the service name in the current language.
            getSupportActionBar().setTitle(R.string.quantity_cards);
            // The back arrow acts like the system back button, the same as onSupportNavigateUp.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuantityCardsActivity.this.onBackPressed();
                }
            });
        }
    }

    /***************************************   Sending Request to open cards ***********************************/
    private void sendFirstCardRequest() {

        // The progress dialog stays up until one of the two callbacks dismisses it.
        Dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String imei = PreferencesHelper.getImei(this);
        double longtiude = 0;
        // Sends the chosen card type id from the last buy tap, a longitude fixed at 0, the stored
        // language and the stored IMEI, authorised by the token read in onCreate.
        Call<PaymentModel> call = apiInterface.prePaid(getToken,
                id,
                longtiude,
                currentlanguage,
                imei);

        call.enqueue(new Callback<PaymentModel>() {
            @Override
            public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                Dialog.dismiss();
                // isSuccessful means an HTTP 2xx status; any other status shows the generic
                // response error instead of the server message.
                if (response.isSuccessful()) {
                    Boolean status = response.body().getStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    // Server status true leads to the print screen; code 102 sends the user to the
                    // unauthenticated flow; any other failure shows the server message in a dialog
                    // with code 1, whose button only closes it.
                    if (status.equals(true)) {
                        responseTodo(response);
                    } else if (code == 102) {
                        Utils.unauthenticated(QuantityCardsActivity.this);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(
                                getString(R.string.error),
                                msg + "",
                                getString(R.string.close),
                                QuantityCardsActivity.this,
                                1);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(QuantityCardsActivity.this,
                            ErrorCodes.ERR_RESPONSE_ERROR,
                            1);
                }
            }

            // Runs on a new thread, so any exception here is caught and printed, and the print
            // screen is simply not opened, with no dialog shown.
            private void responseTodo(final Response<PaymentModel> response) {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            balance = response.body().getData().getBalance();
                            // The balance is saved only when it is non-empty, so an empty value
                            // keeps the previous one. onResume then shows whatever is stored.
                            if (balance != null && !balance.equals("")) {
                                PreferencesHelper.setBalance(QuantityCardsActivity.this, balance.toString());
                            }
                            HashMap<String, String> inputs = new HashMap<>();
                            // Each input becomes a map entry with its key as a string; if two
                            // inputs share a key, the later value replaces the earlier one.
                            for (int i = 0; i < response.body().getData().getInputs().size(); i++) {
                                inputs.put(String.valueOf(response.body().getData().getInputs().get(i).getKey()), response.body().getData().getInputs().get(i).getValue());
                            }
                            // Passes the parent ServiceID, the purchase fields from the response,
                            // the fixed status "paid", the count typed in the box and the chosen
                            // type id.
                            PrintQuantityCardsActivity.start(
                                    QuantityCardsActivity.this,
                                    ServiceID,
                                    response.body().getData().getId(),
                                    response.body().getData().getCreatedBy(),
                                    response.body().getData().getDateTime(),
                                    response.body().getData().getAmount(),
                                    response.body().getData().getTotalAmount(),
                                    response.body().getData().getPoweredBy(),
                                    response.body().getData().getBalance(),
                                    response.body().getData().getResponse(),
                                    response.body().getData().getServiceName(),
                                    inputs,
                                    response.body().getData().getDescription(),
                                    "paid",
                                    "",
                                    response.body().getData().getBalance_before(),
                                    response.body().getData().getBalance_after(),
                                    Integer.parseInt(edittext_count.getText().toString()), id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();
            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {
                Dialog.dismiss();
                // Retrofit reports network problems as IOException. Anything else, such as a body
                // that could not be converted, gets the conversion error.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(QuantityCardsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(QuantityCardsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /***************************************  Sending Request Of Total Amount ***********************************/
    private void sendRequest(int serviceID, int quantity) {

        // Asks for the total price of quantity cards of the given type before anything is bought.
        Dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Uses the same stored merchant token that onCreate copied into getToken, and reads the
        // language fresh from preferences.
        String token = merchant.getToken();
        String locale = PreferencesHelper.getLanguage(QuantityCardsActivity.this);
        Log.d(TAG, "sendRequest: sevice id ");
        Call<TotalPaymenModel> call = apiInterface.total_amount_of_services(token, serviceID, quantity, locale);
        call.enqueue(new Callback<TotalPaymenModel>() {
            @Override
            public void onFailure(Call<TotalPaymenModel> call, Throwable t) {
                Dialog.dismiss();
                Log.d("fail", t.toString());
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(QuantityCardsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(QuantityCardsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }

            @Override
            public void onResponse(Call<TotalPaymenModel> call, Response<TotalPaymenModel> response) {
                Dialog.dismiss();
                if (response.body() != null) {
                    Log.e("tag", response.body().toString());
                }

                if (response.isSuccessful()) {

                    boolean status = response.body().getStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();

                    // On success the server message is shown in a confirm dialog with code 0. Its
                    // buy button leads to sendFirstCardRequest, and its close button does nothing
                    // more.
                    if (status == true) {
                        CustomAlertDialog.getInstance().showConfirmDialog(
                                getString(R.string.quantity_cards),
                                msg,
                                getString(R.string.buy),
                                getString(R.string.close),
                                QuantityCardsActivity.this,
                                0);

                    } else if (code == 102) {
                        Utils.unauthenticated(QuantityCardsActivity.this);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(
                                getString(R.string.error),
                                msg + "",
                                getString(R.string.close),
                                QuantityCardsActivity.this,
                                1);
                    }
                } else {
                    // A non-2xx HTTP status shows the generic response error with dialog code 1.
                    CustomAlertDialog.getInstance().showErrDialog(QuantityCardsActivity.this,
                            ErrorCodes.ERR_RESPONSE_ERROR,
                            1);
                }
            }
        });
    }

    /***************************************  Setting Validation For Edit Text ***********************************/
    private void setFormValidationStyle() {
        // Registers a digits-only rule on the count field, with the error shown under the field.
        // Empty text does not match the pattern, because + needs at least one digit.
        formValidation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        formValidation.setContext(this);
        formValidation.addValidation(this, R.id.edittext_count, "^[0-9]+$", R.string.required);
    }

    /***************************************  Setting Data Of Service Card ***********************************/
    private void setView() {
        // Only "en" picks the English names and label; any other stored language falls back to the
        // Arabic ones.
        if (currentlanguage.equals("en")) {
            txtProviderName.setText(servicenameen);
            txtService.setText(getResources().getString(R.string.quantity_cards_en));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(servicenameen);
            }
        } else {
            txtProviderName.setText(servicenamear);
            txtService.setText(getResources().getString(R.string.quantity_cards_ar));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(servicenamear);
            }
        }
        // Both branches load the same image path, built by prefixing the icon name with a fixed
        // storage base. Only the last argument differs, by whether the device is on Wi-Fi, and a
        // null or empty icon skips loading.
        if (NetworkUtils.isConnectedWifi(this)) {
            if (icon != null && !icon.equals("")) {
                imgLoader.displayImage("http://media.example:7443/storage/" + icon, imgIcon, true);
            }
        } else {
            if (icon != null && !icon.equals("")) {
                imgLoader.displayImage("http://media.example:7443/storage/" + icon, imgIcon, false);
            }

        }
    }

    /***************************************  Setting Balance From Shared Preference ***********************************/

    private void showBalance() {

        restoredBalance = PreferencesHelper.getBalance(this);
        // The balance row is made visible only when a non-empty balance is stored; this method
        // never hides it again.
        if (restoredBalance != null && !restoredBalance.equals("")) {
            balancelayout.setVisibility(View.VISIBLE);
            txtBalance.setText(restoredBalance);

        }
    }


    /**
     * ButterKnife binds this one method to both buttons, and the switch tells them apart by view
     * id.
     */
    @OnClick({R.id.btn_pay_methods, R.id.btn_logout})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_pay_methods:
                startActivity(new Intent(QuantityCardsActivity.this, BankActivity.class));
                break;

            case R.id.btn_logout:
                // Logout asks first; code 4 makes the positive button log out, and the negative
                // button only closes the dialog.
                CustomAlertDialog.getInstance().showConfirmDialog(
                        getString(R.string.exit),
                        getString(R.string.confirmExit),
                        getString(R.string.yes),
                        getString(R.string.no),
                        QuantityCardsActivity.this,
                        4);

                break;


        }
    }


    /***************************************  Setting Actions For  Negative Button Of Dialog ***********************************/
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int DIALOG_CODE) {

        // Codes 0 and 4 are the two confirm dialogs. Either way the dialog is handed to the shared
        // CustomAlertDialog handler with code 0, and no request is sent.
        if (DIALOG_CODE == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

        if (DIALOG_CODE == 4) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    /***************************************  Setting Actions For  Positive Button Of Dialog ***********************************/
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int DIALOG_CODE) {

        // Code 0 is the price confirmation. The purchase is sent only when a network is connected;
        // otherwise an error dialog with code 3 is shown.
        if (DIALOG_CODE == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            if (NetworkUtils.isNetworkConnected(QuantityCardsActivity.this)) {
                sendFirstCardRequest();
            } else {
                CustomAlertDialog.getInstance().showInfoDialog(
                        getString(R.string.error),
                        getString(R.string.NoInternetConnection),
                        getString(R.string.close),
                        QuantityCardsActivity.this,
                        3);
            }
        }

        if (DIALOG_CODE == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

        // Code 3 is the no-connection dialog. Closing it calls finishAffinity, which finishes this
        // activity and those below it in the task with the same affinity.
        if (DIALOG_CODE == 3) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            finishAffinity();
        }

        if (DIALOG_CODE == 4) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            // Logs out with the token read in onCreate.
            Utils.logout(QuantityCardsActivity.this, getToken);
        }
    }

    /***************************************  Start Of Life Cycle Of Activity ***********************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quantity_cards);
        // Binding must follow setContentView and come before any bound view is used below.
        ButterKnife.bind(this);

        /*************************** To Hide The Keyboard When Activity Starts ****************************/
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //Setting Language
        currentlanguage = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        // The merchant must be stored, because its token is read straight away and sent with both
        // requests.
        merchant = merchantManager.getMerchant();

        //Getting Token For Merchant
        getToken = merchant.getToken();
        Bundle bundle = getIntent().getExtras();
        // ServiceID must be read before initLoader at the end of onCreate, because onCreateLoader
        // builds the loader from it.
        if (bundle != null) {
            ServiceID = bundle.getInt(Constants.SERVICE_ID);
            icon = bundle.getString("icon");
            servicenamear = bundle.getString("servicenamear");
            servicenameen = bundle.getString("servicenameen");
        }
        /*************************** Calling Methods ****************************/
        initToolbar();
        showBalance();
        setView();
        setFormValidationStyle();

        /*************************** Button Send Request Total Amount ****************************/
        btn_buy.setOnClickListener(v -> {
            // Only empty text is checked here; text that is not a number fails the parse below and
            // gets the same message.
            if (edittext_count.getText().toString().equals("")) {
                Toast.makeText(QuantityCardsActivity.this, getResources().getString(R.string.quantity_validate), Toast.LENGTH_SHORT).show();
            } else {
                // A count beyond int range gets the same message as an empty one.
                int quantity;
                try {
                    quantity = Integer.parseInt(edittext_count.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(QuantityCardsActivity.this, getResources().getString(R.string.quantity_validate), Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty spinner, with no types or before they load, gives "null", which
                // matches no type, so nothing is bought.
                String serviceName = String.valueOf(spinner_type.getSelectedItem());
                if (servicesData != null) {
                    // the spinner holds the same String instances as the loaded services
                    for (final Services s : servicesData) {
                        if (serviceName == s.get_nameEn() || serviceName == s.get_nameAr()) {
                            id = s.get_id();
                            sendRequest(id, quantity);
                        }
                    }
                }
            }
        });

        /*************************** Using the loader to load the card types ****************************/
        getSupportLoaderManager().initLoader(0, null, this);
    }

    /****************************  Loader Series Cards In Spinner  ***********************************/
    @NonNull
    @Override
    public Loader<List<Services>> onCreateLoader(int i, @Nullable Bundle bundle) {
        // The loader id and the bundle are ignored; the loader is always built for the parent
        // ServiceID.
        return new ServicesLoader(QuantityCardsActivity.this, ServiceID);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<Services>> loader, List<Services> list) {
        // servicesData is the list that the buy button searches, so until this runs a buy tap
        // matches nothing.
        this.servicesData = list;
        //collect the type names in Arabic and English, then fill the spinner with the ones for the current language
        List<String> type_ar = new ArrayList<>();
        List<String> type_en = new ArrayList<>();
        // Both lists keep the loaded order, so a spinner position matches the same index in
        // servicesData. The loader gives null when there are no types, and the spinner is then
        // empty.
        if (list != null) for (final Services s : list) {
            type_ar.add(s.get_nameAr());
            type_en.add(s.get_nameEn());
        }
        //Add Data In Spinner
        ArrayAdapter<String> dataAdapter;
        // The spinner shows English names only for "en"; other languages show the Arabic list, in
        // the same order as the loaded types.
        if (currentlanguage.equals("en")) {
            dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, type_en);
        } else {
            dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, type_ar);
        }
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_type.setAdapter(dataAdapter);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<Services>> loader) {

    }

    /****************************  End Of Activity Cycle  ***********************************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loader 0 is removed so that it does not outlive the activity. The progress dialog is
        // dismissed here because a dialog still showing after the activity is destroyed leaks its
        // window.
        getSupportLoaderManager().destroyLoader(0);
        if (Dialog != null) {
            if (Dialog.isShowing()) {
                Dialog.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, for example back from the print screen: it reloads the stored
        // balance, clears the count, selects the first type and reapplies the font size.
        showBalance();
        edittext_count.setText("");
        spinner_type.setSelection(0);
        font();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves the same as back; returning true marks it as handled.
        onBackPressed();
        return true;
    }
}
