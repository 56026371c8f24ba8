/*
 * Tests whether a date string names exactly the day N days after the device's current date, for N
 * from one to seven. Each method takes a Calendar for now in the default time zone and locale,
 * adds N days, formats the result as "yyyy.M.d" with unpadded month and day, and compares by exact
 * string equality. Input must use that same unpadded layout to ever match.
 */
package com.alvivo.skiing.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateIsUtils {
    /**
     * A null date throws NullPointerException, because equals is called on it. Calendar.add rolls
     * over month and year ends, so on the last day of a month this expects the 1st of the next
     * month.
     */
    public static boolean isTomorrow(String date) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +1);
        // Month and day are not zero-padded: month 3, day 5 formats as "yyyy.3.5", so a padded
        // "yyyy.03.05" returns false here.
        String tomorrow = new SimpleDateFormat("yyyy.M.d").format(cal.getTime());
        if (date.equals(tomorrow)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTwodays(String date) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +2);
        String tomorrow = new SimpleDateFormat("yyyy.M.d").format(cal.getTime());
        if (date.equals(tomorrow)) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isThreedays(String date) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +3);
        String tomorrow = new SimpleDateFormat("yyyy.M.d").format(cal.getTime());
        if (date.equals(tomorrow)) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isFourdays(String date) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +4);
        String tomorrow = new SimpleDateFormat("yyyy.M.d").format(cal.getTime());
        if (date.equals(tomorrow)) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isFivedays(String date) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +5);
        String tomorrow = new SimpleDateFormat("yyyy.M.d").format(cal.getTime());
        if (date.equals(tomorrow)) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isSixdays(String date) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +6);
        String tomorrow = new SimpleDateFormat("yyyy.M.d").format(cal.getTime());
        if (date.equals(tomorrow)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * The seven-day target is the same day as the last entry of
     * DateListUtils.getShowdateofSevenDyaLater, but that list pads as "yyyy.MM.dd", so its strings
     * match here only when both month and day have two digits.
     */
    public static boolean isSevendays(String date) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +7);
        String tomorrow = new SimpleDateFormat("yyyy.M.d").format(cal.getTime());
        if (date.equals(tomorrow)) {
            return true;
        } else {
            return false;
        }
    }
}
