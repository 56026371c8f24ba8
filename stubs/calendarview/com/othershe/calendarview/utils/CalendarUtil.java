// Stand-in for othershe CalendarView (not served by any registry): only the members this app calls, written from its callers.
package com.othershe.calendarview.utils;

import com.othershe.calendarview.DateBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtil {

    /** "yyyy.MM.dd" (any non-digit separator) to {year, month, day}. */
    public static int[] strToArray(String str) {
        String[] parts = str.trim().split("[^0-9]+");
        int[] result = new int[3];
        for (int i = 0; i < 3 && i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i]);
        }
        return result;
    }

    /** {year, month} of the month position months after startYear/startMonth. */
    public static int[] positionToDate(int position, int startYear, int startMonth) {
        int index = startYear * 12 + (startMonth - 1) + position;
        return new int[]{index / 12, index % 12 + 1};
    }

    /**
     * The cells of a month grid whose weeks start on Sunday: the days of the month before that
     * fill the first week, the days of the month, then days of the month after to end the last
     * week.
     */
    public static List<DateBean> getMonthDate(int year, int month) {
        List<DateBean> dates = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        int leading = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        cal.add(Calendar.DAY_OF_MONTH, -leading);
        for (int i = 0; i < leading; i++) {
            dates.add(new DateBean(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH), DateBean.LAST_MONTH));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int day = 1; day <= days; day++) {
            dates.add(new DateBean(year, month, day, DateBean.CURRENT_MONTH));
        }
        cal.clear();
        cal.set(year, month - 1, days);
        while (dates.size() % 7 != 0) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            dates.add(new DateBean(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH), DateBean.NEXT_MONTH));
        }
        return dates;
    }

    /** Whether a "yyyy.MM.dd" date is a Saturday or a Sunday. */
    public static boolean isWeekend(String date) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("yyyy.MM.dd").parse(date));
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }
}
