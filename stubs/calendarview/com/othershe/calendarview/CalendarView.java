// Stand-in for othershe CalendarView (not served by any registry): only the members this app calls, written from its callers.
package com.othershe.calendarview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.othershe.calendarview.listener.OnMonthItemChooseListener;
import com.othershe.calendarview.listener.OnMonthItemClickListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.utils.SolarUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One page per month from the start month to the end month, starting on the start month.
 * Days outside the range and the disabled days cannot be tapped. When days can be chosen, a tap
 * toggles the day if an OnMonthItemChooseListener is set (many days), otherwise it chooses only
 * that day; OnMonthItemClickListener hears every tap.
 */
public class CalendarView extends ViewPager {

    private final Set<String> mChosen = new LinkedHashSet<>();
    private List<String> mDisabledDates = new ArrayList<>();
    private int[] mStartDate;
    private int[] mEndDate;
    private boolean mChooseable;
    private boolean mWeekendDisabled;
    private OnPagerChangeListener mOnPagerChangeListener;
    private OnMonthItemChooseListener mOnMonthItemChooseListener;
    private OnMonthItemClickListener mOnMonthItemClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnPagerChangeListener != null && mStartDate != null) {
                    mOnPagerChangeListener.onPagerChanged(
                            CalendarUtil.positionToDate(position, mStartDate[0], mStartDate[1]));
                }
            }
        });
    }

    /**
     * @param disabledDates days that cannot be chosen ("yyyy-M-d" or "yyyy-MM-dd")
     * @param startDate     first day shown and choosable, {year, month, day}
     * @param endDate       last day shown and choosable, {year, month, day}
     * @param chooseable    false shows the days only; taps do nothing
     * @param cardtype      "平日" (weekday card) also disables Saturdays and Sundays
     */
    public void init(List<String> disabledDates, int[] startDate, int[] endDate, boolean chooseable, String cardtype) {
        mDisabledDates = disabledDates != null ? new ArrayList<>(disabledDates) : new ArrayList<String>();
        mStartDate = startDate;
        mEndDate = endDate;
        mChooseable = chooseable;
        mWeekendDisabled = "平日".equals(cardtype);
        mChosen.clear();
        final int count = Math.max(1, (endDate[0] - startDate[0]) * 12 + endDate[1] - startDate[1] + 1);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createMonth(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(0, false);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        mOnPagerChangeListener = listener;
    }

    public void setOnMonthItemChooseListener(OnMonthItemChooseListener listener) {
        mOnMonthItemChooseListener = listener;
    }

    public void setOnItemClickListener(OnMonthItemClickListener listener) {
        mOnMonthItemClickListener = listener;
    }

    private MonthView createMonth(int position) {
        int[] month = CalendarUtil.positionToDate(position, mStartDate[0], mStartDate[1]);
        MonthView page = new MonthView(getContext()) {
            @Override
            protected void onDayClick(View cell, DateBean date) {
                dayClicked(this, cell, date);
            }
        };
        page.setDisabledDates(mDisabledDates);
        page.setDateRange(mStartDate, mEndDate);
        page.setWeekendDisabled(mWeekendDisabled);
        page.setDateList(CalendarUtil.getMonthDate(month[0], month[1]),
                SolarUtil.getMonthDays(month[0], month[1]));
        for (String key : mChosen) {
            int[] d = CalendarUtil.strToArray(key);
            if (d[0] == month[0] && d[1] == month[1]) {
                page.setChosen(new DateBean(d[0], d[1], d[2], DateBean.CURRENT_MONTH), true);
            }
        }
        return page;
    }

    private void dayClicked(MonthView page, View cell, DateBean date) {
        if (!mChooseable) {
            return;
        }
        int[] d = date.getSolar();
        String key = d[0] + "-" + d[1] + "-" + d[2];
        if (mOnMonthItemChooseListener != null) {
            boolean chosen = !mChosen.contains(key);
            if (chosen) {
                mChosen.add(key);
            } else {
                mChosen.remove(key);
            }
            page.setChosen(date, chosen);
            mOnMonthItemChooseListener.onMonthItemChoose(cell, date, chosen);
        } else {
            mChosen.clear();
            mChosen.add(key);
            for (int i = 0; i < getChildCount(); i++) {
                ((MonthView) getChildAt(i)).clearChosen();
            }
            page.setChosen(date, true);
        }
        if (mOnMonthItemClickListener != null) {
            mOnMonthItemClickListener.onMonthItemClick(cell, date);
        }
    }

    /** Without an exact height, the pager is as tall as its tallest month. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The first pass creates the pages.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
