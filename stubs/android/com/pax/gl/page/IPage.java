// Stand-in for the PAX page library: a page of lines, each made of text or bitmap units with an
// alignment; PaxGLPage.pageToBitmap renders it line by line (text with Canvas/Paint, black on white).
// Every text unit added is also kept in the static list texts, so a test can read them back.
package com.pax.gl.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class IPage {
    public static final List<String> texts = new ArrayList<>();

    public enum EAlign { LEFT, CENTER, RIGHT }

    private static class Unit {
        String text;
        int fontSize;
        Bitmap bitmap;
        EAlign align;
    }

    public static class ILine {
        private final List<Unit> units = new ArrayList<>();

        public void addUnit(String text, int fontSize) {
            addUnit(text, fontSize, EAlign.LEFT);
        }

        public void addUnit(String text, int fontSize, EAlign align) {
            Unit unit = new Unit();
            unit.text = text == null ? "" : text;
            unit.fontSize = fontSize;
            unit.align = align;
            units.add(unit);
            texts.add(unit.text);
        }

        public void addUnit(Bitmap bitmap, EAlign align) {
            Unit unit = new Unit();
            unit.bitmap = bitmap;
            unit.text = "";
            unit.align = align;
            units.add(unit);
        }
    }

    private final List<ILine> lines = new ArrayList<>();
    private int lineSpace;

    public void adjustLineSpace(int space) {
        lineSpace = space;
    }

    public ILine addLine() {
        ILine line = new ILine();
        lines.add(line);
        return line;
    }

    Bitmap render(int width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        int height = 0;
        for (ILine line : lines) height += Math.max(0, lineHeight(line, width, paint) + lineSpace);
        Bitmap page = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (ILine line : lines) {
            for (Unit unit : line.units) {
                if (unit.bitmap != null) {
                    int w = Math.min(width, unit.bitmap.getWidth());
                    int h = unit.bitmap.getHeight() * w / unit.bitmap.getWidth();
                    int left = x(unit.align, width, w);
                    canvas.drawBitmap(unit.bitmap, null, new Rect(left, top, left + w, top + h), paint);
                } else {
                    paint.setTextSize(unit.fontSize);
                    float y = top - paint.ascent();
                    for (String row : unit.text.split("\n", -1)) {
                        canvas.drawText(row, x(unit.align, width, (int) paint.measureText(row)), y, paint);
                        y += paint.getFontSpacing();
                    }
                }
            }
            top += Math.max(0, lineHeight(line, width, paint) + lineSpace);
        }
        return page;
    }

    private static int lineHeight(ILine line, int width, Paint paint) {
        int height = 0;
        for (Unit unit : line.units) {
            if (unit.bitmap != null) {
                height = Math.max(height, unit.bitmap.getHeight() * Math.min(width, unit.bitmap.getWidth()) / unit.bitmap.getWidth());
            } else {
                paint.setTextSize(unit.fontSize);
                height = Math.max(height, (int) Math.ceil(paint.getFontSpacing() * unit.text.split("\n", -1).length));
            }
        }
        return height;
    }

    private static int x(EAlign align, int width, int w) {
        return align == EAlign.LEFT ? 0 : align == EAlign.CENTER ? (width - w) / 2 : width - w;
    }
}
