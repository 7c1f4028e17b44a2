package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrotia.goscreenlock.theme.cjpfirework.weather.convert.TemperatureConverter;
import com.evrotia.goscreenlock.theme.cjpfirework.weather.util.UnitPreferences;

import java.util.Locale;

/**
 * Converts broadcast weather into the display unit and hands successful results to rootView.
 */
final class WeatherReceiver extends BroadcastReceiver {
    final RootView rootView;

    WeatherReceiver(RootView rootview) {
        rootView = rootview;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.evrotia.goscreenlock.theme.cjpfirework.weatherdfilter".equals(intent.getAction())) {
            boolean succeeded = intent.getExtras().getBoolean("issucced");
            String msg = intent.getExtras().getString("msg");
            String s = intent.getExtras().getString("cityname");
            int i = intent.getExtras().getInt("type");
            float f = intent.getExtras().getFloat("curr");
            float f1 = intent.getExtras().getFloat("high");
            float f2 = intent.getExtras().getFloat("low");
            // Temperatures stay in Fahrenheit unless the unit preference is 2, or 0 on a device
            // whose language is not English; then all three become Celsius.
            String s1 = "\u00b0F";
            int j = UnitPreferences.getTemperatureUnit(rootView.getContext());
            if (j == 2 || (j == 0 && !Locale.getDefault().getLanguage().equalsIgnoreCase("en"))) {
                f = TemperatureConverter.fahrenheitToCelsius(f);
                f1 = TemperatureConverter.fahrenheitToCelsius(f1);
                f2 = TemperatureConverter.fahrenheitToCelsius(f2);
                s1 = "\u00b0C";
            }
            Log.e("ddd", "curr =" + f + "high = " + f1 + " low = " + f2 + "unit : " + s1);
            // Repacks the extras with the converted values and the unit string that WeatherView
            // appends to each temperature.
            Bundle bundle = new Bundle();
            bundle.putBoolean("issucced", succeeded);
            bundle.putString("msg", msg);
            bundle.putString("cityname", s);
            bundle.putInt("type", i);
            bundle.putFloat("curr", f);
            bundle.putFloat("high", f1);
            bundle.putFloat("low", f2);
            bundle.putString("unit", s1);
            // Failed updates are dropped, so the last shown weather stays in place.
            if (succeeded) {
                DebugLog.log("\u66F4\u65B0\u5929\u6C14\u6210\u529F\uFF1A\t\u57CE\u5E02\uFF1A" + s
                        + "\t\u5929\u6C14\u7C7B\u578B\uFF1A" + i + "\t\u6E29\u5EA6\uFF1A" + f);
                rootView.dispatchBundle(bundle);
            }
        }
    }
}
