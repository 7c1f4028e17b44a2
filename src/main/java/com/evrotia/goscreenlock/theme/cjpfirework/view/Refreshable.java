/*
 * Declares refresh(), which the pause dispatch calls on children lacking ScreenLifecycle.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

public interface Refreshable {
    void refresh();
}
