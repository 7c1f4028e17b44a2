/*
 * Holds process-wide static settings and screen metrics that views read while they are being
 * built; the metrics default to 480×800 until measured. initScreenMetrics copies the display size
 * into DeviceUtil and here, and takes off the status bar height unless fullScreen is set. Views
 * that size themselves from screenWidth or screenHeight take these values at construction, so they
 * see measured sizes only if built after it runs.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evrotia.goscreenlock.theme.cjpfirework.util.DeviceUtil;

public final class ScreenConfig {
    public static int callCount = 0;
    public static String dateFormat = "yyyy-MM-dd";
    public static boolean fullScreen = false;
    public static boolean lowPowerMode = false;
    public static int orientation = 0;
    public static boolean soundEnabled = true;
    public static int screenHeight = 800;
    public static int screenWidth = 480;
    public static int smsCount = 0;
    public static int statusBarHeight = 0;
    public static int themeVariant = 1;
    public static boolean vibrateOnUnlock = true;
    public static boolean weatherEnabled = true;
    public static int weatherType = 0;

    /**
     * A positive cached value is returned at once; otherwise the lookup runs, and on any exception
     * the stored value, 0 if never found, is returned.
     */
    private static int getStatusBarHeight(Context context) {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        try {
            // The status bar dimension id is only reachable through the internal resource class
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimens = dimenClass.newInstance();
            int resourceId = dimenClass.getField("status_bar_height").getInt(dimens);
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return statusBarHeight;
    }

    public static void initScreenMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        DeviceUtil.screenWidth = displayMetrics.widthPixels;
        DeviceUtil.screenHeight = displayMetrics.heightPixels;
        screenWidth = DeviceUtil.screenWidth;
        if (fullScreen) {
            screenHeight = DeviceUtil.screenHeight;
        } else {
            // e.g. a 1280 px tall display with a 50 px status bar gives screenHeight 1230.
            screenHeight = DeviceUtil.screenHeight - getStatusBarHeight(context);
        }
    }
}
