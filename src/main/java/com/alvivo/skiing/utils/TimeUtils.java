package com.alvivo.skiing.utils;

import java.util.Locale;

/**
 * 倒计时格式化
 */
public class TimeUtils {

    /**
     * Formats the remaining milliseconds as mm:ss, e.g. 599000 gives "09:59". Seconds are cut off,
     * and past an hour the minutes keep counting (e.g. "75:00").
     */
    public static String formatTime(long millis) {
        // Integer division drops the milliseconds, so 59999 shows as "00:59", not "01:00".
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
