/*
 * Tests QuantityCardsActivity, which buys a count of one card type and prints a receipt for each
 * card, using CardPurchaseTest's helpers to move through the catalog and read dialogs. setUp
 * chooses print type 1, so every receipt line is recorded in PrintMobiwireUtils.texts; printed
 * filters those lines by prefix, and each receipt holds one TotalAmount line. The tests check the
 * confirm text, the card counter on the print screen, how many receipts and PINs appear and the
 * balance left, including when the balance runs out partway.
 */
package com.cyvatix.merchant.ui;

import static com.cyvatix.merchant.ui.CardPurchaseTest.dialog;
import static com.cyvatix.merchant.ui.CardPurchaseTest.mainWithCatalog;
import static com.cyvatix.merchant.ui.CardPurchaseTest.next;
import static com.cyvatix.merchant.ui.CardPurchaseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.requestModels.PaymentDirectRequestModel;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.quantity_cards.QuantityCardsActivity;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.PrintMobiwireUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Buying a count of prepaid cards (Skyline cards, provider 4908: 10.00 + 1.00 fee each) and printing each. */
@RunWith(StandInRunner.class)
public class QuantityCardsTest {
    private Application app;

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // Print type and language are set before any activity reads them.
        PreferencesHelper.setPrintType(app, 1);
        PreferencesHelper.setPrintLang(app, 1);
        PrintMobiwireUtils.texts.clear();
    }

    /**
     * Waits until the card-type spinner has an adapter, then types the count and clicks buy; the
     * caller checks what follows.
     */
    private static void buy(Activity quantity, String count) {
        Wait.until("the card types", () -> ((Spinner) quantity.findViewById(R.id.spinner_type)).getAdapter() != null);
        ((EditText) quantity.findViewById(R.id.edittext_count)).setText(count);
        quantity.findViewById(R.id.btn_buy).performClick();
    }

    /**
     * Keeps the matching lines in printed order.
     */
    private static List<String> printed(String prefix) {
        List<String> lines = new ArrayList<>();
        for (String t : PrintMobiwireUtils.texts) {
            if (t.startsWith(prefix)) lines.add(t);
        }
        return lines;
    }

    @Test
    public void threeCardsArePrintedEachWithItsOwnPinAndTheBalanceFallsByThreeTotals() throws Exception {
        Activity main = mainWithCatalog(app);
        // Grid cell 0, category 2, provider 1 and service 0 lead to the Skyline card screen.
        tap(main, R.id.grid_view, 0);
        Activity categories = next(main);
        tap(categories, R.id.ListView, 2);
        Activity providers = next(categories);
        tap(providers, R.id.ListView, 1);
        Activity services = next(providers);
        tap(services, R.id.ListView, 0);
        Activity quantity = next(services);
        buy(quantity, "3");
        TextView confirm = dialog().findViewById(R.id.textDialog);
        // 3 × (10.00 + 1.00 fee) = 33.00 EGP.
        assertEquals("3 x كارت سكاي لاين 10 = 33.00 EGP", confirm.getText().toString());
        dialog().findViewById(R.id.button).performClick();

        Activity print = next(quantity);
        TextView label = print.findViewById(R.id.text_count);
        Set<String> labels = new LinkedHashSet<>();
        // The first card is printed again by hand while the next one waits to be bought.
        print.findViewById(R.id.btn_print).performClick();
        Wait.until("four receipts", () -> {
            // The label is sampled on every poll to catch each passing value; LinkedHashSet keeps
            // them in the order first seen and drops repeats.
            labels.add(label.getText().toString());
            return printed("TotalAmount").size() == 4 && label.getText().toString().endsWith("3 of 3");
        });
        assertEquals("[Card 1 of 3, Card 2 of 3, Card 3 of 3]", labels.toString());
        // Four PIN lines hold only three distinct PINs, because the reprint repeats card 1.
        assertEquals(3, new HashSet<>(printed("PIN : ")).size());
        // All four receipts total 11.00.
        assertEquals(new HashSet<>(printed("TotalAmount")).toString(), "[TotalAmount  : 11.00 EGP]");
        // 1500.00 − 3 × 11.00 = 1467.00, both shown and stored.
        assertEquals("1467.00", ((TextView) print.findViewById(R.id.txt_balance_after)).getText().toString());
        assertEquals("1467.00", PreferencesHelper.getBalance(app));
    }

    @Test
    public void anEmptyZeroOrTooLargeCountIsRefusedAndAServiceWithNoCardTypesBuysNothing() throws Exception {
        mainWithCatalog(app);
        Activity quantity = Robolectric.buildActivity(QuantityCardsActivity.class,
                new Intent(app, QuantityCardsActivity.class).putExtra(Constants.SERVICE_ID, 4908)).setup().get();
        buy(quantity, "");
        // An empty count is refused with a toast.
        assertEquals(app.getString(R.string.quantity_validate), ShadowToast.getTextOfLatestToast());
        // An eleven-digit count gets the same toast; two toasts in all show that it was refused
        // separately.
        buy(quantity, "99999999999");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.quantity_validate), ShadowToast.getTextOfLatestToast());
        buy(quantity, "0");
        // Zero passes the toast check but is refused in a dialog, and no print screen starts.
        Wait.until("the refusal", () -> "Enter a count of at least 1".equals(
                ((TextView) dialog().findViewById(R.id.textDialog)).getText().toString()));
        assertNull(shadowOf(quantity).getNextStartedActivity());

        // No provider has the id 984, so the spinner of card types stays empty.
        Activity noTypes = Robolectric.buildActivity(QuantityCardsActivity.class,
                new Intent(app, QuantityCardsActivity.class).putExtra(Constants.SERVICE_ID, 984)).setup().get();
        buy(noTypes, "2");
        assertNull(shadowOf(noTypes).getNextStartedActivity());
    }

    @Test
    public void aCardRefusedForTheBalanceLeavesTheCountAtTheCardsBought() throws Exception {
        mainWithCatalog(app);
        // Spends the balance through the payment API with the signed-in token before the screen
        // opens.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        String token = new MerchantManager(app).getMerchant().getToken();
        // 1500.00 less three payments with their 1.00 fees leaves 27.00: two cards of 11.00, not three.
        for (String amount : new String[]{"500", "500", "470"}) {
            // Each payment must succeed, or the balance would not be the 27.00 the test counts on.
            assertTrue(api.paymentDirectResponse(token, new PaymentDirectRequestModel(2, Collections.singletonMap("mobile", "01012345678"), amount, "en"))
                    .execute().body().getStatus());
        }
        Activity quantity = Robolectric.buildActivity(QuantityCardsActivity.class,
                new Intent(app, QuantityCardsActivity.class).putExtra(Constants.SERVICE_ID, 4908)).setup().get();
        buy(quantity, "3");
        dialog().findViewById(R.id.button).performClick();
        // The print screen opens; the third card is then refused with the balance message.
        Activity print = next(quantity);
        Wait.until("the refusal", () -> "Your balance is not enough for this payment".equals(
                ((TextView) dialog().findViewById(R.id.textDialog)).getText().toString()));
        // Two receipts are printed, and the counter stays at card 2 of 3.
        assertEquals(2, printed("TotalAmount").size());
        assertEquals("Card 2 of 3", ((TextView) print.findViewById(R.id.text_count)).getText().toString());
    }
}
