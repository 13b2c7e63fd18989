/*
 * Lets the user rub out parts of the picture held in the shared Config.bitmap and save the result
 * as a PNG. onCreate wraps that bitmap in an EraseView, which works on its own mutable copy. Touch
 * events paint transparent strokes into the copy and redraw it. The Save listener reads the view's
 * bitmap field, writes it into the folder under external storage and passes the file path to the
 * share screen as the filePath extra. Config.bitmap must be set before this activity starts,
 * because EraseView copies it in its constructor.
 */
package com.fenvabex.photosuit.dpprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the cut picture from Config.bitmap; the finger erases it, and Save writes it into the
 * Config.Edit_Folder_name folder and opens ShareActivityNew on that file.
 */
public class EraseActivity extends Activity {
    /**
     * Created once in onCreate and shared with SaveClickListener, which saves its bitmap field.
     */
    private EraseView eraseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        eraseView = new EraseView(this, Config.bitmap);
        RelativeLayout eraseArea = (RelativeLayout) findViewById(R.id.erase_area);
        eraseArea.addView(eraseView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.save).setOnClickListener(new SaveClickListener());
    }

    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            File folder = new File(Environment.getExternalStorageDirectory(), Config.Edit_Folder_name);
            // mkdirs returns false when the folder already exists; its result is not checked, so
            // saving goes on either way.
            folder.mkdirs();
            // The millisecond timestamp gives each save its own name, so earlier saves are kept
            // unless two saves fall in the same millisecond.
            File file = new File(folder, "IPL_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG keeps the alpha channel, so erased areas stay transparent in the file; PNG
                // ignores the quality value of 100.
                eraseView.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Toast.makeText(EraseActivity.this, "Unable to save the picture", Toast.LENGTH_SHORT).show();
                // Returning here means the share screen is opened only after the file was written
                // without an exception.
                return;
            }
            startActivity(new Intent(EraseActivity.this, ShareActivityNew.class)
                    .putExtra("filePath", file.getAbsolutePath()));
        }
    }

    /**
     * Draws its own copy of the picture at its top left corner; a drag clears a round brush along
     * the finger's way.
     */
    static class EraseView extends View {
        private static final float BRUSH_RADIUS = 20;
        final Bitmap bitmap;
        private final Canvas canvas;
        private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX, lastY;

        EraseView(Context context, Bitmap picture) {
            super(context);
            // An ARGB_8888 mutable copy leaves Config.bitmap untouched and gives the canvas an
            // alpha channel to clear into.
            bitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
            canvas = new Canvas(bitmap);
            eraser.setColor(Color.TRANSPARENT);
            // CLEAR mode sets every covered pixel to fully transparent whatever the paint colour,
            // so strokes remove pixels instead of painting over them.
            eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // A stroke width of 2 × 20 = 40 px with round caps sweeps a disc of radius 20 px along
            // the finger's path.
            eraser.setStrokeWidth(2 * BRUSH_RADIUS);
            eraser.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // On ACTION_DOWN the last point is reset to the touch point, so the first line has
            // zero length and erases a round dot. Without the reset it would join the end of the
            // previous stroke.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = event.getX();
                lastY = event.getY();
            }
            // View coordinates are used directly as bitmap coordinates; they line up because
            // onDraw draws the bitmap unscaled at 0,0.
            canvas.drawLine(lastX, lastY, event.getX(), event.getY(), eraser);
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
