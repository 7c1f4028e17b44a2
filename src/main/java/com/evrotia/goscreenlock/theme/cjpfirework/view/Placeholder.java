/*
 * Empty final class with no members.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

public final class Placeholder {}
