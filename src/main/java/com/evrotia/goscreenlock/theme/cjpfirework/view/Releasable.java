/*
 * Declares release(), which the destroy dispatch calls on children lacking ScreenLifecycle.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

public interface Releasable {
    void release();
}
