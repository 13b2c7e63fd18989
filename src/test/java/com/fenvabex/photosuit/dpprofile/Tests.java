package com.fenvabex.photosuit.dpprofile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Helpers that the tests share: the app's context, finger gestures, waiting and reading views.
 */
final class Tests {
    private Tests() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Touches the view at the given points in turn, (x, y) pairs in the view's own coordinates:
     * down at the first, moves through the rest, up at the last.
     */
    static void drag(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        // Index of the last (x, y) pair; six values give the points 0, 2 and 4: down, move, up. An
        // odd trailing value is ignored, and a single point sends only the down.
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The event times rise with the index, at 0, 2 and 4 ms after the down, so the moves
            // come in order.
            MotionEvent event = MotionEvent.obtain(down, down + i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the work that the touches posted, such as click handlers, before the test checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while background work such as Glide's goes
     * on; fails after ten seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1000 tries with a 10 ms sleep between them give the ten seconds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more, so that a timeout shows up as a failed assertion.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The colour in the middle of what the image view shows (native graphics).
     */
    static int centerColor(ImageView view) {
        Drawable drawable = view.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    /**
     * Creates and binds the adapter's row at position, as a list does when it shows it.
     */
    static <H extends RecyclerView.ViewHolder> View row(RecyclerView.Adapter<H> adapter, ViewGroup parent, int position) {
        // Asks for the view type at this position, so that an adapter with several row layouts
        // gets the right one.
        H holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * FileProvider keeps the folders that it serves in a static cache, while Robolectric gives each
     * test folders of its own: a test that shares a file starts with the cache empty.
     */
    static void forgetFileProviderFolders() throws ReflectiveOperationException {
        // A private static field, read by its name: if FileProvider renames it, this throws
        // NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started; Robolectric takes the intent off its queue, so the next
        // call sees the next one.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
