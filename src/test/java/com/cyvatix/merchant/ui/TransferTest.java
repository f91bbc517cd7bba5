/*
 * Opens the transfer screen from home grid cell 2 and drives it with send, which fills both wallet
 * ids and the amount, clicks transfer and idles the main looper. The home controller is kept in
 * main, so the first test can pause and resume it to read the new balance and then open the wallet
 * from cell 3. dialogSaying waits for the latest dialog to show a given text and is shared with
 * TopUpTest and WithdrawTest. The second test checks the local mismatch error before a server
 * reply about an unknown wallet.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.transfer.TransferActivity;
import com.cyvatix.merchant.ui.activities.wallet.WalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Transfer from the home grid: the owner lookup, the confirmation and the new balance. */
@RunWith(StandInRunner.class)
public class TransferTest {
    private Application app;
    /**
     * Set by open and used after the transfer to cycle the home screen and to start the wallet
     * from it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandInSession.signIn(app);
    }

    private TransferActivity open() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((GridView) main.get().findViewById(R.id.grid_view)).performItemClick(null, 2, 2);
        // The transfer screen is built from the intent the grid click started, read without
        // waiting.
        return Robolectric.buildActivity(TransferActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    private void send(TransferActivity t, String walletId, String confirmation, String amount) {
        ((EditText) t.findViewById(R.id.user_id)).setText(walletId);
        ((EditText) t.findViewById(R.id.user_id_confirmation)).setText(confirmation);
        ((EditText) t.findViewById(R.id.amout)).setText(amount);
        t.findViewById(R.id.btn_merchant_transfer).performClick();
        // Idling runs posted work, so a validation error or dialog is in place when send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialogSaying(String text) {
        Wait.until("a dialog saying " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView message = d == null ? null : d.findViewById(R.id.textDialog);
            // Before the reply the latest dialog may be null or lack a textDialog, and both count
            // as not yet; a dialog already dismissed doesn't count either.
            return message != null && d.isShowing() && message.getText().toString().contains(text);
        });
        // Returns the latest dialog, read again after the wait that just matched it.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aConfirmedTransferMovesTheAmountAndTheHomeScreenShowsTheNewBalance() {
        TransferActivity transfer = open();
        send(transfer, "50002", "50002", "100");
        // The confirmation must name the wallet's owner before its button sends the transfer.
        dialogSaying("Salma Kiosk").findViewById(R.id.button).performClick();
        Wait.until("the transfer", transfer::isFinishing);
        assertEquals(app.getString(R.string.transferCompleted), ShadowToast.getTextOfLatestToast());
        // The home balance is read right after pause and resume with no wait: 1500.00, the balance
        // WalletTest and WithdrawTest start from, less the 100 sent is 1400.00.
        main.pause().resume();
        assertEquals("1400.00", ((TextView) main.get().findViewById(R.id.txt_balance)).getText().toString());

        ((GridView) main.get().findViewById(R.id.grid_view)).performItemClick(null, 3, 0);
        RecyclerView wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get()
                .findViewById(R.id.recycler_reports);
        // The wallet now lists 4 movements with the transfer first at 100.00, where WalletTest
        // sees 3 without a transfer.
        Wait.until("the transfer among the wallet's movements", () -> wallet.getAdapter().getItemCount() == 4);
        assertEquals("100.00", ReportsTest.text(wallet, 0, R.id.txt_amount));
    }

    @Test
    public void aMismatchedConfirmationIsRefusedAndAnUnknownWalletShowsTheServersMessage() {
        TransferActivity transfer = open();
        send(transfer, "50002", "50020", "100");
        // 50020 differs from 50002, so the confirmation field shows err_user_id_confirmation and
        // no dialog ever opens.
        assertEquals(app.getString(R.string.err_user_id_confirmation),
                ((TextInputLayout) transfer.findViewById(R.id.confirm_user_id_wrapper)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        send(transfer, "59999", "59999", "100");
        // Matching ids for a wallet the server doesn't know bring its message in the dialog.
        dialogSaying("No other merchant has this wallet id");
    }
}
