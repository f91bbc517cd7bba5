/*
 * Runs the payment step that follows a service inquiry. It builds input widgets from the service
 * parameters a loader delivers, checks them, and when the amount differs from the fixed service
 * amount, asks the server for the total and commission. After the user confirms, it posts the
 * payment and opens the print screen with the result. State is passed in through static fields
 * that start() sets before the activity is created. Dialog buttons are routed by an integer tag
 * through onClickPositiveButton and onClickNegativeButton: 0 and 2 send the payment, 1 closes, 3
 * leaves the app's task, 4 logs out, and 5 confirms a fixed-amount transaction.
 */
package com.cyvatix.merchant.ui.activities.payment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.loader.PaymentLoader;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.MultipleModel;
import com.cyvatix.merchant.data.model.entities.ServicesParameters;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.InquiryModel;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.pojo.TotalAmountModel;
import com.cyvatix.merchant.data.remote.requestModels.PaymentRequestModel;
import com.cyvatix.merchant.ui.activities.bankAccount.BankActivity;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;
import com.cyvatix.merchant.ui.adapter.ServicesParametersAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ComponentsUtil;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Font;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;
import com.cyvatix.merchant.util.imageLoader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives parameter lists from loader id 0 and dialog button callbacks. Both feed into
 * paymentValidations, which is the single path to a payment request.
 */
public class PaymentInquiryActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<ServicesParameters>>,DialogClickInterface {

    /**
     * Holds the activity itself, so helper calls that need a Context can be made from field
     * initialisers and inner classes.
     */
    private Context mContext = this;

    ImageLoader imageLoader = new ImageLoader(this);
    @BindView(R.id.balancelayout)
    ConstraintLayout balancelayout;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_provider_name)
    TextView txtProviderName;
    @BindView(R.id.txt_service)
    TextView txtService;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.btn_pay_methods)
    Button btnPayMethods;
    String language;
    MerchantManager merchantManager;
    String token;
    String currentBalance;
    /**
     * The static fields below are filled by start() and read later in onCreate and onLoadFinished.
     * A second call to start() overwrites them for any instance that is still alive.
     */
    static List<InquiryModel.ResponseEntity> inquiryResponses;
    static Double amount, minAmount, maxAmount;
    static String iconPath, fixedAmount, providerName, serviceName, serviceAmount, unitOfAmount;
    static int paymentServiceId, workflowId;
    static Map<String, String> inputs;
    /**
     * These fields are written by validation and by both network callbacks, so their values
     * reflect the last step that ran, not any particular request.
     */
    String message, infoKey, infoValue, minLength, maxLength, responseBalance, paramType;
    int code;
    /**
     * Set from the total-amount response and shown in the confirmation dialog text.
     */
    Double totalAmount;
    String commission, imei;
    Boolean status;
    /**
     * Built by paymentValidations and sent by sendRequest. A confirm with tag 0 or 2 therefore
     * assumes validation has already run.
     */
    PaymentRequestModel paymentRequestModel;

    Dialog progressDialog;
    ApiInterface apiInterface;
    EditText amountEditText, totalEditText;
    LinearLayout infoLayout;
    private TextView textView;
    /**
     * The four lists are parallel and indexed by parameter position. Index i holds a view only in
     * the list that matches parameter i's type and null in the other three, and validation relies
     * on that alignment.
     */
    List<TextView> labelsList;
    List<EditText> editTextList;
    private List<Spinner> spinnerList;
    private List<RadioGroup> radioGroupsList;
    /**
     * Starts empty, so a tag 5 confirmation that arrives before the loader delivers data makes
     * validation loop zero times and submit nothing.
     */
    public List<ServicesParameters> correlationData = new ArrayList<>();
    private ServicesParametersAdapter mAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRlayout)
    LinearLayout mRlayout;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.linear_title)
    LinearLayout linearTitle;
    @BindView(R.id.linear_pick_contact)
    LinearLayout linearPickContact;
    @BindView(R.id.linear_btns)
    LinearLayout linearBtns;
    @BindView(R.id.t1)
    TextView titleText;


    private static final String TAG = "PaymentInquiryActivity";

    /**
     * Chooses one text size from the stored font preference and applies it to the static header
     * views. A preference outside 0 to 2 leaves the size at 0.
     */
    private void font() {
        String version = Build.VERSION.RELEASE;
        int sdkInt = Build.VERSION.SDK_INT;
        int fontChoice = PreferencesHelper.getFont(mContext);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;
        float textSize = 0;

        // API 19 and below use the M sizes unchanged. Newer versions divide the D sizes by screen
        // density, so a size of 30 at density 1.5 becomes 20.
        if (sdkInt <= 19) {
            switch (fontChoice) {
                case 0:
                    textSize = Font.getM_small(mContext);
                    break;
                case 1:
                    textSize = Font.getM_meduim(mContext);
                    break;

                case 2:
                    textSize = Font.getM_large(mContext);
                    break;
            }

        } else {
            switch (fontChoice) {
                case 0:
                    textSize = Font.getD_small(mContext);
                    textSize = textSize / density;
                    break;
                case 1:
                    textSize = Font.getD_meduim(mContext);
                    textSize = textSize / density;
                    break;
                case 2:
                    textSize = Font.getD_large(mContext);
                    textSize = textSize / density;
                    break;
            }
        }

        titleText.setTextSize(textSize);
       txtBalance.setTextSize(textSize);
        btnPayMethods.setTextSize(textSize);
        txtProviderName.setTextSize(textSize);
        txtService.setTextSize(textSize);
    }


    /**
     * Uses the toolbar as the action bar and sends its navigation click to onBackPressed, so the
     * up arrow closes this screen.
     */
    private void initToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar); //Title bar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.payment);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Checks every parameter widget and, if all pass, parses the amount, maps each widget's tag to
     * its submitted value, builds the request and picks the next dialog or request based on the
     * amount.
     */
    private void paymentValidations(List<ServicesParameters> correlationData) {

        // Collects value/English/Arabic triples from every spinner and radio parameter into one
        // list. Later lookups take the first label match across all parameters.
        List<MultipleModel> multipleModels = new ArrayList<>();
        boolean valid = false;

        // Validation walks the parameters in order and stops at the first invalid field with a
        // toast. valid reflects only the last parameter checked, so an empty parameter list submits
        // nothing.
        for (int i = 0; i < correlationData.size(); i++) {
            paramType = correlationData.get(i).get_type();
            minLength = String.valueOf(correlationData.get(i).get_minLength());
            maxLength = String.valueOf(correlationData.get(i).get_maxLength());

            if (paramType.equals("S")) {
                spinnerList.get(i).getSelectedItem().toString();

                try {
                    // The parameter's multiple field is a JSON array of objects with value, ar and
                    // en keys. An entry with value "1" and en "Gold" lets a spinner showing "Gold"
                    // submit "1".
                    JSONArray jsonArray = new JSONArray(correlationData.get(i).getMultiple());
                    for (int h = 0; h < jsonArray.length(); h++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(h);

                        String value = jsonObject.getString("value");
                        String arName = jsonObject.getString("ar");
                        String enName = jsonObject.getString("en");

                        multipleModels.add(new MultipleModel(value, enName, arName));

                    }
                } catch (JSONException ex) {
                    // Malformed JSON only prints a trace. The parameter still passes, but its
                    // labels will find no match later, so its key is left out of the submitted
                    // map.
                    ex.printStackTrace();
                }
                valid = true;
            } else if (paramType.equals("R")) {
                int selectedId = radioGroupsList.get(i).getCheckedRadioButtonId();
                // RadioGroup returns -1 when no button is checked, so a radio parameter with no
                // choice stops validation.
                if (selectedId == -1) {
                    if (language.equals("en")) {
                        Toast.makeText(this, correlationData.get(i).get_nameEn() + " " + getString(R.string.wrongValue), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, correlationData.get(i).get_nameAr() + " " + getString(R.string.wrongValue), Toast.LENGTH_SHORT).show();
                    }
                    valid = false;
                    break;
                } else {
                    RadioButton radioButton = radioGroupsList.get(i).findViewById(selectedId);
                    radioButton.toString();

                    try {
                        JSONArray jsonArray = new JSONArray(correlationData.get(i).getMultiple());
                        for (int h = 0; h < jsonArray.length(); h++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(h);

                            String value = jsonObject.getString("value");
                            String arName = jsonObject.getString("ar");
                            String enName = jsonObject.getString("en");

                            multipleModels.add(new MultipleModel(value, enName, arName));

                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    valid = true;
                }
            } else {
                // An optional field left empty skips the length check. A required field, or an
                // optional one with text, must fit the inclusive range.
                if (!(correlationData.get(i).get_required().equals("no") && editTextList.get(i).getText().toString().equals(""))) {
                    if ((minLength != null && !minLength.isEmpty()) && (maxLength != null && !maxLength.isEmpty())) {
                        if (!(editTextList.get(i).length() >= correlationData.get(i).get_minLength() && editTextList.get(i).length() <= correlationData.get(i).get_maxLength())) {
                            // Equal bounds get an exact-length message. For example, min and max
                            // of 11 with "0123" entered shows the eq_err text followed by 11.
                            if (correlationData.get(i).get_minLength() == correlationData.get(i).get_maxLength()) {
                                if (language.equals("en")) {

                                    Toast.makeText(this, correlationData.get(i).get_nameEn() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.eq_err) + " " + correlationData.get(i).get_minLength(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, correlationData.get(i).get_nameAr() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.eq_err) + " " + correlationData.get(i).get_minLength(), Toast.LENGTH_SHORT).show();


                                }
                            } else {
                                if (language.equals("en")) {
                                    Toast.makeText(this, correlationData.get(i).get_nameEn() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.min_err) + " " + correlationData.get(i).get_minLength() + " " + getString(R.string.max_err) + " " + correlationData.get(i).get_maxLength(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, correlationData.get(i).get_nameAr() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.min_err) + " " + correlationData.get(i).get_minLength() + " " + getString(R.string.max_err) + " " + correlationData.get(i).get_maxLength(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            valid = false;
                            break;
                        }
                    }
                }
                valid = true;
            }
        }

        if (valid) {
            // When min and max are equal the amount text carries a currency suffix, so only the
            // first space-separated token is parsed. Example: "50 LE" gives "50" and then 50.0.
            // The field must start with a number, otherwise a wrong value toast is shown.
            String[] amountArr = amountEditText.getText().toString().split(" ");
            amountArr[0] = amountArr[0].trim();
            try {
                amount = Double.valueOf(amountArr[0]);
            } catch (NumberFormatException ex) {
                Toast.makeText(this, getString(R.string.amount) + " " + getString(R.string.wrongValue), Toast.LENGTH_SHORT).show();
                return;
            }

            // Values are keyed by each view's tag as a string. The null slots that belong to other
            // parameter types are skipped.
            Map<String, String> map = new HashMap<>();

            for (EditText edtText : editTextList) {
                if (edtText != null) {
                    map.put(String.valueOf(edtText.getTag()), edtText.getText().toString());
                }
            }

            // A spinner submits the value whose English or Arabic label equals the shown item. If
            // no label matches, its tag is absent from the map.
            for (int i = 0; i < spinnerList.size(); i++) {
                Spinner mSpinner = spinnerList.get(i);
                if (mSpinner != null) {
                    String tag = String.valueOf(mSpinner.getTag());
                    String value = String.valueOf(mSpinner.getSelectedItem().toString());

                    for (MultipleModel m : multipleModels) {
                        if (value.equals(m.getAr()) || value.equals(m.getEn())) {
                            map.put(tag, m.getValue());
                            break;
                        }
                    }
                }
            }

            // Reaching here with valid set means the loop ran to the end, so every radio group had
            // a checked button. The lookup uses the checked button's tag, not the group's tag.
            for (int i = 0; i < radioGroupsList.size(); i++) {
                RadioGroup mRadioGroup = radioGroupsList.get(i);
                if (mRadioGroup != null) {
                    RadioButton rb = mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId());
                    String tag = String.valueOf(rb.getTag());
                    String value = String.valueOf(rb.getText().toString());

                    for (MultipleModel m : multipleModels) {
                        if (value.equals(m.getAr()) || value.equals(m.getEn())) {
                            map.put(tag, m.getValue());
                            break;
                        }
                    }
                }
            }

            // The model is built before the amount checks and is kept for sendRequest, which runs
            // when the user confirms with tag 0.
            paymentRequestModel = new PaymentRequestModel(paymentServiceId, amount, String.valueOf(workflowId), map, imei,language);
            // An amount equal to the preset service amount skips the total request and confirms
            // using unitOfAmount. With serviceAmount "100" and 100.0 entered, the confirm dialog
            // opens straight away.
            if (amount.equals(Double.parseDouble(serviceAmount))) {
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.confirmPayment), getString(R.string.deductionOf) + unitOfAmount, getString(R.string.yes),
                        getString(R.string.close), this ,0);
            } else if (amount >= minAmount && amount <= maxAmount) {
                if (NetworkUtils.isNetworkConnected(PaymentInquiryActivity.this)) {
                    sendRequestTotalAmount(amount);

                } else {
                    // Tag 3 makes the positive button call finishAffinity.
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection),
                            getString(R.string.close) ,PaymentInquiryActivity.this ,3);


                }
            } else {
                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.max_amount) + maxAmount + getString(R.string.min_amount) + minAmount,
                        getString(R.string.close) , PaymentInquiryActivity.this,1);
            }
        }
    }

    /**
     * Posts the prepared payment with the session token. Retrofit delivers the callbacks on the
     * main thread, so the dialogs can be shown directly.
     */
    private void sendRequest() {
        progressDialog = CustomProgressDialog.showProgressDialog(this,getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.d(TAG, "sendRequest");
        apiInterface.paymentResponse(token, paymentRequestModel).enqueue(new retrofit2.Callback<PaymentModel>() {
            @Override
            public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                // The progress dialog is dismissed first on every path, so no outcome leaves it on
                // screen.
                progressDialog.dismiss();
                if (response.isSuccessful()) {

                    status = response.body().getStatus();
                    message = response.body().getMsg();
                    code = response.body().getCode();

                    // A false status with code 102 sends the user to the unauthenticated handling.
                    // Any other code shows the server message in a tag 1 dialog, which closes the
                    // activity when confirmed.
                    if (status.equals(true)) {

                        responseTodo(response);

                    } else {
                       if (code==102){
                           Utils.unauthenticated(PaymentInquiryActivity.this);

                       }else {
                           CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), message + "",
                                   getString(R.string.close), PaymentInquiryActivity.this,1);
                    }}

                } else {

                    // A non-2xx HTTP reply has no usable body, so a generic response error is
                    // shown instead.
                    CustomAlertDialog.getInstance().showErrDialog(PaymentInquiryActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);

                }
            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {
                progressDialog.dismiss();
                // IOException marks transport problems such as no connection or a timeout. Any
                // other throwable is reported as a conversion problem.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(PaymentInquiryActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);

                } else {

                    CustomAlertDialog.getInstance().showErrDialog(PaymentInquiryActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);

                }
            }

            // This runs on a separate thread. Any exception inside, such as a missing body field,
            // leaves PrintActivity unstarted and shows the response error instead.
            private void responseTodo(Response<PaymentModel> response) {

                Thread thread = new Thread() {


                    @Override
                    public void run() {

                        try {
                            // Stores the new balance in preferences, so showBalance on the next
                            // resume shows the updated figure.
                            responseBalance = response.body().getData().getBalance();
                            if (responseBalance != null && !responseBalance.equals("")) {
                                PreferencesHelper.setBalance(PaymentInquiryActivity.this, responseBalance.toString());

                            }

                            // Rebuilds the submitted inputs as a name to value map for the
                            // receipt.
                            Map<String, String> map = new HashMap<>();

                            for (int i = 0; i < response.body().getData().getInputs().size(); i++) {
                                map.put(String.valueOf(response.body().getData().getInputs().get(i).getName()), response.body().getData().getInputs().get(i).getValue());
                            }
                            // Opens the print screen from the worker thread, passing the response
                            // fields along with the fixed markers "paid", an empty string and
                            // "inquiry".
                            PrintActivity.start(PaymentInquiryActivity.this, paymentServiceId, response.body().getData().getId(), response.body().getData().getCreatedBy(), response.body().getData().getDateTime(), response.body().getData().getAmount(), response.body().getData().getTotalAmount(), response.body().getData().getPoweredBy(), response.body().getData().getBalance(), response.body().getData().getResponse(), response.body().getData().getServiceName(), map, response.body().getData().getDescription(), "paid", "", response.body().getData().getBalance_before(), response.body().getData().getBalance_after(), response.body().getData().getCommission(), "inquiry", response.body().getData().getServiceName());

                        } catch (Exception ex) {
                            // Dialogs must be shown on the UI thread, hence runOnUiThread.
                            runOnUiThread(() -> CustomAlertDialog.getInstance().showErrDialog(PaymentInquiryActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1));
                        }
                    }

                };
                thread.start();

            }

        });
    }

    /**
     * Asks the server for the total to deduct for the requested amount, including commission, then
     * opens the tag 0 confirmation that shows that total.
     */
    private void sendRequestTotalAmount(Double requestedAmount) {
        progressDialog = CustomProgressDialog.showProgressDialog(this,getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getTotalAmount(token ,paymentServiceId, requestedAmount, language).enqueue(new retrofit2.Callback<TotalAmountModel>() {
            @Override
            public void onResponse(Call<TotalAmountModel> call, Response<TotalAmountModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {

                    // This model exposes the status through isStatus, while the payment model uses
                    // getStatus. Both write the same shared status field.
                    status = response.body().isStatus();
                    message = response.body().getMsg();
                    code = response.body().getCode();


                    if (status.equals(true)) {

                        totalAmount = response.body().getData().getTotalAmount();
                        // The commission is kept as a string. Nothing in this callback shows it.
                        commission = String.valueOf(response.body().getData().getCommission());

                        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.confirmPayment), getString(R.string.deductionOf) + totalAmount, getString(R.string.yes),
                                getString(R.string.close), PaymentInquiryActivity.this ,0);


                    } else {
                        if (code==102){
                            Utils.unauthenticated(PaymentInquiryActivity.this);

                        }else {

                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), message + "",
                                    getString(R.string.close), PaymentInquiryActivity.this,1);

                        }
                    }

                } else {

                    CustomAlertDialog.getInstance().showErrDialog(PaymentInquiryActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);

                }
            }

            @Override
            public void onFailure(Call<TotalAmountModel> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(PaymentInquiryActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);

                } else {

                    CustomAlertDialog.getInstance().showErrDialog(PaymentInquiryActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);

                }
            }

        });
    }

    /**
     * Shows the stored balance only when it is non-empty. Otherwise the balance layout keeps
     * whatever visibility the layout file gives it.
     */
    private void showBalance() {
        currentBalance = PreferencesHelper.getBalance(this);
        if (!(currentBalance == null || currentBalance.equals(""))) {
            balancelayout.setVisibility(View.VISIBLE);
            txtBalance.setText(currentBalance);
        }
    }

    //region send data to this activity
    public static void start(Context context, int paymentServiceId, int workflowId, Double min, Double max, String serviceAmount, String unitOfAmount, String imei, List<InquiryModel.ResponseEntity> Response, String providerName, String serviceName, String icon, Map<String, String> Input, String description, String fixedAmount) {

        // The intent carries no extras. All data reaches the new instance through the static
        // fields assigned below, so these must be set before startActivity.
        Intent mIntent = new Intent(context, PaymentInquiryActivity.class);
        PaymentInquiryActivity.paymentServiceId = paymentServiceId;
        PaymentInquiryActivity.workflowId = workflowId;
        minAmount = min;
        maxAmount = max;
        PaymentInquiryActivity.serviceAmount = serviceAmount;
        PaymentInquiryActivity.unitOfAmount = unitOfAmount;
        inquiryResponses = Response;
        PaymentInquiryActivity.providerName = providerName;
        PaymentInquiryActivity.serviceName = serviceName;
        iconPath = icon;
        inputs = Input;
        PaymentInquiryActivity.fixedAmount = fixedAmount;

        context.startActivity(mIntent);
    }
    //endregion
    public float font_size() {
        float textSize = 0;

        String version = Build.VERSION.RELEASE;
        int sdkInt = Build.VERSION.SDK_INT;
        int fontChoice = PreferencesHelper.getFont(mContext);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;

        if (sdkInt <= 19) {
            switch (fontChoice) {
                case 0:
                    textSize = Font.getM_small(mContext);
                    return textSize;
                case 1:
                    textSize = Font.getM_meduim(mContext);
                    return textSize;
                case 2:
                    textSize = Font.getM_large(mContext);
                    return textSize;

            }

        } else {
            switch (fontChoice) {
                case 0:
                    textSize = Font.getD_small(mContext);
                    return textSize / density;
                case 1:
                    textSize = Font.getD_meduim(mContext);
                    return textSize / density;
                case 2:
                    textSize = Font.getD_large(mContext);
                    return textSize / density;
            }
        }
        return textSize;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @OnClick({R.id.btn_logout, R.id.btn_pay_methods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // Logout needs confirmation through tag 4. Its positive button calls Utils.logout
                // with the current token.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this , 4);
                break;
            case R.id.btn_pay_methods:
                startActivity(new Intent(this, BankActivity.class));
                break;
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog ,int TAG) {
        if (TAG==0){
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);
        }
        if (TAG==2){
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);

        }
        if (TAG==1){
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);

        }  if (TAG==4){
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);

        }
        if (TAG==5){
            finish();
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);

        }

    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog ,int TAG) {
        if (TAG==0){
            if (NetworkUtils.isNetworkConnected(PaymentInquiryActivity.this)) {
                sendRequest();
            } else {
                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection),
                        getString(R.string.close), PaymentInquiryActivity.this,1);
            }
            // Dismissal comes after sendRequest has already shown its own progress dialog.
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);

        }
        if (TAG==2){
            if (NetworkUtils.isNetworkConnected(this)) {
                sendRequest();
            } else {
                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection),
                        getString(R.string.close), PaymentInquiryActivity.this,1);
            }
        }
        // Tag 1 comes from error dialogs. Confirming them abandons the payment screen.
        if (TAG==1){
            finish();
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);

        }
        if (TAG==3){
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);
            finishAffinity();

        }  if (TAG==4){
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);
            Utils.logout(this ,token);

        }
        // Tag 5 runs validation on the widgets built by onLoadFinished. In fixed-amount mode those
        // widgets are never attached, so their prefilled values are what gets checked.
        if (TAG==5){
            paymentValidations(correlationData);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set and bound before any bound view, including the toolbar and
        // balance views, is touched.
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        Log.d(TAG, "onCreate: PaymentInqurie Acitivity");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        language = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        // The token is read once here and reused by every request and by logout.
        token = merchantManager.getMerchant().getToken();
        imei = PreferencesHelper.getImei(mContext);
        linearTitle.setVisibility(View.GONE);
        linearPickContact.setVisibility(View.GONE);
        initToolbar();
        showBalance();
        textView = new TextView(mContext);

        // Starts loader 0. onCreateLoader builds a PaymentLoader for the current paymentServiceId,
        // and its result arrives in onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);


        // A fixed-amount service asks for confirmation at once with tag 5 and never shows the
        // input form.
        if (fixedAmount != null )
        {if( fixedAmount.equals("yes")){

            CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.transaction_confirmation),
                    getString(R.string.please_confirm_after_customer), getString(R.string.confirm),
                    getString(R.string.cancel), this,5);
        }}

    }

    @Override
    public Loader<List<ServicesParameters>> onCreateLoader(int id, Bundle args) {
        return new PaymentLoader(this, paymentServiceId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases loader 0 and dismisses any progress dialog still showing when the activity is
        // destroyed.
        getSupportLoaderManager().destroyLoader(0);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a balance saved after a payment and a changed
        // font choice both appear.
        showBalance();
        font();
    }

    @Override
    public boolean onSupportNavigateUp() {
       onBackPressed();
        return true;
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onLoadFinished(Loader<List<ServicesParameters>> loader, List<ServicesParameters> data) {
        correlationData = data;
        // Normalises a missing flag to an empty string, so the many fixedAmount.equals calls below
        // cannot fail.
        if (fixedAmount == null) fixedAmount = "";

        if (mAdapter == null) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every generated field shares these params, with 25-pixel side margins and a 5-pixel
            // bottom margin.
            param.setMargins(25, 0, 25, 5);
            mAdapter = new ServicesParametersAdapter(this, correlationData);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(providerName);
            }

            txtProviderName.setText(providerName);
            txtService.setText(serviceName);

            if (NetworkUtils.isConnectedWifi(this)) {
                // The image request differs only in its last argument, which depends on whether
                // the device is on Wi-Fi.
                if (iconPath != null && !iconPath.isEmpty()) {
                    imageLoader.displayImage("http://images.example:7443/storage/" + iconPath, imgIcon, true);
                }
            } else {
                if (iconPath != null && !iconPath.isEmpty()) {
                    imageLoader.displayImage("http://images.example:7443/storage/" + iconPath, imgIcon, false);
                }
            }

            if (correlationData != null && correlationData.size() > 0) {

                labelsList = new ArrayList<>();
                editTextList = new ArrayList<>();
                spinnerList = new ArrayList<>();
                radioGroupsList = new ArrayList<>();

                // Each iteration first adds a null to all four lists, then sets the one slot that
                // matches the parameter type. This keeps index i aligned across the lists.
                for (int i = 0; i < correlationData.size(); i++) {
                    labelsList.add(null);
                    editTextList.add(null);
                    spinnerList.add(null);
                    radioGroupsList.add(null);

                    int type = correlationData.get(i).get_paymentServiceId();
                    labelsList.set(i, ComponentsUtil.CreateTextView(this, language, param, correlationData.get(i).get_nameEn(), correlationData.get(i).get_nameAr(), 20, Color.BLACK, 0, 1));
                    if(!fixedAmount.equals("yes")) {
                        mRlayout.addView(labelsList.get(i));}
                    if (correlationData.get(i).get_type().equals("S")) {
                        String inqId ="", value;

                        // Keys in inputs are inquiry ids as strings. For inputs {"7":"abc"} and a
                        // parameter with inquiry id 7, inqId becomes "abc" and fixed becomes
                        // false. Both are passed to the widget factory.
                        List<String> list = inputs != null ? new ArrayList<String>(inputs.keySet()) : new ArrayList<String>();
                        boolean fixed = true;
                        for (int j = 0; j < list.size(); j++) {

                            String key = String.valueOf(list.get(j));
                            value = inputs.get(key);
                            if (String.valueOf(correlationData.get(i).getInquiry_id()).equals(key)) {
                                inqId = value;
                            }
                            if (correlationData.get(i).getInquiry_id() == Integer.parseInt(key))
                                fixed = false;

                        }
                        // The spinner is always created and stored. It is added to the screen only
                        // outside fixed-amount mode.
                        spinnerList.set(i, ComponentsUtil.createSpinner(this, this, language, param, correlationData.get(i).get_nameEn(), correlationData.get(i).get_nameAr(), correlationData.get(i).get_id(), correlationData.get(i).get_type(), correlationData.get(i).get_param_name(), 0, 1, 1, 1, correlationData.get(i).getMultiple(), inqId, fixed));
                         if(!fixedAmount.equals("yes"))
                        {mRlayout.addView(spinnerList.get(i));}
                    } else if (correlationData.get(i).get_type().equals("R")) {
                        String inqId = "", value;
                        List<String> list = inputs != null ? new ArrayList<String>(inputs.keySet()) : new ArrayList<String>();
                        boolean fixed = true;
                        for (int j = 0; j < list.size(); j++) {
                            String key = String.valueOf(list.get(j));
                            value = inputs.get(key);
                            if (String.valueOf(correlationData.get(i).getInquiry_id()).equals(key)) {
                                inqId = value;

                            }
                            if (correlationData.get(i).getInquiry_id() == Integer.parseInt(key))
                                fixed = false;
                        }
                        radioGroupsList.set(i, ComponentsUtil.createRadioButton(this, this, language, param, correlationData.get(i).get_nameEn(), correlationData.get(i).get_nameAr(), correlationData.get(i).get_id(), correlationData.get(i).get_type(), correlationData.get(i).get_param_name(), 1, 1, 0, 0, correlationData.get(i).getMultiple(), inqId, fixed));
                        if(!fixedAmount.equals("yes")) {
                            mRlayout.addView(radioGroupsList.get(i));}

                    } else {

                        editTextList.set(i, ComponentsUtil.CreateEditText(this, this, language, param, correlationData.get(i).get_nameEn(), correlationData.get(i).get_nameAr(), correlationData.get(i).get_id(), correlationData.get(i).get_type(), correlationData.get(i).get_param_name(), 0, 0, 1, 1));
                        if(!fixedAmount.equals("yes")) {
                            mRlayout.addView(editTextList.get(i));}
                        if (String.valueOf(correlationData.get(i).getInquiry_id()) != null) {
                            // A text field whose inquiry id matches an input key is filled with
                            // that value and cannot be focused or clicked, so the inquiry result
                            // can't be edited.
                            if (inputs != null && inputs.size() > 0) {

                                List<String> list = new ArrayList<String>(inputs.keySet());
                                for (int j = 0; j < list.size(); j++) {

                                    String key = String.valueOf(list.get(j));
                                    String value = inputs.get(key);
                                    System.out.println(" id = " + correlationData.get(i).getInquiry_id() + " || " + " Key = " + key + " || "+" Value = " + value);
                                    if (correlationData.get(i).getInquiry_id() == Integer.parseInt(key)) {
                                        System.out.println(correlationData.get(i).getInquiry_id());

                                        System.out.println(key);
                                        System.out.println("------------------------");

                                        editTextList.get(i).clearFocus();
                                        editTextList.get(i).setFocusable(false);
                                        editTextList.get(i).setFocusableInTouchMode(false);
                                        editTextList.get(i).setCursorVisible(false);
                                        editTextList.get(i).setClickable(false);
                                        editTextList.get(i).setOnClickListener(null);


                                        editTextList.get(i).setText(value);
                                        // font_size returns a float, and the cast drops any
                                        // fraction. For example, 17.8 becomes 17.
                                        int size = (int) font_size();
                                        editTextList.get(i).setTextSize(size);
                                    }
                                }

                            }
                        }

                    }
                }

            }

            // Lists the key/value pairs returned by the inquiry. English shows value before key,
            // and other languages show key before value.
            if (inquiryResponses != null && inquiryResponses.size() > 0) {
                mRlayout.addView(ComponentsUtil.CreateTextView(this, language, param, getString(R.string.info), getString(R.string.info), 20, Color.BLACK, 0, 1));

                infoLayout = new LinearLayout(this);
                infoLayout.setLayoutParams(param);
                infoLayout.setOrientation(LinearLayout.VERTICAL);
                infoLayout.setBackgroundResource(R.drawable.bg_white_with_stroke);
                if(!fixedAmount.equals("yes")) {
                    mRlayout.addView(infoLayout);}
                for (int i = 0; i < inquiryResponses.size(); i++) {
                    infoKey = inquiryResponses.get(i).getKey();
                    infoValue = inquiryResponses.get(i).getValue();

                    TextView txt1 = new TextView(this);
                    txt1.setPadding(15, 15, 15, 15);
                    if (language.equals("en")) {
                        txt1.setText(infoValue + " : " + infoKey);
                    } else {
                        txt1.setText(infoKey + " : " + infoValue);
                    }
                    txt1.setTextSize(20);
                    txt1.setTextColor(Color.parseColor("#000000"));
                    txt1.setLayoutParams(param);
                    txt1.setGravity(Gravity.CENTER);
                    // This call replaces the fixed size of 20 set just above with the user's
                    // preferred size.
                    txt1.setTextSize(font_size());
                    if(!fixedAmount.equals("yes")) {
                        infoLayout.addView(txt1);}
                }
            }
            if(!fixedAmount.equals("yes")) {
                mRlayout.addView(ComponentsUtil.CreateTextView(this, language, param, getString(R.string.amount), getString(R.string.amount), 20, Color.BLACK, 0, 1));}
            amountEditText = new EditText(this);
            // The amount field accepts signed decimals. Range checking happens later, in
            // paymentValidations.
            amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            amountEditText.setText("" + serviceAmount);
            amountEditText.setBackgroundResource(R.drawable.bg_white_with_stroke);
            amountEditText.setLayoutParams(param);
            amountEditText.setGravity(Gravity.CENTER_HORIZONTAL);
            // Equal bounds lock the amount. Its text gains a currency suffix, for example "50 LE",
            // which paymentValidations strips off by splitting on the space.
            if (minAmount.equals(maxAmount)) {
                amountEditText.setText(serviceAmount + " " + getString(R.string.LE));
                amountEditText.setFocusable(false);
                amountEditText.setFocusableInTouchMode(false);
                amountEditText.setClickable(false);
                amountEditText.setTextSize(font_size());
            }
            if(!fixedAmount.equals("yes")) {
                mRlayout.addView(amountEditText);}
            if(!fixedAmount.equals("yes")) {
                mRlayout.addView(ComponentsUtil.CreateTextView(this, language, param, getString(R.string.total), getString(R.string.total), 20, Color.BLACK, 0, 1));}
            totalEditText = new EditText(this);
            // The total field is read-only and shows unitOfAmount followed by the currency label.
            totalEditText.setText(unitOfAmount.toString() + " " + getString(R.string.currency));
            totalEditText.setLayoutParams(param);
            totalEditText.setGravity(Gravity.CENTER_HORIZONTAL);
            totalEditText.setBackgroundResource(R.drawable.bg_white_with_stroke);
            totalEditText.setFocusable(false);
            totalEditText.setFocusableInTouchMode(false);
            totalEditText.setClickable(false);
            totalEditText.setTextSize(font_size());
            if(!fixedAmount.equals("yes")) {
                mRlayout.addView(totalEditText);}
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                param2.setMargins(25, 0, 25, 10);


            // Remarks come only from the first parameter, in the user's language, and none are
            // shown when the list is empty.
            String Remarks = "";
            if (correlationData == null || correlationData.size() == 0) {
                Remarks = "";
            } else if (language.equals("en")) {
                Remarks = correlationData.get(0).getRemarks_en();
            } else {
                Remarks = correlationData.get(0).getRemarks_ar();
            }
            if (Remarks != null && !Remarks.equals("")) {
                // This adds an empty label with zero-width text ahead of the remarks box, which
                // separates it from the fields above.
                mRlayout.addView(ComponentsUtil.CreateTextView(this, language, param2, "", "", 16, Color.BLACK, 0, 1));
                // The remarks box is 350 pixels tall and scrolls its own text.
                textView.setHeight(350);
                textView.setLayoutParams(param2);
                textView.setMovementMethod(new ScrollingMovementMethod());
                textView.setText(Remarks);
                textView.setTextColor(Color.BLACK);
                textView.setBackgroundResource(R.drawable.bg_white_with_strokee);
                textView.setOnTouchListener(new View.OnTouchListener() {
                    // Setting on Touch Listener for handling the touch inside ScrollView
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Disallow the touch request for parent scroll on touch of child view
                        if (v == textView) {
                            // While the finger is down, the parent may not take over the scroll
                            // gesture, so the remarks text scrolls first. The parent gets control
                            // back on ACTION_UP.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            if ((event.getAction() & MotionEvent.ACTION_MASK) ==
                                    MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        // Returning false lets the TextView handle the event itself, which its
                        // scrolling needs.
                        return false;
                    }
                });
                if (language.equals("en")) {
                    textView.setGravity(Gravity.LEFT);
                } else {
                    textView.setGravity(Gravity.RIGHT);
                }
                if(!fixedAmount.equals("yes")) {
                mRlayout.addView(textView);}}
            param.gravity = Gravity.CENTER;
            if(!fixedAmount.equals("yes")) {
            // The pay button validates the list from this delivery. Fixed-amount mode adds no
            // button and relies on the tag 5 dialog instead.
            linearBtns.addView(ComponentsUtil.CreateButton(this, language, param, R.string.paymentBtn, R.drawable.bg_colorful_btn_main, 20, Color.WHITE, Gravity.CENTER, view -> paymentValidations(data)));}
        } else {
            // Later loads only refresh the adapter. The generated fields keep the parameters they
            // were built from.
            mAdapter.setData(correlationData);
        }
    }
    @Override
    public void onLoaderReset(Loader<List<ServicesParameters>> loader) {
    }



}
