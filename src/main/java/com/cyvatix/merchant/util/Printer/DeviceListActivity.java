// Lists the bonded Bluetooth devices; tapping one returns its address in EXTRA_DEVICE_ADDRESS.
package com.cyvatix.merchant.util.Printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its list in code without a layout resource and finishes on the first tap, and backing out
 * sets no result, which Android reports to the caller as RESULT_CANCELED.
 */
public class DeviceListActivity extends Activity {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are filled in the same order, so a tapped row's position indexes its address
        // directly, and each row shows the name and the address on two lines.
        final List<String> addresses = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // BluetoothOperation.chooseDevice opens this screen only once an adapter exists and is
        // enabled.
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            names.add(device.getName() + "\n" + device.getAddress());
            addresses.add(device.getAddress());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_DEVICE_ADDRESS, addresses.get(position)));
            finish();
        });
        setContentView(list);
    }
}
