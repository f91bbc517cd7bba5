// A receipt printer connection, reporting its state to the handler it was built with.
package com.cyvatix.merchant.util.Printer;

import android.content.Intent;

import com.android.print.sdk.PrinterInstance;

public interface IPrinterOpertion {
    PrinterInstance getPrinter();

    void open(Intent data);

    void open(String mac);

    void chooseDevice();

    void close();
}
