/*
 * Checks how the weather block reacts to the two ways RootView takes weather, the broadcast and
 * dispatchBundle. It covers the temperatures shown in the unit picked by the stored setting or the
 * locale, the icon for each weather type, that a failed update keeps the old display, and the date
 * pattern fallback. Each icon is identified by the resource its bitmap was decoded from.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.cjpfirework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private static void setUnit(Host host, int unit) {
        // Writes the key that UnitPreferences reads, committed synchronously so the next update
        // sees it.
        host.activity.getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putInt("temperature_unit", unit).commit();
    }

    private static int icon(Host host) {
        ImageView icon = host.find(ImageView.class);
        // Robolectric records the resource id a bitmap was decoded from, so icons are compared by
        // resource rather than by pixels.
        return shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private static Bundle weather(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putFloat("curr", 20.4F);
        bundle.putFloat("high", 27.9F);
        bundle.putFloat("low", -3.7F);
        bundle.putString("unit", "\u00b0C");
        return bundle;
    }

    @Test
    public void broadcastShowsWeatherInTheSetUnit() {
        Host host = new Host();
        setUnit(host, 2);
        host.weather(true, 7, 71.0F, 82.5F, 25.3F);
        // 71 F is 21.67 C and shows as 22, while the range 25.3 to 82.5 F, which is -3.72 to 28.06
        // C, shows as -3~28 with both bounds cut toward zero.
        assertTrue(host.texts().containsAll(Arrays.asList("22\u00b0C", "-3~28\u00b0C")));
        assertEquals(R.drawable.rainy, icon(host));
    }

    @Test
    public void dispatchedWeatherShowsAndSendsTheUnlockDataAgain() {
        Host host = new Host();
        host.unlock("call", 3);
        // Clearing the stored count and restarting hides the badge, so its return after
        // dispatchBundle shows the unlock data was sent again.
        ScreenConfig.callCount = 0;
        host.root.onStart();
        assertFalse(host.texts().contains("3"));
        host.root.dispatchBundle(weather(2));
        // The bundle's values show as given: 20.4 as 20, and the range -3.7 to 27.9 as -3~27.
        assertTrue(host.texts().containsAll(Arrays.asList("20\u00b0C", "-3~27\u00b0C", "3")));
        assertEquals(R.drawable.sunny, icon(host));
    }

    @Test
    public void unitFollowsSettingThenDeviceLanguage() {
        Host host = new Host();
        setUnit(host, 1);
        // The locale matters only at unit 0; setting 1 gives Fahrenheit even under a French
        // default.
        Locale.setDefault(Locale.FRANCE);
        host.weather(true, 7, 71.0F, 82.5F, 25.3F);
        assertTrue(host.texts().containsAll(Arrays.asList("71\u00b0F", "25~82\u00b0F")));
        setUnit(host, 0);
        host.weather(true, 7, 71.0F, 82.5F, 25.3F);
        // With the unit unset, a French default shows Celsius, and the US default below shows
        // Fahrenheit.
        assertTrue(host.texts().contains("22\u00b0C"));
        Locale.setDefault(Locale.US);
        host.weather(true, 7, 71.0F, 82.5F, 25.3F);
        assertTrue(host.texts().contains("71\u00b0F"));
    }

    @Test
    public void failedUpdateChangesNothing() {
        Host host = new Host();
        host.weather(true, 7, 71.0F, 82.5F, 25.3F);
        List<String> shown = host.texts();
        // With the success flag false, the new values and type 2, which is sunny, must not replace
        // the rainy display.
        host.weather(false, 2, 50.0F, 60.0F, 40.0F);
        assertEquals(shown, host.texts());
        assertEquals(R.drawable.rainy, icon(host));
    }

    @Test
    public void typePicksIcon() {
        Host host = new Host();
        // The index is the weather type; types 0, 1 and 9 fall back to the na icon.
        int[] icons = {R.drawable.na, R.drawable.na, R.drawable.sunny, R.drawable.foggy, R.drawable.overcast,
                R.drawable.snow, R.drawable.foggy, R.drawable.rainy, R.drawable.rainy, R.drawable.na};
        for (int type = 0; type < icons.length; type++) {
            host.root.dispatchBundle(weather(type));
            assertEquals("type " + type, icons[type], icon(host));
        }
    }

    @Test
    public void nullOrDefaultDatePatternFallsBack() {
        Host host = new Host();
        Date now = new Date();
        // null and "default" both fall back to yyyy-MM-dd, and any other pattern is used as given.
        String[][] cases = {{null, "yyyy-MM-dd"}, {"default", "yyyy-MM-dd"}, {"dd.MM.yyyy", "dd.MM.yyyy"}};
        for (String[] c : cases) {
            ScreenConfig.dateFormat = c[0];
            host.root.onStart();
            assertTrue(c[0], host.texts().contains(new SimpleDateFormat(c[1]).format(now)));
        }
        // Resets the static pattern so later tests see the usual date format.
        ScreenConfig.dateFormat = "yyyy-MM-dd";
    }
}
