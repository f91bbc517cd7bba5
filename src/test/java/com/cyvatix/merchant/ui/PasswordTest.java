/*
 * Drives the forgotten-password and change-password screens through Robolectric, one activity at a
 * time: each test types into a screen's fields, clicks, then builds the next activity from the
 * intent that Wait.forStart returns for the expected class. setUp calls StandIn.start and
 * StandIn.reset before every test, so each test begins from whatever state reset leaves, including
 * the password secret11 that the tests sign in with. The SMS test fills the phone's message store
 * through a content provider registered with the shadow resolver. Messages and toasts are read
 * back through ShadowDialog and ShadowToast.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.standin.PasswordApi;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.change_password.ChangePasswordActivity;
import com.cyvatix.merchant.ui.activities.forgetPassword.EnterSmsCode;
import com.cyvatix.merchant.ui.activities.forgetPassword.ListenSms;
import com.cyvatix.merchant.ui.activities.forgetPassword.RequestSmsCode;
import com.cyvatix.merchant.ui.activities.forgetPassword.ResetPassword;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;
import com.cyvatix.merchant.ui.activities.login.OTPActivity;
import com.cyvatix.merchant.ui.activities.profile.ProfileActivity;
import com.cyvatix.merchant.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password (code by SMS, reset, sign in) and change password. */
@RunWith(StandInRunner.class)
public class PasswordTest {
    /**
     * Set afresh in setUp; it is the context for waits, string lookups and the shadow that records
     * started services.
     */
    private Application app;

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Wait.forStart supplies the intent started for type, and building from that intent lets
     * extras from the previous screen reach the new one; setup runs create, start and resume, so
     * the returned activity is ready for typing and clicks.
     */
    private <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, Wait.forStart(app, type)).setup().get();
    }

    /**
     * Sets the text directly without key events; a view that is missing or not an EditText makes
     * this throw rather than fail an assertion.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Polls until the latest dialog is showing and holds R.id.textDialog, then returns its text;
     * the null checks inside the condition keep the poll from throwing before any dialog exists.
     */
    private static String dialogText() {
        Wait.until("a message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.textDialog) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textDialog)).getText().toString();
    }

    /** The phone's messages, as ListenSms reads them: one SMS from the sender it waits for. */
    private static void smsArrives(ListenSms service, String body) {
        // Answers every query with one row, whatever the uri, projection or selection: id 1, plain
        // text, type 1, sender CYVATIX and the given body; every other operation does nothing.
        ContentProvider inbox = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "ct_t", "type", "address", "body"});
                c.addRow(new Object[]{1, "text/plain", 1, "CYVATIX", body});
                return c;
            }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        };
        // Registered under both the mms-sms and sms authorities, so the row is found whichever one
        // is queried.
        ShadowContentResolver.registerProviderInternal("mms-sms", inbox);
        ShadowContentResolver.registerProviderInternal("sms", inbox);
        // The change on the conversations uri reaches any observer registered there, and idling
        // the main looper runs its callback before smsArrives returns.
        service.getContentResolver().notifyChange(Uri.parse("content://mms-sms/conversations/"), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uses merchant id 1001 and staff id 1, the same pair the reset uses; it does not wait for the
     * outcome, so the caller checks the dialog or the next screen.
     */
    private void signIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_merchant_id, "1001");
        type(login, R.id.input_id, "1");
        type(login, R.id.input_password, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void theCodeFromTheSmsResetsThePasswordAndOnlyTheNewOneSignsIn() {
        // The forgotten-password button on the login screen leads to RequestSmsCode.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btn_forget).performClick();
        RequestSmsCode request = next(RequestSmsCode.class);
        type(request, R.id.edt_merchant_id, "1");
        type(request, R.id.edt_merchant_code, "1001");
        request.findViewById(R.id.btn_request).performClick();
        // The first EnterSmsCode is only waited for; the listener service started with it is built
        // next.
        next(EnterSmsCode.class);

        // The recorded service is created and given one start command, so it is listening before
        // the SMS arrives.
        ListenSms listener = Robolectric.buildService(ListenSms.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // The body carries the code that PasswordApi.resetCode gives for merchant 1001 and staff
        // 1.
        smsArrives(listener, "Your code: " + PasswordApi.resetCode("1001", "1"));
        // A second EnterSmsCode start follows once the SMS is read, and it shows staff id 1.
        EnterSmsCode enter = next(EnterSmsCode.class);
        assertEquals("1", ((TextView) enter.findViewById(R.id.txt_show_id)).getText().toString());
        // No code is typed here, so the step to ResetPassword depends on the code taken from the
        // SMS.
        enter.findViewById(R.id.btn_send_smscode).performClick();

        ResetPassword reset = next(ResetPassword.class);
        type(reset, R.id.input_new_pass, "fresh123");
        // The confirmation differs from the new password in one character, which must give a field
        // error.
        type(reset, R.id.input_confirm_new_pass, "fresh124");
        reset.findViewById(R.id.btn_set_new_pass).performClick();
        assertNotNull(((TextInputLayout) reset.findViewById(R.id.confirm_password_wrapper)).getError());
        // The mismatch shows only as the error on the confirm wrapper, with no dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Runs queued main-thread work before the confirmation is retyped.
        shadowOf(Looper.getMainLooper()).idle();
        type(reset, R.id.input_confirm_new_pass, "fresh123");
        reset.findViewById(R.id.btn_set_new_pass).performClick();
        next(LoginActivity.class);

        // The old password secret11 is now refused with a message, while fresh123 leads on to
        // OTPActivity.
        signIn("secret11");
        assertEquals("Wrong merchant id, id or password", dialogText());
        signIn("fresh123");
        next(OTPActivity.class);
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        // Opened directly with staff id 1 as the extra, with no SMS step.
        EnterSmsCode enter = Robolectric.buildActivity(EnterSmsCode.class,
                new Intent(app, EnterSmsCode.class).putExtra(Constants.USER_ID, "1")).setup().get();
        type(enter, R.id.input_sms_code, "123456");
        enter.findViewById(R.id.btn_send_smscode).performClick();
        // The dialog text is the one returned for the code 123456.
        assertEquals("Wrong code", dialogText());
    }

    @Test
    public void changingThePasswordChecksTheCurrentOneThenEndsTheSession() throws Exception {
        // Stores a signed-in session so ProfileActivity opens as signed in.
        StandInSession.signIn(app);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.linear_change_password).performClick();
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        // secret12 is not the current password, so the first attempt must be refused.
        type(change, R.id.edt_current_password, "secret12");
        type(change, R.id.edt_new_password, "fresh123");
        type(change, R.id.edt_cofirm_new_passsword, "fresh123");
        change.findViewById(R.id.btn_forget_password).performClick();
        assertEquals("The current password is wrong", dialogText());

        // The message dialog is closed through its button before the retry.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        type(change, R.id.edt_current_password, "secret11");
        // The new and confirm fields still hold fresh123 from the first attempt.
        change.findViewById(R.id.btn_forget_password).performClick();
        next(LoginActivity.class);
        // After a successful change the login screen is started and the stored merchant no longer
        // has a token.
        assertNull(new MerchantManager(app).getMerchant().getToken());
    }

    @Test
    public void aForcedChangeIsLeftOnlyByASecondBackPress() {
        // true starts the screen in its forced mode, which changes how back presses are handled.
        ChangePasswordActivity.start(Robolectric.buildActivity(LoginActivity.class).setup().get(), true);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        // The first back press only shows the press-again toast and leaves the screen open; the
        // second one finishes it.
        change.onBackPressed();
        assertEquals(app.getString(R.string.pressBackAgainToExit), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        change.onBackPressed();
        assertTrue(change.isFinishing());
    }
}
