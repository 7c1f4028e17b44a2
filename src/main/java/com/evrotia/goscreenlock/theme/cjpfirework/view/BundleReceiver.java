/*
 * Declares the callback through which a view receives an unlock-data Bundle.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.os.Bundle;

public interface BundleReceiver {
    void updateUnlock(Bundle bundle);
}
