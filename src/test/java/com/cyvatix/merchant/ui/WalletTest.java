/*
 * Walks from the home grid's wallet cell through the type filter to one settlement's details, then
 * its invoices, then the receipt of one invoice. Each screen is built from the intent the previous
 * one started, fetched with next. List contents are awaited with Wait.until on the adapter's count
 * before rows are read with ReportsTest.text. tearDown idles the main looper so posted work ends
 * with the test.
 */
package com.cyvatix.merchant.ui;

import static com.cyvatix.merchant.ui.ReportsTest.popup;
import static com.cyvatix.merchant.ui.ReportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;
import com.cyvatix.merchant.ui.activities.wallet.WalletActivity;
import com.cyvatix.merchant.ui.activities.wallet.WalletDetailsActivity;
import com.cyvatix.merchant.ui.activities.wallet.WalletInvoicesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The wallet: its movements and balance, the type filter, and a settlement's details, invoices and receipt. */
@RunWith(StandInRunner.class)
public class WalletTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandInSession.signIn(app);
    }

    @After
    public void tearDown() {
        // Idles the main looper after every test, letting tasks still posted run before the next
        // test's setUp.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity from) {
        Intent[] started = new Intent[1];
        Wait.until("the next screen", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aFilteredSettlementOpensItsDetailsInvoicesAndAReceipt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.grid_view)).performItemClick(null, 3, 0);
        // Cell 3 with id 0 starts the wallet, and its intent is read at once without a wait.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = wallet.findViewById(R.id.recycler_reports);
        // Before filtering there are three movements and a balance of 1500.00, and row 2 is the
        // one of 2024-01-08 16:00:00.
        Wait.until("the movements", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("1500.00", ((TextView) wallet.findViewById(R.id.txt_balance)).getText().toString());
        assertEquals("2024-01-08 16:00:00", text(list, 2, R.id.txt_createdAt));

        View filter = popup(app, wallet.findViewById(R.id.btn_filter_main));
        ((Spinner) filter.findViewById(R.id.spinner_type)).setSelection(1);
        // The looper is idled after the spinner change so its selection is delivered before the
        // filter is applied.
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.btn_filter).performClick();
        // Type 1 leaves a single settlement of 1.20.
        Wait.until("the settlements", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1.20", text(list, 0, R.id.txt_amount));

        // The row is clicked through its linear_main view, found via its view holder.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_main).performClick();
        WalletDetailsActivity details = Robolectric.buildActivity(WalletDetailsActivity.class, next(wallet)).setup().get();
        assertEquals("2", ((TextView) details.findViewById(R.id.txt_number)).getText().toString());
        // The details show number 2 and two child views in mRlayout.
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.mRlayout)).getChildCount());

        details.findViewById(R.id.linear_services_details).performClick();
        WalletInvoicesActivity invoices = Robolectric.buildActivity(WalletInvoicesActivity.class, next(details)).setup().get();
        RecyclerView rows = invoices.findViewById(R.id.recycler_reports);
        // There are two invoices, and the second, of 2024-01-11 10:00:00, opens a receipt for
        // transaction 3.
        Wait.until("the invoices", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("2024-01-11 10:00:00", text(rows, 1, R.id.txt_created_at));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear_invoice).performClick();
        PrintActivity print = Robolectric.buildActivity(PrintActivity.class, next(invoices)).setup().get();
        assertEquals("3", ((TextView) print.findViewById(R.id.txt_transactionId)).getText().toString());
    }
}
