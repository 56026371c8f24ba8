// Stand-in for othershe CalendarView (not served by any registry): only the members this app calls, written from its callers.
package com.othershe.calendarview;

/**
 * One day cell of a month grid.
 */
public class DateBean {

    /** Cell types: a day of the month before, of the month itself, of the month after. */
    public static final int LAST_MONTH = 0;
    public static final int CURRENT_MONTH = 1;
    public static final int NEXT_MONTH = 2;

    private int[] solar;
    private int type;

    public DateBean() {
    }

    public DateBean(int year, int month, int day, int type) {
        this.solar = new int[]{year, month, day};
        this.type = type;
    }

    /** {year, month (1-12), day}. */
    public int[] getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
