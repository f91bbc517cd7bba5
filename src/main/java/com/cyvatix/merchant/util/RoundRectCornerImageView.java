/*
 * Clips everything the image view draws to a rectangle with 10-pixel rounded corners. Each draw
 * rebuilds the clip from the view's current size, so the corners follow any resize.
 */
package com.cyvatix.merchant.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundRectCornerImageView extends ImageView {


    /**
     * Reused across draws; every constructor calls init to create it, so onDraw never sees it
     * null.
     */
    private Path path;
    private float radius = 10.0f;
    private RectF rect;

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRectCornerImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());

        // reset clears the previous frame's shape; without it, each draw would add another rounded
        // rect to the same path.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw makes the ImageView's normal drawing land only inside the
        // rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
