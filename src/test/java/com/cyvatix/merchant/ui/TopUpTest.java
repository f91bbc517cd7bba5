/*
 * Checks the top-up tabs reached from the home grid. tab opens the bank screen for a grid cell,
 * keeps its controller in bankScreen and waits until the wanted fragment has a view. filledDeposit
 * builds on tab to fill the deposit form and answers the gallery request with a small PNG served
 * through the content resolver. The tests then submit, confirm dialogs through
 * TransferTest.dialogSaying and follow the started intents with next; the last test destroys the
 * bank screen while a request is out and expects no dialog afterwards.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.CreditCard.CreditCardActivity;
import com.cyvatix.merchant.ui.activities.bankAccount.BankActivity;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.fragments.bankAccounts.BankAccountsFragment;
import com.cyvatix.merchant.ui.fragments.deposites.DepositsFragment;
import com.cyvatix.merchant.ui.fragments.visa.VisaFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Topping up from the home grid: a bank deposit with its receipt, the banks' accounts and card payments. */
@RunWith(StandInRunner.class)
public class TopUpTest {
    private Application app;
    /**
     * Set by every tab call and read by leaveBeforeTheReply, which destroys whichever bank screen
     * was opened last.
     */
    private ActivityController<BankActivity> bankScreen;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandInSession.signIn(app);
    }

    private static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so a match is a start not yet seen; the
        // array holds it because the lambda can't assign a local.
        Wait.until("the next screen", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The bank screen of a home grid cell, and its tab of the given class once shown. */
    private <T extends Fragment> T tab(int cell, Class<T> type) {
        // In the tests below, grid cell 9 leads to the deposit and accounts tabs and cell 8 to the
        // visa tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.grid_view)).performItemClick(null, cell, cell);
        // The bank screen is built from the intent the grid click started, read without waiting,
        // so the click must start it at once.
        bankScreen = Robolectric.buildActivity(BankActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        BankActivity bank = bankScreen.get();
        Object[] tab = new Object[1];
        Wait.until("the bank tabs", () -> {
            for (Fragment f : bank.getSupportFragmentManager().getFragments()) {
                // Keeps the last fragment of the type that has a view, or else what was found
                // before; a fragment without a view doesn't count, since the caller reads its
                // view.
                tab[0] = type.isInstance(f) && f.getView() != null ? f : tab[0];
            }
            return tab[0] != null;
        });
        // Clears the starts made while the tabs loaded, so next in the tests sees only later ones.
        shadowOf(bank).clearNextStartedActivities();
        return type.cast(tab[0]);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The deposit tab on Wi-Fi, filled in with a number, an amount, a bank and a receipt photo from the gallery. */
    private DepositsFragment filledDeposit() {
        // Reports an active Wi-Fi connection through the shadow ConnectivityManager before the
        // deposit tab opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The permissions are granted before the receipt button is pressed, so its click goes on
        // to the source dialog that the next steps answer.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DepositsFragment deposit = tab(9, DepositsFragment.class);
        View root = deposit.getView();
        type(root, R.id.input_transaction_number, "778899");
        type(root, R.id.input_amount, "500");
        ((Spinner) root.findViewById(R.id.spinner_bank)).setSelection(2);

        root.findViewById(R.id.pic_deposit_reciept).performClick();
        // button1 of the dialog the receipt click shows is taken as the gallery choice, and the
        // activity it starts for a result is answered below.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        ShadowActivity bank = shadowOf(deposit.getActivity());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to PNG at quality 100 gives real image bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The shadow content resolver returns these bytes when the app opens the photo Uri.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the photo Uri to the request the bank screen started, as the
        // gallery would.
        bank.receiveResult(bank.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));

        // Drops the starts made so far, so next in the tests sees only the one the deposit itself
        // causes.
        bank.clearNextStartedActivities();
        // Runs the work posted while the result was handled before the form is used.
        shadowOf(Looper.getMainLooper()).idle();
        return deposit;
    }

    @Test
    public void aDepositWithItsReceiptPhotoIsSent() {
        DepositsFragment deposit = filledDeposit();
        View root = deposit.getView();
        // With one field cleared, the send must be blocked: the emptyFields toast shows and no
        // screen starts.
        type(root, R.id.input_amount, "");
        root.findViewById(R.id.btn_deposit).performClick();
        assertEquals(app.getString(R.string.emptyFields), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets posted work run, so any start it made would show up here.
        assertNull(shadowOf(deposit.getActivity()).getNextStartedActivity());
        type(root, R.id.input_amount, "500");
        root.findViewById(R.id.btn_deposit).performClick();
        // With the amount back, sending returns to MainActivity and shows deposit_done.
        assertEquals(MainActivity.class.getName(), next(deposit.getActivity()).getComponent().getClassName());
        assertEquals(app.getString(R.string.deposit_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAccountsTabListsTheBanksAndTheCardPageOpensInTheBrowser() {
        BankAccountsFragment accounts = tab(9, BankAccountsFragment.class);
        ListView list = accounts.getView().findViewById(R.id.list_bank_accounts);
        // Two bank accounts are listed; the view for position 1 is built straight from the adapter
        // with no recycled view.
        assertEquals(2, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.txt_bank_name);
        assertEquals("Delta Bank", name.getText().toString());

        accounts.getView().findViewById(R.id.btn_charge).performClick();
        CreditCardActivity card = Robolectric.buildActivity(CreditCardActivity.class, next(accounts.getActivity())).setup().get();
        type(card.getWindow().getDecorView(), R.id.input_charge_amount, "200");
        card.findViewById(R.id.btn_charge).performClick();
        // A charge of 200 must be confirmed in a dialog mentioning 206.00 before the card screen
        // opens its pay page, whose address ends in a numeric id.
        TransferTest.dialogSaying("costs 206.00").findViewById(R.id.button).performClick();
        String url = String.valueOf(next(card).getData());
        // The url is the failure message, so a mismatch shows what was opened.
        assertTrue(url, url.matches("https://gateway\\.host\\.example:7443/api/merchant/charge/pay/\\d+"));
    }

    @Test
    public void theVisaTabRefusesAnEmptyAmountAndLoadsTheGatewayPageOfTheSession() {
        VisaFragment visa = tab(8, VisaFragment.class);
        View root = visa.getView();
        root.findViewById(R.id.btn_charge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty amount gives exactly one toast and leaves no dialog showing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(root, R.id.etAmount, "5");
        root.findViewById(R.id.btn_charge).performClick();
        // An amount of 5 brings a dialog naming a range that starts at 10; after closing it,
        // nothing is showing.
        TransferTest.dialogSaying("Enter an amount from 10").findViewById(R.id.button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(root, R.id.etAmount, "100");
        root.findViewById(R.id.btn_charge).performClick();
        // An amount of 100 brings a confirmation mentioning 103.5, and confirming loads the
        // gateway page in the tab's web view with a token of 48 lowercase hex characters and a
        // lang parameter.
        TransferTest.dialogSaying("103.5").findViewById(R.id.button).performClick();
        WebView web = root.findViewById(R.id.web_view);
        Wait.until("the gateway page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
                .matches("https://gateway\\.host\\.example:7443/api/merchant/gateway/view\\?token=[0-9a-f]{48}&lang=.*"));
    }

    @Test
    public void leavingTheVisaOrDepositTabWhileItsRequestIsOutShowsNothingAfterwards() {
        VisaFragment visa = tab(8, VisaFragment.class);
        type(visa.getView(), R.id.etAmount, "100");
        visa.getView().findViewById(R.id.btn_charge).performClick();
        // The reply is left outstanding, since the bank screen is destroyed before it comes back.
        leaveBeforeTheReply();

        // filledDeposit calls tab, which replaces bankScreen, so the second leaveBeforeTheReply
        // destroys the deposit's bank screen.
        filledDeposit().getView().findViewById(R.id.btn_deposit).performClick();
        leaveBeforeTheReply();
    }

    private void leaveBeforeTheReply() {
        // Runs the lifecycle down to destroy, then Wait.forRequests lets the outstanding reply
        // arrive; the latest dialog must not be showing after it.
        bankScreen.pause().stop().destroy();
        Wait.forRequests();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
