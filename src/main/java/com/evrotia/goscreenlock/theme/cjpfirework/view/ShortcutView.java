package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.view.View;

/**
 * Full-screen layer of the unlock container; it takes no touches, so they reach the handles.
 */
final class ShortcutView extends View {
    final UnlockContainer container;

    /**
     * Holds the container but draws nothing and leaves touches to the views beneath.
     */
    ShortcutView(UnlockContainer unlockContainer, Context context) {
        super(context);
        container = unlockContainer;
    }
}
