package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.view.View;

import com.evrotia.goscreenlock.theme.cjpfirework.R;

/**
 * Fills the screen with the theme's background, beneath every other panel.
 */
final class BackgroundPanel extends View {
    /**
     * The drawable is the view's background, so it stretches to fill the panel.
     */
    BackgroundPanel(Context context) {
        super(context);
        setBackgroundResource(R.drawable.background);
    }
}
