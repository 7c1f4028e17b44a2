/*
 * Covers both unlock handles through Host: the count badges fed by setUnlockData, the box bitmap
 * shared between the call and SMS views, the one-third release threshold on each side, and the
 * vibration when it is crossed. Drags start 5 px in from an edge so they land on the handle
 * strips, each a sixth of the screen wide.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    @Test
    public void badgesShowCountsAndReturnOnStart() {
        Host host = new Host();
        host.unlock("call", 3);
        host.unlock("sms", 5);
        assertTrue(host.texts().containsAll(Arrays.asList("3", "5")));
        host.root.onStop();
        // Stopping and starting again must rebuild the badges from the stored counts.
        host.root.onStart();
        assertTrue(host.texts().containsAll(Arrays.asList("3", "5")));
    }

    @Test
    public void badgeHidesAtZeroAndOtherTypesAreIgnored() {
        Host host = new Host();
        host.unlock("call", 3);
        host.unlock("sms", 0);
        List<String> shown = host.texts();
        assertTrue(shown.contains("3"));
        // A count of zero hides the SMS badge entirely, so neither the number nor its placeholder
        // text shows.
        assertFalse(shown.contains("0") || shown.contains("Slide to unlock"));
        host.unlock("email", 7);
        // An unknown type leaves every shown text as it was.
        assertEquals(shown, host.texts());
    }

    @Test
    public void callViewBuiltAgainKeepsAValidBoxAndReloadsARecycledOne() {
        Host host = new Host();
        UnlockContainer container = host.find(UnlockContainer.class);
        Bitmap box = container.boxBitmap;
        // A second CallUnlockView on the same container keeps a box bitmap that is still valid and
        // replaces one that has been recycled.
        new CallUnlockView(container, host.activity);
        assertSame(box, container.boxBitmap);
        box.recycle();
        new CallUnlockView(container, host.activity);
        assertFalse(container.boxBitmap.isRecycled());
    }

    @Test
    public void leftHandlePastAThirdOpensTheDialer() {
        Host host = new Host();
        // Half the width is past a third, so the release slides off and opens the dialer.
        host.drag(5, host.root.getWidth() / 2);
        Intent intent = host.startedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void rightHandlePastAThirdOpensMessaging() {
        Host host = new Host();
        int width = host.root.getWidth();
        // Drags left from 5 px inside the right edge to half the width, a distance of more than a
        // third.
        host.drag(width - 5, width / 2);
        Intent intent = host.startedActivity();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_APP_MESSAGING));
    }

    @Test
    public void shortDragsSlideBackAndOpenNothing() {
        Host host = new Host();
        int width = host.root.getWidth();
        // Each drag passes a third and then comes back to a tenth of the width from its edge
        // before lifting, so the release distance decides the outcome: under a third springs back.
        host.drag(5, width / 2, width / 10);
        host.drag(width - 5, width / 2, width - width / 10);
        assertNull(host.startedActivity());
        // After the 100 ms return animation the lock screen is back at left 0.
        assertEquals(0, host.root.getChildAt(0).getLeft());
    }

    @Test
    public void crossingAThirdVibratesOncePerCrossingWhileEnabled() {
        Host host = new Host();
        int width = host.root.getWidth();
        assertVibratesOncePerCrossing(host, 5, width / 2, width / 10);
        assertVibratesOncePerCrossing(host, width - 5, width / 2, width - width / 10);
        ScreenConfig.vibrateOnUnlock = false;
        host.touch(MotionEvent.ACTION_DOWN, 5);
        host.touch(MotionEvent.ACTION_MOVE, width / 2);
        // The flag is restored before the assert, so a failure does not leave vibration off for
        // later tests.
        ScreenConfig.vibrateOnUnlock = true;
        assertFalse(vibrator(host).isVibrating());
    }

    private static org.robolectric.shadows.ShadowVibrator vibrator(Host host) {
        return shadowOf((Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE));
    }

    /**
     * past must be more than a third of the width from start, and before less than that; past +
     * (past - before) / 2 moves further out without a new crossing. On the right side that gives
     * 0.5w - 0.2w = 0.3w, and on the left 0.7w.
     */
    private static void assertVibratesOncePerCrossing(Host host, int start, int past, int before) {
        host.touch(MotionEvent.ACTION_DOWN, start);
        host.touch(MotionEvent.ACTION_MOVE, past);
        assertTrue(vibrator(host).isVibrating());
        // Lets the 50 ms vibration finish, so the next check shows whether a new one started.
        Host.idle(100);
        host.touch(MotionEvent.ACTION_MOVE, past + (past - before) / 2);
        assertFalse(vibrator(host).isVibrating());
        host.touch(MotionEvent.ACTION_MOVE, before);
        host.touch(MotionEvent.ACTION_MOVE, past);
        assertTrue(vibrator(host).isVibrating());
        // Releases under the third, so the view springs back and no app opens; the idle lets the
        // animation finish before the next run.
        host.touch(MotionEvent.ACTION_UP, before);
        Host.idle(500);
    }
}
