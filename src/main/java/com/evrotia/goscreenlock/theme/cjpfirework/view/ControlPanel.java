package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.view.View;

/**
 * Full-screen top layer; it takes no touches, so they reach the unlock handles beneath.
 */
final class ControlPanel extends View {
    private BackgroundPanel backgroundPanel;

    /**
     * Has no drawing or touch handling of its own, so it stays transparent to touches.
     */
    ControlPanel(Context context) {
        super(context);
    }

    final void setBackgroundPanel(BackgroundPanel panel) {
        backgroundPanel = panel;
    }
}
