/*
 * Month grid for picking dates, built on the calendar library's MonthView: it supplies each day
 * cell, paints it by state and handles clicks. setAttrValues copies colours, sizes and flags,
 * narrows the selectable range and sets weekend disabling. Clicks do nothing unless chooseable. In
 * multi-select mode a click toggles one day; in single mode it first clears every sibling
 * MonthViewL. Both paths update the static NumberUtils.CLICKNUM and post an EventBus event.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.event.SelDateEvent;
import com.alvivo.skiing.event.SeldateSingleEvent;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.MonthView;
import com.othershe.calendarview.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择日期用的月视图：每格上面是日期，下面是节日名。不可选的日期（传入的日期、范围外、
 * 平日卡的周末）变灰。多选时点一下选中/取消并发 SelDateEvent；单选时整屏只留一个选中日，
 * 发 SeldateSingleEvent。NumberUtils.CLICKNUM 记着当前选中的天数。
 */
public class MonthViewL extends MonthView {
    /**
     * Defaults in ARGB that stay in use until setAttrValues overwrites them.
     */
    protected int colorLunar = 0xff999999;
    protected int colorHoliday = 0xffec9729;
    protected int sizeLunar = 9;
    protected boolean showHoliday = true;
    protected boolean chooseable = true;
    /**
     * Chooses the click path: toggle many days, or keep exactly one.
     */
    protected boolean isMultiselect;
    protected String cardtype;

    public MonthViewL(Context context, ArrayList<String> cannottimes) {
        // The cast selects the List constructor; without it this call would name this same
        // constructor again.
        this(context, (List<String>) cannottimes);
    }

    protected MonthViewL(Context context, List<String> disabledDates) {
        super(context);
        setDisabledDates(disabledDates);
    }

    /**
     * Parameter names follow the calendar library's MonthView. showLastNext, showLunar and
     * showTerm are taken but not used: days of the months around stay blank and no lunar date or
     * solar term is shown. disableBefore also disables the days before dateInit (today).
     * chooseable false shows the days only. cardtype "平日" (weekday card) also disables
     * Saturdays and Sundays.
     */
    public void setAttrValues(int[] dateInit, boolean showLastNext, boolean showLunar, boolean showHoliday,
                              boolean showTerm, boolean disableBefore, int colorSolar, int colorLunar,
                              int colorHoliday, int colorChoose, int sizeSolar, int sizeLunar, int dayBg,
                              int[] dateStart, int[] dateEnd, boolean chooseable, String cardtype,
                              boolean isMultiselect) {
        this.showHoliday = showHoliday;
        this.colorSolar = colorSolar;
        this.colorLunar = colorLunar;
        this.colorHoliday = colorHoliday;
        this.colorChoose = colorChoose;
        this.sizeSolar = sizeSolar;
        this.sizeLunar = sizeLunar;
        this.dayBg = dayBg;
        this.chooseable = chooseable;
        this.cardtype = cardtype;
        this.isMultiselect = isMultiselect;
        int[] start = dateStart;
        // dateInit replaces the start only with disableBefore set and when it is later than
        // dateStart or no start exists: with {y,3,5} against {y,3,9}, the indices differ by 4, so
        // the start moves to day 9.
        if (disableBefore && dateInit != null && (start == null || dayIndex(dateInit) > dayIndex(start))) {
            start = dateInit;
        }
        setDateRange(start, dateEnd);
        // Only the exact string 平日 turns weekend disabling on; null or any other card type turns
        // it off.
        setWeekendDisabled("平日".equals(cardtype));
    }

    @Override
    protected void onDayClick(View cell, DateBean date) {
        if (!chooseable) {
            return;
        }
        if (isMultiselect) {
            // A chosen day becomes unchosen, and an unchosen one chosen.
            boolean chose = !isChosen(date);
            setChosen(date, chose);
            // CLICKNUM is static, so it counts chosen days across all months on screen.
            NumberUtils.CLICKNUM += chose ? 1 : -1;
            // The same DateBean instance goes out on choose and on unchoose, so the receiver can
            // remove what it added.
            EventBus.getDefault().post(new SelDateEvent(date, chose));
        } else {
            // Every month of the screen sits in the same parent; only the new day stays chosen.
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                // Children that are not MonthViewL are skipped.
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof MonthViewL) {
                        ((MonthViewL) child).clearChosen();
                    }
                }
            } else {
                // With no ViewGroup parent, only this month is cleared.
                clearChosen();
            }
            setChosen(date, true);
            // Single mode leaves exactly one chosen day, so the count is set to 1, not
            // incremented.
            NumberUtils.CLICKNUM = 1;
            EventBus.getDefault().post(new SeldateSingleEvent(date));
        }
    }

    /**
     * A day cell: the day number (solar_day) above the holiday name (lunar_day, tagged
     * "holiday" when it has one).
     */
    @Override
    protected View createDayCell(DateBean date) {
        FrameLayout cell = new FrameLayout(getContext());
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView solarDay = new TextView(getContext());
        solarDay.setId(R.id.solar_day);
        solarDay.setTextSize(sizeSolar);
        solarDay.setGravity(Gravity.CENTER);
        // Index 2 of getSolar() is the day, and index 1, used below, is the month.
        solarDay.setText(String.valueOf(date.getSolar()[2]));
        texts.addView(solarDay);

        TextView lunarDay = new TextView(getContext());
        lunarDay.setId(R.id.lunar_day);
        lunarDay.setTextSize(sizeLunar);
        lunarDay.setGravity(Gravity.CENTER);
        // With showHoliday off, the lower line stays empty.
        String holiday = showHoliday ? holiday(date.getSolar()[1], date.getSolar()[2]) : null;
        if (holiday != null) {
            lunarDay.setText(holiday);
            // The tag lets showDayState tell a holiday line from an empty one without reading the
            // text.
            lunarDay.setTag("holiday");
        }
        texts.addView(lunarDay);

        cell.addView(texts, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return cell;
    }

    @Override
    protected void showDayState(View cell, DateBean date, boolean disabled, boolean chosen) {
        // Relies on the ids set in createDayCell; any other cell would give null here.
        TextView solarDay = cell.findViewById(R.id.solar_day);
        TextView lunarDay = cell.findViewById(R.id.lunar_day);
        if (chosen) {
            // Chosen wins over disabled: both lines take colorChoose on the dayBg background.
            cell.setBackgroundResource(dayBg);
            solarDay.setTextColor(colorChoose);
            lunarDay.setTextColor(colorChoose);
        } else {
            // Resource 0 clears any chosen background left on a reused cell.
            cell.setBackgroundResource(0);
            solarDay.setTextColor(disabled ? colorDisabled : colorSolar);
            // An unchosen holiday name keeps colorHoliday even on disabled days; empty lines get
            // colorLunar.
            lunarDay.setTextColor("holiday".equals(lunarDay.getTag()) ? colorHoliday : colorLunar);
        }
    }

    /**
     * Fixed-date (solar) holidays; null on other days.
     */
    private static String holiday(int month, int day) {
        // month*100 + day is unique for each date because days stay below 100: October 1 gives
        // 1001.
        switch (month * 100 + day) {
            case 101:
                return "元旦";
            case 214:
                return "情人节";
            case 308:
                return "妇女节";
            case 501:
                return "劳动节";
            case 601:
                return "儿童节";
            case 1001:
                return "国庆节";
            case 1225:
                return "圣诞节";
            default:
                return null;
        }
    }

    private static int dayIndex(int[] date) {
        // An ordering key only, not a day count: with months 1 to 12 and days up to 31 a later
        // date always scores higher, so {y,1,31} gives 384y+63 and {y,2,1} gives 384y+65.
        return (date[0] * 12 + date[1]) * 32 + date[2];
    }
}
