/*
 * Empty interface; the stop dispatch checks it and does nothing for it.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

public interface Marker {
}
