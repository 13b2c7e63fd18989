package com.fenvabex.photosuit.dpprofile.Other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a bitmap at its own size and lets the finger draw an outline on it; cropBitmap cuts out
 * what lies inside the outline.
 */
public class CropingView extends View {
    private static final float FEATHER_RADIUS = 8;
    /**
     * Points are in view coordinates. These equal bitmap pixels because the bitmap is drawn at 0,0
     * without scaling.
     */
    private final List<Point> points = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private boolean feather;
    private String url;

    public CropingView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5);
        linePaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The outline's points so far, empty until the user draws.
     */
    public List<Point> getP() {
        // The live list, not a copy; changes to it show at the next draw.
        return points;
    }

    public void resetBitmap() {
        points.clear();
        invalidate();
    }

    /**
     * With feather on, the cut's edge fades out instead of ending sharply.
     */
    public void setFeater(boolean feather) {
        // Only later cropBitmap calls use the new setting.
        this.feather = feather;
    }

    /**
     * The path of the PNG file that the last cropBitmap wrote.
     */
    public String getUrl() {
        return url;
    }

    /**
     * The part of the bitmap inside the outline, trimmed to the outline's bounds and transparent
     * outside it, also written to a PNG file; null when there is nothing to cut.
     */
    public Bitmap cropBitmap() {
        Path outline = outline();
        RectF bounds = new RectF();
        outline.computeBounds(bounds, true);
        Rect box = new Rect();
        bounds.roundOut(box);
        // Fewer than three points enclose no area. intersect clips box to the bitmap and fails
        // when the outline lies wholly outside it. For example, bounds of (-10, 5, 50, 40) on a 30
        // × 20 bitmap become a box of (0, 5, 30, 20), which gives a 30 × 15 cut.
        if (bitmap == null || points.size() < 3 || !box.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        Bitmap cut = Bitmap.createBitmap(box.width(), box.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        // After this shift the outline and the bitmap are drawn in their own coordinates, and the
        // box's top left corner lands at 0,0 of the cut.
        canvas.translate(-box.left, -box.top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (feather) {
            // The blur softens the mask's edge. Any fade that spreads past the box is lost to the
            // trimming.
            paint.setMaskFilter(new BlurMaskFilter(FEATHER_RADIUS, BlurMaskFilter.Blur.NORMAL));
        }
        // Fills the outline with the paint's default opaque black to make the mask.
        canvas.drawPath(outline, paint);
        // Without clearing it, the picture itself would be blurred too.
        paint.setMaskFilter(null);
        // SRC_IN keeps the bitmap only where the mask has alpha, scaled by that alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // The name is fixed, so each crop overwrites the file of the last one.
        File file = new File(getContext().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a failed write, url still holds the path from the previous crop.
            return null;
        }
        url = file.getAbsolutePath();
        return cut;
    }

    private Path outline() {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        // Closing joins the last point to the first, so an open stroke still encloses an area.
        path.close();
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new touch starts a new outline.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            points.clear();
        }
        // Coordinates are truncated to whole pixels.
        points.add(new Point((int) event.getX(), (int) event.getY()));
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        // Drawn even with no points; an empty path draws nothing.
        canvas.drawPath(outline(), linePaint);
    }
}
