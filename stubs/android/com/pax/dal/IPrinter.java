// Stand-in for the PAX terminal SDK: the built-in printer. Bitmaps queued with printBitmap are
// printed by start() into the static list printed (oldest first), so a test can read them back;
// status is the device's state that start() answers (0 ok, 2 out of paper: nothing is printed).
package com.pax.dal;

import android.graphics.Bitmap;

import com.pax.dal.exceptions.PrinterDevException;

import java.util.ArrayList;
import java.util.List;

public class IPrinter {
    public static final List<Bitmap> printed = new ArrayList<>();
    public static int gray;
    public static int status;
    private final List<Bitmap> queued = new ArrayList<>();

    public void init() throws PrinterDevException {
        queued.clear();
    }

    public void setGray(int level) throws PrinterDevException {
        gray = level;
    }

    public void printBitmap(Bitmap bitmap) throws PrinterDevException {
        queued.add(bitmap);
    }

    /** Returns status; when it is 0 every queued bitmap is printed. */
    public int start() throws PrinterDevException {
        if (status == 0) printed.addAll(queued);
        queued.clear();
        return status;
    }
}
