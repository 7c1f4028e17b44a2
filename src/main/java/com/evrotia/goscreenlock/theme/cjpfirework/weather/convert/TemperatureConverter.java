/*
 * Converts Fahrenheit to Celsius: 71 F gives (71 - 32) * 5 / 9 = 21.67 C.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.weather.convert;

public final class TemperatureConverter {
    public static float fahrenheitToCelsius(float fahrenheit) {
        return (fahrenheit - 32.0F) * 5.0F / 9.0F;
    }
}
