// Stand-in for the PAX page library: makes pages and renders them into bitmaps of a given width.
package com.pax.gl.page;

import android.content.Context;
import android.graphics.Bitmap;

public class PaxGLPage {
    private static final PaxGLPage instance = new PaxGLPage();

    public static PaxGLPage getInstance(Context context) {
        return instance;
    }

    public IPage createPage() {
        return new IPage();
    }

    public Bitmap pageToBitmap(IPage page, int width) {
        return page.render(width);
    }
}
