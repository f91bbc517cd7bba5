// Connects to a bonded Bluetooth printer and sends the handler 101 connected, 102 connection
// failed, 103 connection closed or 104 no such device. The chosen printer's mac and name are saved.
package com.cyvatix.merchant.util.Printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;

import com.android.print.sdk.PrinterInstance;
import com.cyvatix.merchant.data.local.PreferencesHelper;

/**
 * Opening only matches devices already bonded with the phone, and each state change is reported as
 * a message to the handler rather than returned.
 */
public class BluetoothOperation implements IPrinterOpertion {
    private final Activity activity;
    private final Handler handler;
    /**
     * Null until open finds a bonded device with the requested address, and null again after
     * close, and getPrinter returns this field as it is.
     */
    private PrinterInstance printer;

    public BluetoothOperation(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public PrinterInstance getPrinter() {
        return printer;
    }

    @Override
    public void open(Intent data) {
        // Reads the address that DeviceListActivity puts in its result, and if the extra is
        // missing, null reaches open(String), where equals never matches, so with Bluetooth on the
        // handler gets 104.
        open(data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
    }

    @Override
    public void open(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A missing or switched-off adapter counts as a failed connection (102), not as an unknown
        // device.
        if (adapter == null || !adapter.isEnabled()) {
            handler.sendEmptyMessage(102);
            return;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            // equals is case-sensitive, so the mac must be written exactly as the bonded device
            // reports its address.
            if (device.getAddress().equals(mac)) {
                printer = new PrinterInstance();
                // The preferences are written before 101 is sent, so a handler that reads them on
                // that message sees the new printer's mac and name.
                PreferencesHelper.setPrintMac(activity, mac);
                PreferencesHelper.setPrintName(activity, device.getName());
                handler.sendEmptyMessage(101);
                return;
            }
        }
        // Reached only when Bluetooth is on and no bonded device has this address.
        handler.sendEmptyMessage(104);
    }

    /**
     * Opens the device list (request code 1), or first asks to turn Bluetooth on (request code 2).
     */
    @Override
    public void chooseDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without any adapter the handler gets the same 104 as for an unknown device, and no
        // activity is started.
        if (adapter == null) {
            handler.sendEmptyMessage(104);
        } else if (!adapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
        } else {
            activity.startActivityForResult(new Intent(activity, DeviceListActivity.class), 1);
        }
    }

    @Override
    public void close() {
        // The null check sends 103 only from the call that actually drops a printer, not on
        // repeated closes or on a close before any open.
        if (printer != null) {
            printer = null;
            handler.sendEmptyMessage(103);
        }
    }
}
