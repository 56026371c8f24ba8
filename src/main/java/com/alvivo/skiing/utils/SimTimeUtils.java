package com.alvivo.skiing.utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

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

    /**
     * Returned as is, not a copy, so a caller that clears or adds to it changes the one confirmed
     * selection every page reads.
     */
    public static List<String> getSeltime() {
        return seltime;
    }

    /**
     * Puts a recycled time row back as unbound: no click listener, enabled, and no status.
     */
    public static void resetRow(View row, CheckBox cb_time, TextView tv_time, TextView tv_status) {
        // Rows are recycled, so a listener or a disabled look left over from an earlier slot would
        // otherwise carry over to this one.
        row.setOnClickListener(null);
        cb_time.setEnabled(true);
        tv_time.setEnabled(true);
        tv_status.setEnabled(true);
        tv_status.setText("");
        tv_status.setBackgroundResource(0);
    }
}
