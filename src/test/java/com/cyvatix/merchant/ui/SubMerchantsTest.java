/*
 * Drives the reseller screens end to end under StandInRunner: before each test StandIn is started
 * and reset and a session is signed in, then activities are built with Robolectric and the UI is
 * polled with Wait.until until the expected rows or texts appear. The first test follows one
 * sub-merchant from the paged list through the filter to its info, summary and transfer screens,
 * each built from the intent the list screen starts. The second checks the total consumed screen.
 * rows and next are package-visible helpers: rows reads every adapter item and next returns the
 * next started intent.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.merchants.MerchantsActivity;
import com.cyvatix.merchant.ui.activities.merchants.TotalConsumedActivity;
import com.cyvatix.merchant.ui.activities.submerchant.MerchantReportActivity;
import com.cyvatix.merchant.ui.activities.submerchant.SubMerchantInfoActivity;
import com.cyvatix.merchant.ui.activities.transfer.TransferActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A reseller's sub-merchants: the paged list, the filter, info, a transfer to one, its summary, and the total consumed. */
@RunWith(StandInRunner.class)
public class SubMerchantsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // Fixes the language to English before sign-in, since the texts asserted below are
        // English.
        PreferencesHelper.setLanguage(app, "en");
        StandInSession.signIn(app);
    }

    /** The given text of each row as the list's adapter shows it. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binds a fresh view holder for every adapter position instead of reading laid-out
        // children, so rows off screen count too; a null adapter yields an empty list, which lets
        // Wait.until keep polling before the list is set up.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // A row without a view of this id gives a NullPointerException, and one of another
            // type gives a ClassCastException.
            texts.add(((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static Intent next(Activity activity) {
        // The one-slot array lets the lambda store the intent it found, as a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields a start not
        // seen before and the same intent is never returned twice.
        Wait.until("the next screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        // The click must have shown a DatePickerDialog, or the cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the date listener before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoPagesAFilterByNameThenInfoSummaryAndATransferToTheOne() {
        MerchantsActivity merchants = Robolectric.buildActivity(MerchantsActivity.class).setup().get();
        RecyclerView list = merchants.findViewById(R.id.recycler_reports);
        // The wait passes only once rows from both pages are listed in order, with codes 1002,
        // 1003 and 1004.
        Wait.until("both pages", () -> rows(list, R.id.name_textview).equals(Arrays.asList("#1002 Salma Kiosk", "#1003 Omar Phones", "#1004 Hoda Pharmacy")));

        merchants.findViewById(R.id.filter_fabbutton).performClick();
        View filter = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) filter.findViewById(R.id.name_textview)).setText("salma");
        // The lowercase "salma" must still leave the 1002 row, so the filter expected here ignores
        // case.
        filter.findViewById(R.id.btn_filter).performClick();
        Wait.until("the filtered list", () -> rows(list, R.id.name_textview).equals(Collections.singletonList("#1002 Salma Kiosk")));
        // The first child is the one remaining row, and its options spinner opens the info, report
        // and transfer screens below.
        Spinner options = list.getChildAt(0).findViewById(R.id.spinOptions);

        // The selections go 1, 3, then 2, each different from the one before, and each must start
        // a screen on merchants that next picks up; false skips the animation.
        options.setSelection(1, false);
        SubMerchantInfoActivity info = Robolectric.buildActivity(SubMerchantInfoActivity.class, next(merchants)).setup().get();
        Wait.until("the info", () -> "1002".equals(((TextView) info.findViewById(R.id.tvMerchantCode)).getText().toString()));
        assertEquals("2", ((TextView) info.findViewById(R.id.tvUserCode)).getText().toString());
        assertEquals("50002", ((TextView) info.findViewById(R.id.tvWalletNumber)).getText().toString());

        options.setSelection(3, false);
        MerchantReportActivity report = Robolectric.buildActivity(MerchantReportActivity.class, next(merchants)).setup().get();
        // The range is set on the report's own from and to fields before its filter button sends
        // it.
        pickDate(report.findViewById(R.id.filter_from), 2024, 1, 1);
        pickDate(report.findViewById(R.id.filter_to), 2024, 1, 29);
        report.findViewById(R.id.btn_filter_main).performClick();
        RecyclerView summary = report.findViewById(R.id.recycler_reports);
        // Waits on the row count alone, then checks service, count and total row by row: 50.00
        // from two items and 10.00 from one, 60.00 in all.
        Wait.until("the summary", () -> rows(summary, R.id.tvCount).size() == 2);
        assertEquals(Arrays.asList("Orbit top-up", "Orbit card 10"), rows(summary, R.id.tvService));
        assertEquals(Arrays.asList("Count: 2", "Count: 1"), rows(summary, R.id.tvCount));
        assertEquals(Arrays.asList("Total: 50.00", "Total: 10.00"), rows(summary, R.id.tvTotalAmount));
        // Moving only the end date to day 2 narrows the range, and the summary then holds a single
        // row totalling 30.00.
        pickDate(report.findViewById(R.id.filter_to), 2024, 1, 2);
        report.findViewById(R.id.btn_filter_main).performClick();
        Wait.until("the shorter range's summary", () -> rows(summary, R.id.tvTotalAmount).equals(Collections.singletonList("Total: 30.00")));

        options.setSelection(2, false);
        // The transfer screen opens for the filtered sub-merchant, so only the amount is typed,
        // and the confirmation must name that sub-merchant.
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, next(merchants)).setup().get();
        ((EditText) transfer.findViewById(R.id.amout)).setText("100");
        transfer.findViewById(R.id.btn_merchant_transfer).performClick();
        Wait.until("the confirmation", () -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textDialog);
            return message != null && message.getText().toString().contains("Salma Kiosk");
        });
        // Pressing the dialog's button confirms, and the test then waits for the transfer screen
        // to finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        Wait.until("the transfer", transfer::isFinishing);
        // A new list screen is built so the balances are fetched again; after the transfer of 100,
        // one row must read "Balance: 350.00".
        RecyclerView again = Robolectric.buildActivity(MerchantsActivity.class).setup().get().findViewById(R.id.recycler_reports);
        Wait.until("the new balance", () -> rows(again, R.id.walletBalance_textview).contains("Balance: 350.00"));
    }

    @Test
    public void totalConsumedSumsThePaidPaymentsOfTheRange() {
        TotalConsumedActivity total = Robolectric.buildActivity(TotalConsumedActivity.class).setup().get();
        pickDate(total.findViewById(R.id.from_edittext), 2024, 1, 1);
        pickDate(total.findViewById(R.id.to_edittext), 2024, 1, 29);
        total.findViewById(R.id.btn_filter).performClick();
        // The rows below, 60.00 + 15.00 + 0.00, give the 75.00 total; a row of 0.00 is still
        // listed.
        Wait.until("the total", () -> "75.00".equals(((TextView) total.findViewById(R.id.tvTotalConsumed)).getText().toString()));
        assertEquals(Arrays.asList("60.00", "15.00", "0.00"), rows(total.findViewById(R.id.recycler_reports), R.id.tvTotal));
    }
}
