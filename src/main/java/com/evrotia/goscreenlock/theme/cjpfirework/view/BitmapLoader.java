package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class BitmapLoader {
    /**
     * Decodes a drawable at the file's own size, whatever the screen density.
     */
    static Bitmap loadBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * Scales from the 1280 px design height to the screen, as UnlockContainer.scale does.
     */
    static Bitmap loadScaledBitmap(Context context, int resId) {
        Bitmap bitmap = loadBitmap(context, resId);
        // On a 1920 px tall screen the scale is 1.5, so a 100x60 bitmap becomes 150x90.
        float scale = ScreenConfig.screenHeight / 1280.0F;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
        // createScaledBitmap can return the source itself when the size does not change. Recycling
        // it then would hand back a dead bitmap.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
