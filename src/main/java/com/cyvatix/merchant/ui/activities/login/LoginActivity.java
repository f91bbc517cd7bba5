/*
 * Runs the merchant sign-in screen: it checks three input fields, gathers device identifiers and a
 * network location, and sends them with the credentials in an asynchronous Retrofit login call. On
 * a successful reply it lets DatabaseRequest compare the server's database version, then stores
 * tokens, news, balance and account flags in preferences and MerchantManager. Depending on the
 * reply, it then opens the password change screen or fetches the unread message count and opens
 * the main screen. Some state crosses methods: start() sets a static update flag that onCreate
 * reads, askingPermissions() sets aboveApi29 for sendRequest and the permission callback, and
 * onLocationChanged() writes the coordinates that sendRequest later sends. When the update flag is
 * set, the form is hidden and the update button either opens the store listing or downloads the
 * new version.
 */
package com.cyvatix.merchant.ui.activities.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.local.database.DatabaseInterface;
import com.cyvatix.merchant.data.local.database.DatabaseRequest;
import com.cyvatix.merchant.data.model.entities.Merchant;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.LoginModel;
import com.cyvatix.merchant.data.remote.pojo.MessageCallModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.change_password.ChangePasswordActivity;
import com.cyvatix.merchant.ui.activities.forgetPassword.RequestSmsCode;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.registration.RegisterNameActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.DeviceUtil;
import com.cyvatix.merchant.util.DownloadNewVersionTask;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.PermissionHelper;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DialogClickInterface so that dialogs shown with request code 1 call back into
 * onClickPositiveButton, and LocationListener so that network location fixes reach
 * onLocationChanged.
 */
public class LoginActivity extends BaseActivity implements DialogClickInterface, LocationListener {

    private static String TAG = "LoginActivity";
    /**
     * Static so that start() can set it before the activity exists; onCreate reads it to show
     * either the update button or the login form.
     */
    private static Boolean newversion = false;
    /**
     * Set to true only by askingPermissions on API 29 and above and never set back to false here;
     * sendRequest and onRequestPermissionsResult branch on it.
     */
    private static boolean aboveApi29 = false;
    private LocationManager locationManager;
    String imei;
    /**
     * Each of these codes is passed with a permission check and then matched in
     * onRequestPermissionsResult to resume the matching action.
     */
    private final int writeExternelStorageRequestCode = 100;
    private final int readPhoneStatusRequestCode = 200;
    private final int locationRequestCode = 300;
    /**
     * Compared in onActivityResult.
     */
    private final int UPDATE_REQUEST_CODE = 11;
    /**
     * Checked together under readPhoneStatusRequestCode, but the result handler reads only
     * grantResults[0], which is the phone state entry.
     */
    private String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ApiInterface apiInterface;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.input_merchant_id)
    EditText inputMerchantId;
    @BindView(R.id.input_id)
    EditText inputId;
    @BindView(R.id.input_password)
    EditText inputPassword;
    @BindView(R.id.merchant_id_wrapper)
    TextInputLayout merchantIdWrapper;
    @BindView(R.id.id_wrapper)
    TextInputLayout idWrapper;
    @BindView(R.id.password_wrapper)
    TextInputLayout passwordWrapper;
    @BindView(R.id.btn_forget)
    TextView btnForget;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.btn_update)
    Button btnupdate;

    private Context context = LoginActivity.this;
    private Boolean status;
    private Boolean isNewNews = false;
    private Boolean isContest;
    private Boolean isContestWinner;
    private int code;
    private String msg, last_update, userName, password,currentlanguage;
    private String balance;
    private String merchantId;
    private String ContestText;
    private String ContestWinnerHeader;
    private String ContestWinnerBody;
    Intent otpIntent;
    /**
     * One progress dialog reference shared by sendRequest and UnreadMessages; each overwrites it,
     * so onDestroy and the callbacks dismiss whichever was shown last.
     */
    private ProgressDialog Dialog;
    //Device variable
    String simSerial;
    String androidId;

    //Validation varibale
    private AwesomeValidation formValidation;

    /**
     * Static unread count written by the UnreadMessages callback: the server's number on a
     * successful response, 0 on an unsuccessful HTTP response, and left unchanged on a network
     * failure.
     */
    public static int MESSAGE_NUMBER_INT;


    /**
     * Stores the flag in the static field before launching; for example, start(ctx, true) makes
     * the next LoginActivity show only the update button.
     */
    public static void start(Context context,boolean newversion) {
        Intent intent = new Intent(context, LoginActivity.class);
        LoginActivity.newversion = newversion;
        context.startActivity(intent);
    }

    /**
     * Returns whether sendRequest may run at once. On API 29 and above it always returns true and
     * stores the Android ID, or a fixed fallback string when that ID is empty, as the IMEI
     * preference. On API 23 to 28 it returns true only when the check reports the permissions
     * granted; otherwise it returns false and the login resumes in onRequestPermissionsResult.
     * Below API 23 it reads the IMEI directly.
     */
    private Boolean askingPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            aboveApi29 = true;
            // The request code passed here is the one onRequestPermissionsResult matches, where
            // the API 29 case stops without acting.
            if (PermissionHelper.checkMultiPermission(this, PERMISSIONS, readPhoneStatusRequestCode)) {
                if (androidId != null && !androidId.isEmpty()) {
                    PreferencesHelper.setImei(this, androidId);
                } else {
                    PreferencesHelper.setImei(this, "0000000");
                }
                return true;
            } else {
                if (androidId != null && !androidId.isEmpty()) {
                    PreferencesHelper.setImei(this, androidId);
                } else {
                    PreferencesHelper.setImei(this, "00000000");
                }
                return true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionHelper.checkMultiPermission(this, PERMISSIONS, readPhoneStatusRequestCode)) {
                PreferencesHelper.setImei(this, DeviceUtil.getDeviceIMEI(this));
                Log.d(TAG,"--with permission--"+DeviceUtil.getDeviceIMEI(this));
                return true;
            } else {
                return false;
            }
        } else {
            PreferencesHelper.setImei(this, DeviceUtil.getDeviceIMEI(this));
            Log.d(TAG,"--without permission--"+DeviceUtil.getDeviceIMEI(this));
            return true;
        }
    }

    /**
     * Opens the app's own store listing through a market URI tied to the store package. If
     * startActivity throws, for example because no app can handle the intent, it downloads the new
     * version instead.
     */
    private void checkMobileOrPOSForUpdate() {
        try {
            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (Exception e) {
            // Store not available: download the new version directly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above the download starts only when write storage is already
                // granted; otherwise onRequestPermissionsResult starts it under
                // writeExternelStorageRequestCode.
                if (PermissionHelper.checkSinglePermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, writeExternelStorageRequestCode)) {
                    new DownloadNewVersionTask(this).execute();
                }
            } else {
                new DownloadNewVersionTask(this).execute();
            }
        }

    }

    /**
     * Registers this activity for network provider updates with a minimum time of 0 ms and a
     * minimum distance of 0 m, so every fix overwrites the DeviceUtil coordinates. It is called
     * from onCreate and again once location permission is granted. onDestroy removes the listener.
     */
    private void getLocation() {
        if (PermissionHelper.checkMultiPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, locationRequestCode)) {
            try {
                // getApplicationContext().LOCATION_SERVICE is the static Context constant reached
                // through an instance, so it is the same value as LOCATION_SERVICE.
                locationManager = (LocationManager) getSystemService(getApplicationContext().LOCATION_SERVICE);
                locationManager.requestLocationUpdates("network", 0, 0.0F, this);
            } catch (SecurityException error) {
                Log.e(TAG, error.getMessage());
            }
        }
    }

    /**
     * Passes the contest fields as extras and also saves the contest flag and text to preferences.
     * This activity is not finished here, unlike the password change branch.
     */
    private void intentToMainActivity(String contestText, String ContestWinnerHeader, String ContestWinnerBody, Boolean isContest, Boolean isContestWinner) {
        Intent mainActivity = new Intent(LoginActivity.this, MainActivity.class);
        mainActivity.putExtra("ContestText", contestText);
        mainActivity.putExtra("ContestWinnerHeader", ContestWinnerHeader);
        mainActivity.putExtra("ContestWinnerBody", ContestWinnerBody);
        mainActivity.putExtra("isContest", isContest);
        mainActivity.putExtra("isContestWinner", isContestWinner);
        PreferencesHelper.setContextStatue(this, isContest);
        PreferencesHelper.setContestText(this, contestText);
        startActivity(mainActivity);
    }

    /**
     * Shows the progress dialog, picks the device identifiers and enqueues the login. The
     * coordinates sent are whatever onLocationChanged last wrote, and the language is the one read
     * in onCreate.
     */
    @SuppressLint("HardwareIds")
    private void sendRequest(String merchant_id, String id, String password) {
        Dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.signIn));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // From API 29 on, the android id stands in for both SIM serial and IMEI
        if (aboveApi29) {
            simSerial = androidId;
            imei = androidId;
        } else {
            simSerial = DeviceUtil.getSimSerialNumber(this.context);
            imei = DeviceUtil.getDeviceIMEI(context);
        }
        Call<LoginModel> LoginCall = apiInterface.login(merchant_id, id, password, simSerial, imei, DeviceUtil.latitude, DeviceUtil.longitude,currentlanguage);
        LoginCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(@NonNull Call<LoginModel> call, @NonNull Response<LoginModel> response) {
                // Dismissed first, so every branch below begins with no spinner; the later dismiss
                // calls repeat this.
                Dialog.dismiss();

                if (response.isSuccessful()) {
                    status = response.body().isStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    // On success, checkUpdate receives the server database version and the full
                    // auth header. For example, a type of "Bearer" and a token of "abc" give
                    // "Bearer abc". When checkUpdate returns false, responseTodo runs at once;
                    // otherwise it runs from onSuccess.
                    if (status) {
                        last_update = response.body().getData().getVersion().getDatabase();
                        if (!DatabaseRequest.checkUpdate(last_update, LoginActivity.this, new DatabaseInterface() {

                            @Override
                            public void onStart() {
                                Dialog.dismiss();
                            }

                            @Override
                            public void onSuccess(@NonNull Boolean isUpdated) {
                                responseTodo(response);
                            }
                            @Override
                            public void onError(@NonNull Throwable e) {

                            }
                        }, (response.body().getData().getTokenType() + " " + response.body().getData().getAccessToken()))) {
                            responseTodo(response);
                        }
                    } else {
                        // Clears only the password, so the merchant ID and ID stay for a retry.
                        Dialog.dismiss();
                        inputPassword.setText("");
                        // Code 1009 opens the OTP screen in timer-only mode with the trimmed IDs.
                        // Any other failure shows the server message in an info dialog with
                        // request code 1, which onClickPositiveButton just closes.
                        if (code == 1009) {
                            otpIntent = new Intent(LoginActivity.this, OTPActivity.class);
                            otpIntent.putExtra("merchant_id", inputMerchantId.getText().toString().trim());
                            otpIntent.putExtra("id", inputId.getText().toString().trim());
                            otpIntent.putExtra("onlyTimer","yes");
                            startActivity(otpIntent);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                                    "" + msg,
                                    getString(R.string.close), LoginActivity.this
                                    , 1);
                        }
                    }
                } else {
                    // A non-2xx HTTP status gets a generic response error instead of the server
                    // message.
                    Dialog.dismiss();
                    CustomAlertDialog.getInstance().showErrDialog(LoginActivity.this, ErrorCodes.ERR_RESPONSE_ERROR
                            , 1);
                }
            }

            // Compares the stored news ID with the new one before savingUserData, so the saved
            // merchant carries the isNewNews flag. Only after that is the new ID stored, so the
            // next login compares against this one.
            private void responseTodo(@NonNull Response<LoginModel> response) {
                if (!PreferencesHelper.getNewNewsId(LoginActivity.this).equals(response.body().getData().getNews().getId())) {
                    isNewNews = true;
                }
                savingUserData(response);
                ContestText = response.body().getData().getContestText();
                ContestWinnerHeader = response.body().getData().getContestWinnerHeader();
                ContestWinnerBody = response.body().getData().getContestWinnerBody();
                isContest = response.body().getData().isContest();
                isContestWinner = response.body().getData().isContestWinner();
                Boolean isCompetition = response.body().getData().getShow_sub_navbar();
                PreferencesHelper.setCompetition_status(LoginActivity.this, isCompetition);
                // The competition text is written only when the flag is true, so an earlier text
                // stays stored when the flag is false.
                if (isCompetition) {
                    PreferencesHelper.setCompetitionText(LoginActivity.this, response.body().getData().getShow_sub_navbar_msg());
                }
                PreferencesHelper.setNewNewsId(LoginActivity.this, response.body().getData().getNews().getId());
                balance = response.body().getData().getBalance();
                // An empty or null balance is not written, which keeps the previously stored
                // balance.
                if(balance != null && !balance.equals("")){
                    Log.d(TAG, "--balance--"+balance);
                    PreferencesHelper.setBalance(LoginActivity.this, balance);
                }

                PreferencesHelper.setReseller(LoginActivity.this,response.body().getData().getIs_reseller());
                PreferencesHelper.setCanCreateAccountUnderAgent(LoginActivity.this,response.body().getData().getCan_create_account_under_agent());
                PreferencesHelper.setParentId(LoginActivity.this,response.body().getData().getParent_id());
                // If the server requires a new password, the change-password screen opens and this
                // activity finishes, skipping the message count and the main screen. Otherwise the
                // unread count is requested and the main screen starts in the same pass; because
                // that call is asynchronous, the main screen starts before the count arrives.
                if (Boolean.valueOf(response.body().getData().isMustChangePassword())) {
                    ChangePasswordActivity.start(LoginActivity.this, true);
                    finish();
                } else {
                    UnreadMessages();
                    intentToMainActivity(ContestText, ContestWinnerHeader, ContestWinnerBody, isContest, isContestWinner);
                }
            }

            // Builds the Merchant record from the reply: the full auth header, the refresh token,
            // the expiry, the current time in milliseconds, the news fields, the news flag and the
            // balance. It then saves the trimmed IDs, which onCreate reads back through
            // getAuthData to prefill the fields next time.
            private void savingUserData(@NonNull Response<LoginModel> response) {
                Merchant merchant = new Merchant(response.body().getData().getTokenType() + " " + response.body().getData().getAccessToken(),
                        response.body().getData().getRefreshToken(),
                        response.body().getData().getExpiresIn(),
                        System.currentTimeMillis(),
                        response.body().getData().getNews().getId(),
                        isNewNews,
                        response.body().getData().getNews().getName(),
                        response.body().getData().getNews().getContent(),
                        response.body().getData().getNews().getImage(),response.body().getData().getBalance());
                MerchantManager merchantManager = new MerchantManager(LoginActivity.this.getApplicationContext());
                merchantManager.createMerchant(merchant);
                merchantManager.saveAuthData(LoginActivity.this, inputMerchantId.getText().toString().trim(), inputId.getText().toString().trim());
            }

            // An IOException means the request never got a response, so a network error is shown.
            // Any other throwable, such as a failure to parse the body, is shown as a conversion
            // error.
            @Override
            public void onFailure(Call<LoginModel> call, @NonNull Throwable t) {
                Dialog.dismiss();
                Log.d("fail", t.toString());
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(LoginActivity.this, ErrorCodes.ERR_NETWORK_FAILURE
                            , 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(LoginActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE
                            , 1);
                }
            }
        });

    }

    /**
     * Reads the token that savingUserData has just stored through MerchantManager, so it must run
     * after that save. It shows its own progress dialog in the shared field, and each callback
     * branch dismisses it.
     */
    public int UnreadMessages() {
        Dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.signIn));
        String language = PreferencesHelper.getLanguage(context);
        String token = new MerchantManager(context).getMerchant().getToken();

        Call<MessageCallModel> call = ApiClient.getClient().create(ApiInterface.class).GET_MERCHANT_MESSAGES_CALL(token, language);
        call.enqueue(new Callback<MessageCallModel>() {
            @Override
            public void onResponse(Call<MessageCallModel> call, Response<MessageCallModel> response) {
                Log.d(TAG, "onResponse: " + response.code() + " " + response.message());
                Log.d(TAG, "onResponse: " + token);
                if (response.isSuccessful()) {
                    Dialog.dismiss();
                    MESSAGE_NUMBER_INT = response.body().getData().getUnread_no();
                    Log.d(TAG, "onResponse: Success - Number of unreadMessage " + MESSAGE_NUMBER_INT);
                } else {
                    Dialog.dismiss();
                    MESSAGE_NUMBER_INT = 0;

                } // isSuccessful Ends here ..

            }

            @Override
            public void onFailure(Call<MessageCallModel> call, Throwable t) {
                Log.d(TAG, "onResponse onFailure: t = " + t);
                Dialog.dismiss();

            }
        });
        // enqueue returns at once, so the value logged and returned here is the static count as it
        // stood before this request completes.
        Log.d(TAG, "on Response UnreadMessages: after retrun " + MESSAGE_NUMBER_INT);
        return MESSAGE_NUMBER_INT;
    }


    /**
     * Merchant ID and ID must be digits only; for example, "12a" and an empty field both fail. The
     * password must have at least six characters, so "12345" fails and "123456" passes.
     */
    public void addFormValidation() {
        formValidation = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        formValidation.addValidation(LoginActivity.this, R.id.merchant_id_wrapper
                , "^[0-9]+$", R.string.err_merchant_id);
        formValidation.addValidation(this, R.id.id_wrapper
                , "^[0-9]+$", R.string.err_id);
        formValidation.addValidation(this, R.id.password_wrapper
                , ".{6,}$", R.string.err_password);
    }

    /**
     * The views are bound before anything touches them. The language and Android ID are read once
     * here for every later login. Index 0 and index 1 of the saved auth data fill the two ID
     * fields, so that list must hold at least two entries. Location tracking starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        currentlanguage = PreferencesHelper.getLanguage(this);
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        setFormValidationStyle();
        addFormValidation();


        if (newversion) {
            btnupdate.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        } else {
            newversion = false;
            btnupdate.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }
        List<String> auth = new MerchantManager(getApplicationContext()).getAuthData(LoginActivity.this);
        inputMerchantId.setText(auth.get(0));
        inputId.setText(auth.get(1));

        getLocation();
    }


    /**
     * In every branch only the first grant result decides the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case readPhoneStatusRequestCode:
                // On API 29 and above login has already been sent by onClick.
                if (aboveApi29) {
                    break;
                }
                // When granted, the IMEI preference is filled and the login is resent with the
                // values onClick saved in the fields. When denied, a short toast is shown and the
                // app settings are opened.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PreferencesHelper.setImei(LoginActivity.this, DeviceUtil.getDeviceIMEI(LoginActivity.this));
                    sendRequest(merchantId, userName, password);
                } else {
                    Toast.makeText(LoginActivity.this, "صلاحيات مطلوبة", Toast.LENGTH_SHORT).show();
                    DeviceUtil.openSettings(LoginActivity.this);
                }
                break;
            case writeExternelStorageRequestCode:
                // A granted storage permission starts the download that checkMobileOrPOSForUpdate
                // could not start.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new DownloadNewVersionTask(this).execute();
                } else {
                    Toast.makeText(LoginActivity.this, "صلاحيات مطلوبة", Toast.LENGTH_SHORT).show();
                    DeviceUtil.openSettings(LoginActivity.this);
                }
                break;
            case locationRequestCode:
                // A grant calls getLocation again, which checks again and registers the listener;
                // a denial only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                } else {
                    Toast.makeText(LoginActivity.this, "برجاء تشغيل ال GPS", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Only reports the result of the update request through toasts; any result other than
     * RESULT_OK adds a toast with the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_REQUEST_CODE) {
            Toast.makeText(context, "Starting Update", Toast.LENGTH_SHORT).show();
            if (resultCode != RESULT_OK) {
                Toast.makeText(context, "Upadate flow fail result code : " + resultCode, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * For login, the trimmed inputs are kept in fields so that onRequestPermissionsResult can
     * resend them later. The request goes out only after validation passes, a network is connected
     * and askingPermissions returns true. Registration needs Wi-Fi, and the update button runs the
     * store or download path.
     */
    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_forget, R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                merchantId = inputMerchantId.getText().toString().trim();
                userName = inputId.getText().toString().trim();
                password = inputPassword.getText().toString().trim();
                if (formValidation.validate()) {
                    if (NetworkUtils.isNetworkConnected(LoginActivity.this)) {
                        if (askingPermissions())
                            sendRequest(merchantId, userName, password);

                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                                getString(R.string.NoInternetConnection), getString(R.string.close), this
                                , 1);
                    }
                }
                break;
            case R.id.btn_register:
                if (NetworkUtils.isConnectedWifi(this)) {
                    startActivity(new Intent(this, RegisterNameActivity.class));
                } else {
                    Toast.makeText(this, R.string.registerNeedWIFI, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_forget:
                startActivity(new Intent(this, RequestSmsCode.class));
                break;
            case R.id.btn_update:
                checkMobileOrPOSForUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * finishAffinity also finishes the activities below this one in the task, so Back leaves the
     * app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }

    /**
     * Request code 1 is used by the error dialogs in this file, and its positive button just
     * closes the dialog through the negative handler. Code 2 opens the OTP screen in timer-only
     * mode with the current trimmed IDs.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        } else if (requestCode == 2) {
            Intent otpIntent = new Intent(LoginActivity.this, OTPActivity.class);
            otpIntent.putExtra("merchant_id", inputMerchantId.getText().toString().trim());
            otpIntent.putExtra("id", inputId.getText().toString().trim());
            otpIntent.putExtra("onlyTimer","yes");
            startActivity(otpIntent);
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int requestCode) {

    }

    /**
     * Reports whether the GPS provider is enabled at the time of the call.
     */
    public boolean checkGPSStatus() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Reports whether the network provider, the one getLocation registers with, is enabled.
     */
    public boolean checkNetworkProviderStatus() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Stores the coordinates as strings by concatenating them with an empty string, for example
     * 30.05 becomes "30.05"; sendRequest sends these values with the next login.
     */
    @Override
    public void onLocationChanged(Location location) {
        DeviceUtil.latitude = location.getLatitude() + "";
        DeviceUtil.longitude = location.getLongitude() + "";
    }

    /**
     * Only logs provider status changes.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Log.e("Latitude", "status: " + i);
    }

    @Override
    public void onProviderEnabled(String s) {
        Log.e("Latitude", s + ": enable");
    }

    @Override
    public void onProviderDisabled(String s) {
        Log.e("Latitude", s + ": disable");
    }

    /**
     * Dismisses a dialog that is still showing so it does not outlive its window, and removes
     * location updates so fixes stop reaching a destroyed activity; both checks guard against the
     * cases where nothing was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Dialog != null && Dialog.isShowing()) {
            Dialog.dismiss();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }

    }

    /**
     * Creates a validator with the under-label style and gives it this activity as its context;
     * onCreate calls it just before addFormValidation.
     */
    public void setFormValidationStyle() {
        formValidation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        formValidation.setContext(this);
    }
}
