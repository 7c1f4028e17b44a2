/*
 * Test helper that plays the host app's part: it builds a live Activity, installs a RootView,
 * feeds it unlock bundles and weather broadcasts, and replays single-finger touches along a
 * horizontal line at mid-height. Posted work, broadcast delivery and animations run only when
 * idle() advances the main looper, so callers idle after each step whose effect they check.
 * texts() and find() walk the whole view tree depth first from the root.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host lock screen app's part under Robolectric: an Activity showing a RootView, the
 * data the host hands in and a finger on the screen.
 */
final class Host {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Created before the constructor body runs, so RootView registers its receiver against this
     * activity.
     */
    final RootView root = new RootView(activity);

    Host() {
        activity.setContentView(root);
        // Runs the pending layout pass, so the root has its size before any touch reads
        // getHeight().
        idle(0);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void unlock(String type, int count) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("param", count);
        root.setUnlockData(bundle);
    }

    void weather(boolean succeeded, int type, float curr, float high, float low) {
        // Goes through a real broadcast to the receiver RootView registered, with fixed message
        // and city extras; idle(0) delivers it before this method returns.
        activity.sendBroadcast(new Intent("com.evrotia.goscreenlock.theme.cjpfirework.weatherdfilter")
                .putExtra("issucced", succeeded).putExtra("msg", "ok").putExtra("cityname", "Paris")
                .putExtra("type", type).putExtra("curr", curr).putExtra("high", high).putExtra("low", low));
        idle(0);
    }

    /**
     * Presses at fromX, moves through each of the other points, releases at the last one and lets
     * the slide run to its end.
     */
    void drag(int fromX, int... toX) {
        touch(MotionEvent.ACTION_DOWN, fromX);
        for (int x : toX) {
            touch(MotionEvent.ACTION_MOVE, x);
        }
        // Lifts at the last point, so toX must hold at least one value; the 500 ms idle covers
        // both the 100 ms return and the 200 ms slide animations.
        touch(MotionEvent.ACTION_UP, toX[toX.length - 1]);
        idle(500);
    }

    void touch(int action, int x) {
        long now = SystemClock.uptimeMillis();
        // Y is the root's mid-height; MotionEvent.obtain also uses x as the raw X that the handles
        // read.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, root.getHeight() / 2, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    Intent startedActivity() {
        // Pops the next activity the application started, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The texts of the shown TextViews, in drawing order.
     */
    List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, new ArrayList<>())) {
            // isShown() leaves out GONE and INVISIBLE views and any view under a hidden parent.
            if (view instanceof TextView && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    <T extends View> T find(Class<T> type) {
        for (View view : views(root, new ArrayList<>())) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        // Returns the first match in depth-first order, or null when there is none.
        return null;
    }

    private static List<View> views(View view, List<View> all) {
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), all);
            }
        }
        return all;
    }
}
