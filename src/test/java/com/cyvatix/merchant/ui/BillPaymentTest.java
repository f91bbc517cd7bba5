/*
 * Drives the bill payment screens end to end against StandIn: each test opens MainActivity with
 * its catalog, taps category and provider lists by position, fills the form that is built at run
 * time, answers the server's dialogs and checks the receipt. Form fields are found by type and
 * position inside container layouts, since they are built without fixed ids. Several tests also
 * query the API directly to check that a bill now counts as paid, or which inputs its invoice
 * stored. Every receipt balance below is 1500.00 minus that test's deduction.
 */
package com.cyvatix.merchant.ui;

import static com.cyvatix.merchant.ui.CardPurchaseTest.dialog;
import static com.cyvatix.merchant.ui.CardPurchaseTest.next;
import static com.cyvatix.merchant.ui.CardPurchaseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.requestModels.InquiryRequestModel;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.payment.PaymentInquiryActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Paying a bill after an inquiry, and paying a service directly. */
@RunWith(StandInRunner.class)
public class BillPaymentTest {
    private Application app;

    @Before
    public void setUp() {
        // Resetting before every test gives each one the same starting balance, for example
        // 1500.00 - 231.50 = 1268.50 on the first receipt.
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // The asserted server messages are in English, so the app's language preference is set to
        // en.
        PreferencesHelper.setLanguage(app, "en");
    }

    /** The last view of this class among the group's children. */
    private static <T extends View> T last(Activity a, int group, Class<T> cls) {
        ViewGroup g = a.findViewById(group);
        T found = null;
        for (int i = 0; i < g.getChildCount(); i++) {
            // found is overwritten on each match, so the last matching child wins, and the result
            // is null when none match, which lets Wait.until poll for a form that is not built
            // yet.
            found = cls.isInstance(g.getChildAt(i)) ? cls.cast(g.getChildAt(i)) : found;
        }
        return found;
    }

    /** Main -> the category at this position -> the provider at that position. */
    private Activity provider(int category, int provider) throws Exception {
        // Position 0 of the main grid leads to the categories, and all these positions depend on
        // the catalog StandIn serves, so a change there moves the taps.
        MainActivity main = CardPurchaseTest.mainWithCatalog(app);
        tap(main, R.id.grid_view, 0);
        Activity categories = next(main);
        tap(categories, R.id.ListView, category);
        Activity providers = next(categories);
        tap(providers, R.id.ListView, provider);
        return providers;
    }

    /** Inquires the electricity bill of this meter number. */
    private Activity inquire(Activity inquiry, String meter) {
        // The form is built only after a server reply, so the test waits for its button, and the
        // last EditText and Button are taken as the meter field and the inquiry button.
        Wait.until("the form", () -> last(inquiry, R.id.mRlayout, Button.class) != null);
        last(inquiry, R.id.mRlayout, EditText.class).setText(meter);
        last(inquiry, R.id.mRlayout, Button.class).performClick();
        return inquiry;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The value that the server keeps for this input of the receipt's invoice. */
    private String invoiceInput(Activity receipt, String key) throws IOException {
        // The transaction id printed on the receipt fetches the stored invoice synchronously, and
        // findFirst().get() fails the test if no input has this key.
        PaymentModel.DataEntity invoice = ApiClient.getClient().create(ApiInterface.class).detailsPrintResponse(new MerchantManager(app).getMerchant().getToken(),
                Integer.parseInt(text(receipt, R.id.txt_transactionId)), "en").execute().body().getData();
        return invoice.getInputs().stream().filter(i -> i.getKey().equals(key)).findFirst().get().getValue();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(R.id.textDialog)).getText().toString();
    }

    @Test
    public void anInquiredBillIsPaidAndItsReceiptShown() throws Exception {
        // Category 1, provider 0 is the service with a meter inquiry.
        Activity inquiry = next(provider(1, 0));
        Activity payment = next(inquire(inquiry, "12345678"));
        assertEquals(PaymentInquiryActivity.class, payment.getClass());
        Wait.until("the pay button", () -> last(payment, R.id.linear_btns, Button.class) != null);
        last(payment, R.id.linear_btns, Button.class).performClick();
        // The dialog's button confirms the payment, and the receipt then shows 231.50 taken from
        // 1500.00, leaving 1268.50.
        dialog().findViewById(R.id.button).performClick();

        Activity receipt = next(payment);
        assertEquals(PrintActivity.class, receipt.getClass());
        assertEquals("231.50 " + app.getString(R.string.currency), text(receipt, R.id.txt_total_amount));
        assertEquals("1268.50", text(receipt, R.id.txt_balance_after));
        // Asking again with the same meter under service 5 must now be refused, which shows that
        // the server recorded the payment.
        Map<String, String> params = new HashMap<>();
        params.put("2", "12345678");
        params.put("3", "north");
        assertEquals("This bill is already paid", ApiClient.getClient().create(ApiInterface.class)
                .inquiryResponse(new MerchantManager(app).getMerchant().getToken(), new InquiryRequestModel(5, params, "d", "en")).execute().body().getMsg());
    }

    @Test
    public void aCorrelatedBillIsPaidForThePeriodChosenAtTheInquiry() throws Exception {
        Activity inquiry = next(provider(2, 0));
        Wait.until("the form", () -> last(inquiry, R.id.mRlayout, RadioGroup.class) != null);
        ((RadioButton) last(inquiry, R.id.mRlayout, RadioGroup.class).getChildAt(1)).setChecked(true);
        Activity payment = next(inquire(inquiry, "0223456789"));
        // The first dialog is answered, then the wait polls until the deduction shows 151.00, and
        // the second click confirms it, leaving 1349.00.
        dialog().findViewById(R.id.button).performClick();
        Wait.until("the total", () -> message().equals(app.getString(R.string.deductionOf) + "151.00"));
        dialog().findViewById(R.id.button).performClick();

        Activity receipt = next(payment);
        assertEquals("151.00 " + app.getString(R.string.currency), text(receipt, R.id.txt_total_amount));
        assertEquals("1349.00", text(receipt, R.id.txt_balance_after));
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        String token = new MerchantManager(app).getMerchant().getToken();
        assertEquals("3", invoiceInput(receipt, "months"));
        Map<String, String> params = new HashMap<>();
        params.put("4", "0223456789");
        params.put("7", "1");
        assertEquals("This bill is already paid", api.inquiryResponse(token, new InquiryRequestModel(6, params, "d", "en")).execute().body().getMsg());
    }

    @Test
    public void anInquiryNeedsAMeterNumberOfItsLengthAndAKnownCustomer() throws Exception {
        Activity inquiry = next(provider(1, 0));
        // An empty meter is refused on the device with a toast and never reaches the server.
        inquire(inquiry, "");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Meter number " + app.getString(R.string.wrongValue)));
        inquire(inquiry, "1234567");
        // A 7-digit meter raises a second toast, so the length is checked on the device too, while
        // the unknown 8-digit number reaches the server, whose refusal comes in a dialog.
        assertEquals(2, ShadowToast.shownToastCount());
        inquire(inquiry, "99999999");
        Wait.until("the server's message", () -> message().equals("No bill for this customer number"));
    }

    @Test
    public void aPartOfABillWithinItsBoundsIsPaidAfterItsTotalIsShown() throws Exception {
        Activity payment = next(inquire(next(provider(1, 0)), "87654321"));
        Wait.until("the pay button", () -> last(payment, R.id.linear_btns, Button.class) != null);
        ViewGroup form = payment.findViewById(R.id.mRlayout);
        // The amount is taken as the third child from the end of the form, since it has no id to
        // find it by.
        EditText amount = (EditText) form.getChildAt(form.getChildCount() - 3);
        amount.setText("-");
        last(payment, R.id.linear_btns, Button.class).performClick();
        assertEquals(app.getString(R.string.amount) + " " + app.getString(R.string.wrongValue), ShadowToast.getTextOfLatestToast());
        amount.setText("500");
        last(payment, R.id.linear_btns, Button.class).performClick();
        // 500 lies outside the bill's bounds, so the dialog shows the maximum 412.0 and minimum
        // 50.0 and nothing is paid, and dismissing it frees the form for the next try.
        assertEquals(app.getString(R.string.max_amount) + "412.0" + app.getString(R.string.min_amount) + "50.0", message());
        dialog().dismiss();

        amount.setText("300");
        last(payment, R.id.linear_btns, Button.class).performClick();
        // For 300 the deduction shown is 301.0, one more than entered, while the receipt's amount
        // still shows 300.00.
        Wait.until("the total", () -> message().equals(app.getString(R.string.deductionOf) + "301.0"));
        dialog().findViewById(R.id.button).performClick();
        assertEquals("300.00 " + app.getString(R.string.currency), text(next(payment), R.id.txt_amount));
    }

    @Test
    public void aServiceWhoseFormAsksThePeriodFirstShowsItsReceiptOnceTheCustomerConfirms() throws Exception {
        // Category 2, provider 2 opens a payment form directly, with no inquiry screen in between.
        Activity payment = next(provider(2, 2));
        Wait.until("the form", () -> last(payment, R.id.mRlayout, Button.class) != null);
        last(payment, R.id.mRlayout, EditText.class).setText("12345678");
        ((RadioButton) last(payment, R.id.mRlayout, RadioGroup.class).getChildAt(1)).setChecked(true);
        last(payment, R.id.mRlayout, Button.class).performClick();
        Wait.until("the total", () -> message().equals(app.getString(R.string.deductionOf) + "51.0"));
        dialog().findViewById(R.id.button).performClick();
        // This service asks for a second confirmation after the total, so both dialogs must be
        // clicked before the receipt opens.
        Wait.until("the customer's confirmation", () -> message().equals(app.getString(R.string.please_confirm_after_customer)));
        dialog().findViewById(R.id.button).performClick();

        Activity receipt = next(payment);
        // 1500.00 minus the 51.0 deduction leaves 1449.00.
        assertEquals("1449.00", text(receipt, R.id.txt_balance_after));
        assertEquals("3", invoiceInput(receipt, "months"));
    }

    @Test
    public void aDirectPaymentChecksTheNumberAndTakesTheAmountPlusTheFee() throws Exception {
        Activity services = next(provider(0, 0));
        // Provider 0 of category 0 leads to a list of services, and the second one opens the
        // direct payment form.
        tap(services, R.id.ListView, 1);
        Activity payment = next(services);
        Wait.until("the pay button", () -> last(payment, R.id.mRlayout, Button.class) != null);
        // The mobile field sits in its own contact-picking row, apart from the amount field in the
        // form.
        EditText mobile = last(payment, R.id.linear_pick_contact, EditText.class);
        mobile.setText("0101234567");
        EditText amount = last(payment, R.id.mRlayout, EditText.class);
        amount.setText("50");
        last(payment, R.id.mRlayout, Button.class).performClick();
        // A 10-digit number breaks the exact length of 11, and the field's wrong-value text and
        // the length rule come in one toast.
        assertEquals("Mobile number " + app.getString(R.string.wrongValue) + "\n" + app.getString(R.string.eq_err) + " 11", ShadowToast.getTextOfLatestToast());

        mobile.setText("01012345678");
        amount.setText("-");
        last(payment, R.id.mRlayout, Button.class).performClick();
        assertEquals(app.getString(R.string.amount) + " " + app.getString(R.string.wrongValue), ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        last(payment, R.id.mRlayout, Button.class).performClick();
        // An amount of 50 becomes a deduction of 51.0, leaving 1449.00 of 1500.00.
        Wait.until("the total", () -> message().equals(app.getString(R.string.deductionOf) + "51.0"));
        dialog().findViewById(R.id.button).performClick();
        assertEquals("1449.00", text(next(payment), R.id.txt_balance_after));
    }
}
