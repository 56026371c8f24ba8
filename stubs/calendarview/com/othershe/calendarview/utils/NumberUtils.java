// Stand-in for othershe CalendarView (not served by any registry): only the members this app calls, written from its callers.
package com.othershe.calendarview.utils;

/**
 * A click counter the app's month views share; the app resets it on entering a screen.
 */
public class NumberUtils {
    public static int CLICKNUM = 0;
}
