package com.evrotia.goscreenlock.theme.cjpfirework.util;

import android.content.Context;
import android.content.Intent;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * The display size that ScreenConfig.initScreenMetrics reads, and the device calls that the unlock
 * handles make.
 */
public final class DeviceUtil {
    public static int screenWidth;
    public static int screenHeight;

    /**
     * "phone" opens the dialer, "sms" the messaging app. The theme's context is not an activity,
     * so the app starts as a new task.
     */
    public static void launchApp(Context context, String app) {
        // Any value other than "phone" opens the messaging app, so a misspelt name still launches
        // something.
        Intent intent = "phone".equals(app) ? new Intent(Intent.ACTION_DIAL)
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MESSAGING);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A 50 ms buzz at default strength. SmsUnlockView calls this once each time a drag crosses
        // a third of the width.
        vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
