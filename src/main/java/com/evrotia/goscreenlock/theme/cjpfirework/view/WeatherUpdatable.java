/*
 * Receives the weather Bundles that LockScreenView forwards from setWeatherData.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.os.Bundle;

public interface WeatherUpdatable {
    void updateWeather(Bundle bundle);
}
