/*
 * Collects touch points into a static list and draws them as a connected white line. Because
 * points is static, every SomeView instance and CutImageActivity share one list, and clear on any
 * view empties it for all of them. Every touch event adds a point, including ACTION_DOWN, and
 * nothing starts a new outline for each new gesture.
 */
package com.fenvabex.photosuit.dpprofile.Other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvabex.photosuit.dpprofile.CutImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lasso view: records the finger's points, which CutImageActivity.setCropImg cuts along, and
 * draws them as a line.
 */
public class SomeView extends View {
    /**
     * Static and public, so the list outlives the view; it must be cleared before a new outline is
     * drawn.
     */
    public static List<Point> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CutImageActivity.Crop crop;

    public SomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        points.add(new Point((int) event.getX(), (int) event.getY()));
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Starting at index 1 draws a segment from each point to the one before it. Fewer than two
        // points draw nothing, and the last point is not joined back to the first.
        for (int i = 1; i < points.size(); i++) {
            canvas.drawLine(points.get(i - 1).x, points.get(i - 1).y, points.get(i).x, points.get(i).y, paint);
        }
    }

    public void clear() {
        points.clear();
        invalidate();
    }

    public CutImageActivity.Crop getCrop() {
        return crop;
    }
}
