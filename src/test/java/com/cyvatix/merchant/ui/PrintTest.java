/*
 * Tests PrintActivity's receipt printing on three kinds of printer chosen by PreferencesHelper's
 * print type: with no type set, output reaches PrinterInstance; type 1 goes to PrintMobiwireUtils
 * and type 2 to IPrinter and IPage. It also covers the Bluetooth device picker in
 * SettingsActivity, the complaint dialog and the balance log. setUp signs in, sets print language
 * 1, empties the static lists these printer classes record into and sets IPrinter.status to 0, so
 * each test counts only its own output. receipt builds the payment screen's intent through
 * PrintActivity.start on a bare host activity and returns the PrintActivity built from that
 * intent.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.print.sdk.PrinterInstance;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.balance.BalanceActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;
import com.cyvatix.merchant.ui.activities.settings.SettingsActivity;
import com.cyvatix.merchant.util.PrintMobiwireUtils;
import com.cyvatix.merchant.util.Printer.DeviceListActivity;
import com.pax.dal.IPrinter;
import com.pax.gl.page.IPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Receipts: printing through each printer type, the Bluetooth setup, the complaint button and the balance log.
 */
@RunWith(StandInRunner.class)
public class PrintTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandInSession.signIn(app);
        PreferencesHelper.setPrintLang(app, 1);
        // These collections are static, so their entries would outlive a test unless they were
        // cleared here.
        PrinterInstance.printed.clear();
        PrintMobiwireUtils.texts.clear();
        IPrinter.printed.clear();
        // With status 0 PAX printing goes ahead; the fourth case of the second test sets 2 to get
        // the out-of-paper toast instead.
        IPrinter.status = 0;
        IPage.texts.clear();
    }

    /** Transaction 2 of data.json (25.00 from 1525.00) as a payment screen hands it over. */
    private PrintActivity receipt(String status) {
        // A plain activity is needed only as the context whose started intent is captured.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the status differs between calls; transaction 2, the amount 25.00 and the balances
        // 1525.00 and 1500.00 are the values later assertions look for.
        PrintActivity.start(host, 1, 2, 1001, "2024-01-10 11:00:04", "25.00", "25.00", "", "1500.00", null, "Power",
                null, "", status, "", "1525.00", "1500.00", "0.00", "", "Payment");
        return Robolectric.buildActivity(PrintActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Waits for a shown dialog in which the view viewId is visible. */
    static Dialog dialogWith(int viewId) {
        Wait.until("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The view must also be visible, because one dialog layout can hold it hidden; the
            // latest dialog is read again on every poll, so a dialog that replaces another is
            // found.
            return d != null && d.isShowing() && d.findViewById(viewId) != null && d.findViewById(viewId).getVisibility() == View.VISIBLE;
        });
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog) {
        // Assumes the dialog holds R.id.textDialog as a TextView; otherwise this throws.
        return ((TextView) dialog.findViewById(R.id.textDialog)).getText().toString();
    }

    @Test
    public void bluetoothSetupSavesThePrinterAndAPaidReceiptIsPrintedOnIt() {
        // Grants the connect permission, enables the adapter and bonds exactly one device,
        // Printer-1 at 00:11:22:33:44:55, so the picker lists only that device.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Printer-1");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowActivity shadowSettings = shadowOf(settings);
        // SettingsActivity opens the picker for a result on its own, with no click.
        Wait.until("the device picker", () -> shadowSettings.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowSettings.getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), picker.intent.getComponent().getClassName());
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, picker.intent).setup().get();
        ((ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Passes the picker's result code and intent back to SettingsActivity, which then shows
        // the name and saves the address.
        shadowSettings.receiveResult(picker.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        TextView name = settings.findViewById(R.id.bluetooth_type_spinner);
        Wait.until("the printer's name", () -> "Printer-1".equals(name.getText().toString()));
        assertEquals("00:11:22:33:44:55", PreferencesHelper.getPrintMac(app));

        receipt("paid").findViewById(R.id.btn_print).performClick();
        Wait.until("the printed receipt", () -> !PrinterInstance.printed.isEmpty());
        // A paid receipt produces more than two entries on the Bluetooth printer.
        assertTrue(PrinterInstance.printed.size() > 2);
    }

    @Test
    public void mobiWireAndPaxPrintPaidReceiptsAndAnUnpaidOneIsNotPrinted() {
        PreferencesHelper.setPrintType(app, 1);
        receipt("paid").findViewById(R.id.btn_print).performClick();
        // Under type 1 the receipt lines are recorded as text, with the transaction id 2 and the
        // amount in EGP.
        assertTrue(PrintMobiwireUtils.texts.contains("Transaction id  : 2"));
        assertTrue(PrintMobiwireUtils.texts.contains("Amount  : 25.00 EGP"));

        PreferencesHelper.setPrintType(app, 2);
        receipt("paid").findViewById(R.id.btn_print).performClick();
        // Under type 2 exactly one print job is recorded, and the same lines appear on the page.
        assertEquals(1, IPrinter.printed.size());
        assertTrue(IPage.texts.contains("Transaction id  : 2"));
        assertTrue(IPage.texts.contains("Amount  : 25.00 EGP"));

        PrintActivity pending = receipt("pending");
        // The button of a pending receipt is disabled, yet performClick still runs its listener,
        // which shows CantPrint and prints nothing, so the count stays at 1.
        assertFalse(pending.findViewById(R.id.btn_print).isEnabled());
        pending.findViewById(R.id.btn_print).performClick();
        assertEquals(app.getString(R.string.CantPrint), ShadowToast.getTextOfLatestToast());
        assertEquals(1, IPrinter.printed.size());

        IPrinter.status = 2;
        receipt("paid").findViewById(R.id.btn_print).performClick();
        // With status 2 the receipt is refused with the out-of-paper toast, and the count stays at
        // 1.
        assertEquals(app.getString(R.string.pax_out_of_paper), ShadowToast.getTextOfLatestToast());
        assertEquals(1, IPrinter.printed.size());
    }

    @Test
    public void aComplaintFiledFromTheReceiptIsShownNextTimeAndTheBalanceRowsOpenTheLog() {
        PrintActivity print = receipt("paid");
        // The first tap opens the complaint form, found by its etMessage field; sending it brings
        // a reply that names transaction 2.
        print.findViewById(R.id.btnProblem).performClick();
        Dialog form = dialogWith(R.id.etMessage);
        ((EditText) form.findViewById(R.id.etMessage)).setText("Charged twice");
        form.findViewById(R.id.button).performClick();
        Dialog answer = dialogWith(R.id.textDialog);
        assertEquals("Your complaint about transaction 2 was received", text(answer));
        answer.findViewById(R.id.button).performClick();

        // A second tap shows the complaint already filed, with its text and pending status,
        // instead of a new form.
        print.findViewById(R.id.btnProblem).performClick();
        assertTrue(text(dialogWith(R.id.textDialog)).startsWith("Charged twice\n" + app.getString(R.string.status) + ": " + app.getString(R.string.pending_s)));

        // The balance-after row opens BalanceActivity for this transaction; its log has two rows,
        // the first going from 1525.00 to 1500.00.
        print.findViewById(R.id.linear_balance_after).performClick();
        Intent log = shadowOf(print).getNextStartedActivity();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, log).setup().get();
        ListView rows = balance.findViewById(R.id.list_balance);
        Wait.until("the status log", () -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("1525.00", ((TextView) first.findViewById(R.id.balanceBefore)).getText().toString());
        assertEquals("1500.00", ((TextView) first.findViewById(R.id.balanceAfter)).getText().toString());
    }
}
