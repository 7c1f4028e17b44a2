/*
 * A weather panel on the right side of a ClockPanel, sized from that panel. It places a
 * right-aligned column of date, weekday and low~high lines left of the middle, an icon right of
 * the middle, and a large current temperature below the middle. All sizes scale by
 * screenWidth/720.1. updateWeather reads the type, curr, high, low and unit keys that
 * WeatherReceiver writes, recycles the old icon and loads one for the type. release() recycles the
 * current icon.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpfirework.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class WeatherView extends FrameLayout implements Releasable, WeatherUpdatable {
    final ClockPanel parentPanel;
    private int height;
    private TextView weekdayText;
    private ImageView iconView;
    private TextView forecastText;
    private Bitmap iconBitmap;
    private LinearLayout infoLayout;
    /**
     * e.g. 480/720.1 ≈ 0.667; at 720 px wide it is just under 1.
     */
    private float scale = ScreenConfig.screenWidth / 720.1F;
    private TextView dateText;
    private TextView tempText;
    private int width;

    public WeatherView(ClockPanel clockPanel, Context context) {
        super(context);
        parentPanel = clockPanel;
        // Takes 56% of the panel width, e.g. 1000 px gives 560 px, and the full panel height.
        width = (int) (clockPanel.panelWidth * 0.56);
        height = clockPanel.panelHeight;
        setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        // The margins put the block's right edge on the horizontal middle and its bottom 5 scaled
        // px above the vertical middle.
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        // e.g. height 300 and scale 0.667 give 150 + 3.3, truncated to 153.
        infoParams.bottomMargin = (int) (height / 2 + scale * 5.0F);
        infoParams.rightMargin = width / 2;
        infoLayout.setLayoutParams(infoParams);
        addView(infoLayout);
        dateText = new TextView(context);
        dateText.setTextColor(Color.WHITE);
        dateText.setGravity(Gravity.RIGHT);
        // Raw pixels, e.g. about 21.3 px on a 480 px wide screen.
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 32.0F);
        infoLayout.addView(dateText);
        weekdayText = new TextView(context);
        weekdayText.setTextColor(Color.WHITE);
        weekdayText.setGravity(Gravity.RIGHT);
        weekdayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 32.0F);
        infoLayout.addView(weekdayText);
        forecastText = new TextView(context);
        forecastText.setTextColor(Color.WHITE);
        forecastText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 32.0F);
        forecastText.setGravity(Gravity.RIGHT);
        // Shown until the first weather update.
        forecastText.setText("-- / --");
        infoLayout.addView(forecastText);
        iconBitmap = BitmapLoader.loadBitmap(context, R.drawable.na);
        // e.g. 140 × 0.667 truncates to 93 px on a 480 px wide screen.
        int iconSize = (int) (scale * 140.0F);
        iconView = new ImageView(context);
        // The icon starts 10 scaled px right of the middle and its bottom rests on the vertical
        // middle.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.BOTTOM | Gravity.LEFT);
        iconParams.leftMargin = (int) (width / 2 + scale * 10.0F);
        iconParams.bottomMargin = height / 2;
        iconView.setLayoutParams(iconParams);
        iconView.setImageBitmap(iconBitmap);
        addView(iconView);
        tempText = new TextView(context);
        tempText.setTextColor(Color.WHITE);
        tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 120.0F);
        tempText.setGravity(Gravity.RIGHT);
        // Takes whatever ClockPanel's static typeface holds when this view is built.
        tempText.setTypeface(ClockPanel.clockTypeface);
        // With right margin width/2 - iconSize the text ends iconSize px right of the middle, 10
        // scaled px short of the icon's right edge.
        FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        tempParams.topMargin = height / 2;
        tempParams.rightMargin = width / 2 - iconSize;
        tempText.setLayoutParams(tempParams);
        addView(tempText);
        // Fills the date lines once; they change only when updateDate is called again.
        updateDate();
    }

    /**
     * A null or "default" pattern falls back to yyyy-MM-dd, and an invalid pattern makes
     * SimpleDateFormat throw. Both formats use the English locale, so month and weekday names stay
     * English on any device, e.g. "Monday".
     */
    public final void updateDate() {
        Date date = new Date();
        String pattern = ScreenConfig.dateFormat;
        if (pattern == null) {
            pattern = "yyyy-MM-dd";
        } else if (pattern.equals("default")) {
            pattern = "yyyy-MM-dd";
        }
        dateText.setText(new SimpleDateFormat(pattern, Locale.ENGLISH).format(date));
        weekdayText.setText(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date));
    }

    @Override
    public final void updateWeather(Bundle bundle) {
        int type = bundle.getInt("type");
        float current = bundle.getFloat("curr");
        String unit = bundle.getString("unit");
        // The current value is rounded to the nearest whole number, e.g. 71.6 gives "72°F".
        String currentText = Math.round(current) + unit;
        // High and low are truncated toward zero instead, e.g. 79.9 gives 79 and -3.7 gives -3, so
        // the forecast reads like "60~79°F".
        int high = (int) bundle.getFloat("high");
        int low = (int) bundle.getFloat("low");
        forecastText.setText(low + "~" + high + unit);
        tempText.setText(currentText);
        if (iconBitmap != null) {
            // The previous icon is recycled before the new one is loaded.
            iconBitmap.recycle();
            iconBitmap = null;
        }
        // Types 1 and any unknown value give the na image, 3 and 6 both give foggy, and 7 and 8
        // both give rainy.
        switch (type) {
            case 1:
                iconBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.na);
                break;
            case 2:
                iconBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.sunny);
                break;
            case 3:
                iconBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.foggy);
                break;
            case 4:
                iconBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.overcast);
                break;
            case 5:
                iconBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.snow);
                break;
            case 6:
                iconBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.foggy);
                break;
            case 7:
                iconBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.rainy);
                break;
            case 8:
                iconBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.rainy);
                break;
            default:
                iconBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.na);
                break;
        }
        // The icon is set only when the load produced a usable bitmap.
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconView.setImageBitmap(iconBitmap);
        }
    }

    @Override
    public final void release() {
        if (iconBitmap != null) {
            // Nulled after recycling so a later updateWeather skips recycling it again.
            iconBitmap.recycle();
            iconBitmap = null;
        }
    }
}
