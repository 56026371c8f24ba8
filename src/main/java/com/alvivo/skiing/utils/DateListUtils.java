/*
 * Builds fixed option lists for date and hour pickers: the next seven days, and three families of
 * time slots, each given as a range list plus matching start and end lists. Each getter keeps its
 * list in a private static field, creates it on the first call and clears and refills it on later
 * calls. Every call therefore returns the same List object, and a caller still holding an earlier
 * result sees it rebuilt. Entries at the same index in a range, start and end list describe one
 * slot, so the three lists of a family must keep the same length and order.
 */
package com.alvivo.skiing.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateListUtils {

    /**
     * Shared result of getShowdateofSevenDyaLater; refilled in place on each call.
     */
    private static List<String>showDateList;

    /**
     * Returns seven dates from tomorrow through seven days ahead, today excluded, each zero-padded
     * as "yyyy.MM.dd". One Calendar is advanced a day before each format, so if the first entry is
     * month 12, day 30, the third is month 1, day 1 of the next year.
     */
    public static List<String> getShowdateofSevenDyaLater() {   //本地日期附带format
        if (showDateList == null) {
            showDateList = new ArrayList<>();
        } else {
            showDateList.clear();
        }
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +1);
        // cal was already moved one day ahead, so despite the variable name this first entry is
        // tomorrow.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
        showDateList.add(today);
        cal.add(Calendar.DATE, +1);
        String Tomorrow = new SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
        showDateList.add(Tomorrow);
        cal.add(Calendar.DATE, +1);
        String threeDaysforNow = new SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
        showDateList.add(threeDaysforNow);
        cal.add(Calendar.DATE, +1);
        String fourDaysforNow = new SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
        showDateList.add(fourDaysforNow);
        cal.add(Calendar.DATE, +1);
        String fiveDaysforNow = new SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
        showDateList.add(fiveDaysforNow);
        cal.add(Calendar.DATE, +1);
        String sixDaysforNow = new SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
        showDateList.add(sixDaysforNow);
        cal.add(Calendar.DATE, +1);
        String sevenDayforNow = new SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
        showDateList.add(sevenDayforNow);
        return showDateList;
    }

    /**
     * Shared result of getCikahourlist, paired by index with cikahourstartlist and
     * cikahourendlist.
     */
    private static List<String>cikahourlist;

    /**
     * Returns eleven one-hour ranges: ten from 10:00-11:00 through 19:00-20:00, then 21:00-22:00.
     * No 20:00-21:00 slot exists, so index 9 is 19:00-20:00 and index 10 jumps straight to
     * 21:00-22:00.
     */
    public static List<String> getCikahourlist() {
        if (cikahourlist == null) {
            cikahourlist = new ArrayList<>();
        } else {
            cikahourlist.clear();
        }
        cikahourlist.clear();
        cikahourlist.add("10:00-11:00");
        cikahourlist.add("11:00-12:00");
        cikahourlist.add("12:00-13:00");
        cikahourlist.add("13:00-14:00");
        cikahourlist.add("14:00-15:00");
        cikahourlist.add("15:00-16:00");
        cikahourlist.add("16:00-17:00");
        cikahourlist.add("17:00-18:00");
        cikahourlist.add("18:00-19:00");
        cikahourlist.add("19:00-20:00");
        cikahourlist.add("21:00-22:00");
        return cikahourlist;
    }
    private static List<String>cikahourstartlist;
    /**
     * Start times for getCikahourlist, index for index. Index 10 is 21:00, mirroring the missing
     * 20:00 slot.
     */
    public static List<String> getCikahourstartlist() {
        if (cikahourstartlist == null) {
            cikahourstartlist = new ArrayList<>();
        } else {
            cikahourstartlist.clear();
        }
        cikahourstartlist.add("10:00");
        cikahourstartlist.add("11:00");
        cikahourstartlist.add("12:00");
        cikahourstartlist.add("13:00");
        cikahourstartlist.add("14:00");
        cikahourstartlist.add("15:00");
        cikahourstartlist.add("16:00");
        cikahourstartlist.add("17:00");
        cikahourstartlist.add("18:00");
        cikahourstartlist.add("19:00");
        cikahourstartlist.add("21:00");
        return cikahourstartlist;
    }
    private static List<String>cikahourendlist;
    /**
     * End times for getCikahourlist, index for index: index 0 pairs start 10:00 with end 11:00,
     * and index 10 pairs 21:00 with 22:00.
     */
    public static List<String> getcikaEndLisg() {
        if (cikahourendlist == null) {
            cikahourendlist = new ArrayList<>();
        } else {
            cikahourendlist.clear();
        }
        cikahourendlist.add("11:00");
        cikahourendlist.add("12:00");
        cikahourendlist.add("13:00");
        cikahourendlist.add("14:00");
        cikahourendlist.add("15:00");
        cikahourendlist.add("16:00");
        cikahourendlist.add("17:00");
        cikahourendlist.add("18:00");
        cikahourendlist.add("19:00");
        cikahourendlist.add("20:00");
        cikahourendlist.add("22:00");
        return cikahourendlist;
    }
        private static List<String>xianshiyuekaList;
    /**
     * Returns four two-hour ranges starting on each hour from 10:00 to 13:00; each overlaps the
     * next by an hour. Index i runs from 10+i to 12+i o'clock.
     */
    public static List<String>getXianshiyuekaList(){
        if (xianshiyuekaList == null) {
            xianshiyuekaList = new ArrayList<>();
        } else {
            xianshiyuekaList.clear();
        }
        xianshiyuekaList.clear();
        xianshiyuekaList.add("10:00-12:00");
        xianshiyuekaList.add("11:00-13:00");
        xianshiyuekaList.add("12:00-14:00");
        xianshiyuekaList.add("13:00-15:00");
        return xianshiyuekaList;
    }
    private static List<String>xianshiyuekastaratList;
    /**
     * Start times for getXianshiyuekaList, index for index.
     */
    public static List<String>getXianshiyuekastaratList(){
        if (xianshiyuekastaratList== null) {
            xianshiyuekastaratList = new ArrayList<>();
        } else {
            xianshiyuekastaratList.clear();
        }
        xianshiyuekastaratList.add("10:00");
        xianshiyuekastaratList.add("11:00");
        xianshiyuekastaratList.add("12:00");
        xianshiyuekastaratList.add("13:00");
        return xianshiyuekastaratList;
    }
    private static List<String>xianshiyuekaendList;
    /**
     * End times for getXianshiyuekaList, two hours after the start at the same index: index 3
     * pairs 13:00 with 15:00.
     */
    public static List<String>getXianshiyuekaendList(){
        if (xianshiyuekaendList == null) {
            xianshiyuekaendList = new ArrayList<>();
        } else {
            xianshiyuekaendList.clear();
        }
        xianshiyuekaendList.add("12:00");
        xianshiyuekaendList.add("13:00");
        xianshiyuekaendList.add("14:00");
        xianshiyuekaendList.add("15:00");
        return xianshiyuekaendList;
    }
    private static List<String>yuekahourlist;
    /**
     * Returns eleven overlapping two-hour ranges, one starting each hour from 10:00 to 20:00, so
     * the last ends at 22:00. Its first four entries equal the whole of getXianshiyuekaList.
     */
    public static List<String> getYuekahourlist() {
        if (yuekahourlist == null) {
            yuekahourlist = new ArrayList<>();
        } else {
            yuekahourlist.clear();
        }
        yuekahourlist.add("10:00-12:00");
        yuekahourlist.add("11:00-13:00");
        yuekahourlist.add("12:00-14:00");
        yuekahourlist.add("13:00-15:00");
        yuekahourlist.add("14:00-16:00");
        yuekahourlist.add("15:00-17:00");
        yuekahourlist.add("16:00-18:00");
        yuekahourlist.add("17:00-19:00");
        yuekahourlist.add("18:00-20:00");
        yuekahourlist.add("19:00-21:00");
        yuekahourlist.add("20:00-22:00");
        return yuekahourlist;
    }
    private static List<String>yuekahourstartlist;
    /**
     * Start hours 10:00 through 20:00 for getYuekahourlist, index for index.
     */
    public static List<String> getYuekahourstartlist() {
        if (yuekahourstartlist == null) {
            yuekahourstartlist = new ArrayList<>();
        } else {
            yuekahourstartlist.clear();
        }
        yuekahourstartlist.add("10:00");
        yuekahourstartlist.add("11:00");
        yuekahourstartlist.add("12:00");
        yuekahourstartlist.add("13:00");
        yuekahourstartlist.add("14:00");
        yuekahourstartlist.add("15:00");
        yuekahourstartlist.add("16:00");
        yuekahourstartlist.add("17:00");
        yuekahourstartlist.add("18:00");
        yuekahourstartlist.add("19:00");
        yuekahourstartlist.add("20:00");
        return yuekahourstartlist;
    }
    private static List<String>yuekahourendlist;
    /**
     * End hours 12:00 through 22:00, each two hours after the start at the same index in
     * getYuekahourstartlist.
     */
    public static List<String> getYuekahourendlist() {
        if (yuekahourendlist== null) {
            yuekahourendlist = new ArrayList<>();
        } else {
            yuekahourendlist.clear();
        }
        yuekahourendlist.add("12:00");
        yuekahourendlist.add("13:00");
        yuekahourendlist.add("14:00");
        yuekahourendlist.add("15:00");
        yuekahourendlist.add("16:00");
        yuekahourendlist.add("17:00");
        yuekahourendlist.add("18:00");
        yuekahourendlist.add("19:00");
        yuekahourendlist.add("20:00");
        yuekahourendlist.add("21:00");
        yuekahourendlist.add("22:00");
        return yuekahourendlist;
    }
}
