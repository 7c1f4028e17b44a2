/*
 * Checks the lock screen's start-up path through RootView: the stacking order of its four layers,
 * and that onStart shows the time, today's date, and the call and SMS counts already held in
 * ScreenConfig before construction.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    @Test
    public void comesUpThroughRootViewAndShowsStoredCountsAndTimeOnStart() {
        // These are set before Host builds the views, so the badges must take the counts from
        // ScreenConfig rather than from an unlock bundle.
        ScreenConfig.callCount = 2;
        ScreenConfig.smsCount = 4;
        Host host = new Host();
        LockScreenView lockScreen = (LockScreenView) host.root.getChildAt(0);
        List<Class<?>> parts = Arrays.asList(BackgroundPanel.class, ClockPanel.class, UnlockContainer.class, ControlPanel.class);
        for (int i = 0; i < parts.size(); i++) {
            assertEquals(parts.get(i), lockScreen.getChildAt(i).getClass());
        }
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        host.root.onStart();
        List<String> texts = host.texts();
        // Accepts the minute before or after onStart, so crossing a minute boundary does not fail
        // the test.
        assertTrue(texts.contains(before) || texts.contains(new SimpleDateFormat("HH:mm").format(new Date())));
        assertTrue(texts.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertTrue(texts.containsAll(Arrays.asList("2", "4")));
    }
}
