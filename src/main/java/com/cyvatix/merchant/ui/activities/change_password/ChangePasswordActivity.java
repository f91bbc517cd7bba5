/*
 * Lets a signed-in merchant change the password: the three typed fields are read when the submit
 * button is clicked, checked for a network connection and then by the form validator, and sent
 * with the stored token and language through the change_password API call. The Retrofit callback
 * routes the outcome: success shows a toast and calls Utils.unauthenticated, server code 102 also
 * calls it, and other failures open alert dialogs. Button clicks on those dialogs come back
 * through the DialogClickInterface methods, keyed by a position number. The static
 * doubleBackToExit flag, set by start, decides whether back needs a second press within two
 * seconds.
 */
package com.cyvatix.merchant.ui.activities.change_password;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.MainModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements DialogClickInterface so the alert dialogs opened here report button clicks back with
 * the position passed when they were shown: 0 for the logout confirm, 1 for info and error
 * dialogs.
 */
public class ChangePasswordActivity extends BaseActivity implements DialogClickInterface {

    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.edt_current_password)
    EditText edtCurrentPassword;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_cofirm_new_passsword)
    EditText edtCofirmNewPasssword;
    @BindView(R.id.btn_forget_password)
    Button btnForgetPassword;
    @BindView(R.id.current_password_wrapper)
    TextInputLayout currentPasswordWrapper;
    @BindView(R.id.new_password_wrapper)
    TextInputLayout newPasswordWrapper;
    @BindView(R.id.chk_revok)
    CheckBox chkRevok;
    @BindView(R.id.confirm_password_wrapper)
    TextInputLayout confirmPasswordWrapper;

    private ApiInterface api;

    private String current_password;
    private String new_password;
    private String password_confirmation;
    /**
     * Auth token of the stored merchant, read once in onCreate and sent both with the change
     * request and with logout.
     */
    private String getToken;

    /**
     * Progress dialog of the current request; null until the first request is sent, dismissed in
     * both callbacks and again in onDestroy.
     */
    private Dialog Dialog;
    private String msg;
    private Boolean status;
    private AwesomeValidation formValidation;
    private int code;
    /**
     * Static, so one value is shared by every instance; start writes it before launching, and a
     * launch by other means sees the last value written, or null if none was.
     */
    static Boolean doubleBackToExit;

    /**
     * True for 2000 ms after a first back press, until the posted runnable clears it.
     */
    boolean backPressPending = false;
    private String currentlanguage;


    private void initToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.changePassword);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void sendRequest(String getToken, String current_password, String new_password, String password_confirmation) {

        // Shown before the call and dismissed in onResponse or onFailure, whichever runs.
        Dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));

        api = ApiClient.getClient().create(ApiInterface.class);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, so dialogs and toasts can be touched there.
        api.change_password(getToken, current_password, new_password, password_confirmation, currentlanguage).enqueue(new retrofit2.Callback<MainModel>() {
            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {

                Dialog.dismiss();

                // isSuccessful means an HTTP 2xx status; the body's own status flag then decides
                // the outcome.
                if (response.isSuccessful()) {

                    status = response.body().isStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();

                    // A true status means the password changed; code 102 goes to
                    // Utils.unauthenticated without a toast, and any other code shows the server's
                    // msg in a dialog with position 1.
                    if (status.equals(true)) {
                        responseTodo();
                    } else if (code == 102) {

                        Utils.unauthenticated(ChangePasswordActivity.this);

                    } else {

                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                                "" + msg, getString(R.string.close), ChangePasswordActivity.this, 1);
                    }


                } else {
                    // Non-2xx replies never read the body and show a generic response error.
                    CustomAlertDialog.getInstance().showErrDialog(ChangePasswordActivity.this,ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable t) {

                Dialog.dismiss();

                // IOException covers connection and timeout failures; any other throwable, such as
                // a body that cannot be parsed, is reported as a conversion issue.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(ChangePasswordActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(ChangePasswordActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * Called only from onResponse, after the progress dialog was already dismissed there.
     */
    private void responseTodo() {

        Dialog.dismiss();
        Toast.makeText(ChangePasswordActivity.this, R.string.passwordChanged, Toast.LENGTH_SHORT).show();
        Utils.unauthenticated(ChangePasswordActivity.this);
    }

    /**
     * Stores the flag in the static field before firing the intent, so the new instance reads it
     * when back is pressed.
     */
    public static void start(Context context , boolean doubleBackToExit) {

        Intent i = new Intent(context, ChangePasswordActivity.class);
        ChangePasswordActivity.doubleBackToExit =  doubleBackToExit;
        context.startActivity(i);
    }

    /**
     * .{6,} accepts any text of six or more characters, line breaks not counted, so "abc12" fails
     * and "abc123" passes; the confirm rule passes only when its text equals the new-password
     * field.
     */
    public void addFormValidation() {
        // add form validation
        formValidation = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        formValidation.addValidation(this, R.id.current_password_wrapper, ".{6,}", R.string.err_password);
        formValidation.addValidation(this, R.id.new_password_wrapper, ".{6,}", R.string.err_password);
        formValidation.addValidation(this, R.id.confirm_password_wrapper, R.id.new_password_wrapper, R.string.err_password_confirmation);

    }

    // Handle Back button
    @Override
    public void onBackPressed() {

        // Only a true flag asks for a second press; null or false takes the default back behavior.
        if (Boolean.TRUE.equals(doubleBackToExit)) {

            if (doubleBackToExit) {
                // A second press inside the 2000 ms window leaves the screen.
                if (backPressPending) {
                    super.onBackPressed();
                    return;
                }

                backPressPending = true;
                Toast.makeText(this, R.string.pressBackAgainToExit, Toast.LENGTH_SHORT).show();

                // Handler() posts to the main looper. Example: a press at 0 ms sets the flag and
                // shows the toast, and a press at 1500 ms exits; a press at 2500 ms comes after
                // the runnable has cleared the flag, so it shows the toast again.
                new Handler().postDelayed(new Runnable() {

                    @Override

                    public void run() {
                        backPressPending = false;
                    }

                }, 2000);

            }
        }else {
            super.onBackPressed();
        }
    }

    /**
     * The generated binding wires both views to this method, and the view id selects the branch.
     */
    @OnClick({R.id.btn_logout, R.id.btn_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // Position 0, so a positive click on this dialog logs out.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit),
                        getString(R.string.yes), getString(R.string.no), this, 0);

                break;

            case R.id.btn_forget_password:

                // Read at click time so the latest typed text is sent.
                current_password = edtCurrentPassword.getText().toString();
                new_password = edtNewPassword.getText().toString();
                password_confirmation = edtCofirmNewPasssword.getText().toString();

                // Connectivity is checked first, so validation errors show only when online;
                // validate marks failing wrappers and returns false, and then nothing is sent.
                if (NetworkUtils.isNetworkConnected(this)) {
                    if (formValidation.validate()) {

                        sendRequest(getToken, current_password, new_password, password_confirmation);
                    }

                } else {
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                            getString(R.string.NoInternetConnection), getString(R.string.close), this, 1);
                }
                break;
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int position) {

        // Only position 0 is handled; negative clicks on position-1 dialogs do nothing here.
        switch (position){
            case 0: //close
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog,position);
                 break;
        }

    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int position) {

        switch (position){
            // Position 0 is the logout confirm opened in onClick; Utils.logout gets the stored
            // token.
            case 0: //logout
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);
                Utils.logout(this, getToken);
                break;
            case 1: //close
                // Position 1 is each info and error dialog from this screen; the positive button
                // just closes it.
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog,0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // ADJUST_RESIZE shrinks the window while the soft keyboard is open, so the lower fields
        // and the button stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        currentlanguage = PreferencesHelper.getLanguage(this);
        // Expects a stored merchant; the token is read once and reused for the whole life of the
        // screen.
        getToken = new MerchantManager(this).getMerchant().getToken();


        initToolbar();

        chkRevok.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });

        // Order matters: addFormValidation runs last and assigns formValidation anew, so its
        // TEXT_INPUT_LAYOUT validator is the one onClick uses.
        setFormValidationStyle();
        addFormValidation();


    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Dialog stays null if no request was sent; dismissing a still-showing dialog keeps its
        // window from outliving the activity.
        if (Dialog !=null)
        {
            if (Dialog.isShowing())
            {
                Dialog.dismiss();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up action through onBackPressed so the double-press rule applies to
        // it too.
        onBackPressed();
        return true;
    }



    public void setFormValidationStyle() {

        formValidation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        formValidation.setContext(this);


    }
}
