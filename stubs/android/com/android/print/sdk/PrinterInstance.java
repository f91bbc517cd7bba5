// Stand-in for the Bluetooth receipt printer SDK: a device that records what it is sent. Every
// printed bitmap goes to the static list printed, and every call (with its arguments) to commands,
// e.g. "init", "setFont 0 0 0 0", "printImage 20", "setPrinter 1 2".
package com.android.print.sdk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class PrinterInstance {
    public static final List<Bitmap> printed = new ArrayList<>();
    public static final List<String> commands = new ArrayList<>();

    public void init() {
        commands.add("init");
    }

    public void setFont(int a, int b, int c, int d) {
        commands.add("setFont " + a + " " + b + " " + c + " " + d);
    }

    public void printImage(Bitmap bitmap) {
        printed.add(bitmap);
        commands.add("printImage");
    }

    public void printImage(Bitmap bitmap, int n) {
        printed.add(bitmap);
        commands.add("printImage " + n);
    }

    public void setPrinter(int command, int value) {
        commands.add("setPrinter " + command + " " + value);
    }
}
