package com.cyvatix.merchant.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class ImageUtils {

    /**
     * Full-quality JPEG as one line of Base64.
     */
    public static String encodeBase64(Bitmap bitmap) {
        return Utils.getEncoded64ImageStringFromBitmap(bitmap, 100);
    }

    /**
     * Draws the view, at its laid-out size, on a white background.
     */
    public static Bitmap takeSnapshotForView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Stacks header above body; the result is as wide as the wider of the two.
     */
    public static Bitmap margeImages(Bitmap header, Bitmap body) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(header.getWidth(), body.getWidth()),
                header.getHeight() + body.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(header, 0, 0, null);
        canvas.drawBitmap(body, 0, header.getHeight(), null);
        return bitmap;
    }
}
