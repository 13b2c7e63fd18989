package com.fenvabex.photosuit.dpprofile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

/**
 * Helpers that the tests share: the app's context and finger gestures on a view.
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
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
