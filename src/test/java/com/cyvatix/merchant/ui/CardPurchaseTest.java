/*
 * Walks the app from the home screen into the catalog with Robolectric, buys a prepaid card, and
 * checks the result on screen, through the API and in the stored balance. The static helpers share
 * one pattern: mainWithCatalog signs in and runs DatabaseRequest.checkUpdate until its success
 * callback fires, next builds whichever activity a screen last started, tap waits for enough rows
 * before clicking, and dialog waits for a showing dialog that has a textDialog view. services
 * chains them in a fixed order, Main to categories to providers to one provider's services, and
 * builds each screen from the intent of the one before. The second test spends the balance through
 * direct API payments first, so the in-app purchase is refused.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.local.database.DatabaseInterface;
import com.cyvatix.merchant.data.local.database.DatabaseRequest;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.requestModels.PaymentDirectRequestModel;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Browsing the catalog from Main and buying a prepaid card. */
@RunWith(StandInRunner.class)
public class CardPurchaseTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** Signs in, fills the local catalog through the app's own download and returns Main. */
    static MainActivity mainWithCatalog(Application app) throws Exception {
        String token = StandInSession.signIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the anonymous callback set a flag that the Wait lambda can
        // read, because captured locals must be effectively final.
        boolean[] done = new boolean[1];
        DatabaseRequest.checkUpdate("test", main, new DatabaseInterface() {
            public void onStart() {}
            public void onSuccess(Boolean updated) { done[0] = true; }
            // A failed download becomes an AssertionError inside the callback, so the flag is set
            // only on success, whatever the updated value is.
            public void onError(Throwable t) { throw new AssertionError(t); }
        }, token);
        Wait.until("the catalog", () -> done[0]);
        return main;
    }

    /** Starts the activity that `from` asked for last. */
    static Activity next(Activity from) {
        Intent[] i = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in the
        // array; once the wait ends, that stored copy is the only one left.
        Wait.until("the next screen", () -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            // Loads the class named in the intent's component and builds it with that same intent,
            // so the new screen gets the extras the caller put in.
            return Robolectric.buildActivity(Class.forName(i[0].getComponent().getClassName()).asSubclass(Activity.class), i[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the list's rows and taps the one at this position. */
    static void tap(Activity a, int id, int position) {
        AdapterView<?> list = a.findViewById(id);
        // The row count must exceed the position, so position 0 needs at least one row; clicking
        // any earlier would hit a missing or short adapter.
        Wait.until("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // The view is null, but the position and the adapter's item id are the real ones, so a
        // listener that reads either sees the tapped row.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    static Dialog dialog() {
        // Requiring a textDialog view skips dialogs without that view, such as a progress dialog
        // shown between two message dialogs.
        Wait.until("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.textDialog) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Main -> Mobile -> the given provider's services. */
    private Activity services(int provider) throws Exception {
        MainActivity main = mainWithCatalog(app);
        // Grid cell 0 and the first category row lead to the providers list; the provider argument
        // picks the row on that screen.
        tap(main, R.id.grid_view, 0);
        Activity categories = next(main);
        tap(categories, R.id.ListView, 0);
        Activity providers = next(categories);
        tap(providers, R.id.ListView, provider);
        return next(providers);
    }

    @Test
    public void aCardBoughtFromTheCatalogShowsItsReceiptAndTakesTheTotalFromTheBalance() throws Exception {
        Activity services = services(0);
        tap(services, R.id.ListView, 0);
        Dialog confirm = dialog();
        // The confirmation text is the prepaidCardCoast string followed by the price as the dialog
        // formats it, 11.0 for the first service.
        assertEquals(app.getString(R.string.prepaidCardCoast) + "11.0", ((TextView) confirm.findViewById(R.id.textDialog)).getText().toString());
        confirm.findViewById(R.id.button).performClick();

        Activity receipt = next(services);
        assertEquals(PrintActivity.class, receipt.getClass());
        // The transaction id printed on the receipt is looked up with detailsPrintResponse under
        // the signed-in token, so the invoice checks come from the API, not from the screen.
        int id = Integer.parseInt(((TextView) receipt.findViewById(R.id.txt_transactionId)).getText().toString());
        PaymentModel.DataEntity invoice = ApiClient.getClient().create(ApiInterface.class)
                .detailsPrintResponse(new MerchantManager(app).getMerchant().getToken(), id, "en").execute().body().getData();
        assertEquals(1, invoice.getServiceId());
        assertEquals("11.00", invoice.getTotalAmount());
        // 1489.00 is 1500.00 less the 11.00 total. The receipt, the saved preference and the first
        // row of the balance log must all show it.
        assertEquals("1489.00", ((TextView) receipt.findViewById(R.id.txt_balance_after)).getText().toString());
        assertEquals("1489.00", PreferencesHelper.getBalance(app));

        // Tapping the balance-after area starts the status log screen, which next builds.
        receipt.findViewById(R.id.linear_balance_after).performClick();
        ListView log = next(receipt).findViewById(R.id.list_balance);
        Wait.until("the status log", () -> log.getAdapter() != null);
        // getView with a null convertView inflates the first row directly, with no layout pass on
        // the list.
        assertEquals("1489.00", ((TextView) log.getAdapter().getView(0, null, log).findViewById(R.id.balanceAfter)).getText().toString());
    }

    @Test
    public void aCardAboveTheBalanceShowsTheServersMessage() throws Exception {
        Activity services = services(0);
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        String token = new MerchantManager(app).getMerchant().getToken();
        // Three direct payments for service 2 come to 1490 (500 + 500 + 490), and each must report
        // status true. Starting from 1500.00, as the first test does, this leaves 10.00, below the
        // 11.0 card price.
        for (String amount : new String[]{"500", "500", "490"}) {
            assertTrue(api.paymentDirectResponse(token, new PaymentDirectRequestModel(2, Collections.singletonMap("mobile", "01012345678"), amount, "en"))
                    .execute().body().getStatus());
        }
        tap(services, R.id.ListView, 0);
        // The first dialog is the confirmation; its button sends the purchase.
        dialog().findViewById(R.id.button).performClick();
        // dialog() is called again on every check, so the condition reads the newest dialog, the
        // server's error, rather than the confirmation.
        Wait.until("the error", () -> "Your balance is not enough for this payment".equals(
                ((TextView) dialog().findViewById(R.id.textDialog)).getText().toString()));
    }
}
