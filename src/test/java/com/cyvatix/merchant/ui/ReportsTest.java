/*
 * Checks the reports screens for a signed-in merchant: the invoice list, its filter popup,
 * reprinting a receipt, the daily report and the totals between two dates. setUp signs in, sets
 * print type and language to 1 and empties PrintMobiwireUtils.texts, so each test sees only its
 * own printed lines. text scrolls a row into view and reads it, popup returns the content of a
 * newly shown popup, filter drives that popup until the list has a given size, and total reads a
 * date-range sum. Robolectric runs in one thread, so every step waits on Wait.until for
 * asynchronous loads.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.invoice.InvoicesActivity;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;
import com.cyvatix.merchant.ui.activities.reports.DailyReportActivity;
import com.cyvatix.merchant.ui.activities.reports.ReportsActivity;
import com.cyvatix.merchant.ui.activities.settlement.SettlementActivity;
import com.cyvatix.merchant.util.PrintMobiwireUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Reports: the invoice list, its filter and reprint, the daily report and the totals between dates. */
@RunWith(StandInRunner.class)
public class ReportsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // Signing in first lets the screens load data as a signed-in merchant.
        StandInSession.signIn(app);
        PreferencesHelper.setPrintType(app, 1);
        PreferencesHelper.setPrintLang(app, 1);
        // texts collects every line printed, so it is cleared here and a reprint or a daily print
        // can be checked with contains.
        PrintMobiwireUtils.texts.clear();
    }

    /** Lets ButterKnife's click debouncing re-enable clicks for the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * RecyclerView only creates view holders for rows that have been laid out, so
     * findViewHolderForAdapterPosition stays null until the scroll has taken effect. That is why
     * it waits before reading the TextView.
     */
    static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        Wait.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Clicks the button and returns the content of the new popup it shows. */
    static View popup(Application app, View button) {
        // The previous popup is remembered so the wait only succeeds for a newly created popup.
        // Otherwise a popup left over from an earlier filter call could match.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        button.performClick();
        Wait.until("the filter", () -> shadowOf(app).getLatestPopupWindow() != before && shadowOf(app).getLatestPopupWindow().isShowing());
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private void filter(ReportsActivity reports, int service, int status, int rows) {
        // A negative service leaves both spinners as the popup shows them, which tests whether the
        // last filter was kept. For example, filter(reports, -1, 0, 1) still expects one row after
        // filter(reports, 1, 2, 1).
        View popup = popup(app, reports.findViewById(R.id.btn_filter_main));
        if (service >= 0) {
            ((Spinner) popup.findViewById(R.id.spinner_service)).setSelection(service);
            ((Spinner) popup.findViewById(R.id.spinner_status)).setSelection(status);
        }
        // Idling runs the spinners' selection callbacks before the filter button reads them.
        shadowOf(Looper.getMainLooper()).idle();
        popup.findViewById(R.id.btn_filter).performClick();
        RecyclerView list = reports.findViewById(R.id.recycler_reports);
        // Waits for both the popup closing and the new row count, so a count from the unfiltered
        // list is not accepted early.
        Wait.until(rows + " rows", () -> !shadowOf(app).getLatestPopupWindow().isShowing() && list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void theListNewestFirstAFilterKeptOnReopeningAndARowReprintsAsACopy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.grid_view)).performItemClick(null, 1, 0);
        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = reports.findViewById(R.id.recycler_reports);
        // The four rows are newest first: row 0 is 2024-01-11 12:30 and row 3 is 2024-01-09 14:00.
        Wait.until("the reports", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("2024-01-11 12:30:00", text(list, 0, R.id.txt_created_at));
        assertEquals("2024-01-09 14:00:00", text(list, 3, R.id.txt_created_at));
        assertEquals("1500.00", ((TextView) reports.findViewById(R.id.txt_balance)).getText().toString());

        // Service 1 with status 2 leaves one row, the 10:00 invoice of 2024-01-11.
        filter(reports, 1, 2, 1);
        assertEquals("2024-01-11 10:00:00", text(list, 0, R.id.txt_created_at));
        filter(reports, -1, 0, 1);

        // Row 0 is still the filtered invoice, so the receipt must show transaction id 3.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_invoice).performClick();
        // Uses a one-element array because the lambda cannot assign a local variable, and the
        // intent it takes from the queue must be kept.
        Intent[] started = new Intent[1];
        Wait.until("the receipt", () -> (started[0] = shadowOf(reports).getNextStartedActivity()) != null);
        PrintActivity print = Robolectric.buildActivity(PrintActivity.class, started[0]).setup().get();
        assertEquals("3", ((TextView) print.findViewById(R.id.txt_transactionId)).getText().toString());
        print.findViewById(R.id.btn_print).performClick();
        // A reprint must add the copy marker line, matched exactly, leading spaces included.
        assertTrue(PrintMobiwireUtils.texts.contains("         Repeated Copy"));
    }

    @Test
    public void theDailyReportOfAPickedDayShowsItsInvoicesAndPrints() {
        DailyReportActivity daily = Robolectric.buildActivity(DailyReportActivity.class).setup().get();
        TextView count = daily.findViewById(R.id.tvTotalInvoicesCount);
        // It first waits for today's empty report, so the later wait for "2" cannot be met by the
        // initial load finishing late.
        Wait.until("today's report", () -> "0".equals(count.getText().toString()));
        daily.findViewById(R.id.etDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so this picks 11 January 2024.
        picker.updateDate(2024, 0, 11);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("the day's report", () -> "2".equals(count.getText().toString()));
        // The two invoices of that day add up to 60.00, with 1.20 commission.
        assertEquals("60.00", ((TextView) daily.findViewById(R.id.tvTotalConsumed)).getText().toString());
        assertEquals("1.20", ((TextView) daily.findViewById(R.id.tvTotalCommission)).getText().toString());

        daily.findViewById(R.id.btnPrint).performClick();
        assertTrue(PrintMobiwireUtils.texts.contains(daily.getString(R.string.total_invoices_count_) + " 2"));
    }

    private String total(Class<? extends Activity> screen, String from, String to) {
        // Builds the screen without an intent, enters the range as typed text, and waits for the
        // result layout to become visible. It then keeps the total text only up to the first
        // space; for example, "85.00 …" becomes "85.00".
        Activity a = Robolectric.buildActivity(screen).setup().get();
        ((EditText) a.findViewById(R.id.from_edittext)).setText(from);
        ((EditText) a.findViewById(R.id.to_edittext)).setText(to);
        a.findViewById(R.id.ok_btn).performClick();
        Wait.until("the total", () -> a.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        return ((TextView) a.findViewById(R.id.total_textview)).getText().toString().split(" ")[0];
    }

    @Test
    public void invoiceAndSettlementTotalsBetweenTwoDates() {
        // The three checks are a range that holds invoices, a whole year with none (0.00), and the
        // settlement total for January 2024, which equals the 1.20 commission in the daily test.
        assertEquals("85.00", total(InvoicesActivity.class, "2024-01-09", "2024-01-11"));
        assertEquals("0.00", total(InvoicesActivity.class, "2023-01-01", "2023-12-31"));
        assertEquals("1.20", total(SettlementActivity.class, "2024-01-01", "2024-01-31"));
    }
}
