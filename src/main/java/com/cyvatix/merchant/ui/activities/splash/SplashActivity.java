/*
 * Runs the startup sequence: a full-screen progress view, a version check, an optional token-based
 * reload of the merchant, and then the login screen or the main screen. onCreate requires a
 * connection before calling sendCheckVersion. A version that passes the check leads to checkToken,
 * which after one second opens login when no token is stored and otherwise calls sendRequest.
 * sendRequest loads the merchant's data and may run a database update through DatabaseRequest
 * before responseTodo saves account flags and opens MainActivity. Failures show dialogs with id 3,
 * whose positive button closes the app, while server messages use id 1, which just dismisses.
 */
package com.cyvatix.merchant.ui.activities.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.local.database.DatabaseInterface;
import com.cyvatix.merchant.data.local.database.DatabaseRequest;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.MainModel;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity implements DialogClickInterface {


    MerchantManager merchantManager;
    String token;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    Dialog dialog;
    ApiInterface apiInterface;
    /**
     * status, message, code and balance are written by the Retrofit callbacks and read later,
     * balance by responseTodo, so they hold the latest response's values.
     */
    Boolean status;
    String message, balance;
    int code;
    /**
     * language is sent with both requests; applicationVersion comes from the version check, and
     * databaseVersion from the user info response.
     */
    String language, applicationVersion, databaseVersion;
    private static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar while the splash is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        language = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        // The stored token is read here; checkToken later treats null as not logged in.
        token = merchantManager.getMerchant().getToken();

        progressBar.setVisibility(View.VISIBLE);
        // Without a connection the flow stops at dialog id 3, whose positive button closes the
        // app; nothing retries.
        if (NetworkUtils.isNetworkConnected(this)) {
            sendCheckVersion();

        } else {
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                    getString(R.string.NoInternetConnection),
                    getString(R.string.close), this,
                    3);
        }

    }

    /**
     * The one-second delay keeps the splash on screen before moving on, and connectivity is
     * checked again because it may have changed since onCreate.
     */
    private void checkToken() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    if (NetworkUtils.isNetworkConnected(SplashActivity.this)) {
                        sendRequest();
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                                getString(R.string.NoInternetConnection),
                                getString(R.string.close), SplashActivity.this,
                                3);
                    }

                } else {
                    // LoginActivity.start gets false here and when the version response has status
                    // false, and true only when Utils.checkVersion rejects the version.
                    LoginActivity.start(SplashActivity.this, false);
                }
            }
        }, 1000);
    }

    /**
     * Only a 2xx call whose status is true and whose application version passes Utils.checkVersion
     * continues to checkToken.
     */
    private void sendCheckVersion() {
        Log.d(TAG, "sendCheckVersion: ");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        retrofit2.Call<MainModel> mainModelCall = apiInterface.checkVersion(language);

        mainModelCall.enqueue(new Callback<MainModel>() {
            @Override
            public void onFailure(retrofit2.Call<MainModel> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                Log.d(TAG, "onFailure: " + t.getLocalizedMessage() + " : " + t.getCause());
                // An IOException means the request never completed, and other throwables map to
                // the conversion error; both use id 3, so confirming closes the app.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(SplashActivity.this,
                            ErrorCodes.ERR_NETWORK_FAILURE, 3);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(SplashActivity.this,
                            ErrorCodes.ERR_CONVERSION_ISSUE, 3);
                }
            }

            @Override
            public void onResponse(retrofit2.Call<MainModel> call, Response<MainModel> response) {
                if (response.isSuccessful()) {
                    status = response.body().isStatus();
                    if (status.equals(true)) {
                        applicationVersion = response.body().getData().getVersion().getApplication();
                        if (Utils.checkVersion(applicationVersion)) {
                            checkToken();
                        } else {
                            LoginActivity.start(SplashActivity.this, true);
                        }

                    } else {
                        LoginActivity.start(SplashActivity.this, false);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(SplashActivity.this,
                            ErrorCodes.ERR_RESPONSE_ERROR, 3);
                }
            }
        });
    }

    /**
     * Shows the progress bar again while the user info request runs with the stored token and
     * language.
     */
    private void sendRequest() {
        progressBar.setVisibility(View.VISIBLE);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        retrofit2.Call<MainModel> mainModelCall = apiInterface.viewUserInfo(token, language);

        mainModelCall.enqueue(new Callback<MainModel>() {
            @Override
            public void onFailure(retrofit2.Call<MainModel> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                Log.d(TAG, "onFailure: splash failure : " + t.getMessage() + " : " + t.getCause());
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(SplashActivity.this,
                            ErrorCodes.ERR_NETWORK_FAILURE, 3);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(SplashActivity.this,
                            ErrorCodes.ERR_CONVERSION_ISSUE, 3);
                }
            }

            @Override
            public void onResponse(retrofit2.Call<MainModel> call, Response<MainModel> response) {

                if (response.isSuccessful()) {

                    // A 2xx body still has its own status: false with code 102 goes to
                    // Utils.unauthenticated, and any other code shows the server message under id
                    // 1.
                    status = response.body().isStatus();
                    message = response.body().getMsg();
                    code = response.body().getCode();

                    if (status.equals(true)) {

                        // Both are read before the update check; responseTodo, which may run later
                        // from onSuccess, reads balance from the field.
                        databaseVersion = response.body().getData().getVersion().getDatabase();
                        balance = response.body().getData().getBalance();
                        // When no database update is started, continue right away; otherwise continue once it succeeds
                        if(! DatabaseRequest.checkUpdate(databaseVersion, SplashActivity.this, new DatabaseInterface() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(@NonNull Boolean data) {
                                responseTodo(response);
                            }

                            // A failed database update ends the flow like a failed request: the
                            // bar is hidden, an id 3 error is shown, and MainActivity is not
                            // opened.
                            @Override
                            public void onError(@NonNull Throwable error) {
                                progressBar.setVisibility(View.INVISIBLE);
                                Log.d(TAG, "onError: database update : " + error.getMessage());
                                if (error instanceof IOException) {
                                    CustomAlertDialog.getInstance().showErrDialog(SplashActivity.this,
                                            ErrorCodes.ERR_NETWORK_FAILURE, 3);
                                } else {
                                    CustomAlertDialog.getInstance().showErrDialog(SplashActivity.this,
                                            ErrorCodes.ERR_CONVERSION_ISSUE, 3);
                                }
                            }
                        }, token)){
                            responseTodo(response);
                        }



                    } else {
                        if (code == 102) {
                            Utils.unauthenticated(SplashActivity.this);
                        } else {

                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error),
                                    ""  + message,
                                    getString(R.string.close), SplashActivity.this, 1);
                        }
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(SplashActivity.this,
                            ErrorCodes.ERR_RESPONSE_ERROR, 3);
                }
            }

            // Stores account state for later screens, then opens MainActivity. A null or empty
            // balance keeps the balance saved before, while the reseller, agent-account and parent
            // id values are always overwritten from this response.
            private void responseTodo(Response<MainModel> response) {
                if (balance != null && !balance.equals("")) {
                    PreferencesHelper.setBalance(SplashActivity.this, balance);
                }


                PreferencesHelper.setReseller(SplashActivity.this, response.body().getData().getIs_reseller());

                PreferencesHelper.setCanCreateAccountUnderAgent(SplashActivity.this,
                        response.body().getData().getCan_create_account_under_agent());
                PreferencesHelper.setParentId(SplashActivity.this,
                        response.body().getData().getParent_id());

                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Dialogs on this screen are acted on only through the positive button.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialogInterface, int id) {

    }

    @Override
    public void onClickPositiveButton(DialogInterface dialogInterface, int id) {
        // Id 1 dismisses the message dialog; id 3 dismisses it and then closes every activity in
        // the task.
        if (id == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
        }
        if (id == 3) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface,
                    3);
            finishAffinity();

        }
    }

    /**
     * The dialog is dismissed if it is still showing, so it doesn't outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ((dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
