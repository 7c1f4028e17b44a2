/*
 * Builds the clock strip across the top third of the screen: a large, light-weight white time on
 * the left and a WeatherView on the rest, both children of one FrameLayout. Every size is read
 * from ScreenConfig when the panel is constructed, so the screen metrics must be set first.
 * start() rewrites the time and asks the weather view to update its date.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Top third of the screen: the time in the part left of the weather block, which takes the right
 * 56%.
 */
final class ClockPanel extends FrameLayout implements Startable {
    static final Typeface clockTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
    final int panelWidth = ScreenConfig.screenWidth;
    final int panelHeight = ScreenConfig.screenHeight / 3;
    private final TextView timeText;
    private final WeatherView weatherView;

    ClockPanel(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(panelWidth, panelHeight, Gravity.TOP));
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        // Text size scales with the width against a 720 px design: on a 1080 px screen, 1080 /
        // 720.1 * 96 comes to about 144 px.
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.screenWidth / 720.1F * 96.0F);
        timeText.setTypeface(clockTypeface);
        // Centres the time in the left 44%.
        timeText.setGravity(Gravity.CENTER);
        // The width is what remains after cutting 56%: on a 720 px screen, (int) (720 * 0.56) =
        // 403, so the time gets 317 px.
        timeText.setLayoutParams(new FrameLayout.LayoutParams(panelWidth - (int) (panelWidth * 0.56), LayoutParams.MATCH_PARENT, Gravity.LEFT));
        addView(timeText);
        weatherView = new WeatherView(this, context);
        addView(weatherView);
    }

    @Override
    public final void start() {
        // The time is formatted fresh on each call in 24-hour form, and Locale.ENGLISH keeps the
        // digits ASCII whatever the device locale.
        timeText.setText(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date()));
        weatherView.updateDate();
    }
}
