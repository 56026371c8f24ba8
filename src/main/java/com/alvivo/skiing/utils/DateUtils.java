/*
 * Converts between date strings in several layouts, epoch-millisecond timestamps and day offsets
 * from the device's current time, and checks lists of "yyyy-M-d" strings for the days one to three
 * ahead. Most methods build a new SimpleDateFormat on each call in the default time zone. toDate
 * and formatTimeYear instead reuse per-thread formatters held in ThreadLocals, since one
 * SimpleDateFormat instance must not be used by several threads at once. Parsing methods either
 * throw ParseException to the caller or print it and return null or 0.
 */
package com.alvivo.skiing.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间辅助类
 *
 */

public class DateUtils {
    /**
     * Per-thread "yyyy-MM-dd" parser used by toDate; each thread gets its own instance on its
     * first get().
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    /**
     * Per-thread "yyyy.MM.dd" formatter used by formatTimeYear to re-emit parsed dates.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2  = new ThreadLocal<SimpleDateFormat>(){
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy.MM.dd");
        }
    };

    /**
     * True when list holds tomorrow as unpadded "yyyy-M-d": month 3, day 5 gives "yyyy-3-5". A
     * padded "yyyy-03-05" entry never matches, because contains compares with equals.
     */
    public static boolean isHavaTomorrow(List<String> list) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +1);
        String tomorrow = new SimpleDateFormat("yyyy-M-d").format(cal.getTime());
        if (list.contains(tomorrow)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calendar.MONTH is zero-based, so one is added: January returns 1 and December returns 12.
     */
    public static int getMonth(){
        Calendar cal = Calendar.getInstance();
       int month= cal.get(Calendar.MONTH) + 1;
        return month;
    }

    public static int getYear(){
        Calendar cal = Calendar.getInstance();
       int year= cal.get(Calendar.YEAR);
        return year;
    }

    public static String getTomorrow(){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +1);
       String tomorrow= new SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
        return tomorrow;
    }

    /**
     * Despite the name, this adds seven days and returns the date a week ahead, padded as
     * "yyyy.MM.dd". That matches the last entry of DateListUtils.getShowdateofSevenDyaLater.
     */
    public static String get7DaysAgo(){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +7);
        String  sevendays= new SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
        return sevendays;
    }

    public static boolean isHavaLastTomorrow(List<String> list) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +2);
        String lastTomorrow = new SimpleDateFormat("yyyy-M-d").format(cal.getTime());
        if (list.contains(lastTomorrow)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHavaThreeDaysafterNow(List<String> list) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +3);
        String threeDaysafterNow = new SimpleDateFormat("yyyy-M-d").format(cal.getTime());
        if (list.contains(threeDaysafterNow)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares against the same wall-clock time two days from now, not against a day boundary. Any
     * past timestamp also returns true.
     */
    public static boolean isTwoDays(long s) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +2);
        long lastTomorrow=cal.getTimeInMillis();
        if (s<=lastTomorrow) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unpadded "yyyy-M-d" output, the layout that the isHava methods look for in their lists.
     */
    public static String stampToDate(long s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }
	    /*
	     * 将时间戳转换为时间
		 */

    public static String stampToDate(long s,String format) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

	    /*
	     * 将时间转换为时间戳
		 */

    public static String dateToStamp(String s) throws ParseException {
        // Parses a padded "yyyy-MM-dd" day as local midnight and returns its millisecond timestamp
        // as a decimal string. The default lenient parsing rolls a month value of 13 into January
        // of the next year instead of failing.
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }
    /**
     * Returns the millisecond timestamp as a decimal string and throws ParseException when s does
     * not fit the format, after any rewrite. The format and s must be rewritten together: a space
     * added to only one of them would not be matched by the other.
     */
    public static String dateToStamp(String s,String format) throws ParseException {
        String res;
        // 时间段 "yyyy.M.dHH:mm"：不补零的日后面紧跟小时，先把小时分开
        if (format.contains("dHH")) {
            format = format.replace("dHH", "d HH");
            s = hourApart(s);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }
    /**
     * Same parse as dateToStamp(String), but returns the raw long for local midnight of the given
     * day.
     */
    public static long dateToStamplong(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();

        return ts;
    }

    /**
     * Gives local midnight today in milliseconds by formatting now as "yyyy-MM-dd" and parsing it
     * back, which drops the time of day. Returns 0 if that parse fails.
     */
    public static long getTodayStamp(){
        long dateToStamplong = 0;
        Calendar cal = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        try {
            dateToStamplong =  dateToStamplong(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  dateToStamplong;
    }

    /**
     * Reformats a "yyyy-MM-dd" string into "yyyy.MM.dd", such as "2018-03-05" to "2018.03.05".
     * Returns null when toDate cannot parse the input.
     */
    public static String formatTimeYear(String date) {
        String str = null;
        Date time = toDate(date);
        if (time != null)str = dateFormater2.get().format(time);
        return str;
    }
    /** "2018.3.1510:00" → "2018.3.15 10:00": a space before the trailing HH:mm. */
    private static String hourApart(String s) {
        // Only a trailing digits-colon-digits group gets a space in front; text not ending that
        // way comes back unchanged.
        return s.replaceAll("(\\d\\d:\\d\\d)$", " $1");
    }

    public static String formatTime(String date,String simple) {
        String str = null;
        // The input has the time directly after the unpadded day ("2018.3.1510:00"); the hour is split
        // off first, as in dateToStamp; text that does not parse gives null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.M.d"+" HH:mm");
        Date time = null;
        try {
            time = simpleDateFormat.parse(hourApart(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // simple is the output pattern: with "MM-dd HH:mm", the input "2018.3.1510:00" becomes
        // "2018.3.15 10:00", parses to that time, and comes out as "03-15 10:00".
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(simple);
        if (time != null)str = simpleDateFormat1.format(time);
        return str;
    }

    /**
     * 字符串转为时间，yyyy-MM-dd
     */
    public static Date toDate(String sdate) {
        // On a parse failure this prints the stack trace and returns null, so callers must check
        // for null before use.
        Date date = null;
        try {
            date =  dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


}
