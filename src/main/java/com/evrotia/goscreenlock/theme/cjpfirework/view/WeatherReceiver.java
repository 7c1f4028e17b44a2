/*
 * A broadcast receiver that, for intents with its one action, reads weather extras and passes the
 * three temperatures through TemperatureConverter.fahrenheitToCelsius when the unit setting calls
 * for it, relabelling °F as °C. It copies everything, plus the unit string, into a new Bundle
 * under the same keys. That Bundle goes to rootView.dispatchBundle only when the "issucced" flag
 * is true; other actions are ignored.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrotia.goscreenlock.theme.cjpfirework.weather.convert.TemperatureConverter;
import com.evrotia.goscreenlock.theme.cjpfirework.weather.util.UnitPreferences;

import java.util.Locale;

final class WeatherReceiver extends BroadcastReceiver {
    final RootView rootView;

    WeatherReceiver(RootView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.evrotia.goscreenlock.theme.cjpfirework.weatherdfilter".equals(intent.getAction())) {
            // The extras must be present, since every read goes through getExtras() with no null
            // check.
            boolean succeeded = intent.getExtras().getBoolean("issucced");
            String msg = intent.getExtras().getString("msg");
            String cityName = intent.getExtras().getString("cityname");
            int type = intent.getExtras().getInt("type");
            float current = intent.getExtras().getFloat("curr");
            float high = intent.getExtras().getFloat("high");
            float low = intent.getExtras().getFloat("low");
            String unit = "\u00b0F";
            int unitSetting = UnitPreferences.getTemperatureUnit(rootView.getContext());
            // Setting 2 always converts, setting 0 converts only when the default locale's
            // language is not English, and any other value keeps °F; e.g. setting 0 with a German
            // locale converts.
            if (unitSetting == 2 || (unitSetting == 0 && !Locale.getDefault().getLanguage().equalsIgnoreCase("en"))) {
                current = TemperatureConverter.fahrenheitToCelsius(current);
                high = TemperatureConverter.fahrenheitToCelsius(high);
                low = TemperatureConverter.fahrenheitToCelsius(low);
                unit = "\u00b0C";
            }
            Log.e("ddd", "curr =" + current + "high = " + high + " low = " + low + "unit : " + unit);
            Bundle bundle = new Bundle();
            bundle.putBoolean("issucced", succeeded);
            bundle.putString("msg", msg);
            bundle.putString("cityname", cityName);
            bundle.putInt("type", type);
            bundle.putFloat("curr", current);
            bundle.putFloat("high", high);
            bundle.putFloat("low", low);
            bundle.putString("unit", unit);
            // A failed update builds the Bundle but dispatches nothing, so views keep their
            // previous weather.
            if (succeeded) {
                DebugLog.log("\u66F4\u65B0\u5929\u6C14\u6210\u529F\uFF1A\t\u57CE\u5E02\uFF1A" + cityName
                        + "\t\u5929\u6C14\u7C7B\u578B\uFF1A" + type + "\t\u6E29\u5EA6\uFF1A" + current);
                rootView.dispatchBundle(bundle);
            }
        }
    }
}
