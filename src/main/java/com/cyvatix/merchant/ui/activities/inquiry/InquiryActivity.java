/*
 * Shows a service's input form built at runtime from a list of parameter records, checks what the
 * user entered, and sends an inquiry request whose success opens the payment inquiry screen.
 * onCreate reads the service id, icon and correlation flag from the intent extras and starts two
 * loaders. When the inquiry loader delivers, onLoadFinished builds one label and one spinner,
 * radio group or edit text per record and adds an action button that calls btnInquiryClicked. That
 * method validates the form, builds a key-to-value map from the view tags and hands it to
 * sendRequest, whose Retrofit callback saves the balance and starts PaymentInquiryActivity. Four
 * lists hold the input views at the same index as their record, and numeric dialog ids route
 * button presses back through onClickPositiveButton and onClickNegativeButton.
 */
package com.cyvatix.merchant.ui.activities.inquiry;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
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
import com.cyvatix.merchant.data.loader.InquiryLoader;
import com.cyvatix.merchant.data.loader.PaymentLoader;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.MultipleModel;
import com.cyvatix.merchant.data.model.entities.ServicesParameters;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.InquiryModel;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.requestModels.InquiryRequestModel;
import com.cyvatix.merchant.data.remote.requestModels.PaymentRequestModel;
import com.cyvatix.merchant.ui.activities.bankAccount.BankActivity;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.payment.PaymentInquiryActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;
import com.cyvatix.merchant.ui.activities.services.ServicesActivity;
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
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<ServicesParameters>>, DialogClickInterface {
    /**
     * Public and static, so one value is shared by every instance of this screen; it is read as
     * the transaction id when dialog id 2 is confirmed.
     */
    public static int TRANSACTION_ID;
    /**
     * Static map shared across instances; its current contents become the inputs of the payment
     * request built when dialog id 2 is confirmed.
     */
    public static Map<String,String> PaymentinputsMap = new HashMap<>();
    /**
     * Request code given to startActivityForResult in start_Activity and matched in
     * onActivityResult to route the picked contact to contactPicked.
     */
    private static final int RESULT_PICK_CONTACT = 1;
    private static final String TAG = "InquiryActivity";
    Dialog paymentProgressDialog, inquiryProgressDialog;
    Boolean responseStatus;
    int contactIndex;
    /**
     * Permission request code for READ_CONTACTS; onRequestPermissionsResult compares against it
     * before launching the contact picker.
     */
    private final int PICK_CONTACT_REQUESTCODE = 100;
    /**
     * Taken from the intent extras; Bundle.getInt returns 0 when the key is absent. Both loaders
     * and the payment request use it.
     */
    private int ServiceID;
    private String getToken;
    private ServicesParametersAdapter mAdapter;
    private String imei;
    private String currentlanguage;
    /**
     * The four input lists are parallel to the loader's record list: index i holds the view built
     * for record i, or null when that record uses a different control type.
     */
    private List<EditText> editTextList = new ArrayList<>();
    private List<TextView> textViewList = new ArrayList<>(); // labels of the input fields
    private List<Spinner> spinnerList = new ArrayList<>();
    private List<RadioGroup> radioGroupsList = new ArrayList<>();
    private TextView textView;
    private List<Spinner> payment_spinnerList = new ArrayList<>();
    private List<RadioGroup> payment_radioGroupsList = new ArrayList<>();
    private int code;
    private String balance;
    private int correlationTries = 0;
    /**
     * The string "yes" switches the action button label to the charge text and passes "yes" on to
     * PaymentInquiryActivity; any other value uses the inquiry label and "no".
     */
    private String correlation;
    /**
     * Loader ids; onCreateLoader and onLoadFinished branch on them to tell the two loaders apart.
     */
    private int PAYMENT_LOADER = 1, INQUIRY_LOADER = 0;
    /**
     * Public static amount shared across instances, read into the payment request when dialog id 2
     * is confirmed.
     */
    public static double AMOUNT;
    PaymentRequestModel paymentRequest;
    private String icon;
    ApiInterface apiInterface;
    MerchantManager merchantManager;
    /**
     * Built at field initialisation with this activity as its context; used to fetch the service
     * icon.
     */
    ImageLoader imageLoader = new ImageLoader(this);
    Context context = this;

    @BindView(R.id.btn_pay_methods)
    Button btnPayMethods;
    @BindView(R.id.linear_pick_contact)
    LinearLayout linearPickContact;
    @BindView(R.id.mRlayout)
    LinearLayout mRlayout;
    @BindView(R.id.linear_title)
    LinearLayout linearTitle;
    @BindView(R.id.t1)
    TextView titleText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.txt_service)
    TextView txtService;
    @BindView(R.id.txt_provider_name)
    TextView txtProviderName;
    @BindView(R.id.balancelayout)
    ConstraintLayout balancelayout;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.btn_pick_contact)
    ImageView btnPickContact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Language and ServiceID are set before the loaders start, because onCreateLoader reads
        // ServiceID and onLoadFinished reads currentlanguage.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // Adjust-resize shrinks the window when the keyboard opens, so the lower fields of the
        // generated form can still be scrolled into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        currentlanguage = PreferencesHelper.getLanguage(this);

        merchantManager = new MerchantManager(this);
        // This token goes with every inquiry and payment call and with logout.
        getToken = merchantManager.getMerchant().getToken();
        imei = PreferencesHelper.getImei(this);

        initToolbar();
        // Balance is shown here and again in onResume, so a balance saved by a later response
        // appears when the user comes back.
        showBalance();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // These three extras drive the rest of the screen: the id picks the loaders' data, the
            // icon names the image file and correlation picks the button label and the flag sent
            // onward.
            ServiceID = bundle.getInt(Constants.SERVICE_ID);
            icon = bundle.getString("icon");
            correlation = bundle.getString("correlation");
            Log.d(TAG, "onCreate: bundle != null, correlation value : " + correlation);
        }
        // A single TextView is created once and reused for the remarks block in onLoadFinished.
        textView = new TextView(this);

        // initLoader reuses an existing loader with the same id instead of creating a new one, so
        // recreating the activity does not start a fresh load.
        getSupportLoaderManager().initLoader(INQUIRY_LOADER, null, this);
        getSupportLoaderManager().initLoader(PAYMENT_LOADER, null, this);

    }

    /**
     * Sets the toolbar as action bar with an up arrow; both the arrow click and
     * onSupportNavigateUp go to onBackPressed.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The logout button opens a confirm dialog with id 0; its positive button is handled in
     * onClickPositiveButton, which logs out.
     */
    @OnClick({R.id.btn_pay_methods, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_methods:
                startActivity(new Intent(this, BankActivity.class));
                break;
            case R.id.btn_logout:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
                break;
        }
    }

    /**
     * A progress dialog still showing when the activity is destroyed would outlive its window, so
     * it is dismissed here. Only the inquiry loader is destroyed explicitly.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(INQUIRY_LOADER);
        if (inquiryProgressDialog != null && inquiryProgressDialog.isShowing()) inquiryProgressDialog.dismiss();
    }

    /**
     * Any id other than the two known ones falls back to an InquiryLoader for the same service.
     */
    @Override
    public Loader<List<ServicesParameters>> onCreateLoader(int id, Bundle args) {
        if (id == INQUIRY_LOADER) {
            return new InquiryLoader(this, ServiceID);
        } else if (id == PAYMENT_LOADER) {
            return new PaymentLoader(this, ServiceID);
        }
        return new InquiryLoader(this, ServiceID);
    }


    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onLoadFinished(Loader<List<ServicesParameters>> loader, List<ServicesParameters> data) {
        if (loader.getId() == INQUIRY_LOADER) {
            // The views are built only on the first non-empty delivery. Later deliveries just pass
            // the new list to the adapter, so no inputs or buttons are added twice.
            if (mAdapter == null) {
                // Returning before mAdapter is set keeps the first-delivery path open, so a later
                // non-empty delivery can still build the form.
                if (data == null || data.isEmpty()) return;
                mAdapter = new ServicesParametersAdapter(this, data);

                // "en" selects English provider and service names; any other language code selects
                // the Arabic ones. The first record supplies these names for the whole screen.
                if (currentlanguage.equals("en")) {
                    txtProviderName.setText(data.get(0).get_providerNameEn());
                    txtService.setText(data.get(0).get_serviceNameEn());
                    if (getSupportActionBar() != null)
                        getSupportActionBar().setTitle(data.get(0).get_serviceNameEn());
                } else {
                    txtProviderName.setText(data.get(0).get_providerNameAr());
                    txtService.setText(data.get(0).get_serviceNameAr());
                    if (getSupportActionBar() != null)
                        getSupportActionBar().setTitle(data.get(0).get_serviceNameAr());
                }
                // The two branches differ only in the boolean passed to displayImage, chosen by
                // whether the device is on Wi-Fi. An empty or null icon loads nothing.
                if (NetworkUtils.isConnectedWifi(this)) {
                    if (icon != null && !icon.equals("")) {
                        imageLoader.displayImage("http://media.example:7443/storage/" + icon, imgIcon, true);
                    }
                } else {
                    if (icon != null && !icon.equals("")) {
                        imageLoader.displayImage("http://media.example:7443/storage/" + icon, imgIcon, false);
                    }
                }

                if (data != null && data.size() > 0) {

                    // Each list gets one null slot per record, then the slot for the record's
                    // control type is filled. Example: records typed text, "S", "R" give
                    // editTextList [et, null, null], spinnerList [null, sp, null], radioGroupsList
                    // [null, null, rg].
                    editTextList = new ArrayList<>();
                    textViewList = new ArrayList<>();
                    spinnerList = new ArrayList<>();
                    radioGroupsList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        textViewList.add(null);
                        editTextList.add(null);
                        spinnerList.add(null);
                        radioGroupsList.add(null);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params2.setMargins(25, 0, 25, 10);
                        // font_size gives the label size; the int cast drops any fraction, so 15.7
                        // becomes 15.
                        textViewList.set(i, ComponentsUtil.CreateTextView(this, currentlanguage, params2, data.get(i).get_nameEn(), data.get(i).get_nameAr(), (int) font_size(), Color.BLACK, 0, 1));
                        // Type "S" builds a spinner and "R" a radio group, both filled from the
                        // record's multiple-choice string and default value; any other type builds
                        // an edit text.
                        if (data.get(i).get_type().equals("S")) {
                            spinnerList.set(i, ComponentsUtil.createSpinner(this, this, currentlanguage, params2, data.get(i).get_nameEn(), data.get(i).get_nameAr(), data.get(i).get_id(), data.get(i).get_type(), data.get(i).get_param_name(), 0, 1, 0, 0, data.get(i).getMultiple(), data.get(i).get_defaultValue(), true));
                        } else if (data.get(i).get_type().equals("R")) {
                            radioGroupsList.set(i, ComponentsUtil.createRadioButton(this, this, currentlanguage, params2, data.get(i).get_nameEn(), data.get(i).get_nameAr(), data.get(i).get_id(), data.get(i).get_type(), data.get(i).get_param_name(), 1, 1, 0, 0, data.get(i).getMultiple(), data.get(i).get_defaultValue(), true));
                        } else {
                            editTextList.set(i, ComponentsUtil.CreateEditText(this, this, currentlanguage, params2, data.get(i).get_nameEn(), data.get(i).get_nameAr(), data.get(i).get_id(), data.get(i).get_type(), data.get(i).get_param_name(), 0, 1, 0, 0));
                        }
                        // A record flagged "yes" goes to the separate contact row instead of the
                        // main layout, and contactIndex remembers i so contactPicked writes the
                        // number into editTextList at that index. With several flagged records the
                        // last one wins.
                        if (data.get(i).get_contact_picker().equals("yes")) {
                            contactIndex = i;
                            linearTitle.addView(textViewList.get(i));
                            linearPickContact.addView(editTextList.get(i));
                            btnPickContact.setVisibility(View.VISIBLE);
                        } else {
                            mRlayout.addView(textViewList.get(i));
                            if (data.get(i).get_type().equals("S")) {
                                mRlayout.addView(spinnerList.get(i));
                            } else if (data.get(i).get_type().equals("R")) {
                                mRlayout.addView(radioGroupsList.get(i));
                            } else {
                                mRlayout.addView(editTextList.get(i));
                            }
                        }
                    }

                    // Remarks come from the first record only, in the current language; an empty
                    // string adds nothing.
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params2.setMargins(25, 0, 25, 10);
                    String remarks;
                    if (currentlanguage.equals("en")) // getting remarks text
                        remarks = data.get(0).getRemarks_en();
                    else remarks = data.get(0).getRemarks_ar();
                    if (!remarks.equals("")) {

                        // An empty label is added as a spacer above the remarks box.
                        mRlayout.addView(ComponentsUtil.CreateTextView(this, currentlanguage, params2, "", "", 16, Color.BLACK, 0, 1));

                        // The box has a fixed height of 350 pixels and a scrolling movement
                        // method, so long remarks scroll inside it instead of growing the form.
                        textView.setHeight(350);
                        textView.setLayoutParams(params2);
                        textView.setMovementMethod(new ScrollingMovementMethod());
                        textView.setText(remarks);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackgroundResource(R.drawable.bg_white_with_strokee);
                        // let the remarks scroll inside the parent layout
                        textView.setOnTouchListener((v, event) -> {
                            if (v == textView) {
                                // While a finger is on the remarks box the parent is told not to
                                // intercept touches, so the outer layout does not take the drag;
                                // ACTION_UP hands control back. ACTION_MASK strips the pointer
                                // index bits before comparing.
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                    case MotionEvent.ACTION_UP:
                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                        break;
                                }
                            }
                            // Returning false lets the TextView's own scrolling still handle the
                            // event.
                            return false;
                        });
                        if (currentlanguage.equals("en"))
                            textView.setGravity(Gravity.LEFT);
                        else textView.setGravity(Gravity.RIGHT);
                        mRlayout.addView(textView);
                    }

                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params3.setMargins(25, 25, 25, 25);
                    params3.gravity = Gravity.CENTER;
                    // Both buttons run btnInquiryClicked with the same record list; only the label
                    // differs by the correlation flag.
                    if (correlation.equals("yes")) { // if correlation is yes
                        mRlayout.addView(ComponentsUtil.CreateButton(this, currentlanguage, params3, R.string.chargeBtn, R.drawable.bg_colorful_btn_main, 20, Color.WHITE, Gravity.CENTER, view -> btnInquiryClicked(data)));
                    } else
                        mRlayout.addView(ComponentsUtil.CreateButton(this, currentlanguage, params3, R.string.InquiryBtn, R.drawable.bg_colorful_btn_main, 20, Color.WHITE, Gravity.CENTER, view -> btnInquiryClicked(data)));

                    // get contacts button listener
                    btnPickContact.setOnClickListener(v -> {
                        // On API 23 and up the contacts permission is checked at run time; when
                        // the helper returns true the picker opens now, otherwise the request code
                        // passed here is what onRequestPermissionsResult matches before opening
                        // it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (PermissionHelper.checkSinglePermission(this, Manifest.permission.READ_CONTACTS, PICK_CONTACT_REQUESTCODE))
                                start_Activity();
                        } else {
                            start_Activity();
                        }
                    });

                }
            } else {
                mAdapter.setData(data);
            }
            // Logs the class name and id of every child in the form container on each inquiry
            // delivery.
            for (int i = 0; i < mRlayout.getChildCount(); i++) {
                View child = mRlayout.getChildAt(i);
                Log.e("view>>>", child.getClass().getName());
                Log.e("view>>>", String.valueOf(child.getId()));
                Log.e("view>>>", "--------------------");
            }
        } // end of inquiry loader
        else if (loader.getId() == PAYMENT_LOADER) {
            Log.d(TAG, "onLoadFinished: here payment loader ");
            // get text from Edittext
            List<MultipleModel> multipleModels = new ArrayList<>();
            // inputs map
            Map<String, String> inputsMap = new HashMap<>();
            // Keys are each edit text's tag and values its current text.
            for (EditText editText : editTextList) {
                if (editText != null) {
                    Log.d(TAG, "onLoadFinished : " + editText.getTag() + " : " + editText.getText().toString());
                    inputsMap.put(String.valueOf(editText.getTag()), editText.getText().toString());
                }
            }

            // get data from spinner
            for (int i = 0; i < spinnerList.size(); i++) {
                Spinner spinner = spinnerList.get(i);

                if (spinner != null) {
                    String key = String.valueOf(spinner.getTag());
                    String value = String.valueOf(spinner.getSelectedItem().toString());
                    for (MultipleModel model : multipleModels) {
                        if (value.equals(model.getAr()) || value.equals(model.getEn())) {
                            Log.d(TAG, model.getValue());
                            inputsMap.put(key, model.getValue());
                            break;
                        }
                    }
                }
            }

            // get data from Radio Group
            for (int i = 0; i < radioGroupsList.size(); i++) {
                RadioGroup radioGroup = radioGroupsList.get(i);
                if (radioGroup != null) {
                    RadioButton rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    // An unchecked group returns -1, for which findViewById gives null, so that
                    // group is skipped.
                    if (rb == null) continue;
                    String key = String.valueOf(rb.getTag());
                    String value = String.valueOf(rb.getText().toString());
                    for (MultipleModel model : multipleModels) {
                        if (value.equals(model.getAr()) || value.equals(model.getEn())) {
                            Log.d(TAG, model.getValue());
                            inputsMap.put(key, model.getValue());
                            break;
                        }
                    }
                }
            }

        }

    }

    /**
     * Validates each record's input, collects the choice lists of spinner and radio records, then
     * builds the request map and sends it. A failed check shows a toast, clears flag and breaks,
     * so nothing is sent; an iteration that gets through its checks sets flag to true.
     */
    private void btnInquiryClicked(List<ServicesParameters> data) {
        boolean flag = false;
        List<MultipleModel> multipleModels = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String type = data.get(i).get_type();
            String minLength = String.valueOf(data.get(i).get_minLength());
            String maxLength = String.valueOf(data.get(i).get_maxLength());

            if (type.equals("S")) {
                    String selectedValue = spinnerList.get(i).getSelectedItem().toString();
                    try {
                        // The record's multiple-choice string is parsed as a JSON array of objects
                        // with "value", "en" and "ar". Example: {"value":"10","en":"Ten",...}
                        // becomes MultipleModel("10", "Ten", ...). On malformed JSON the stack
                        // trace is printed and the models parsed so far are kept.
                        JSONArray JArray = new JSONArray(data.get(i).getMultiple());
                        for (int ii = 0; ii < JArray.length(); ii++) {
                            JSONObject J_Obj = JArray.getJSONObject(ii);
                            String value = J_Obj.getString("value");
                            String ar = J_Obj.getString("ar");
                            String en = J_Obj.getString("en");
                            multipleModels.add(new MultipleModel(
                                    value, en, ar
                            ));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            } else if (type.equals("R") ) {

                    //getting the selected option
                    int selectedId = radioGroupsList.get(i).getCheckedRadioButtonId();

                    // if with id ="-1" that mean there is no selected
                    if (selectedId == -1) {
                        if (currentlanguage.equals("en"))
                            Toast.makeText(this, data.get(i).get_nameEn() + " " + getString(R.string.wrongValue), Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(this, data.get(i).get_nameAr() + " " + getString(R.string.wrongValue), Toast.LENGTH_SHORT).show();
                        flag = false;
                        break;
                    }
                    // find the radio button by returned id
                    RadioButton radioButton = findViewById(selectedId);
                    String inputValue = radioButton.toString();

                    try {
                        JSONArray JArray = new JSONArray(data.get(i).getMultiple());
                        for (int ii = 0; ii < JArray.length(); ii++) {
                            JSONObject J_Obj = JArray.getJSONObject(ii);
                            String value = J_Obj.getString("value");
                            String ar = J_Obj.getString("ar");
                            String en = J_Obj.getString("en");
                            multipleModels.add(new MultipleModel(
                                    value, en, ar
                            ));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

            } else if (data.get(i).get_required().equals("no") && editTextList.get(i).getText().toString().equals("")) {
                // optional field left empty
            } else {
                // skip the length check when no boundary is applied
                if (minLength == null || minLength.isEmpty() || maxLength == null || maxLength.isEmpty()) {
                    continue;
                }

                    // The length must lie within [min, max]. Example: min = max = 11 and 10
                    // characters gives the exact-length message naming 11; min 5, max 10 and 12
                    // characters gives the range message naming both bounds.
                    if (editTextList.get(i).length() < data.get(i).get_minLength() || editTextList.get(i).length() > data.get(i).get_maxLength()) {
                        if (data.get(i).get_minLength() == data.get(i).get_maxLength()) {
                            if (currentlanguage.equals("en"))
                                Toast.makeText(this, data.get(i).get_nameEn() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.eq_err) + " " + data.get(i).get_minLength(), Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(this, data.get(i).get_nameAr() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.eq_err) + " " + data.get(i).get_minLength(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (currentlanguage.equals("en"))
                                Toast.makeText(this, data.get(i).get_nameEn() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.min_err) + " " + data.get(i).get_minLength() + " " + getString(R.string.max_err)
                                        + " " + data.get(i).get_maxLength(), Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(this, data.get(i).get_nameAr() + " " + getString(R.string.wrongValue) + "\n" + getString(R.string.min_err) + " " + data.get(i).get_minLength() + " " + getString(R.string.max_err)
                                        + " " + data.get(i).get_maxLength(), Toast.LENGTH_SHORT).show();
                        }
                        flag = false;
                        break;
                    }
            }
            flag = true;
        }

        if (flag) {
            // The request uses the payment service id of the first record, not ServiceID from the
            // extras.
            int serviceId = Integer.parseInt(String.valueOf(data.get(0).get_paymentServiceId()));

            // input edittext map
            Map<String, String> inputsMap = new HashMap<>();
            for (EditText editText : editTextList) {
                if (editText != null) {
                    inputsMap.put(String.valueOf(editText.getTag()), editText.getText().toString());
                }
            }

            // get data from spinner if found
            for (int i = 0; i < spinnerList.size(); i++) {
                Spinner spinner = spinnerList.get(i);

                if (spinner != null) {
                    String key = String.valueOf(spinner.getTag());
                    String value = String.valueOf(spinner.getSelectedItem().toString());
                    // The first matching model wins. Example: a spinner showing "Ten" with
                    // MultipleModel("10","Ten",...) puts "10" under the spinner's tag.
                    for (MultipleModel model : multipleModels) {
                        if (value.equals(model.getAr()) || value.equals(model.getEn())) {
                            inputsMap.put(key, model.getValue());
                            break;
                        }
                    }
                }
            }

            // get data from Radio Group if found
            for (int i = 0; i < radioGroupsList.size(); i++) {
                RadioGroup radioGroup = radioGroupsList.get(i);
                if (radioGroup != null) {
                    // This is reached only when flag is true, and the validation loop breaks with
                    // flag false on any unchecked radio group, so a button is checked here. The
                    // key is the checked button's tag, not the group's.
                    RadioButton rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    String key = String.valueOf(rb.getTag());
                    String value = String.valueOf(rb.getText().toString());
                    for (MultipleModel model : multipleModels) {
                        if (value.equals(model.getAr()) || value.equals(model.getEn())) {
                            inputsMap.put(key, model.getValue());
                            break;
                        }
                    }
                }
            }

            // Without a connection the info dialog is shown.
            if (NetworkUtils.isNetworkConnected(this)) {
                InquiryRequestModel inquiryRequest = new InquiryRequestModel(serviceId, inputsMap,imei,currentlanguage);
                // The edit text list is passed so the callback can clear the fields once the
                // server answers.
                sendRequest(inquiryRequest, editTextList, inputsMap);
            } else {
                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), this, 1);
            }

        }

    }


    /**
     * Only the adapter's data is cleared; views already added to the form stay in place.
     */
    @Override
    public void onLoaderReset(Loader<List<ServicesParameters>> loader) {
        if (mAdapter != null) mAdapter.setData(null);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // A single permission is requested with this code, so only the first grant result is
        // checked; a denial leaves the picker closed.
        if (requestCode == PICK_CONTACT_REQUESTCODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                start_Activity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including the user cancelling, is only logged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case (RESULT_PICK_CONTACT):
                    contactPicked(data);
                    break;
            }
        } else {
            Log.e("MainActivity", "Failed to pick contact");
        }
    }

    /**
     * Reads the NUMBER column from the first row of the picked phone entry and removes spaces and
     * plus signs. Example: "+1 555 0100" becomes "15550100", written into the edit text at
     * contactIndex.
     */
    private void contactPicked(Intent data) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            String num = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            String numberPicked = num.replace(" ", "").replace("+", "").trim();
            editTextList.get(contactIndex).setText(numberPicked);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Picking from Phone.CONTENT_URI returns a phone data row, which is why contactPicked can read
     * the NUMBER column straight from the returned URI.
     */
    private void start_Activity() {
        Intent myIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(myIntent, RESULT_PICK_CONTACT);
    }

    /**
     * Applies the user's font preference (0 small, 1 medium, 2 large) to the fixed header texts;
     * any other value leaves size 0. API 19 and lower use the M_ sizes as they are.
     */
    private void font() {
        String systemVersion = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        float textSize = 0;
        int font = PreferencesHelper.getFont(context);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeitht = dm.heightPixels;
        float density = getResources().getDisplayMetrics().density;
        if (sdkVersion <= 19) {
            switch (font) {
                case 0:
                    textSize = Font.getM_small(context);
                    break;
                case 1:
                    textSize = Font.getM_meduim(context);
                    break;
                case 2:
                    textSize = Font.getM_large(context);
                    break;
            }
        } else {
            switch (font) {
                case 0:
                    textSize = Font.getD_small(context);
                    // On newer APIs the D_ size is divided by screen density before setTextSize,
                    // which takes sp units. Example: 42 at density 3.0 gives 14.
                    textSize = textSize / density;

                    break;
                case 1:
                    textSize = Font.getD_meduim(context);

                    textSize = textSize / density;
                    break;
                case 2:
                    textSize = Font.getD_large(context);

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
     * Size for the generated labels, with three API bands: 19 and below and 20 to 23 both use the
     * M_ sizes, 24 and up use the L_ sizes. Unlike font(), nothing is divided by density; an
     * unknown preference returns 0.
     */
    private float font_size() {
        String systemVersion = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        float textSize = 0;
        int font = PreferencesHelper.getFont(context);

        if (sdkVersion <= 19) {
            switch (font) {
                case 0:
                    textSize = Font.getM_small(context);
                    break;
                case 1:
                    textSize = Font.getM_meduim(context);
                    break;
                case 2:
                    textSize = Font.getM_large(context);
                    break;
            }
        } else if (sdkVersion > 19 && sdkVersion <= 23) {
            switch (font) {
                case 0:
                    textSize = Font.getM_small(context);
                    break;
                case 1:
                    textSize = Font.getM_meduim(context);
                    break;
                case 2:
                    textSize = Font.getM_large(context);
                    break;
            }
        } else {
            switch (font) {
                case 0:
                    textSize = Font.getL_small(context);
                    break;
                case 1:
                    textSize = Font.getL_meduim(context);
                    break;
                case 2:
                    textSize = Font.getL_large(context);
                    break;
            }
        }
        return textSize;
    }

    @Override
    protected void onResume() {
        // Balance and font are reapplied on each return, so changes made while another screen was
        // open appear here.
        super.onResume();
        showBalance();
        font();
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int id) {
        // Dialog ids: 0 is the logout confirmation, which dismisses the dialog and then logs out;
        // 1 is an error or info dialog that only closes; 5 returns to ServicesActivity.
        if (id == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this, getToken);
        }

        if (id == 1)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if(id ==2){
            // Dialog id 2 builds the payment request from the static TRANSACTION_ID, AMOUNT and
            // PaymentinputsMap, so whatever values are in those fields at this moment go into the
            // request.
            paymentRequest = new PaymentRequestModel(ServiceID,AMOUNT,String.valueOf(TRANSACTION_ID),PaymentinputsMap,imei, currentlanguage);

            Log.d(TAG,"onClickPositiveButton: service Id : " + ServiceID + " Amount : " + AMOUNT + " Transaction Id : " + String.valueOf(TRANSACTION_ID) + " inputsMap : " + String.valueOf(PaymentinputsMap.size()) + " imei : " + imei);
          // Logs the payment inputs before the request is used; the entry loop below prints each
          // key and value.
          for (int x = 0 ; x<PaymentinputsMap.size();x++){
              Log.d(TAG,"onClickPositiveButton: inputs " +PaymentinputsMap.get(x));
          }
            for (Map.Entry<String, String > s:PaymentinputsMap.entrySet()){
                Log.d(TAG,"onClickPositiveButton: inputs key "+s.getKey() + " value : " +s.getValue());
            }
        }
        if (id == 5)
            startActivity(new Intent(this, ServicesActivity.class));

    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int id) {
        // The negative button dismisses dialogs 0 and 2; dialog 5 goes to ServicesActivity from
        // either button.
        if (id == 0)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if (id == 2)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 2);
        if (id == 5)
            startActivity(new Intent(this, ServicesActivity.class));

    }

    /**
     * The balance layout is made visible when a stored balance exists; with an empty or missing
     * value it keeps its current visibility.
     */
    private void showBalance() {
            String balance = PreferencesHelper.getBalance(this);
            if (!(balance == null || balance.equals(""))) {
                balancelayout.setVisibility(View.VISIBLE);
                txtBalance.setText(balance);
            }
    }

    /**
     * Shows a progress dialog and enqueues the inquiry asynchronously; Retrofit on Android
     * delivers these callbacks on the main thread, where the dialogs are shown.
     */
    private void sendRequest(InquiryRequestModel model, List<EditText> editTexts, Map<String, String> inputsMap) {
        inquiryProgressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.inquiryResponse(getToken,model).enqueue(new Callback<InquiryModel>() {
            @Override
            public void onResponse(Call<InquiryModel> call, Response<InquiryModel> response) {
                // The progress dialog is dismissed first on every path, before status is checked.
                inquiryProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    Boolean status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    code = response.body().getCode();

                    // A true status moves on to the payment inquiry screen; code 102 goes through
                    // Utils.unauthenticated; any other failure shows dialog id 1 and clears the
                    // text fields.
                    if (status.equals(true))
                        responseTodo(response);
                    else if (code == 102)
                        Utils.unauthenticated(InquiryActivity.this);
                    else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg, getString(R.string.close), InquiryActivity.this, 1);
                        Log.d("InquiryActivity", "onResponse: msg " + msg + "--- Code ---" + code + "--- Status -- " + status);
                        cleareditTextList();
                    }
                } else {
                    Log.d(TAG, "onResponse: error" + response.message() + " " + response.code());
                    // A non-2xx HTTP response shows the generic response error with dialog id 1.
                    CustomAlertDialog.getInstance().showErrDialog(InquiryActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<InquiryModel> call, Throwable t) {
                inquiryProgressDialog.dismiss();
                // IOException means the network call itself failed; any other throwable is
                // reported as a conversion issue.
                if (t instanceof IOException)
                    CustomAlertDialog.getInstance().showErrDialog(InquiryActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                else
                    CustomAlertDialog.getInstance().showErrDialog(InquiryActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
            }

            // Clears the text fields on the main thread, then a worker thread saves a non-empty
            // balance and merges the response inputs into the same map, where response keys
            // replace entered values. Any exception in the thread is swallowed, and then the next
            // screen does not open.
            private void responseTodo(Response<InquiryModel> response) {
                cleareditTextList();
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            balance = response.body().getData().getBalance();
                            if (!(balance == null || balance.equals(""))) {
                                PreferencesHelper.setBalance(InquiryActivity.this, balance.toString());
                            }

                            for (int i = 0; i < response.body().getData().getInputs().size(); i++) {
                                inputsMap.put(String.valueOf(response.body().getData().getInputs().get(i).getKey()), response.body().getData().getInputs().get(i).getValue());
                            }

                            // The correlation flag is passed on as "yes" or "no"; every other
                            // argument is the same in both calls.
                            if (correlation.equals("yes"))
                                PaymentInquiryActivity.start(InquiryActivity.this, ServiceID, response.body().getData().getId(), response.body().getData().getMinAmount(),
                                        response.body().getData().getMaxAmount(), response.body().getData().getAmount(), response.body().getData().getTotalAmount(),
                                        response.body().getData().getBalance(), response.body().getData().getResponse(),
                                        txtProviderName.getText().toString(), txtService.getText().toString(), icon, inputsMap,
                                        response.body().getData().getCommission(), "yes");
                            else
                                PaymentInquiryActivity.start(InquiryActivity.this, ServiceID, response.body().getData().getId(), response.body().getData().getMinAmount()
                                        , response.body().getData().getMaxAmount(), response.body().getData().getAmount(), response.body().getData().getTotalAmount(),
                                        response.body().getData().getBalance(), response.body().getData().getResponse(), txtProviderName.getText().toString(),
                                        txtService.getText().toString(), icon, inputsMap, response.body().getData().getCommission(), "no");

                        } catch (Exception e) {

                        }

                    }

                }.start();
            }

            // Null slots are skipped because editTexts is the padded list, with null wherever a
            // record used a spinner or radio group.
            private void cleareditTextList() {
                if (editTexts != null) {
                    for (int i = 0; i < editTexts.size(); i++) {
                        if (editTexts.get(i) != null) {
                            editTexts.get(i).setText("");
                        }
                    }
                }
            }
        });

    }
    /**
     * Sends paymentRequest, which onClickPositiveButton builds when dialog id 2 is confirmed, so
     * that must happen first.
     */
    private void sendPaymentRequest() {
        paymentProgressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.paymentResponse(getToken, paymentRequest).enqueue(new Callback<PaymentModel>() {
            @Override
            public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                paymentProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    responseStatus = response.body().getStatus();
                    String msg = response.body().getMsg();
                    int code2 = response.body().getCode();
                    // A true status leads to the print screen; other failures show dialog id 5,
                    // whose buttons both return to ServicesActivity.
                    if (responseStatus.equals(true) )
                        responseTodo(response);
                    else  if (code == 102)
                        Utils.unauthenticated(InquiryActivity.this);
                    else
                        CustomAlertDialog.getInstance().showInfoDialog("" + getString(R.string.error), "" + msg, getString(R.string.close), InquiryActivity.this, 5);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(InquiryActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {
                paymentProgressDialog.dismiss();
                if (t instanceof IOException)
                    CustomAlertDialog.getInstance().showErrDialog(InquiryActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                else
                    CustomAlertDialog.getInstance().showErrDialog(InquiryActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
            }


            // On a worker thread, saves a non-empty balance, builds a map from each response
            // input's name and value, and opens PrintActivity marked "paid" and "inquiry".
            // Exceptions are swallowed, and then the print screen does not open.
            private void responseTodo(Response<PaymentModel> response) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            balance = response.body().getData().getBalance();
                            if (!(balance == null || balance.equals(""))) {
                                PreferencesHelper.setBalance(InquiryActivity.this, balance.toString());
                            }

                            Map<String, String> inputsMap = new HashMap<>();
                            for (int i = 0; i < response.body().getData().getInputs().size(); i++) {
                                inputsMap.put(String.valueOf(response.body().getData().getInputs().get(i).getName()), response.body().getData().getInputs().get(i).getValue());
                            }

                            PrintActivity.start(InquiryActivity.this, ServiceID, response.body().getData().getId(), response.body().getData().getCreatedBy()
                                    , response.body().getData().getDateTime(), response.body().getData().getAmount(), response.body().getData().getTotalAmount(),
                                    response.body().getData().getPoweredBy(), response.body().getData().getBalance(), response.body().getData().getResponse(),
                                    response.body().getData().getServiceName(), inputsMap, response.body().getData().getDescription(), "paid", "",response.body().getData().getBalance_before(),response.body().getData().getBalance_after(),
                                    response.body().getData().getCommission(),"inquiry",response.body().getData().getServiceName());
                        } catch (Exception e) {

                        }
                    }

                }.start();


            }

        });

    }
}
