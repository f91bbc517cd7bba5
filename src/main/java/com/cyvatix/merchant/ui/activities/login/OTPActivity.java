/*
 * Screen for entering a one-time code. onCreate reads merchant_id, id and an "onlyTimer" flag from
 * the intent, chooses a device identifier, and then calls timer. timer disables the resend control
 * and runs a 60-second countdown. Unless onlyTimer is "yes", it also requests a new code through
 * getOTP, and after the first call the flag is "no", so every later resend tap requests one.
 * Verify sends the trimmed code through sendRequest and opens LoginActivity when the response
 * status is true. countDownTimer is shared by timer, by getOTP's failure path and by onDestroy.
 */
package com.cyvatix.merchant.ui.activities.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.OTPModel;
import com.cyvatix.merchant.util.DeviceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity {

    static final String logTag = OTPActivity.class.getSimpleName();
    @BindView(R.id.etOtp)
    EditText etOtp;
    @BindView(R.id.btnVerify)
    Button btnVerify;
    @BindView(R.id.tvResend)
    TextView tvResend;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    /**
     * Sent with both the code request and the verify request.
     */
    String imei;
    private Context context = this;
    private String merchant_id = "";
    private String id= "";
    /**
     * When "yes", the first timer call only counts down and sends no request; timer then sets it
     * to "no".
     */
    private String onlyTimer;

    private ApiInterface apiInterface;

    private CountDownTimer countDownTimer;

    /**
     * Asks the server to send a code for merchant_id and id, with the saved language. A toast
     * appears only when the body's status is true.
     */
    private void getOTP() {
        Log.d(logTag, "getOTP: imei " + imei);
        final String lang = PreferencesHelper.getLanguage(context);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<OTPModel> call = apiInterface.OTPSMS(merchant_id, id, imei, lang);
        call.enqueue(new Callback<OTPModel>() {
            @Override
            public void onResponse(Call<OTPModel> call, Response<OTPModel> response) {
                // A non-2xx response is ignored here, so the countdown keeps running and resend
                // becomes available again only when it finishes.
                if (response.isSuccessful()) {
                    boolean sucesses = response.body().isStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();

                    if (sucesses) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OTPModel> call, Throwable t) {
                // On a network failure the countdown is stopped and resend is enabled at once, so
                // the user can retry without waiting 60 seconds.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                tvTimer.setText("");
                setEnable(true);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Verifies the code. The server's message is shown whether the status is true or false, and
     * only a true status moves on to LoginActivity.
     */
    private void sendRequest(String otp) {
        Log.d(logTag, "sendRequest: imei" + imei);
        final String lang = PreferencesHelper.getLanguage(context);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<OTPModel> call = apiInterface.OTP(merchant_id, id, otp, imei, lang);
        call.enqueue(new Callback<OTPModel>() {
            @Override
            public void onResponse(Call<OTPModel> call, Response<OTPModel> response) {
                if (response.isSuccessful()) {
                    boolean sucesses = response.body().isStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();

                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                    if (sucesses) {
                        startActivity(new Intent(OTPActivity.this, LoginActivity.class));
                    }
                }
            }

            @Override
            public void onFailure(Call<OTPModel> call, Throwable t) {
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * OTPActivity_ViewBinding sends clicks on both views here.
     */
    @OnClick({R.id.tvResend, R.id.btnVerify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvResend:
                timer();
                break;

            case R.id.btnVerify:
                // Trimming makes a code of only spaces count as empty, so it gets the required
                // error instead of being sent.
                String userOtp = etOtp.getText().toString().trim();
                if (!userOtp.equals("")) {
                    sendRequest(userOtp);
                } else {
                    etOtp.setError(getString(R.string.required));
                }
                break;
        }
    }


    /**
     * With true, the accent color is set and underline is ORed into the existing paint flags. With
     * false, the flags are set to 0, which removes underline along with any other flag, and a
     * colon is added so the seconds in tvTimer read after the label.
     */
    private void setEnable(boolean value) {
        if (value) {
            tvResend.setEnabled(true);
            tvResend.setTextColor(getResources().getColor(R.color.colorAccent));
            tvResend.setPaintFlags(tvResend.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvResend.setText(getString(R.string.resend_code));
        } else {
            tvResend.setEnabled(false);
            tvResend.setTextColor(getResources().getColor(R.color.darkGray));
            tvResend.setPaintFlags(0);
            tvResend.setText(getString(R.string.resend_code) + ":");
        }
    }

    /**
     * Both branches build the same timer: 60000 ms total with a tick every 1000 ms. Resend stays
     * disabled while it runs, so a new timer is made only after the last one has finished or been
     * cancelled by getOTP's failure path.
     */
    private void timer() {
        if (onlyTimer.equals("yes")) {
            setEnable(false);
            onlyTimer = "no";
            countDownTimer = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Integer division shows whole seconds remaining; 59400 ms displays as "59".
                    tvTimer.setText("" + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    tvTimer.setText("");
                    setEnable(true);
                }
            }.start();
        } else {
            setEnable(false);
            // The request is sent before the timer below exists; its callbacks run later on the
            // main thread, so a failure cancels this new timer.
            getOTP();

            countDownTimer = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    tvTimer.setText("" + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    tvTimer.setText("");
                    setEnable(true);
                }
            }.start();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);

        onlyTimer = getIntent().getStringExtra("onlyTimer");

        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // On Android 10 (Q) and later the identifier comes from saved preferences rather than from
        // DeviceUtil.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            imei = PreferencesHelper.getImei(this);
        } else {
            imei = DeviceUtil.getDeviceIMEI(context);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            merchant_id = extras.getString("merchant_id");
            id = extras.getString("id");
        }
        // Called after merchant_id and id are read, because getOTP sends them.
        timer();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish calls from updating the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
