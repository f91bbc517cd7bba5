/*
 * Shows the signed-in merchant's profile and lets them edit first and last names, open the
 * password screen, log out, order a mobiwire, printer or paper, and read how to report a problem.
 * onCreate binds the views, reads the saved language and the merchant token, locks the name
 * fields, loads the profile through sendRequest when a network is available, and then sizes the
 * text from the font preference. Each of the three request methods shows a progress dialog, queues
 * a Retrofit call and then branches on the body's status and code. Confirmation dialogs are opened
 * with this activity as the listener and a numeric id, and the two button handlers switch on those
 * same numbers to log out, place an order or reload.
 */
package com.cyvatix.merchant.ui.activities.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.entities.Merchant;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.MainModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.change_password.ChangePasswordActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Font;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passed as the listener, together with an id, to every CustomAlertDialog it opens, so dialog
 * button presses come back to onClickPositiveButton and onClickNegativeButton.
 */
public class ProfileActivity extends BaseActivity implements DialogClickInterface {

    /**
     * Each name field has an edit button and a save button; the code always shows one of the pair
     * and hides the other, with edit shown while the field is locked and save while it accepts
     * input.
     */
    @BindView(R.id.btn_edt_first_name)
    Button btnEdtFirstName;
    @BindView(R.id.btn_edt_last_name)
    Button btnEdtLastName;
    @BindView(R.id.btn_save_first_name)
    Button btnSaveFirstName;
    @BindView(R.id.btn_save_last_name)
    Button btnSaveLastName;
    @BindView(R.id.btn_order_mobiwire)
    Button btnOrderMobiwire;
    @BindView(R.id.btn_order_printer)
    Button btnOrderPrinter;
    @BindView(R.id.btn_order_paper)
    Button btnOrderPaper;
    @BindView(R.id.btn_problem)
    Button btnProblem;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_wallet_id)
    TextView txtWalletId;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.linear_change_password)
    ConstraintLayout linearChangePassword;
    @BindView(R.id.txt_data)
    TextView txt_data;
    @BindView(R.id.edt_txt_change_password)
    EditText edtTxtChangePassword;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;

    @BindView(R.id.edt_txt_first_name)
    EditText edtTxtFirstName;
    @BindView(R.id.edt_txt_last_name)
    EditText edtTxtLastName;

    @BindView(R.id.txt_email)
    TextView txtEmail;
    /**
     * The t1 to t8 labels are bound only so that font() can resize them.
     */
    @BindView(R.id.t1)
    TextView nameLabel;
    @BindView(R.id.t2)
    TextView walletIdLabel;
    @BindView(R.id.t3)
    TextView balanceLabel;
    @BindView(R.id.t4)
    TextView firstNameLabel;
    @BindView(R.id.t5)
    TextView lastNameLabel;
    @BindView(R.id.t6)
    TextView emailLabel;
    @BindView(R.id.t7)
    TextView passwordLabel;
    @BindView(R.id.t8)
    TextView dataLabel;

    /**
     * Session token taken from the stored merchant in onCreate; it is sent with every request and
     * handed to Utils.logout.
     */
    private String getToken;
    private String merchant_name;
    private String email;
    private String firstname;
    private String lastname;
    /**
     * Copies of both name fields taken when either save button is pressed, so an update always
     * carries both names.
     */
    private String fName;
    private String lName;
    /**
     * Set from the update response's version data on a successful name save.
     */
    private String last_update;
    private MerchantManager merchantManager;
    private Merchant merchant;
    /**
     * Overwritten by whichever response arrives, since all three request callbacks write to these
     * same fields before branching on them.
     */
    private String msg;
    private Boolean status;
    private int code;
    /**
     * Progress dialog shown by each request method and dismissed at the start of that request's
     * success and failure callbacks.
     */
    private Dialog dialog;
    private String wallet_id, balance;
    private ApiInterface apiInterface;
    /**
     * Saved language code read in onCreate and sent as the last argument of every API call.
     */
    private String currentlanguage;
    private Context mContext = this;
    /**
     * Static, so it is read once when the class loads and is then shared by every instance.
     */
    private static int sdkInt = Build.VERSION.SDK_INT;

    /**
     * Switches every interaction flag of the field on or off together, so false makes the field
     * display-only and true makes it editable again. The field is returned for chaining, but the
     * callers here ignore it. Later code reads isFocusable() as a flag for whether a name field is
     * in edit mode.
     */
    private EditText editTextAttributes(EditText editText, boolean attrValue) {
        editText.setFocusable(attrValue);
        editText.setFocusableInTouchMode(attrValue);
        editText.setClickable(attrValue);
        editText.setCursorVisible(attrValue);
        editText.setHovered(attrValue);
        editText.setLongClickable(attrValue);
        editText.setSelected(attrValue);
        return editText;
    }

    /**
     * Sets one text size on every label, value view, name field and order button, chosen from the
     * stored font preference (0 small, 1 medium, 2 large). Views must already be bound, which is
     * why onCreate calls it after ButterKnife.bind.
     */
    private void font() {
        float font = 0;
        int x = PreferencesHelper.getFont(this);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float density1 = getResources().getDisplayMetrics().density;
        // 0 = small, 1 = medium, 2 = large
        if (sdkInt <= 19) {
            // On API level 19 or lower, the size for the chosen preference comes from Font's M_
            // getters and is used without change.
            switch (x) {
                case 0:
                    font = Font.getM_small(mContext);
                    break;
                case 1:
                    font = Font.getM_meduim(mContext);
                    break;
                case 2:
                    font = Font.getM_large(mContext);
                    break;
            }
        } else {
            // On newer API levels, the D_ value is divided by the screen density before it is
            // passed to setTextSize, which treats the number as scaled pixels. For example, a
            // stored value of 30 on a screen with density 2.0 gives a text size of 15.
            switch (x) {
                case 0:
                    font = Font.getD_small(mContext) / density1;
                    break;
                case 1:
                    font = Font.getD_meduim(mContext) / density1;
                    break;
                case 2:
                    font = Font.getD_large(mContext) / density1;
                    break;
            }
        }
        // A preference outside 0 to 2 matches no case, so font keeps its starting value of 0 and
        // that value is applied to every view below.
        nameLabel.setTextSize(font);
        walletIdLabel.setTextSize(font);
        balanceLabel.setTextSize(font);
        firstNameLabel.setTextSize(font);
        lastNameLabel.setTextSize(font);
        emailLabel.setTextSize(font);
        passwordLabel.setTextSize(font);
        dataLabel.setTextSize(font);

        txtName.setTextSize(font);
        txtWalletId.setTextSize(font);
        txtBalance.setTextSize(font);
        edtTxtChangePassword.setTextSize(font);
        txt_data.setTextSize(font);

        edtTxtFirstName.setTextSize(font);
        edtTxtLastName.setTextSize(font);

        txtEmail.setTextSize(font);

        btnOrderMobiwire.setTextSize(font);
        btnOrderPrinter.setTextSize(font);
        btnOrderPaper.setTextSize(font);
        btnProblem.setTextSize(font);
    }

    /**
     * Installs the layout's toolbar as the action bar with the profile title. The navigation icon
     * and onSupportNavigateUp both lead to onBackPressed. The up and home setup only runs when an
     * action bar is present.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.profile);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Sends an order of the given type ("mobiwire", "printer" or "paper", chosen in
     * onClickPositiveButton) with the token and language. On success it only shows a short toast;
     * the response data is not read.
     */
    private void request_mobiwireOrPrinter(String type) {
        dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MainModel> call = apiInterface.askMachine(getToken, type, currentlanguage);
        call.enqueue(new Callback<MainModel>() {
            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                // Dismissed before any branch, so the progress dialog closes whether the result is
                // success, a server error or a rejected session.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    status = response.body().isStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    // Status true means success. Otherwise, code 102 sends the user through
                    // Utils.unauthenticated, and any other code shows the server's message in an
                    // info dialog with id 1, whose positive button only closes it. The "" + msg
                    // concatenation turns a null message into the text "null".
                    if (status.equals(true)) {
                        responseTodo();
                    } else if (code == 102) {
                        Utils.unauthenticated(ProfileActivity.this);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg, getString(R.string.close), ProfileActivity.this, 1);
                    }
                } else {
                    // A non-2xx HTTP reply is shown as a generic response error without reading
                    // the body.
                    CustomAlertDialog.getInstance().showErrDialog(ProfileActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }
            private void responseTodo() {
                Toast.makeText(ProfileActivity.this, R.string.sendSuccfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable t) {
                dialog.dismiss();
                // An IOException is reported as a network failure; any other throwable, such as a
                // parse problem, is reported as a conversion issue. The same mapping is used by
                // all three requests.
                if (t instanceof IOException)
                    CustomAlertDialog.getInstance().showErrDialog(ProfileActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                else
                    CustomAlertDialog.getInstance().showErrDialog(ProfileActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
            }
        });
    }

    /**
     * Loads the merchant profile for the current token and, on success, fills the screen and
     * refreshes several cached preferences. It is called from onCreate when online and again when
     * a dialog with id 0 is confirmed.
     */
    private void sendRequest() {
        dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MainModel> call = apiInterface.viewUserInfo(getToken, currentlanguage);
        call.enqueue(new Callback<MainModel>() {
            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    status = response.body().isStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    if (status.equals(true)) {
                        responseTodo(response);

                    } else if (code == 102)
                        Utils.unauthenticated(ProfileActivity.this);
                    else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg, getString(R.string.close), ProfileActivity.this, 1);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ProfileActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }

            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable t) {
                dialog.dismiss();
                if (t instanceof IOException)
                    CustomAlertDialog.getInstance().showErrDialog(ProfileActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                else
                    CustomAlertDialog.getInstance().showErrDialog(ProfileActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
            }

            // Copies the profile fields into the activity fields and views. It also writes the
            // reseller flag, the create-under-agent permission and the parent id into
            // PreferencesHelper, so other screens see the latest values after the profile loads.
            private void responseTodo(Response<MainModel> response) {
                merchant_name = response.body().getData().getMerchant_name();
                firstname = response.body().getData().getFirstname();
                lastname = response.body().getData().getLastname();
                wallet_id = response.body().getData().getWallet_id();
                balance = response.body().getData().getBalance();
                email = response.body().getData().getEmail();
                balance = response.body().getData().getBalance();
                // The cached balance is replaced only by a non-null, non-empty value, so a blank
                // reply keeps the previously saved balance; the text view below still shows
                // whatever came back.
                if (balance != null && !balance.equals(""))
                    PreferencesHelper.setBalance(ProfileActivity.this, balance);
                PreferencesHelper.setReseller(ProfileActivity.this, response.body().getData().getIs_reseller());
                PreferencesHelper.setCanCreateAccountUnderAgent(ProfileActivity.this, response.body().getData().getCan_create_account_under_agent());
                PreferencesHelper.setParentId(ProfileActivity.this, response.body().getData().getParent_id());
                txtName.setText(merchant_name);
                txtBalance.setText(balance);
                edtTxtFirstName.setText(firstname);
                edtTxtLastName.setText(lastname);
                txtWalletId.setText(wallet_id);
                txtEmail.setText(email);

            }
        });
    }

    /**
     * Sends both names to the update endpoint using the same branching and error handling as the
     * other requests. The button states set before the call stay in place until this response
     * arrives.
     */
    private void sendRequest_edt(String fName, String lName) {
        dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MainModel> call = apiInterface.viewUserUpdate(getToken, fName, lName, currentlanguage);
        call.enqueue(new Callback<MainModel>() {
            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    status = response.body().isStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    if (status.equals(true)) {
                        responseTodo(response);

                    } else if (code == 102)
                        Utils.unauthenticated(ProfileActivity.this);
                    else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg, getString(R.string.close), ProfileActivity.this, 1);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ProfileActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable t) {
                dialog.dismiss();
                if (t instanceof IOException)
                    CustomAlertDialog.getInstance().showErrDialog(ProfileActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                else
                    CustomAlertDialog.getInstance().showErrDialog(ProfileActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
            }

            // On success, both name rows go back to showing the edit button and hiding the save
            // button, whichever name was saved. The response must include version data for the
            // first line to be reached without a null.
            private void responseTodo(Response<MainModel> response) {
                last_update = response.body().getData().getVersion().getDatabase();
                btnEdtFirstName.setVisibility(View.VISIBLE);
                btnSaveFirstName.setVisibility(View.GONE);
                btnEdtLastName.setVisibility(View.VISIBLE);
                btnSaveLastName.setVisibility(View.GONE);
                Toast.makeText(ProfileActivity.this, R.string.profileEditedSuccess, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                // Id 0 re-runs the profile request.
                sendRequest();
                break;
            case 1:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                break;
            case 3:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                // Logging out is handed to Utils with the current token, and only after the user
                // confirms the exit dialog.
                Utils.logout(this, getToken);
                break;
            case 4:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                // These type strings are what askMachine sends to the server to tell the order
                // types apart.
                request_mobiwireOrPrinter("mobiwire");
                break;
            case 5:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                request_mobiwireOrPrinter("printer");
                break;
            case 6:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                request_mobiwireOrPrinter("paper");
                break;
            case 7:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                break;

        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                break;
            case 3:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                break;
            case 6:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                break;

            case 5:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                break;
            case 4:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                break;
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @OnClick({R.id.btn_order_mobiwire, R.id.btn_order_printer, R.id.btn_order_paper, R.id.btn_problem, R.id.edt_txt_change_password, R.id.linear_change_password, R.id.btn_logout, R.id.btn_edt_first_name, R.id.btn_save_first_name, R.id.btn_edt_last_name, R.id.btn_save_last_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit),
                        getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 3);
                break;
            case R.id.btn_edt_first_name:
                editTextAttributes(edtTxtFirstName, true);
                btnEdtFirstName.setVisibility(View.GONE);
                btnSaveFirstName.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_edt_last_name:
                editTextAttributes(edtTxtLastName, true);
                btnEdtLastName.setVisibility(View.GONE);
                btnSaveLastName.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_save_first_name:
                // Both fields are read, even when only the first name is being saved, because the
                // update endpoint takes both names together.
                fName = edtTxtFirstName.getText().toString();
                lName = edtTxtLastName.getText().toString();
                sendRequest_edt(fName, lName);
                btnEdtFirstName.setVisibility(View.GONE);
                btnSaveFirstName.setVisibility(View.VISIBLE);
                // The last-name row keeps its own state: if that field is still editable, which
                // isFocusable reports after editTextAttributes, its save button stays visible;
                // otherwise its edit button does. The save-last-name case mirrors this for the
                // first name.
                btnEdtLastName.setVisibility(edtTxtLastName.isFocusable() ? View.GONE : View.VISIBLE);
                btnSaveLastName.setVisibility(edtTxtLastName.isFocusable() ? View.VISIBLE : View.GONE);
                // The field is locked after the request is queued, so the value sent is the text
                // read above.
                editTextAttributes(edtTxtFirstName, false);
                break;
            case R.id.btn_save_last_name:
                fName = edtTxtFirstName.getText().toString();
                lName = edtTxtLastName.getText().toString();
                sendRequest_edt(fName, lName);
                btnEdtFirstName.setVisibility(edtTxtFirstName.isFocusable() ? View.GONE : View.VISIBLE);
                btnSaveFirstName.setVisibility(edtTxtFirstName.isFocusable() ? View.VISIBLE : View.GONE);
                btnEdtLastName.setVisibility(View.GONE);
                btnSaveLastName.setVisibility(View.VISIBLE);
                editTextAttributes(edtTxtLastName, false);
                break;
            // The password field and its container both open ChangePasswordActivity; onCreate
            // makes the field a display-only tap target.
            case R.id.edt_txt_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.linear_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.btn_order_mobiwire:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.order),
                        getString(R.string.confirmOrderMobiwire), getString(R.string.yes), getString(R.string.no), this, 4);
                break;
            case R.id.btn_order_printer:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.order),
                        getString(R.string.confirmOrderPrinter), getString(R.string.yes), getString(R.string.no), this, 5);
                break;
            case R.id.btn_order_paper:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.order),
                        getString(R.string.confirmPaperOrder), getString(R.string.yes), getString(R.string.no), this, 6);
                break;
            case R.id.btn_problem:
                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.reportProblem),
                        getString(R.string.sendProblemcallCenter), getString(R.string.close), this, 7);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set and bound before any view is touched, and the
        // token must be read before sendRequest uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        currentlanguage = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        merchant = merchantManager.getMerchant();
        // Needs a stored merchant; if getMerchant returns null, this call throws before the screen
        // is set up.
        getToken = merchant.getToken();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initToolbar();
        editTextAttributes(edtTxtFirstName, false);
        editTextAttributes(edtTxtLastName, false);
        editTextAttributes(edtTxtChangePassword, false);
        // Removing the key listener, on top of the locked flags, means the password field never
        // accepts typed input and acts only as a tap target.
        edtTxtChangePassword.setKeyListener(null);
        edtTxtChangePassword.setBackgroundResource(android.R.color.transparent);
        // When offline, no request is made and an info dialog with id 1 is shown, whose positive
        // button only closes it, so the profile stays empty until the screen is opened again.
        if (NetworkUtils.isNetworkConnected(this))
            sendRequest();
        else
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), this, 1);

        // Runs last and after binding, so every bound view exists when its size is set.
        font();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
