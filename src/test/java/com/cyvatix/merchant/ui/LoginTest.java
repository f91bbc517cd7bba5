/*
 * Drives sign-in from SplashActivity. waitForStart returns the intent Wait.forStart finds for the
 * given activity class. login builds LoginActivity from that intent and requires its login layout
 * to be visible. submit fills the merchant, staff and password fields, clicks login and idles the
 * main looper, so the click handler and the work it posts run before any check. The first test
 * goes through OTP confirmation, including the resend delay, signs in again and checks Main's
 * extras, balance and unread badge. The second checks that local validation catches bad fields
 * before a wrong password reaches the server's message.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;
import com.cyvatix.merchant.ui.activities.login.OTPActivity;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Sign in from Splash: the device confirmed by OTP, the home screen with the unread count, and the refusals. */
@RunWith(StandInRunner.class)
public class LoginTest {
    private Application app;

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent waitForStart(Class<?> activity) {
        return Wait.forStart(app, activity);
    }

    private LoginActivity login(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_layout).getVisibility());
        return login;
    }

    private LoginActivity fromSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return login(waitForStart(LoginActivity.class));
    }

    private static void submit(LoginActivity login, String merchant, String staff, String password) {
        ((EditText) login.findViewById(R.id.input_merchant_id)).setText(merchant);
        ((EditText) login.findViewById(R.id.input_id)).setText(staff);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Idling runs whatever the click posted to the main looper, so validation errors and
        // dialogs exist by the time submit returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewDeviceIsConfirmedByOtpThenSignInReachesMainWithTheUnreadCount() {
        // Writes a fixed ANDROID_ID before the first sign-in, so the app reports the same device
        // id on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "login-test-device");
        submit(fromSplash(), "1001", "1", "secret11");

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, waitForStart(OTPActivity.class)).setup().get();
        TextView resend = otp.findViewById(R.id.tvResend);
        // Resend starts disabled.
        assertFalse(resend.isEnabled());
        // Advances the main looper's clock by 61 seconds, running all delayed work due in that
        // span, after which resend is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        resend.performClick();
        Wait.until("a new code", () -> "A new code was sent to your mobile".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) otp.findViewById(R.id.etOtp)).setText(StandIn.otpCode("1001", "1"));
        otp.findViewById(R.id.btnVerify).performClick();

        // Verification leads back to LoginActivity, and the same credentials are submitted a
        // second time.
        submit(login(waitForStart(LoginActivity.class)), "1001", "1", "secret11");
        Intent main = waitForStart(MainActivity.class);
        assertTrue(main.getBooleanExtra("isContestWinner", false));
        assertEquals("Congratulations", main.getStringExtra("ContestWinnerHeader"));
        // Main is built only after the latest dialog stops showing.
        Wait.until("the unread count", () -> !ShadowDialog.getLatestDialog().isShowing());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("1500.00", ((TextView) home.findViewById(R.id.txt_balance)).getText().toString());
        GridView grid = home.findViewById(R.id.grid_view);
        // Grid cell 10 carries the unread badge; getView inflates it with no layout pass.
        TextView badge = grid.getAdapter().getView(10, null, grid).findViewById(R.id.tv_notification);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void badFieldsAreRefusedWithoutARequestAndAWrongPasswordShowsTheServerMessage() {
        LoginActivity login = fromSplash();
        // An empty staff id and the password 12345 must each put an error on its wrapper.
        submit(login, "1001", "", "12345");
        assertNotNull(((TextInputLayout) login.findViewById(R.id.id_wrapper)).getError());
        assertNotNull(((TextInputLayout) login.findViewById(R.id.password_wrapper)).getError());
        // No dialog was shown, not even a progress dialog, so nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());

        submit(login, "1001", "1", "secret12");
        Wait.until("the server's message", () -> ShadowDialog.getLatestDialog().findViewById(R.id.textDialog) != null);
        assertEquals("Wrong merchant id, id or password",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textDialog)).getText().toString());
        // After the refusal the password field is cleared, while the other fields are left as they
        // were.
        assertEquals("", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
    }
}
