// Stand-in for othershe CalendarView (not served by any registry): only the members this app calls, written from its callers.
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.DateBean;

public interface OnMonthItemChooseListener {
    /** flag is true when the day became chosen, false when it was unchosen. */
    void onMonthItemChoose(View view, DateBean date, boolean flag);
}
