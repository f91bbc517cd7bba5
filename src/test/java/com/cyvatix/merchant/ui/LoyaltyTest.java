/*
 * Covers the loyalty programs list, the points screen with its transfer to credit, Main's target
 * and competition texts, and the Ramadan contest screen, all after one sign-in per test. text
 * reads a TextView's string from any root view, so it works on activities' decor views, dialogs
 * and inflated rows alike. The first test checks that the program dialog only sends the transfer
 * from its send button. The second follows one transfer through the points screen, Main's
 * refreshed balance and the history popup. The third reads Main's texts and the contest screen
 * opened from it.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.loyaltyProgram.LoyaltyProgramActivity;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.pointsporgram.PointsProgramActivity;
import com.cyvatix.merchant.ui.activities.ramadan.RamadanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Loyalty programs, points with the transfer to credit, Main's target and competition, the Ramadan contest. */
@RunWith(StandInRunner.class)
public class LoyaltyTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandInSession.signIn(app);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void programsAreListedAndTheLoyaltyDialogSendsTheTransferOnlyFromItsSendButton() {
        LoyaltyProgramActivity loyalty = Robolectric.buildActivity(LoyaltyProgramActivity.class).setup().get();
        ExpandableListView list = loyalty.findViewById(R.id.myList);
        // Waits for both groups, since the adapter is filled after the programs load.
        Wait.until("the programs", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        // getGroupView and getChildView with a null convertView inflate the rows directly; group 1
        // and the first child of group 0 are checked.
        assertEquals("Bill payers", text(list.getExpandableListAdapter().getGroupView(1, false, null, list), R.id.heading));
        assertEquals("A point for every 10.00 of paid services.", text(list.getExpandableListAdapter().getChildView(0, 0, true, null, list), R.id.childItem));

        // The btn_volum of a freshly inflated group 0 row opens that program's dialog, which then
        // becomes the latest dialog.
        list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.btn_volum).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Gold sellers", text(confirm.getWindow().getDecorView(), R.id.textDialog));
        confirm.findViewById(R.id.btn_close).performClick();
        assertFalse(confirm.isShowing());
        // The latest dialog is still the closed confirmation, so closing it started no request
        // with a progress dialog.
        assertSame("no request's progress dialog", confirm, ShadowDialog.getLatestDialog());

        list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.btn_volum).performClick();
        // A second dialog is opened the same way, and this time its send button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sendRequestToCredit).performClick();
        // Waits through TransferTest.dialogSaying for a dialog with that message.
        TransferTest.dialogSaying("points were added to your balance");
        PointsProgramActivity points = Robolectric.buildActivity(PointsProgramActivity.class).setup().get();
        // A new points screen loads the points after the transfer, which must read 0.
        Wait.until("the volume after the transfer", () -> text(points.getWindow().getDecorView(), R.id.tv_totalpoints).equals("0"));
    }

    @Test
    public void pointsFollowThePaymentsAndTurnIntoCreditOnce() {
        PointsProgramActivity points = Robolectric.buildActivity(PointsProgramActivity.class).setup().get();
        // The points text is empty until the load ends, so the wait comes before the not-zero
        // assertions.
        Wait.until("the volume", () -> !text(points.getWindow().getDecorView(), R.id.tv_totalpoints).isEmpty());
        assertNotEquals("0", text(points.getWindow().getDecorView(), R.id.tv_totalpoints));
        assertNotEquals("0.00", text(points.getWindow().getDecorView(), R.id.tv_totalConsumption));
        View transfer = points.findViewById(R.id.btn_transfer_to_credit);
        assertEquals(View.VISIBLE, transfer.getVisibility());

        transfer.performClick();
        // The button turning INVISIBLE marks that the transfer's response was handled.
        Wait.until("the transfer", () -> transfer.getVisibility() == View.INVISIBLE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.textDialog).contains("points were added to your balance"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_refresh).performClick();
        // The pattern check comes before parseDouble, so a text that is not a number keeps the
        // wait going instead of throwing. The balance must end above 1500.
        Wait.until("the raised balance", () -> text(main.getWindow().getDecorView(), R.id.txt_balance).matches("[0-9.]+")
                && Double.parseDouble(text(main.getWindow().getDecorView(), R.id.txt_balance)) > 1500);

        // Two more fresh screens check that the points stay at 0 and the button stays hidden. The
        // third one opens the history.
        PointsProgramActivity again = Robolectric.buildActivity(PointsProgramActivity.class).setup().get();
        Wait.until("the volume after the transfer", () -> text(again.getWindow().getDecorView(), R.id.tv_totalpoints).equals("0"));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.btn_transfer_to_credit).getVisibility());
        PointsProgramActivity third = Robolectric.buildActivity(PointsProgramActivity.class).setup().get();
        Wait.until("the volume once more", () -> text(third.getWindow().getDecorView(), R.id.tv_totalpoints).equals("0"));
        third.findViewById(R.id.btn_historywin).performClick();
        // The history opens in a popup window, found through the application's shadow.
        RecyclerView history = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.volumeRecycler);
        // Exactly one entry, the single transfer made above.
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void mainShowsTargetAndCompetitionAndRamadanDetailsShowTermsAndWinners() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // contains allows text around the remaining amount.
        Wait.until("the target", () -> text(main.getWindow().getDecorView(), R.id.txt_target).contains("3750.00 left"));
        Wait.until("the competition bar", () -> text(main.getWindow().getDecorView(), R.id.txt_competition).equals("Top sellers get a 2% bonus this month"));

        main.findViewById(R.id.btn_ramadan_details).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // on the next line to build the contest screen.
        Wait.until("the contest", () -> shadowOf(main).peekNextStartedActivity() != null);
        RamadanActivity ramadan = Robolectric.buildActivity(RamadanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Sales from the first to the last day of Ramadan count.", text(ramadan.getWindow().getDecorView(), R.id.txt_terms));
        ListView winners = ramadan.findViewById(R.id.list_winners);
        assertEquals(1, winners.getAdapter().getCount());
        assertEquals("Nour Market", text(winners.getAdapter().getView(0, null, winners), R.id.txt_winner));
    }
}
