/*
 * Adds a time-slot picking layer to the MonthViewL month grid. Each day cell the parent builds
 * gets an extra small round marker that starts hidden. When the view is choosable, a tap restyles
 * that cell through showDayState and then posts a SelTimeEvent on the default EventBus carrying
 * the date and the cell view, so subscribers can reach the cell and its marker.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.event.SelTimeEvent;
import com.othershe.calendarview.DateBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 选择时段用的月视图：日期格和 MonthViewL 一样，另有一个小圆点（tv_weidu，默认隐藏，
 * 由页面标记已选了时段的日子）。点一个可选的日子时把这一格显示成选中，并发
 * SelTimeEvent(日期, 这一格)，之后由页面恢复它的样子。
 */
public class MonthViewTime extends MonthViewL {

    public MonthViewTime(Context context, List<String> disabledDates) {
        super(context, disabledDates);
    }

    @Override
    protected void onDayClick(View cell, DateBean date) {
        // A tap on a non-choosable view changes nothing and posts no event.
        if (!chooseable) {
            return;
        }
        // Only the look changes; the page resets it when its time dialog closes.
        showDayState(cell, date, false, true);
        // Posted only after showDayState has run, so subscribers get the cell already restyled.
        EventBus.getDefault().post(new SelTimeEvent(date, cell));
    }

    @Override
    protected View createDayCell(DateBean date) {
        // The parent's cell must be a FrameLayout or this cast throws ClassCastException; the
        // marker is layered over the parent's children.
        FrameLayout cell = (FrameLayout) super.createDayCell(date);
        TextView dot = new TextView(getContext());
        // The id lets other code find this marker inside a cell with findViewById.
        dot.setId(R.id.tv_weidu);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xffff4040);
        dot.setBackgroundDrawable(circle);
        dot.setVisibility(View.GONE);
        // A 6dp square pinned to the top-right corner, inset 4dp from the top and 8dp from the
        // right edge.
        int size = dp(6);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
        params.topMargin = dp(4);
        params.rightMargin = dp(8);
        cell.addView(dot, params);
        return cell;
    }
}
