// Stand-in for the PAX terminal SDK: the built-in printer. Bitmaps queued with printBitmap are
// printed by start() into the static list printed (oldest first), so a test can read them back.
package com.pax.dal;

import android.graphics.Bitmap;

import com.pax.dal.exceptions.PrinterDevException;

import java.util.ArrayList;
import java.util.List;

public class IPrinter {
    public static final List<Bitmap> printed = new ArrayList<>();
    public static int gray;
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

    /** Returns 0 once every queued bitmap is printed. */
    public int start() throws PrinterDevException {
        printed.addAll(queued);
        queued.clear();
        return 0;
    }
}
