/*
 * Formats receipt lines for a Bluetooth printer, either as space-padded strings or as small
 * bitmaps. The string helpers add spaces to push text toward a column or to indent it. The bitmap
 * builders fill a white band and draw black text on a baseline at y=20, placing it by fixed x
 * positions.
 */
package com.cyvatix.merchant.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.cyvatix.merchant.util.Printer.BluetoothOperation;

import java.util.Locale;

public class PrintBluetoothUtils {

    private BluetoothOperation myOpertion;

    public PrintBluetoothUtils() {

        myOpertion.getPrinter();
    }

    /**
     * Adds 28 minus (date length plus half of date2's length) spaces, and never fewer than zero.
     * Division binds first, so only date2's length is halved. For "Total" and "10.00" the sum is
     * 5+2=7, so 21 spaces are added.
     */
    public static String alignment(String date, String date2) {

        String space = " ";
        int lendateLocal = date.length() + date2.length() / 2;
        int maxSpace = 27;
        for (int x = 0; x <= maxSpace - lendateLocal; x++) {
            String spac = new String(space);
            date = date + spac;
        }
        return date + date2;
    }

    /**
     * Ignores the text's length: the inclusive loop always adds 13 spaces before date.
     */
    public static String alignmentCenter(String date) {

        String space = " ";
        String padding = "";
        int lendateLocal2 = 0;
        int maxSpace = 12;
        for (int x = 0; x <= maxSpace - lendateLocal2; x++) {
            String spac = new String(space);
            padding = padding + spac;
        }
        return padding + date;
    }


    /**
     * Adds x+1 spaces because the loop bound is inclusive, so x=3 gives four spaces and a negative
     * x gives none.
     */
    public static String alignmentCenter(int x, String date) {

        String space = " ";
        String padding = "";
        for (int x1 = 0; x1 <= x; x1++) {
            String spac = new String(space);
            padding = padding + spac;
        }
        return padding + date;
    }

    /**
     * align is matched case-sensitively. "Right" ends the text at x=365, "Left" starts it at x=5,
     * and any other value centres it on x=160. A null align throws.
     */
    public static Bitmap createImageForBluetoothPrinter(Context context, int width, int height, int textSize, Boolean bold, String title, String align) {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(width, height, conf);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE); // Background Color
        // The white fill covers only 370 by 50 pixels whatever the bitmap size, so the rest of the
        // ARGB_8888 bitmap stays transparent.
        canvas.drawRect(0, 0, 370, 50, paint);
        Paint titlePaint = new Paint();
        titlePaint.setColor(Color.BLACK); // Text Color
        titlePaint.setTextSize(textSize); // Text Size

        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setFakeBoldText(bold);
        titlePaint.setTextScaleX(1f);
        Rect textBounds = new Rect();
        titlePaint.getTextBounds(title, 0, title.length(), textBounds);
        if (align.equals("Right")) {
            titlePaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(title, 365, 20, titlePaint);
        } else if (align.equals("Left")) {
            titlePaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(title, 5, 20, titlePaint);
        } else {
            titlePaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title, 160, 20, titlePaint);
        }
        return bmp;
    }

    /**
     * Puts title right-aligned to x=365 and text2 left-aligned from x=5 on the same baseline, so
     * both print as one line and long strings can overlap.
     */
    public static Bitmap createImageRightandLeft(Context context, int width, int height, int textSize, Boolean bold, String title, String text2, String text) {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(width, height, conf);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE); // Background Color
        canvas.drawRect(0, 0, 370, 50, paint);
        // The typeface is loaded from the app's assets under fonts/ on every call.
        Typeface myTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format(Locale.US, "fonts/%s", "NeoSansArabic.ttf"));
        Paint titlePaint = new Paint();
        titlePaint.setTypeface(myTypeface);
        titlePaint.setColor(Color.BLACK); // Text Color
        titlePaint.setTextSize(textSize); // Text Size
        titlePaint.setFakeBoldText(bold);
        Rect textBounds = new Rect();
        titlePaint.setTextScaleX(1f);
        titlePaint.setTextAlign(Paint.Align.RIGHT);
        titlePaint.getTextBounds(title, 0, title.length(), textBounds);
        canvas.drawText(title, 365, 20, titlePaint);
        // Alignment is changed on the same Paint after the first draw, so reordering these steps
        // would swap which side each text takes.
        titlePaint.setTextAlign(Paint.Align.LEFT);
        final Rect textBounds2 = new Rect();
        titlePaint.getTextBounds(text2, 0, text2.length(), textBounds2);
        canvas.drawText(text2, 5, 20, titlePaint);
        return bmp;
    }
}
