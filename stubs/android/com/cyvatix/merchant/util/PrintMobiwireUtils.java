// Stand-in for the MobiWire terminal's built-in printer, a device this host lacks: it always has
// paper and charge, and records every printed line in texts (an end line as "") and every printed
// image, decoded, in bitmaps.
package com.cyvatix.merchant.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PrintMobiwireUtils {
    public static final List<String> texts = new ArrayList<>();
    public static final List<Bitmap> bitmaps = new ArrayList<>();
    private static PrintMobiwireUtils instance;

    public static synchronized PrintMobiwireUtils getInstance() {
        if (instance == null) {
            instance = new PrintMobiwireUtils();
        }
        return instance;
    }

    /** 0 no paper, 1 paper present, 2 printer error. */
    public int getPaperStatus() {
        return 1;
    }

    public boolean voltageCheck() {
        return true;
    }

    public void printBitmap(InputStream in) {
        bitmaps.add(BitmapFactory.decodeStream(in));
    }

    public void printText(String text, int size, Boolean rtl) {
        texts.add(text);
    }

    public void printText(String text, int size) {
        texts.add(text);
    }

    public void printEndLine() {
        texts.add("");
    }
}
