package com.alvivo.skiing.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间段的公共集合
 */
public class SimTimeUtils {
    /**
     * Time slots ticked while a time picker is open.
     */
    private static final List<String> time = new ArrayList<>();
    /**
     * Slots confirmed with 完成, read by the booking pages.
     */
    private static final List<String> seltime = new ArrayList<>();

    /**
     * Always the same list, so adds through one call show up in the next.
     */
    public static List<String> getTime() {
        return time;
    }

    public static List<String> getSeltime() {
        return seltime;
    }
}
