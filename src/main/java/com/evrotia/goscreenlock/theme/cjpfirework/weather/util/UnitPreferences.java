package com.evrotia.goscreenlock.theme.cjpfirework.weather.util;

import android.content.Context;

/**
 * The theme's temperature unit setting: 0 (unset) follows the device language, 2 is Celsius and
 * anything else Fahrenheit.
 */
public final class UnitPreferences {
    public static int getTemperatureUnit(Context context) {
        // Returns 0 when the setting was never written, and is read again on each call.
        return context.getSharedPreferences("theme", Context.MODE_PRIVATE).getInt("temperature_unit", 0);
    }
}
