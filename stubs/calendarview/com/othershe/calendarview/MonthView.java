// Stand-in for othershe CalendarView (not served by any registry): only the members this app calls, written from its callers.
package com.othershe.calendarview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The grid of one month: rows of seven day cells, Sunday first. Cells of the months around are
 * left blank. A day is disabled when it is in the disabled list, outside the date range, or a
 * weekend while weekends are disabled. A tap on an enabled day calls onDayClick, which by
 * default toggles the day's chosen state.
 *
 * Subclasses may make their own cells (createDayCell) and show their state (showDayState).
 */
public class MonthView extends LinearLayout {

    /** Text colour of an enabled day. */
    protected int colorSolar = 0xff333333;
    /** Text colour of a disabled day. */
    protected int colorDisabled = 0xffcccccc;
    /** Text colour of a chosen day. */
    protected int colorChoose = 0xffffffff;
    /** Text size of the day number, in sp. */
    protected int sizeSolar = 14;
    /** Background drawable of a chosen day; 0 draws a plain blue circle. */
    protected int dayBg = 0;

    private final Set<String> mDisabled = new HashSet<>();
    private final Set<String> mChosen = new HashSet<>();
    private final Map<String, View> mCells = new HashMap<>();
    private final Map<String, DateBean> mDates = new HashMap<>();
    private int[] mStart;
    private int[] mEnd;
    private boolean mWeekendDisabled;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Days that cannot be chosen, as "yyyy-M-d", "yyyy-MM-dd" or "yyyy.MM.dd". */
    public void setDisabledDates(List<String> dates) {
        mDisabled.clear();
        if (dates != null) {
            for (String date : dates) {
                String[] parts = date.trim().split("[^0-9]+");
                if (parts.length >= 3) {
                    mDisabled.add(key(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                            Integer.parseInt(parts[2])));
                }
            }
        }
    }

    /** First and last day that can be chosen, {year, month, day}; null for no bound. */
    public void setDateRange(int[] start, int[] end) {
        mStart = start;
        mEnd = end;
    }

    public void setWeekendDisabled(boolean weekendDisabled) {
        mWeekendDisabled = weekendDisabled;
    }

    /**
     * Builds the cells from CalendarUtil.getMonthDate; currentMonthDays is the number of days of
     * the month (the cells of type CURRENT_MONTH).
     */
    public void setDateList(List<DateBean> dates, int currentMonthDays) {
        removeAllViews();
        mCells.clear();
        mDates.clear();
        LinearLayout row = null;
        for (int i = 0; i < dates.size(); i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final DateBean date = dates.get(i);
            final View cell = createDayCell(date);
            row.addView(cell, new LayoutParams(0, dp(40), 1));
            if (date.getType() != DateBean.CURRENT_MONTH) {
                cell.setVisibility(INVISIBLE);
                continue;
            }
            String key = key(date);
            mCells.put(key, cell);
            mDates.put(key, date);
            if (!isDisabled(date)) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(cell, date);
                    }
                });
            }
            showDayState(cell, date, isDisabled(date), mChosen.contains(key));
        }
    }

    public boolean isDisabled(DateBean date) {
        int[] d = date.getSolar();
        if (date.getType() != DateBean.CURRENT_MONTH || mDisabled.contains(key(date))) {
            return true;
        }
        if (mStart != null && compare(d, mStart) < 0) {
            return true;
        }
        if (mEnd != null && compare(d, mEnd) > 0) {
            return true;
        }
        if (mWeekendDisabled) {
            Calendar cal = Calendar.getInstance();
            cal.clear();
            cal.set(d[0], d[1] - 1, d[2]);
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
        }
        return false;
    }

    public boolean isChosen(DateBean date) {
        return mChosen.contains(key(date));
    }

    public void setChosen(DateBean date, boolean chosen) {
        String key = key(date);
        if (chosen) {
            mChosen.add(key);
        } else {
            mChosen.remove(key);
        }
        View cell = mCells.get(key);
        if (cell != null) {
            showDayState(cell, mDates.get(key), isDisabled(date), chosen);
        }
    }

    public void clearChosen() {
        Set<String> keys = new HashSet<>(mChosen);
        mChosen.clear();
        for (String key : keys) {
            View cell = mCells.get(key);
            if (cell != null) {
                DateBean date = mDates.get(key);
                showDayState(cell, date, isDisabled(date), false);
            }
        }
    }

    /** A tap on an enabled day of the month. Toggles the chosen state unless overridden. */
    protected void onDayClick(View cell, DateBean date) {
        setChosen(date, !isChosen(date));
    }

    /** The view of one day: by default a TextView with the day number. */
    protected View createDayCell(DateBean date) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(sizeSolar);
        cell.setText(String.valueOf(date.getSolar()[2]));
        return cell;
    }

    /** Shows a day as enabled, disabled or chosen. Works on the default TextView cells. */
    protected void showDayState(View cell, DateBean date, boolean disabled, boolean chosen) {
        if (chosen) {
            if (dayBg != 0) {
                cell.setBackgroundResource(dayBg);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(0xff1e88e5);
                cell.setBackground(circle);
            }
        } else {
            cell.setBackground(null);
        }
        if (cell instanceof TextView) {
            ((TextView) cell).setTextColor(chosen ? colorChoose : disabled ? colorDisabled : colorSolar);
        }
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String key(DateBean date) {
        int[] d = date.getSolar();
        return key(d[0], d[1], d[2]);
    }

    private static String key(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    private static int compare(int[] a, int[] b) {
        return (a[0] * 12 + a[1]) * 32 + a[2] - ((b[0] * 12 + b[1]) * 32 + b[2]);
    }
}
