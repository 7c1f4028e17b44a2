/*
 * Writes an object's toString to the debug log under tag "bin", only while enabled is true.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.util.Log;

public final class DebugLog {
    public static boolean enabled = true;

    public static void log(Object obj) {
        if (enabled) {
            Log.d("bin", obj.toString());
        }
    }
}
