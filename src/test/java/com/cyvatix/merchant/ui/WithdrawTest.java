/*
 * Runs a cash withdrawal from the withdraw screen: request types the OTP and sends it, then builds
 * the representative screen from the intent that follows. answer presses approve or reject, waits
 * for a dialog with the given text and closes it, then builds the home screen from the next start
 * and presses refresh. The tests compare the home balance against 1500.00: an approved 300 leaves
 * 1200.00, and a rejection leaves it unchanged.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.withdraw_balance.RepresentativeActivity;
import com.cyvatix.merchant.ui.activities.withdraw_balance.WithdrawBalanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A cash withdrawal: its OTP, the representative's request, approval lowering the balance, rejection leaving it. */
@RunWith(StandInRunner.class)
public class WithdrawTest {
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        StandInSession.signIn(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so this waits for a start not read
     * before.
     */
    private static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        Wait.until("the next screen", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static RepresentativeActivity request() {
        WithdrawBalanceActivity withdraw = Robolectric.buildActivity(WithdrawBalanceActivity.class).setup().get();
        ((EditText) withdraw.findViewById(R.id.etOtp)).setText("482913");
        // The OTP is typed before tvSend is pressed, and the representative screen is built from
        // the start that follows.
        withdraw.findViewById(R.id.tvSend).performClick();
        return Robolectric.buildActivity(RepresentativeActivity.class, next(withdraw)).setup().get();
    }

    /** Answers the request with the button, closes the server's dialog and refreshes the balance on the home screen. */
    private static MainActivity answer(RepresentativeActivity request, int button, String said) {
        request.findViewById(button).performClick();
        TransferTest.dialogSaying(said).findViewById(R.id.button).performClick();
        // The request screen starts home once the dialog is closed, and refresh is pressed so the
        // later waits see the balance after the answer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(request)).setup().get();
        main.findViewById(R.id.btn_refresh).performClick();
        return main;
    }

    @Test
    public void anApprovedWithdrawalLowersTheBalance() {
        RepresentativeActivity request = request();
        // The request shows an amount of 300 and the representative's name and national id.
        assertEquals("300", text(request, R.id.tvAmount));
        assertEquals("Karim Fathy", text(request, R.id.tvFullName));
        assertEquals("29001011234567", text(request, R.id.tvNationalId));
        MainActivity main = answer(request, R.id.btnApprove, "approved");
        // 1500.00 less the approved 300 is 1200.00, and the wait covers the refresh's reply.
        Wait.until("the new balance", () -> text(main, R.id.txt_balance).equals("1200.00"));
    }

    @Test
    public void aRejectedWithdrawalLeavesTheBalance() {
        MainActivity main = answer(request(), R.id.btnReject, "rejected");
        // The progress bar going GONE marks the refresh as done, after which the balance must
        // still be 1500.00.
        Wait.until("the balance", () -> main.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("1500.00", text(main, R.id.txt_balance));
    }
}
