package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The view the host lock screen app creates and drives: it sizes the screen, holds the lock screen
 * and listens for the weather broadcast until onDestroy.
 */
public final class RootView extends FrameLayout implements ScreenLifecycle {
    private final LockScreenView lockScreenView;
    private final WeatherReceiver weatherReceiver;

    public RootView(Context context) {
        super(context);
        // Must run before LockScreenView is built, because the panels read ScreenConfig sizes in
        // their field initialisers.
        ScreenConfig.initScreenMetrics(context);
        lockScreenView = new LockScreenView(context);
        addView(lockScreenView);
        weatherReceiver = new WeatherReceiver(this);
        // The weather comes from the host app, so the receiver is exported.
        context.registerReceiver(weatherReceiver, new IntentFilter("com.evrotia.goscreenlock.theme.cjpfirework.weatherdfilter"),
                Context.RECEIVER_EXPORTED);
    }

    /**
     * Weather handed over directly rather than by broadcast. WeatherTest shows that it also sends
     * the stored unlock counts again.
     */
    public final void dispatchBundle(Bundle bundle) {
        lockScreenView.setWeatherData(bundle);
    }

    /**
     * Takes the host's unlock counts, {type: "call" or "sms", param: count}.
     */
    public final void setUnlockData(Bundle bundle) {
        lockScreenView.setUnlockData(bundle);
    }

    @Override
    public final void onDestroy() {
        // The lock screen is torn down before the receiver is removed. Call this only once,
        // because a second unregisterReceiver throws.
        lockScreenView.onDestroy();
        getContext().unregisterReceiver(weatherReceiver);
    }

    @Override
    public final void onPause() {
        lockScreenView.onPause();
    }

    @Override
    public final void onStart() {
        lockScreenView.onStart();
    }

    @Override
    public final void onStop() {
        lockScreenView.onStop();
    }
}
