/*
 * Files a complaint on a transaction from the complaints list and checks that the list and a
 * second tap show it afterwards. list() builds a fresh ComplaintsActivity each time and waits
 * until the last adapter position has a view holder. That only happens once the whole page is laid
 * out, which the h1000dp qualifier allows. last() reads that bottom row. The test taps the row,
 * submits the form once empty and once with a message, closes the answer, then rebuilds the list.
 */
package com.cyvatix.merchant.ui;

import static com.cyvatix.merchant.ui.PrintTest.dialogWith;
import static com.cyvatix.merchant.ui.PrintTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.complaints.ComplaintsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Complaints: the list of the merchant's transactions, filing a complaint on one and seeing it again. The screen is tall
 * enough to lay out the whole first page.
 */
@RunWith(StandInRunner.class)
@Config(qualifiers = "h1000dp")
public class ComplaintsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandInSession.signIn(app);
        // The language is set before any screen is built, because the assertions compare English
        // texts.
        PreferencesHelper.setLanguage(app, "en");
    }

    private static RecyclerView list() {
        RecyclerView rv = Robolectric.buildActivity(ComplaintsActivity.class).setup().get().findViewById(R.id.rv);
        // findViewHolderForAdapterPosition is null for rows that are not laid out, so a holder at
        // the last index means every row of the page is bound.
        Wait.until("the list", () -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1) != null);
        return rv;
    }

    /** The oldest row, transaction 1 of data.json (the list is newest first). */
    private static View last(RecyclerView rv) {
        return rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView;
    }

    @Test
    public void aComplaintFiledOnATransactionIsStoredAndShownWhenTappedAgain() {
        RecyclerView rv = list();
        assertEquals("1", ((TextView) last(rv).findViewById(R.id.tvId)).getText().toString());
        assertEquals("25.00 " + app.getString(R.string.currency), ((TextView) last(rv).findViewById(R.id.tvTotalAmount)).getText().toString());

        last(rv).performClick();
        Dialog form = dialogWith(R.id.etMessage);
        // Sending with an empty message must leave the form open; the assertion after the click
        // checks that.
        form.findViewById(R.id.button).performClick();
        assertTrue(form.isShowing());
        ((EditText) form.findViewById(R.id.etMessage)).setText("Not delivered");
        form.findViewById(R.id.button).performClick();
        Dialog answer = dialogWith(R.id.textDialog);
        assertEquals("Your complaint about transaction 1 was received", text(answer));
        answer.findViewById(R.id.button).performClick();

        // A new activity reloads the list, so the status icon comes from fresh data and not from
        // the old adapter.
        rv = list();
        ImageView status = last(rv).findViewById(R.id.imgStatus);
        // getCreatedFromResId names the drawable resource the status image was inflated from.
        assertEquals(R.drawable.bg_colorful_btn_yellow, shadowOf(status.getDrawable()).getCreatedFromResId());
        last(rv).performClick();
        // startsWith allows more text after the message and the status line.
        assertTrue(text(dialogWith(R.id.textDialog)).startsWith("Not delivered\n" + app.getString(R.string.status) + ": Under review"));
    }
}
