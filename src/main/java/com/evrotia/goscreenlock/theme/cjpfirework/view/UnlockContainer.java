/*
 * A full-screen frame holding the call strip, the SMS strip and a shortcut view. It shares with
 * them parentView (the view their drags move), scale and the box bitmap that the call strip loads
 * lazily. It keeps the call and SMS badges in step with the ScreenConfig counts, both on start and
 * when a Bundle of type "call" or "sms" arrives.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public final class UnlockContainer extends FrameLayout implements ScreenLifecycle, BundleReceiver {
    View parentView;
    private SmsUnlockView smsView;
    private CallUnlockView callView;
    Bitmap boxBitmap;
    /**
     * Computed from screenHeight when the instance is created, e.g. 800/1280 = 0.625.
     */
    float scale = ScreenConfig.screenHeight / 1280.0F;

    /**
     * The children are built here, before the public constructor sets parentView, so they may read
     * it only later, as CallUnlockView does at touch time.
     */
    private UnlockContainer(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.TOP));
        callView = new CallUnlockView(this, context);
        addView(callView);
        smsView = new SmsUnlockView(this, context);
        addView(smsView);
        addView(new ShortcutView(this, context));
    }

    public UnlockContainer(Context context, View view) {
        this(context);
        parentView = view;
    }

    @Override
    public final void onDestroy() {
        if (boxBitmap != null) {
            // Nulled after recycling so CallUnlockView reloads it the next time one is built.
            boxBitmap.recycle();
            boxBitmap = null;
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStart() {
        callView.setCallCount(ScreenConfig.callCount);
        smsView.setSmsCount(ScreenConfig.smsCount);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void updateUnlock(Bundle bundle) {
        // A Bundle without "type" makes equals throw; LockScreenView's dispatch catches that. Any
        // other type is ignored, and a missing "param" reads as 0, which hides the badge.
        String type = bundle.getString("type");
        if (type.equals("call")) {
            ScreenConfig.callCount = bundle.getInt("param");
            callView.setCallCount(ScreenConfig.callCount);
        } else if (type.equals("sms")) {
            ScreenConfig.smsCount = bundle.getInt("param");
            smsView.setSmsCount(ScreenConfig.smsCount);
        }
    }
}
