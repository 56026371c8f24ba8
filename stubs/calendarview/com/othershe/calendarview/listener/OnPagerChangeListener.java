// Stand-in for othershe CalendarView (not served by any registry): only the members this app calls, written from its callers.
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    /** date is {year, month} of the month now shown. */
    void onPagerChanged(int[] date);
}
