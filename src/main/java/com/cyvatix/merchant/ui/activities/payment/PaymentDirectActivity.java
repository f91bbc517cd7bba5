/*
 * Builds a payment form at runtime from the service parameters that PaymentLoader returns for the
 * service ID in the launching intent, then checks the input, gets the total to deduct, and after
 * confirmation posts a direct payment. onCreate reads the language, token, IMEI and service ID and
 * starts loader 0. onLoadFinished creates one widget per parameter in four index-aligned lists,
 * plus an optional amount field and a pay button. The pay button runs paymentValidations, which
 * fills inputsMap and the request model and calls sendRequestTotalAmount. Its confirm dialog leads
 * through onClickPositiveButton to sendRequest, which on success opens PrintActivity, or first
 * sends a second total-amount check when correlationAfterPayment is set. The fields status, msg,
 * code, balance and Dialog are shared and overwritten by each step and callback.
 */
package com.cyvatix.merchant.ui.activities.payment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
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

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.loader.PaymentLoader;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.MultipleModel;
import com.cyvatix.merchant.data.model.entities.Merchant;
import com.cyvatix.merchant.data.model.entities.ServicesParameters;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.pojo.TotalAmountModel;
import com.cyvatix.merchant.data.remote.requestModels.PaymentDirectRequestModel;
import com.cyvatix.merchant.ui.activities.bankAccount.BankActivity;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;
import com.cyvatix.merchant.ui.adapter.ServicesParametersAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ComponentsUtil;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Font;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.PermissionHelper;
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
 * Receives the parameter list as loader callbacks and the dialog buttons through
 * DialogClickInterface. The int messageType picked when a dialog is shown decides what each button
 * does: 0 confirms the total, 1 closes an error, 3 handles no connection, 4 confirms logout and 5
 * confirms a correlation step.
 */
public class PaymentDirectActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<List<ServicesParameters>>, DialogClickInterface {
    private static final String TAG = "PaymentDirectActivity";
    private ServicesParametersAdapter mAdapter;
    private AwesomeValidation formValidation;
    /**
     * paramType is rewritten for each parameter during validation, so after the loop it holds the
     * type of the last parameter checked.
     */
    private String paramType, restoredBalance, currentlanguage;
    /**
     * Slot i of each of the four lists belongs to parameter i of the loaded list. Each parameter
     * has one text view plus exactly one of edit text, spinner or radio group, and the two unused
     * slots stay null.
     */
    private List<TextView> textViewList;
    private List<EditText> editTextList;
    private List<Spinner> spinnerList;
    private List<RadioGroup> radioGroupsList;
    /**
     * Set from the requestAmountInput of every parameter in turn, so it keeps the last parameter's
     * value. "yes" adds an amount field and makes the amount required.
     */
    private String type;
    private String getToken;
    /**
     * Maps each input widget's tag, as a string, to the value that is sent. Edit texts give their
     * text, and spinners and radio groups give the option value that matches the chosen label.
     */
    private Map<String, String> inputsMap;
    private PaymentDirectRequestModel paymentDirectRequestModel;
    /**
     * id and type are rewritten for every parameter in onLoadFinished, so the request uses the
     * last parameter's payment service id. code holds the code of the latest server reply.
     * ServiceID comes from the intent extras and stays 0 when there are none.
     */
    private int id, code, ServiceID;
    private String imei, enteredAmount, MinValue, MaxValue, balance, phoneNo;
    private MerchantManager merchantManager;
    private Merchant merchant;
    /**
     * One Boolean shared by validation and by all three server callbacks, each of which overwrites
     * it with its own result.
     */
    private Boolean status;
    private String msg;
    /**
     * The progress dialog of the newest request. Each send replaces it, and its callbacks and
     * onDestroy dismiss whatever it holds at that moment.
     */
    private Dialog Dialog;
    /**
     * Created in onCreate instead of only when remarks exist, because font() sets its size on
     * every resume, even before the form is built.
     */
    private TextView textView;
    /**
     * Exists only when type is "yes". Otherwise it stays null, and clearInputs checks for that.
     */
    private EditText amountEdtTxt;
    private ApiInterface apiInterface;
    /**
     * When true, a successful payment is not printed straight away. A confirm dialog of type 5 and
     * a second total-amount call come first.
     */
    private boolean correlationAfterPayment = false;
    /**
     * Activity request code for the contact picker. It is separate from PICK_CONTACT_REQUESTCODE,
     * which is the permission request code.
     */
    private static final int RESULT_PICK_CONTACT = 1;
    private String icon;
    /**
     * Holds the successful payment reply between the type 5 confirmation and the total-amount
     * check that later prints it.
     */
    Response<PaymentModel> pendingPaymentResponse;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.btn_pay_methods)
    Button btnPayMethods;
    @BindView(R.id.btn_pick_contact)
    ImageView btnPickContact;

    private final int PICK_CONTACT_REQUESTCODE = 100;
    @BindView(R.id.mRlayout)
    LinearLayout mRlayout;
    @BindView(R.id.txt_service)
    TextView txtService;
    @BindView(R.id.txt_provider_name)
    TextView txtProviderName;
    @BindView(R.id.linear_pick_contact)
    LinearLayout linearPickContact;
    @BindView(R.id.linear_title)
    LinearLayout linearTitle;
    @BindView(R.id.t1)
    TextView titleText;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.balancelayout)
    ConstraintLayout balancelayout;
    private Context mContext;

    /**
     * Created during field setup with this activity as its context, before onCreate runs.
     */
    ImageLoader imageLoader = new ImageLoader(PaymentDirectActivity.this);


    /**
     * mContext is the activity itself. font() and the toasts in the dialog handlers use it.
     */
    public PaymentDirectActivity() {
        this.mContext = this;
    }


    /**
     * Reads the phone number column of the first row at the picked contact URI and puts it into
     * edit text slot 0. Spaces and plus signs are removed, so "+1 555 0100" becomes "15550100".
     * Any failure, such as no row or a first parameter that is not a text field (slot 0 null), is
     * only printed, and the field is left as it was.
     */
    private void contactPicked(Intent data) {
        try {
            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);

            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            phoneNo = cursor.getString(phoneIndex);

            phoneNo = phoneNo.replace(" ", "");
            phoneNo = phoneNo.replace("+", "");
            phoneNo = phoneNo.trim();

            editTextList.get(0).setText(phoneNo);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Picks a size from the stored font index (0 small, 1 medium, 2 large). Up to API 19 the M
     * value is used as is. Above it, the D value is divided by the display density, so a D value
     * of 32 at density 2.0 gives 16. Any other index leaves the size at 0.
     */
    private void font() {
        String androidOS = Build.VERSION.RELEASE;
        int version = Build.VERSION.SDK_INT;
        float pixels = 0.0f;

        int x = PreferencesHelper.getFont(mContext);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float pxHeight = getResources().getDisplayMetrics().density;
        if (version <= 19) {

            switch (x) {
                case 0:
                    pixels = Font.getM_small(mContext);
                    break;

                case 1:
                    pixels = Font.getM_meduim(mContext);
                    break;

                case 2:
                    pixels = Font.getM_large(mContext);
                    break;
            }

        } else {
            switch (x) {
                case 0:
                    pixels = Font.getD_small(mContext);
                    // setTextSize(float) takes scaled units, so the pixel value is divided by the
                    // density to keep the on-screen size near the stored pixels.
                    pixels = pixels / pxHeight;
                    break;

                case 1:
                    pixels = Font.getD_meduim(mContext);
                    pixels = pixels / pxHeight;
                    break;

                case 2:
                    pixels = Font.getD_large(mContext);
                    pixels = pixels / pxHeight;
                    break;
            }
        }

        // All six views must exist here. The bound ones come from ButterKnife in onCreate, and
        // textView is created there too.
        this.titleText.setTextSize(pixels);
        this.txtBalance.setTextSize(pixels);
        this.btnPayMethods.setTextSize(pixels);
        this.txtProviderName.setTextSize(pixels);
        this.txtService.setTextSize(pixels);
        this.textView.setTextSize(pixels);
    }

    /**
     * Initialize the toolbar
     */
    private void initToolbar() {
        // Uses the bound toolbar layout as the action bar. The title set here is replaced by the
        // service name once the parameters load.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.payment);

            // The navigation arrow goes through onBackPressed, the same as the hardware back key
            // and onSupportNavigateUp.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Payment Validations
     **/
    private void paymentValidations(List<ServicesParameters> list) {
        List<MultipleModel> multipleModels = new ArrayList<>();
        boolean done = false;

        for (int i = 0; i < list.size(); i++) {

            paramType = list.get(i).get_type();
            MinValue = String.valueOf(list.get(i).get_minLength());
            MaxValue = String.valueOf(list.get(i).get_maxLength());

            // Each option in the getMultiple JSON array needs the keys "value", "en" and "ar".
            // [{"value":"7","en":"Gold","ar":"..."}] adds MultipleModel("7", "Gold", ...). Bad
            // JSON is printed and adds no options.
            if (paramType.equals("S")) {
                status = true;
                String value = spinnerList.get(i).getSelectedItem().toString();
                try {
                    JSONArray jsonArray = new JSONArray(list.get(i).getMultiple());
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        String optionValue = jsonObject.getString("value");
                        String ar = jsonObject.getString("ar");
                        String en = jsonObject.getString("en");
                        multipleModels.add(new MultipleModel(optionValue, en, ar));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (paramType.equals("R")) {
                // getCheckedRadioButtonId returns -1 when nothing is checked, which fails this
                // parameter.
                int radioBtn = radioGroupsList.get(i).getCheckedRadioButtonId();
                if (radioBtn == -1) {
                    status = false;
                    if (currentlanguage.equals("en")) {
                        Toast.makeText(PaymentDirectActivity.this, list.get(i).get_nameEn() + " " + getString(R.string.wrongValue), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PaymentDirectActivity.this, list.get(i).get_nameAr() + " " + getString(R.string.wrongValue), Toast.LENGTH_SHORT).show();
                    }
                    done = false;
                    break;
                } else {
                    status = true;
                    RadioButton radioBtn1 = findViewById(radioBtn);
                    String value = radioBtn1.toString();
                    try {
                        JSONArray jsonArray = new JSONArray(list.get(i).getMultiple());
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            String optionValue = jsonObject.getString("value");
                            String ar = jsonObject.getString("ar");
                            String en = jsonObject.getString("en");
                            multipleModels.add(new MultipleModel(optionValue, en, ar));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (MinValue != null && !MinValue.isEmpty() && MaxValue != null && !MaxValue.isEmpty()) {
                    // Both bounds are inclusive. With min 6 and max 10, a 4-character entry fails,
                    // and 6 or 10 characters pass.
                    if ((editTextList.get(i).length() >= list.get(i).get_minLength()) && (editTextList.get(i).length() <= list.get(i).get_maxLength())) {
                        Log.d(TAG, "paymentValidations: TRUEE");
                        done = true;
                    } else {

                        // Equal bounds mean an exact length, so the toast shows one number (eq_err
                        // 11). Otherwise it shows both limits (min_err 6 max_err 10).
                        if (list.get(i).get_minLength() == list.get(i).get_maxLength()) {
                            Log.d(TAG, "paymentValidations: min -> " + list.get(i).get_minLength() + " max -> " + list.get(i).get_maxLength());
                            if (currentlanguage.equals("en")) {
                                Toast.makeText(PaymentDirectActivity.this, list.get(i).get_nameEn() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.eq_err) + " " + list.get(i).get_minLength(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PaymentDirectActivity.this, list.get(i).get_nameAr() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.eq_err) + " " + list.get(i).get_minLength(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (currentlanguage.equals("en")) {
                                Toast.makeText(PaymentDirectActivity.this, list.get(i).get_nameEn() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.min_err) + " " + list.get(i).get_minLength() + " " + getString(R.string.max_err) + " " + list.get(i).get_maxLength(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PaymentDirectActivity.this, list.get(i).get_nameAr() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.min_err) + " " + list.get(i).get_minLength() + " " + getString(R.string.max_err) + " " + list.get(i).get_maxLength(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        done = false;
                        break;
                    }
                }
            }
        }

        if (done) {
            // A new map on every press, so keys from an earlier attempt never carry over.
            inputsMap = new HashMap<>();

            // Null slots belong to spinner or radio parameters and are skipped.
            for (EditText edit : editTextList) {
                if (edit != null)
                    inputsMap.put(String.valueOf(edit.getTag()), edit.getText().toString());
            }

            for (int i = 0; i < spinnerList.size(); i++) {
                Spinner spinner = spinnerList.get(i);
                if (spinner != null) {
                    String tag = String.valueOf(spinner.getTag());
                    String strSpinner = String.valueOf(spinner.getSelectedItem().toString());
                    // Compares the shown label with the English and Arabic labels of every option
                    // collected from all parameters, and the first match gives the value. If the
                    // same label appears in two parameters, the first parameter's value wins. If
                    // there is no match, the tag is left out of the map.
                    for (MultipleModel mm : multipleModels) {
                        if (strSpinner.equals(mm.getAr()) || strSpinner.equals(mm.getEn())) {
                            inputsMap.put(tag, mm.getValue());
                            break;
                        }
                    }
                }
            }

            // A radio group adds the value of the option whose label is checked, as a spinner does.
            for (int i = 0; i < radioGroupsList.size(); i++) {
                RadioGroup radioGroup = radioGroupsList.get(i);
                if (radioGroup != null) {
                    // The tag is read from the checked button, not from the group, so each button
                    // must carry the parameter's tag.
                    RadioButton rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    String tag = String.valueOf(rb.getTag());
                    String value = rb.getText().toString();
                    for (MultipleModel mm : multipleModels) {
                        if (value.equals(mm.getAr()) || value.equals(mm.getEn())) {
                            inputsMap.put(tag, mm.getValue());
                            break;
                        }
                    }
                }
            }

            // "yes" means the user types the amount. Here it is only checked for being empty and
            // for parsing as a double. The typed text is sent as is.
            if (type.equals("yes")) {
                enteredAmount = amountEdtTxt.getText().toString();
                if (enteredAmount.matches("") || enteredAmount.isEmpty()) {
                    Toast.makeText(PaymentDirectActivity.this, R.string.EmptyAmount, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Double.valueOf accepts "12.5" and "-3" but rejects "12,5" and a lone
                        // "-", so the later Double.valueOf in the total-amount calls cannot fail.
                        Double.valueOf(enteredAmount);
                    } catch (NumberFormatException ex) {
                        Toast.makeText(this, getString(R.string.amount) + " " + getString(R.string.wrongValue), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    paymentDirectRequestModel = new PaymentDirectRequestModel(id, inputsMap, enteredAmount, imei, currentlanguage);
                    if (NetworkUtils.isNetworkConnected(this)) {
                        sendRequestTotalAmount();
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), PaymentDirectActivity.this, 3);
                    }
                }
            } else {
                // Without an amount field, the total is asked for 0 and the request model gets an
                // empty amount.
                enteredAmount = String.valueOf(0);
                paymentDirectRequestModel = new PaymentDirectRequestModel(id, inputsMap, "", imei, currentlanguage);
                if (NetworkUtils.isNetworkConnected(this)) {
                    sendRequestTotalAmount();
                } else {
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), PaymentDirectActivity.this, 3);
                }
            }
        }
    }

    /**
     * Same steps as responseTodo, but for the reply stored in pendingPaymentResponse. It runs only
     * after the correlation total-amount check succeeds.
     */
    private void responseTodoAfterCorrelation(final Response<PaymentModel> response) {
        // Works on a background thread. Any exception from a missing field shows the response
        // error, so no receipt opens and the balance may already be saved.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The balance is saved before the receipt starts, so showBalance shows it when
                    // this screen resumes.
                    balance = response.body().getData().getBalance();
                    if (balance != null && !balance.equals(""))
                        PreferencesHelper.setBalance(PaymentDirectActivity.this, balance.toString());
                    Map<String, String> inputsAfterSuccess = new HashMap<>();

                    // Turns the returned input list into a name-to-value map. When a name is
                    // repeated, the later entry wins.
                    for (int i = 0; i < response.body().getData().getInputs().size(); i++) {
                        inputsAfterSuccess.put(String.valueOf(response.body().getData().getInputs().get(i).getName()), response.body().getData().getInputs().get(i).getValue());
                    }

                    // The service ID comes from the intent, not from the reply, and the service
                    // name is passed twice in separate argument positions.
                    PrintActivity.start(PaymentDirectActivity.this, ServiceID, response.body().getData().getId(), response.body().getData().getCreatedBy(), response.body().getData().getDateTime(), response.body().getData().getAmount(), response.body().getData().getTotalAmount(), response.body().getData().getPoweredBy(), response.body().getData().getBalance(), response.body().getData().getResponse(), response.body().getData().getServiceName(), inputsAfterSuccess, response.body().getData().getDescription(), "paid", "", response.body().getData().getBalance_before(), response.body().getData().getBalance_after(), response.body().getData().getCommission(), "direct", response.body().getData().getServiceName());
                } catch (Exception e) {
                    runOnUiThread(() -> CustomAlertDialog.getInstance().showErrDialog(PaymentDirectActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1));
                }
            }
        };

        thread.start();
    }

    /**
     * Posts the stored request model with the merchant token and a new ApiInterface. It is reached
     * only from the positive button of the type 0 total confirmation.
     */
    private void sendRequest() {
        Dialog = CustomProgressDialog.showProgressDialog(PaymentDirectActivity.this, getString(R.string.loading));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        apiInterface.paymentDirectResponse(getToken, paymentDirectRequestModel).enqueue(new retrofit2.Callback<PaymentModel>() {
            @Override
            public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                // The inputs are cleared on every server reply, including a refusal, so a refused
                // payment has to be typed again.
                Dialog.dismiss();
                clearInputs();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    if (status.equals(true)) {
                        // Stored before the branch so the correlation path can print it later. The
                        // direct path uses the reply passed in.
                        pendingPaymentResponse = response;
                        if (correlationAfterPayment) {
                            CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.transaction_confirmation), getString(R.string.please_confirm_after_customer), getString(R.string.confirm), getString(R.string.cancel), PaymentDirectActivity.this, 5);
                        } else {
                            responseTodo(response);
                        }

                    } else {
                        // A refusal with code 102 is handed to Utils.unauthenticated. Any other
                        // refusal shows the server message in a type 1 dialog.
                        if (code == 102) {
                            Utils.unauthenticated(PaymentDirectActivity.this);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), msg + "", getString(R.string.close), PaymentDirectActivity.this, 1);
                        }
                    }
                } else {
                    // Non-2xx HTTP replies have no body to read here, so only the generic response
                    // error is shown.
                    CustomAlertDialog.getInstance().showErrDialog(PaymentDirectActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            // Empties every edit text and the amount field. Spinner and radio selections stay as
            // they were.
            private void clearInputs() {
                if (editTextList != null) {
                    for (int i = 0; i < editTextList.size(); i++) {
                        if (editTextList.get(i) != null) {
                            editTextList.get(i).setText("");
                        }
                    }
                }
                if (amountEdtTxt != null) {
                    amountEdtTxt.setText("");
                }
            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {
                Dialog.dismiss();
                // IOException covers network and connection failures. Any other throwable, such as
                // a body that cannot be parsed, is reported as a conversion problem.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(PaymentDirectActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PaymentDirectActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }

            // Saves the new balance, then opens PrintActivity with the returned inputs keyed by
            // name, the state "paid" and the source "direct". A reply it cannot read, such as one
            // without data, shows the response error instead.
            private void responseTodo(final Response<PaymentModel> response) {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            balance = response.body().getData().getBalance();
                            if (balance != null && !balance.equals(""))
                                PreferencesHelper.setBalance(PaymentDirectActivity.this, balance.toString());
                            Map<String, String> inputsAfterSuccess = new HashMap<>();

                            // Inputs such as [{name:"phone", value:"15550100"}] become
                            // {"phone":"15550100"}, the map PrintActivity receives.
                            for (int i = 0; i < response.body().getData().getInputs().size(); i++) {
                                inputsAfterSuccess.put(String.valueOf(response.body().getData().getInputs().get(i).getName()), response.body().getData().getInputs().get(i).getValue());
                            }

                            PrintActivity.start(PaymentDirectActivity.this, ServiceID, response.body().getData().getId(), response.body().getData().getCreatedBy(), response.body().getData().getDateTime(), response.body().getData().getAmount(), response.body().getData().getTotalAmount(), response.body().getData().getPoweredBy(), response.body().getData().getBalance(), response.body().getData().getResponse(), response.body().getData().getServiceName(), inputsAfterSuccess, response.body().getData().getDescription(), "paid", "", response.body().getData().getBalance_before(), response.body().getData().getBalance_after(), response.body().getData().getCommission(), "direct", response.body().getData().getServiceName());
                        } catch (Exception e) {
                            runOnUiThread(() -> CustomAlertDialog.getInstance().showErrDialog(PaymentDirectActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1));
                        }
                    }

                };

                thread.start();
            }

        });

    }

    /**
     * Runs after the user confirms dialog type 5. It repeats the total-amount call for the same
     * service and amount, but only its status is used. On success the stored payment reply is
     * printed, and on refusal the receipt is not shown.
     */
    private void sendRequestCorrelationAfterPayment() {
        Dialog = CustomProgressDialog.showProgressDialog(PaymentDirectActivity.this, getString(R.string.loading));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getTotalAmount(getToken, ServiceID, Double.valueOf(enteredAmount), currentlanguage).enqueue(new retrofit2.Callback<TotalAmountModel>() {
            @Override
            public void onResponse(Call<TotalAmountModel> call, Response<TotalAmountModel> response) {
                Dialog.dismiss();
                if (response.isSuccessful()) {

                    status = response.body().isStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    // Only a true status prints. code 102 and the server message are handled the
                    // same way as in the other callbacks.
                    if (status.equals(true)) {
                        responseTodoAfterCorrelation(pendingPaymentResponse);
                    } else {
                        if (code == 102) {
                            Utils.unauthenticated(PaymentDirectActivity.this);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), msg + "", getString(R.string.close), PaymentDirectActivity.this, 1);
                        }
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PaymentDirectActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<TotalAmountModel> call, Throwable t) {
                Dialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(PaymentDirectActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PaymentDirectActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * First step after validation. It asks the server for the total to deduct for ServiceID and
     * the entered amount, which is "0" when there is no amount field.
     */
    private void sendRequestTotalAmount() {
        Dialog = CustomProgressDialog.showProgressDialog(PaymentDirectActivity.this, getString(R.string.loading));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getTotalAmount(getToken, ServiceID, Double.valueOf(enteredAmount), currentlanguage).enqueue(new retrofit2.Callback<TotalAmountModel>() {
            @Override
            public void onResponse(Call<TotalAmountModel> call, Response<TotalAmountModel> response) {
                Dialog.dismiss();
                if (response.isSuccessful()) {

                    status = response.body().isStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    if (status.equals(true)) {

                        // Read from data, so a success reply without data fails inside the
                        // callback instead of showing a dialog.
                        Double totalAmount = response.body().getData().getTotalAmount();
                        Double commission = response.body().getData().getCommission();

                        // The message is the deductionOf text with the total appended, for example
                        // a total of 102.5 is added to the end. Type 0 makes the "yes" button call
                        // sendRequest through onClickPositiveButton.
                        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.confirmPayment), getString(R.string.deductionOf) + totalAmount, getString(R.string.yes), getString(R.string.close), PaymentDirectActivity.this, 0);
                    } else {
                        if (code == 102) {
                            Utils.unauthenticated(PaymentDirectActivity.this);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), msg + "", getString(R.string.close), PaymentDirectActivity.this, 1);
                        }
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PaymentDirectActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<TotalAmountModel> call, Throwable t) {
                Dialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(PaymentDirectActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PaymentDirectActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * Shows the layout only when a non-empty balance is stored and never hides it again. It runs
     * on create and on every resume, so a balance saved by the receipt thread shows on return.
     */
    private void showBalance() {
        restoredBalance = PreferencesHelper.getBalance(PaymentDirectActivity.this);
        if (restoredBalance != null && !restoredBalance.equals("")) {
            balancelayout.setVisibility(View.VISIBLE);
            txtBalance.setText(restoredBalance);
        }
    }

    /**
     * Opens the system picker for phone numbers. The chosen row's URI comes back in
     * onActivityResult under RESULT_PICK_CONTACT.
     */
    private void start_Activity() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), RESULT_PICK_CONTACT);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Any non-OK result, such as the user backing out of the picker, is only logged. OK
        // results with other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (reqCode == RESULT_PICK_CONTACT) {
                contactPicked(data);
            }
        } else {
            Log.e("MainActivity", "Failed to pick contact");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Logout does not happen at once. It opens a type 4 confirmation, and onClickPositiveButton
     * runs the logout.
     */
    @OnClick({R.id.btn_logout, R.id.btn_pay_methods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout: {
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 4);
                break;
            }

            case R.id.btn_pay_methods: {
                startActivity(new Intent(this, BankActivity.class));
                break;
            }
        }
    }

    /**
     * Types 0 and 4 only close the dialog. Type 5 only shows a toast, so the stored payment reply
     * is kept and no receipt opens.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int messageType) {
        if (messageType == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (messageType == 4) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (messageType == 5) {
            Toast.makeText(mContext, "Sending Correlation", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes each dialog's positive button by type. 0 sends the payment if there is a connection,
     * 1 closes, 3 closes and finishes the whole task, 4 logs out with the token, and 5 starts the
     * correlation check.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int messageType) {
        if (messageType == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            // The connection is checked again because time may have passed since the total was
            // confirmed. Without one, a type 3 dialog closes the app.
            if (NetworkUtils.isNetworkConnected(PaymentDirectActivity.this)) {
                sendRequest();
            } else {
                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), PaymentDirectActivity.this, 3);
            }
        }
        if (messageType == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

        if (messageType == 3) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            finishAffinity();
        }
        if (messageType == 4) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(PaymentDirectActivity.this, getToken);
        }

        if (messageType == 5) {
            Toast.makeText(mContext, "Sending Correlation", Toast.LENGTH_SHORT).show();
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            sendRequestCorrelationAfterPayment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        currentlanguage = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        merchant = merchantManager.getMerchant();
        // Reads the token once. Every request and the logout in this screen use this copy.
        getToken = merchant.getToken();
        btnPickContact.setVisibility(View.VISIBLE);

        imei = PreferencesHelper.getImei(this);

        formValidation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        formValidation.setContext(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras ServiceID stays 0 and icon stays null, so no logo is loaded.
            ServiceID = bundle.getInt(Constants.SERVICE_ID);
            icon = bundle.getString("icon");
        }

        // Created here because onResume, which runs right after onCreate, calls font(), and font()
        // sizes this view.
        textView = new TextView(this);

        // Only service ID 984 sets the flag that adds the customer confirmation after a successful
        // payment.
        if (ServiceID == 984) {
            correlationAfterPayment = true;
        }

        initToolbar();
        showBalance();

        // Started last, so ServiceID is already set when onCreateLoader builds PaymentLoader.
        getSupportLoaderManager().initLoader(0, null, this);

    }

    /**
     * Only loader id 0 is started, so the id and bundle arguments are not read.
     */
    @Override
    public Loader<List<ServicesParameters>> onCreateLoader(int i, Bundle bundle) {
        return new PaymentLoader(this, ServiceID);
    }

    /**
     * Destroys the loader and dismisses a progress dialog that is still showing, so it does not
     * outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(0);

        if (Dialog != null && Dialog.isShowing())
            Dialog.dismiss();
    }

    /**
     * Only the contact permission request code 100 is handled. A grant opens the picker, and a
     * denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permission, final int[] grantResults) {
        if (requestCode == PICK_CONTACT_REQUESTCODE) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                start_Activity();
            }
        }
    }

    /**
     * Refreshes the balance and text sizes each time the screen returns, for example from
     * PrintActivity or a settings screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        showBalance();
        font();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Builds the form only while mAdapter is null, so it is built once and later deliveries change
     * nothing. If the first list is null or empty, the adapter just receives it and no form is
     * built.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onLoadFinished(Loader<List<ServicesParameters>> loader, List<ServicesParameters> list) {
        if (mAdapter == null) {
            mAdapter = new ServicesParametersAdapter(this, list);
            // The header and action bar title use the first parameter's provider and service
            // names. "en" picks English, and any other language picks Arabic.
            if (!(list == null) && list.size() > 0) {
                if (currentlanguage.equals("en")) {
                    txtProviderName.setText(list.get(0).get_providerNameEn());
                    txtService.setText(list.get(0).get_serviceNameEn());
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(list.get(0).get_serviceNameEn());

                    }
                } else {
                    txtProviderName.setText(list.get(0).get_providerNameAr());
                    txtService.setText(list.get(0).get_serviceNameAr());
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(list.get(0).get_serviceNameAr());

                    }
                }

                //set logo to imageView
                if (NetworkUtils.isConnectedWifi(PaymentDirectActivity.this)) {
                    if (icon != null && !icon.isEmpty()) {
                        imageLoader.displayImage("http://merchant-api.example:7443/storage/" + this.icon, imgIcon, true);
                    }
                } else {
                    if (icon != null && !icon.isEmpty()) {
                        imageLoader.displayImage("http://merchant-api.example:7443/storage/" + this.icon, imgIcon, false);
                    }
                }

                textViewList = new ArrayList<>();
                editTextList = new ArrayList<>();
                spinnerList = new ArrayList<>();
                radioGroupsList = new ArrayList<>();

                // Each list first gets a null at index i, so set(i, ...) below always has a slot,
                // and index i stays aligned with the parameter list.
                for (int i = 0; i < list.size(); i++) {
                    textViewList.add(i, null);
                    editTextList.add(i, null);
                    spinnerList.add(i, null);
                    radioGroupsList.add(i, null);

                    id = list.get(i).get_paymentServiceId();
                    type = list.get(i).get_requestAmountInput();
                    // Margins are in pixels, with 25 on each side and 10 below.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(25, 0, 25, 10);
                    textViewList.set(i, ComponentsUtil.CreateTextView(PaymentDirectActivity.this, currentlanguage, lp, list.get(i).get_nameEn(), list.get(i).get_nameAr(), 16, Color.BLACK, 0, 1));

                    // Types other than "S" (spinner) and "R" (radio) all become edit texts.
                    if (list.get(i).get_type().equals("S")) {
                        spinnerList.set(i, ComponentsUtil.createSpinner(PaymentDirectActivity.this, PaymentDirectActivity.this, currentlanguage, lp, list.get(i).get_nameEn(), list.get(i).get_nameAr(), list.get(i).get_id(), list.get(i).get_type(), list.get(i).get_param_name(), 0, 1, 0, 0, list.get(i).getMultiple(), list.get(i).get_defaultValue(), true));
                    } else if (list.get(i).get_type().equals("R")) {
                        radioGroupsList.set(i, ComponentsUtil.createRadioButton(PaymentDirectActivity.this, PaymentDirectActivity.this, currentlanguage, lp, list.get(i).get_nameEn(), list.get(i).get_nameAr(), list.get(i).get_id(), list.get(i).get_type(), list.get(i).get_param_name(), 1, 1, 0, 0, list.get(i).getMultiple(), list.get(i).get_defaultValue(), true));
                    } else {
                        editTextList.set(i, ComponentsUtil.CreateEditText(PaymentDirectActivity.this, PaymentDirectActivity.this, currentlanguage, lp, list.get(i).get_nameEn(), list.get(i).get_nameAr(), list.get(i).get_id(), list.get(i).get_type(), list.get(i).get_param_name(), 0, 1, 0, 0));
                    }

                    // A first parameter with an edit text goes into the title and pick-contact
                    // rows, next to the contact button, and its edit text is what contactPicked
                    // fills. Other parameters are stacked in mRlayout in list order.
                    if (i == 0 && editTextList.get(i) != null) {
                        linearTitle.addView(textViewList.get(i));
                        linearPickContact.addView(editTextList.get(i));
                    } else {
                        mRlayout.addView(textViewList.get(i));
                        if (list.get(i).get_type().equals("S")) {
                            mRlayout.addView(spinnerList.get(i));
                        } else if (list.get(i).get_type().equals("R")) {
                            mRlayout.addView(radioGroupsList.get(i));
                        } else {
                            mRlayout.addView(editTextList.get(i));
                        }
                    }
                }
                // Uses the type left by the last parameter in the loop.
                if (type.equals("yes")) {

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(25, 0, 25, 10);
                    mRlayout.addView(ComponentsUtil.CreateTextView(PaymentDirectActivity.this, currentlanguage, layoutParams, getString(R.string.paymentAmount), getString(R.string.paymentAmount), 16, Color.BLACK, 0, 1));
                    amountEdtTxt = new EditText(PaymentDirectActivity.this);
                    amountEdtTxt.setLayoutParams(layoutParams);
                    amountEdtTxt.setPadding(15, 15, 15, 15);
                    amountEdtTxt.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    amountEdtTxt.setMaxLines(1);
                    amountEdtTxt.setBackgroundResource(R.drawable.bg_white_with_stroke);
                    // The keyboard allows digits, a decimal point and a sign. paymentValidations
                    // still parses the text.
                    amountEdtTxt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    mRlayout.addView(amountEdtTxt);
                }

                // Remarks come from the first parameter only. An empty string skips the remarks
                // box.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(25, 0, 25, 10);
                String requestRemarks = "";
                if (currentlanguage.equals("en")) {
                    requestRemarks = list.get(0).getRemarks_en();
                } else {
                    requestRemarks = list.get(0).getRemarks_ar();
                }
                if (!requestRemarks.equals("")) {
                    // An empty text view is added as a spacer before the remarks box.
                    mRlayout.addView(ComponentsUtil.CreateTextView(PaymentDirectActivity.this, currentlanguage, lp, "", "", 16, Color.BLACK, 0, 1));
                    // A fixed height of 350 pixels with a scrolling movement method lets long
                    // remarks scroll inside the box.
                    textView.setHeight(350);
                    textView.setLayoutParams(lp);
                    textView.setMovementMethod(new ScrollingMovementMethod());
                    textView.setText(requestRemarks);
                    textView.setTextColor(Color.BLACK);
                    textView.setBackgroundResource(R.drawable.bg_white_with_strokee);
                    // While a finger is down on the remarks, the parent is told not to take the
                    // touch, so the box scrolls instead of the page. ACTION_UP gives control back.
                    // Returning false lets the movement method still get the events.
                    textView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (v == textView) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                            return false;
                        }
                    });
                    if (currentlanguage.equals("en")) {
                        textView.setGravity(Gravity.LEFT);
                    } else {
                        textView.setGravity(Gravity.RIGHT);
                    }
                    mRlayout.addView(textView);
                }

                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp1.setMargins(25, 25, 25, 25);
                lp1.gravity = Gravity.CENTER;
                // The lambda holds the loaded list, so validation walks the same parameters, in
                // the same order, as the widget lists.
                mRlayout.addView(ComponentsUtil.CreateButton(PaymentDirectActivity.this, currentlanguage, lp1, R.string.paymentBtn, R.drawable.bg_colorful_btn_main, 20, Color.WHITE, Gravity.CENTER, v -> {
                    paymentValidations(list);
                }));

                // On API 23 and above the picker opens at once only when checkSinglePermission
                // returns true. Otherwise it can still open from onRequestPermissionsResult, which
                // listens for the same code 100.
                btnPickContact.setOnClickListener((View view) -> {

                    if (Build.VERSION.SDK_INT >= 23) {
                        if (PermissionHelper.checkSinglePermission(this, Manifest.permission.READ_CONTACTS, PICK_CONTACT_REQUESTCODE)) {
                            start_Activity();
                        }
                    } else {
                        start_Activity();
                    }
                });

            } else
                mAdapter.setData(list);
        }
    }

    /**
     * Nothing to release. The widgets built from the list stay on screen.
     */
    @Override
    public void onLoaderReset(Loader<List<ServicesParameters>> loader) {

    }

}
