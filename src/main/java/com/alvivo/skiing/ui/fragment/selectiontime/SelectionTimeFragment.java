/*
 * A fragment that lets the user pick time slots on days from tomorrow to the date given by
 * DateUtils.get7DaysAgo. initView reads the arguments set by newInstance. onEnterAnimationEnd
 * builds the date list handed to the calendar and stacks one or two month grids in ll_date. A
 * SelTimeEvent received over EventBus opens a bottom dialog whose slots come from getTimelist.
 * Finishing that dialog stores the picks in one of time1..time7, merges them into uptimes and
 * shows them as tags. The page's complete button copies the result into SimTimeUtils.getSeltime(),
 * posts a SeltimeinitEvent and pops the fragment.
 */
package com.alvivo.skiing.ui.fragment.selectiontime;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.Simtime.SelTimeRecycleAdapter;
import com.alvivo.skiing.Simtime.TimeBean;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.custom.MonthViewTime;
import com.alvivo.skiing.event.SelTimeEvent;
import com.alvivo.skiing.event.SeltimeinitEvent;
import com.alvivo.skiing.utils.DateIsUtils;
import com.alvivo.skiing.utils.DateListUtils;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.DensityUtil;
import com.alvivo.skiing.utils.SimTimeUtils;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.utils.SolarUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择时间
 */


public class SelectionTimeFragment extends BaseSwipeBackFragment {
    /**
     * Bound by ButterKnife from R.color.textcolor; used only as the text colour of each month
     * title built in initMonthView.
     */
    @BindColor(R.color.textcolor)
    int black;
    /**
     * These style values go to every MonthViewTime and are reused by setDayColor to restyle a day
     * cell, so a change here changes both places.
     */
    private int colorSolar = Color.BLACK;
    private int colorLunar = Color.parseColor("#999999");
    private int colorHoliday = Color.parseColor("#EC9729");
    private int colorChoose = Color.WHITE;
    private int sizeSolar = 14;
    private int sizeLunar = 9;
    private int dayBg = R.drawable.calendar_click;
    /**
     * dateInit holds today's date from SolarUtil. dateStart and dateEnd are year/month/day arrays
     * from CalendarUtil.strToArray. All three are set in onEnterAnimationEnd before initMonthView
     * reads them.
     */
    private int[] dateInit;
    private int[] dateStart;
    private int[] dateEnd;
    /**
     * Static, so the value from whichever instance last ran initView is the one every reader sees.
     */
    public static int maxsize;

    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.img_back)
    ImageView img_back;
    private String carddelType;
    private String cardtype;
    /**
     * cannottime holds timestamp strings that Long.parseLong must accept; a non-numeric entry
     * throws NumberFormatException in initData and onEnterAnimationEnd.
     */
    private ArrayList<String> cannottime;
    /**
     * Filled in initData with "yyyy.M.dHH:mm" strings, one per cannottime entry, and handed to
     * every SelTimeRecycleAdapter.
     */
    private ArrayList<String> cannottimeyeartime = new ArrayList<>();
    //点击完完成后的时间集合
    private List<String> uptimes = new ArrayList<>();
    /**
     * Replaced each time a dialog opens; the dialog's complete listener reads this field, so it
     * always refers to the adapter of the most recently opened dialog.
     */
    private SelTimeRecycleAdapter adapter;
    //第一天得时间
    private List<String> time1 = new ArrayList<>();
    private List<String> time2 = new ArrayList<>();
    private List<String> time3 = new ArrayList<>();
    private List<String> time4 = new ArrayList<>();
    private List<String> time5 = new ArrayList<>();
    private List<String> time6 = new ArrayList<>();
    private List<String> time7 = new ArrayList<>();
    /**
     * Date strings given to each MonthViewTime; filled only when carddelType is "1" and cleared
     * for "0", "4" and "6".
     */
    private List<String> list = new ArrayList<>();
    /**
     * The page-level complete button; ShowDiaolig declares a local tv_complete for the dialog's
     * own button, which shadows this field there.
     */
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.afl_cotent)
    AutoFlowLayout afl_cotent;

    /**
     * cannottime and carddelType are read without null checks later, so callers must pass non-null
     * values. cannottime is read back with getSerializable, which works because a Bundle stores an
     * ArrayList as a Serializable.
     */
    public static SelectionTimeFragment newInstance(String carddelType, String cardtype, ArrayList<String> cannottime, int maxsize) {
        Bundle args = new Bundle();
        args.putString("carddelType", carddelType);
        args.putString("cardtype", cardtype);
        args.putStringArrayList("cannottime", cannottime);
        args.putInt("maxsize", maxsize);
        SelectionTimeFragment fragment = new SelectionTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_selection_time, null);
        // EventBus rejects a second register of the same subscriber, so this call must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        carddelType = getArguments().getString("carddelType");
        cardtype = getArguments().getString("cardtype");
        cannottime = (ArrayList<String>) getArguments().getSerializable("cannottime");

        maxsize = getArguments().getInt("maxsize");
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        dateInit = SolarUtil.getCurrentDate();
        // Only "0", "4", "6" and "1" are handled; any other carddelType leaves list as it was.
        if (carddelType.equals("0") || carddelType.equals("4") || carddelType.equals("6")) {
            list.clear();

        } else if (carddelType.equals("1")) {
            // Both branches turn each timestamp into a "yyyy-MM-dd" string. For the 平日 card type a
            // fixed set of extra dates is appended after them.
            if (cardtype.equals("平日")) {
                for (int i = 0; i < cannottime.size(); i++) {
                    list.add(DateUtils.stampToDate(Long.parseLong(cannottime.get(i)), "yyyy-MM-dd"));
                }
                list.add("2018-1-1");
                list.add("2018-2-15");
                list.add("2018-2-16");
                list.add("2018-2-19");
                list.add("2018-2-20");
                list.add("2018-2-21");
                list.add("2018-4-5");
                list.add("2018-4-6");
            } else {
                for (int i = 0; i < cannottime.size(); i++) {
                    list.add(DateUtils.stampToDate(Long.parseLong(cannottime.get(i)), "yyyy-MM-dd"));
                }

            }
        }
        // The selectable range runs from tomorrow to the date returned by get7DaysAgo. The month
        // of the start date is drawn, and the month of the end date follows when it differs.
        dateStart = CalendarUtil.strToArray(DateUtils.getTomorrow());
        dateEnd = CalendarUtil.strToArray(DateUtils.get7DaysAgo());
        initMonthView(dateStart);
        // Year and month are both compared, so a range crossing from month m into month m+1, or
        // into a new year, gets a second grid below the first. A range inside one month gets one
        // grid.
        if (dateEnd[0] != dateStart[0] || dateEnd[1] != dateStart[1]) {
            initMonthView(dateEnd);
        }
    }

    /**
     * Adds the title and the grid of one month of the selectable range.
     */
    private void initMonthView(int[] date) {
        // Each call appends a title and a grid to ll_date, so calling it twice stacks two months
        // in order.
        MonthViewTime view = new MonthViewTime(_mActivity, list);
        view.setAttrValues(dateInit, false, true, true, true, true, colorSolar, colorLunar, colorHoliday,
                colorChoose, sizeSolar, sizeLunar, dayBg, dateStart, dateEnd, true, cardtype, false);
        view.setDateList(CalendarUtil.getMonthDate(date[0], date[1]),
                SolarUtil.getMonthDays(date[0], date[1]));
        TextView textView = new TextView(_mActivity);
        // The title is "year month月". The index of the space splits it into spans. For "YYYY 5月"
        // the space is at index 4: the year spans [0,4) at 18dp and " 5月" spans [4,7) at 14dp.
        String text = date[0] + " " + date[1] + "月";
        SpannableString textSpan = new SpannableString(text);
        int start = text.indexOf(" ");
        int end = text.length();
        // AbsoluteSizeSpan(int) takes pixels, so dip2px converts the dp sizes first.
        int yearsize = DensityUtil.dip2px(_mActivity, 18);
        int monthsize = DensityUtil.dip2px(_mActivity, 14);
        textSpan.setSpan(new AbsoluteSizeSpan(yearsize), 0, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textSpan.setSpan(new AbsoluteSizeSpan(monthsize), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(textSpan);
        textView.setTextColor(black);
        int pad = DensityUtil.dip2px(_mActivity, 10);
        textView.setPadding(pad, pad, 0, pad);
        ll_date.addView(textView);
        ll_date.addView(view);
    }

    @Override
    public void initData() {
        // Runs once per view setup; calling it again would append a second copy of every entry,
        // because cannottimeyeartime is not cleared.
        for (int i = 0; i < cannottime.size(); i++) {
            cannottimeyeartime.add(DateUtils.stampToDate(Long.parseLong(cannottime.get(i)), "yyyy.M.dHH:mm"));
        }
    }

    /**
     * With the default thread mode the handler runs on the posting thread, and building a Dialog
     * needs the main thread, so this event must be posted from the UI thread.
     */
    @Subscribe
    public void SelTime(SelTimeEvent event) {
        ShowDiaolig(event.date, event.view);
    }

    /**
     * Builds and shows a full-width bottom dialog for one day. monthview is the day cell that was
     * tapped; it receives the dot and the reset styling.
     */
    public void ShowDiaolig(DateBean dateBean, View monthview) {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_seltime, null);
        final Dialog dialog = new Dialog(_mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = _mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_date = view.findViewById(R.id.tv_date);

        TextView tv_complete = view.findViewById(R.id.tv_complete);
        RecyclerView recycle_seltime = view.findViewById(R.id.recycle_seltime);
        // getSolar() is read as [year, month, day]; the heading is built as year年month月day日.
        tv_date.setText(dateBean.getSolar()[0] + "年" + dateBean.getSolar()[1] + "月" + dateBean.getSolar()[2] + "日");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_seltime.setLayoutManager(linearLayoutManager);
        // The key has no zero padding. Month 3 and day 7 give "YYYY.3.7", the same form as the
        // "yyyy.M.d" prefix of the cannottimeyeartime entries. The same key is checked again in
        // the listener below.
        final String time = dateBean.getSolar()[0] + "." + dateBean.getSolar()[1] + "." + dateBean.getSolar()[2];
        // The DateIsUtils checks run in order and the first match picks which of time1..time7 is
        // passed as the day's current selection.
        if (DateIsUtils.isTomorrow(time)) {
            adapter = new SelTimeRecycleAdapter(getTimelist(time), cannottimeyeartime, time1, carddelType, cardtype);
        } else if (DateIsUtils.isTwodays(time)) {
            adapter = new SelTimeRecycleAdapter(getTimelist(time), cannottimeyeartime, time2, carddelType, cardtype);
        } else if (DateIsUtils.isThreedays(time)) {
            adapter = new SelTimeRecycleAdapter(getTimelist(time), cannottimeyeartime, time3, carddelType, cardtype);
        } else if (DateIsUtils.isFourdays(time)) {
            adapter = new SelTimeRecycleAdapter(getTimelist(time), cannottimeyeartime, time4, carddelType, cardtype);
        } else if (DateIsUtils.isFivedays(time)) {
            adapter = new SelTimeRecycleAdapter(getTimelist(time), cannottimeyeartime, time5, carddelType, cardtype);
        } else if (DateIsUtils.isSixdays(time)) {
            adapter = new SelTimeRecycleAdapter(getTimelist(time), cannottimeyeartime, time6, carddelType, cardtype);
        } else if (DateIsUtils.isSevendays(time)) {
            adapter = new SelTimeRecycleAdapter(getTimelist(time), cannottimeyeartime, time7, carddelType, cardtype);
        }
        recycle_seltime.setAdapter(adapter);
        // The same DateIsUtils checks are repeated here to find the list to overwrite. That list
        // is cleared first, so a day's selection is replaced, not added to. The dot shows when at
        // least one slot remains.
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (DateIsUtils.isTomorrow(time)) {
                    time1.clear();
                    time1.addAll(adapter.getSelTime());
                    if (time1.size() > 0) {
                        showspot(monthview, View.VISIBLE);
                    } else {
                        showspot(monthview, View.GONE);
                    }
                } else if (DateIsUtils.isTwodays(time)) {
                    time2.clear();
                    time2.addAll(adapter.getSelTime());
                    if (time2.size() > 0) {
                        showspot(monthview, View.VISIBLE);
                    } else {
                        showspot(monthview, View.GONE);
                    }
                } else if (DateIsUtils.isThreedays(time)) {
                    time3.clear();
                    time3.addAll(adapter.getSelTime());
                    if (time3.size() > 0) {
                        showspot(monthview, View.VISIBLE);
                    } else {
                        showspot(monthview, View.GONE);
                    }
                } else if (DateIsUtils.isFourdays(time)) {
                    time4.clear();
                    time4.addAll(adapter.getSelTime());
                    if (time4.size() > 0) {
                        showspot(monthview, View.VISIBLE);
                    } else {
                        showspot(monthview, View.GONE);
                    }
                } else if (DateIsUtils.isFivedays(time)) {
                    time5.clear();
                    time5.addAll(adapter.getSelTime());
                    if (time5.size() > 0) {
                        showspot(monthview, View.VISIBLE);
                    } else {
                        showspot(monthview, View.GONE);
                    }
                } else if (DateIsUtils.isSixdays(time)) {
                    time6.clear();
                    time6.addAll(adapter.getSelTime());
                    if (time6.size() > 0) {
                        showspot(monthview, View.VISIBLE);
                    } else {
                        showspot(monthview, View.GONE);
                    }
                } else if (DateIsUtils.isSevendays(time)) {
                    time7.clear();
                    time7.addAll(adapter.getSelTime());
                    if (time7.size() > 0) {
                        showspot(monthview, View.VISIBLE);
                    } else {
                        showspot(monthview, View.GONE);
                    }
                }

                // uptimes is rebuilt from all seven lists, so picks on other days survive.
                // removeDuplicate then drops repeats, with its HashSet deciding the order of the
                // tags.
                uptimes.clear();
                uptimes.addAll(time1);
                uptimes.addAll(time2);
                uptimes.addAll(time3);
                uptimes.addAll(time4);
                uptimes.addAll(time5);
                uptimes.addAll(time6);
                uptimes.addAll(time7);
                uptimes = removeDuplicate(uptimes);
                init(uptimes);
            }
        });
        // Runs on every dismiss, including a tap outside the dialog, and clears the tapped cell's
        // selected styling through setDayColor with type 0.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setDayColor(monthview, 0);

            }
        });
    }

    /**
     * Looks up tv_weidu inside the given day view; that view must contain R.id.tv_weidu or
     * findViewById returns null and setVisibility throws.
     */
    private void showspot(View view, int v) {
        TextView tv_weidu = view.findViewById(R.id.tv_weidu);
        tv_weidu.setVisibility(v);
    }




    /**
     * Builds a yyyyMMdd string with zero padding. Month 3 and day 7 give the suffix "0307"; month
     * 12 and day 25 give "1225".
     */
    private String getDate(int year, int month, int day) {
        String date = "" + year;
        if (month < 10) {
            date += "0" + month;
        } else {
            date += month;
        }
        if (day < 10) {
            date += "0" + day;
        } else {
            date += day;
        }
        return date;
    }

    /**
     * Inside getView, list is this method's parameter (uptimes), not the list field. clearViews
     * runs first so earlier tags are not kept.
     */
    private void init(List<String> list) {
        afl_cotent.clearViews();
        afl_cotent.setAdapter(new FlowAdapter<String>(list) {
            @Override
            public View getView(int position) {
                View item = LayoutInflater.from(_mActivity).inflate(R.layout.layout_seldate_item, null);
                TextView tv_lable = item.findViewById(R.id.tv_lable);
                tv_lable.setText(list.get(position));
                return item;
            }
        });


    }

    /**
     * Mutates and returns the same list object; the order afterwards follows HashSet iteration,
     * not insertion.
     */
    public static List removeDuplicate(List list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    /**
     * Both page views are routed to onClick below.
     */
    @Override
    public void setListener() {
        tv_complete.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    @Override
    public void changeView() {
        // Empties the shared list returned by SimTimeUtils.getTime(), which onClick copies from
        // when carddelType is not "1".
        SimTimeUtils.getTime().clear();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public void onClick(View v) {
        // The shared seltime list is cleared before filling, so only this page's result stays. For
        // "1" it gets uptimes, otherwise SimTimeUtils.getTime(). Both paths post SeltimeinitEvent
        // before pop().
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                pop();
                break;
            case R.id.tv_complete:
                SimTimeUtils.getSeltime().clear();
                if (carddelType.equals("1")) {
                    SimTimeUtils.getSeltime().addAll(uptimes);
                    EventBus.getDefault().post(new SeltimeinitEvent(""));
                    pop();
                } else {
                    SimTimeUtils.getSeltime().addAll(SimTimeUtils.getTime());
                    EventBus.getDefault().post(new SeltimeinitEvent(""));
                    pop();

                }

                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so no SelTimeEvent reaches this fragment after its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 0 clears the background and restores the solar colour, and the lunar colour becomes
     * colorHoliday when the lunar view is tagged "holiday". Type 1 applies dayBg and colorChoose.
     * Any other type only resets the text sizes, which setTextSize applies in sp.
     */
    private void setDayColor(View v, int type) {
        TextView solarDay = v.findViewById(R.id.solar_day);
        TextView lunarDay = v.findViewById(R.id.lunar_day);
        solarDay.setTextSize(sizeSolar);
        lunarDay.setTextSize(sizeLunar);
        if (type == 0) {
            v.setBackgroundResource(0);
            solarDay.setTextColor(colorSolar);
            if ("holiday".equals(lunarDay.getTag())) {
                lunarDay.setTextColor(colorHoliday);
            } else {
                lunarDay.setTextColor(colorLunar);
            }
        } else if (type == 1) {
            v.setBackgroundResource(dayBg);
            solarDay.setTextColor(colorChoose);
            lunarDay.setTextColor(colorChoose);
        }
    }

    /**
     * Start and end lists are paired by index, so the end list must be at least as long as the
     * start list or get(i) throws. "0" and "4" use one pair of lists, the 平日 card type under "1"
     * uses another, and the other "1" cards and "6" share a third. Any other carddelType returns
     * an empty list.
     */
    private List<TimeBean> getTimelist(String time) {
        List<TimeBean> list = new ArrayList<>();
        DateListUtils.getShowdateofSevenDyaLater();
        if (carddelType.equals("0") || carddelType.equals("4") ) {
            List<String> cikahourstartlist = DateListUtils.getCikahourstartlist();
            List<String> getcikaEndLisg = DateListUtils.getcikaEndLisg();
            for (int i = 0; i < cikahourstartlist.size(); i++) {
                TimeBean timeBean = new TimeBean(cikahourstartlist.get(i), getcikaEndLisg.get(i), time);
                list.add(timeBean);
            }
        } else if (carddelType.equals("1")) {
            if (cardtype.equals("平日")) {
                List<String> xianshiyuekastaratList = DateListUtils.getXianshiyuekastaratList();
                List<String> xianshiyuekaendList = DateListUtils.getXianshiyuekaendList();
                for (int i = 0; i < xianshiyuekastaratList.size(); i++) {
                    TimeBean lv1 = new TimeBean(xianshiyuekastaratList.get(i), xianshiyuekaendList.get(i),time);
                    list.add(lv1);
                }
            } else {
                List<String> yuekahourstartlist = DateListUtils.getYuekahourstartlist();
                List<String> yuekahourendlist = DateListUtils.getYuekahourendlist();
                for (int i = 0; i < yuekahourstartlist.size(); i++) {
                    TimeBean lv1 = new TimeBean( yuekahourstartlist.get(i), yuekahourendlist.get(i),time);
                    list.add(lv1);
                }
            }
        }
        else if(carddelType.equals("6"))
        {
            List<String> yuekahourstartlist = DateListUtils.getYuekahourstartlist();
            List<String> yuekahourendlist = DateListUtils.getYuekahourendlist();
            for (int i = 0; i < yuekahourstartlist.size(); i++) {
                TimeBean lv1 = new TimeBean( yuekahourstartlist.get(i), yuekahourendlist.get(i),time);
                list.add(lv1);
            }
        }

        return list;
    }


}
