/*
 * Four lifecycle callbacks; LockScreenView implements them and forwards each to its descendants.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

public interface ScreenLifecycle {
    void onDestroy();

    void onPause();

    void onStart();

    void onStop();
}
