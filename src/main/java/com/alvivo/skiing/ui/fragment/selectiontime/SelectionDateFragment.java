/*
 * Date picker screen that lays out one calendar grid per month from a start month to an end month,
 * skipping months before the current one. Its arguments come from newInstance. setListener opens a
 * progress dialog, and onEnterAnimationEnd builds the months and closes that dialog. Each tap in a
 * MonthViewL arrives over EventBus as a SelDateEvent, which adds or removes a date, or as a
 * SeldateSingleEvent, which replaces the selection. Both rebuild the chip row from the shared
 * list. The complete button turns the list into "year-month-day" strings and returns them to the
 * caller fragment.
 */
package com.alvivo.skiing.ui.fragment.selectiontime;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.custom.MonthViewL;
import com.alvivo.skiing.event.SelDateEvent;
import com.alvivo.skiing.event.SeldateSingleEvent;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.DensityUtil;
import com.alvivo.skiing.utils.PromptManager;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.utils.NumberUtils;
import com.othershe.calendarview.utils.SolarUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectionDateFragment extends BaseSwipeBackFragment {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.afl_cotent)
    AutoFlowLayout afl_cotent;
    @BindColor(R.color.textcolor)
    int black;

    private int selectedDays;
    private boolean isMultiselect;
    private String cardtype;
    private ArrayList<String> cannottimes;
    /**
     * Selected dates in the order they were picked; both event handlers and the complete button
     * read it.
     */
    private List<DateBean> list = new ArrayList<>();
    private int[] dateInit;
    /**
     * From its use below, index 0 holds the year and index 1 the month.
     */
    private int[] dateStart;
    private int[] dateEnd;
    /**
     * Drawing settings handed unchanged to every MonthViewL in initMonthView.
     */
    private int colorSolar = 0xff000000;
    private int colorLunar = Color.parseColor("#999999");
    private int colorHoliday = Color.parseColor("#EC9729");
    private int colorChoose = 0xffffffff;
    private int sizeSolar = 14;
    private int sizeLunar = 9;
    private int dayBg = R.drawable.calendar_click;
    /**
     * Reused result buffer; it is cleared on each press of complete.
     */
    private ArrayList<String> times = new ArrayList<>();

    public static SelectionDateFragment newInstance(ArrayList<String> cannot, int[] startdate, int[] enddate,
                                                    String cardtype, boolean isMultiselect, int SelectedDays) {
        Bundle args = new Bundle();
        args.putStringArrayList("cannot", cannot);
        args.putIntArray("startdate", startdate);
        args.putIntArray("enddate", enddate);
        args.putString("cardtype", cardtype);
        args.putBoolean("isMultiselect", isMultiselect);
        args.putInt("SelectedDays", SelectedDays);
        SelectionDateFragment fragment = new SelectionDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_selection_date, null);
        // Registration is paired with the unregister in onDestroyView. Without that unregister,
        // the default bus would keep delivering events to this fragment after its view is gone.
        EventBus.getDefault().register(this);
        cannottimes = getArguments().getStringArrayList("cannot");
        dateStart = getArguments().getIntArray("startdate");
        dateEnd = getArguments().getIntArray("enddate");
        cardtype = getArguments().getString("cardtype");
        isMultiselect = getArguments().getBoolean("isMultiselect");
        selectedDays = getArguments().getInt("SelectedDays");
        return view;
    }

    @Override
    public void initData() {
        // NumberUtils.CLICKNUM is static, so it outlives earlier instances of this screen; it is
        // reset to 0 each time data is initialised.
        NumberUtils.CLICKNUM = 0;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // 初始化数据
        dateInit = SolarUtil.getCurrentDate();
        // 计算相隔月数
        int months = ((dateEnd[0] - dateStart[0]) * 12) + dateEnd[1] - dateStart[1] + 1;
        // 根据日期加入要绘制的月
        for (int i = 0; i < months; i++) {
            // With a start month of 11 and an end month of 2 in the next year, months is 1*12 + 2
            // - 11 + 1 = 4. Positions 0..3 map to months 11, 12, 1 and 2. A month is drawn only if
            // its year is later than the current one, or it is the current year and the month is
            // not earlier.
            int[] date = CalendarUtil.positionToDate(i, dateStart[0], dateStart[1]);
            if(date[0]==DateUtils.getYear()){
                if(date[1]>=DateUtils.getMonth()){
                    initMonthView(date);
                }
            }else if(date[0]>DateUtils.getYear()){
                initMonthView(date);
            }
            // The dialog opened in setListener is closed only here, on the last pass. If the end
            // month is before the start month, months is 0 or less, the loop does not run, and the
            // dialog is not closed by this method.
            if(i==months-1){
                // 最后一个月加入后关闭加载框
                PromptManager.dismissDialog();
            }
        }
    }

    /**
     * Appends three views to ll_date in order: a header, the month grid and a 1dp divider. Each
     * call adds one month below the ones already there.
     */
    public void initMonthView(int[] date) {
        MonthViewL view = new MonthViewL(_mActivity,cannottimes);
        view.setAttrValues(dateInit, false, true, true, true, true,
                colorSolar, colorLunar, colorHoliday, colorChoose,
                sizeSolar, sizeLunar, dayBg, dateStart, dateEnd, true, cardtype, isMultiselect);
        view.setDateList(CalendarUtil.getMonthDate(date[0], date[1]),
                SolarUtil.getMonthDays(date[0], date[1]));
        TextView textView = new TextView(_mActivity);
        String text = date[0] + " " + date[1] + "月";
        SpannableString textSpan = new SpannableString(text);
        // The header is the year, a space, then the month and "月". With a four-digit year the
        // space is at index 4, so characters 0–3 get the 18dp size and the rest gets 14dp.
        int start = text.indexOf(" ");
        int end = text.length();
        int yearsize = DensityUtil.dip2px(_mActivity,18);
        int monthsize = DensityUtil.dip2px(_mActivity,14);
        textSpan.setSpan(new AbsoluteSizeSpan(yearsize), 0,start,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textSpan.setSpan(new AbsoluteSizeSpan(monthsize), start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(textSpan);
        textView.setTextColor(black);
        int pad = DensityUtil.dip2px(_mActivity,10);
        textView.setPadding(pad,pad,0,pad);

        View line = new View(_mActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(_mActivity,1));
        line.setLayoutParams(layoutParams);
        line.setBackgroundResource(R.color.line);

        ll_date.addView(textView);
        ll_date.addView(view);
        ll_date.addView(line);
    }

    @Override
    public void setListener() {
        tv_complete.setOnClickListener(this);
        img_back.setOnClickListener(this);
        // Shown before the months are built; closed at the end of onEnterAnimationEnd.
        PromptManager.showProgreeDialog(_mActivity);
    }

    @Override
    public void changeView() {

    }

    @Subscribe
    public void SelDate(SelDateEvent event) {
        System.out.println(event.date.getSolar()[2]+"多选");
        // ischose true adds the date; false removes every entry equal to it. Adding does not check
        // for duplicates.
        if (event.ischose) {
            list.add(event.date);
        } else {
            iteratorDelete(list.iterator(), event.date);
        }
        // The whole chip row is cleared and rebuilt from list on each event, not patched.
        afl_cotent.clearViews();
        afl_cotent.setAdapter(new FlowAdapter<DateBean>(list) {

            @Override
            public View getView(int position) {
                View item = LayoutInflater.from(_mActivity).inflate(R.layout.layout_seldate_item, null);
                TextView tv_lable = item.findViewById(R.id.tv_lable);
                DateBean dateBean = list.get(position);
                // The chip reads only the month and day, so the label looks like "3月7日".
                tv_lable.setText(dateBean.getSolar()[1] + "月" +
                        dateBean.getSolar()[2] + "日");
                return item;
            }

        });
    }

    @Subscribe
    public void SelDateSungle(SeldateSingleEvent event) {
        System.out.println(event.date.getSolar()[2]+"单选");
        // Single mode keeps exactly one date, replacing whatever was selected before.
        list.clear();
        list.add(event.date);
        afl_cotent.clearViews();
        afl_cotent.setAdapter(new FlowAdapter<DateBean>(list) {

            @Override
            public View getView(int position) {
                View item = LayoutInflater.from(_mActivity).inflate(R.layout.layout_seldate_item, null);
                TextView tv_lable = item.findViewById(R.id.tv_lable);
                DateBean dateBean = list.get(position);
                tv_lable.setText(dateBean.getSolar()[1] + "月" +
                        dateBean.getSolar()[2] + "日");
                return item;
            }

        });
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException while walking the
     * list. Matching uses DateBean.equals and removes all matches, not just the first.
     */
    private void iteratorDelete(Iterator<DateBean> it, DateBean deleteObject) {
        while ( it.hasNext() ) {
            DateBean i = it.next();
            if ( i.equals(deleteObject) ) {
                it.remove();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                pop();
                break;
            case R.id.tv_complete:
                times.clear();
               // With a card type, the limit is 5 days counting earlier bookings. Three booked
               // plus two picked gives 5 and passes; three plus three gives 6, shows the toast and
               // leaves the screen open.
               if (!TextUtils.isEmpty(cardtype)) {
                   if (selectedDays + list.size() > 5) {
                       showToast("您所有已预约超过五天!");
                       break;
                   }
               }
               for (int i = 0; i < list.size(); i++) {
                   int[] ints = list.get(i).getSolar();
                   // Parts are joined without zero padding, so a year Y, month 3 and day 7 become
                   // "Y-3-7".
                   times.add(ints[0]+"-"+ints[1]+"-"+ints[2]);
               }
               Bundle bundle = new Bundle();
               bundle.putStringArrayList("times",times);
               // The caller reads the strings under the key "times" from this result after the
               // pop.
               setFragmentResult(RESULT_OK, bundle);
               pop();
               break;
        }
    }

    public void showToast(String message) {
        PromptManager.showToast(_mActivity,message);
    }
}
