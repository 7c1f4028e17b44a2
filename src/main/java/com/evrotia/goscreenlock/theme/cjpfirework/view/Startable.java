/*
 * Declares start(), which the start dispatch calls on children lacking ScreenLifecycle.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

public interface Startable {
    void start();
}
