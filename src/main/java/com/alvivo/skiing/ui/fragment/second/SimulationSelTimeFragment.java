/*
 * Shows a seven-day time-slot picker and, when the user taps the right title text, publishes the
 * chosen slots. initView reads the arguments and registers with EventBus. onEnterAnimationEnd
 * labels each day, builds one RecyclerView and adapter per day from a slot list chosen by
 * carddelType and cardtype, and hands every adapter the same two blocked-time lists built from
 * cannottime. SimTimeEvent messages arriving in isSel record each day's current selection and
 * toggle its marker icon. onClick either toggles a day's list or copies the selections into
 * SimTimeUtils.getSeltime(), posts SeltimeinitEvent and pops the fragment.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alvivo.skiing.R;
import com.alvivo.skiing.Simtime.SimTimeRecycleAdapter1;
import com.alvivo.skiing.Simtime.SimTimeRecycleAdapter2;
import com.alvivo.skiing.Simtime.SimTimeRecycleAdapter3;
import com.alvivo.skiing.Simtime.SimTimeRecycleAdapter4;
import com.alvivo.skiing.Simtime.SimTimeRecycleAdapter5;
import com.alvivo.skiing.Simtime.SimTimeRecycleAdapter6;
import com.alvivo.skiing.Simtime.SimTimeRecycleAdapter7;
import com.alvivo.skiing.Simtime.TimeBean1;
import com.alvivo.skiing.Simtime.TimeBean2;
import com.alvivo.skiing.Simtime.TimeBean3;
import com.alvivo.skiing.Simtime.TimeBean4;
import com.alvivo.skiing.Simtime.TimeBean5;
import com.alvivo.skiing.Simtime.TimeBean6;
import com.alvivo.skiing.Simtime.TimeBean7;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.event.SeltimeinitEvent;
import com.alvivo.skiing.event.SimTimeEvent;
import com.alvivo.skiing.utils.DateListUtils;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SimTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择时间
 */
public class SimulationSelTimeFragment extends BaseSwipeBackFragment {
    /**
     * ButterKnife binds these in the order of the ids, so index i is day i+1. The same index means
     * the same day in every one of the five view lists below, and onClick and isSel rely on that
     * alignment.
     */
    @BindViews({R.id.recycle_time1, R.id.recycle_time2, R.id.recycle_time3, R.id.recycle_time4, R.id.recycle_time5, R.id.recycle_time6, R.id.recycle_time7})
    List<RecyclerView> recyclerViewList;

    /**
     * Day labels, filled from DateListUtils.getShowdateofSevenDyaLater() in onEnterAnimationEnd.
     */
    @BindViews({R.id.tv_date_01,R.id.tv_date_02,R.id.tv_date_03,R.id.tv_date_04,R.id.tv_date_05,R.id.tv_date_06,R.id.tv_date_07})
    List<TextView> tvlist ;
    /**
     * Clickable header rows; each click toggles the RecyclerView at the same index in onClick.
     */
    @BindViews({R.id.ll_day1, R.id.ll_day2, R.id.ll_day3, R.id.ll_day4, R.id.ll_day5, R.id.ll_day6, R.id.ll_day7})
    List<LinearLayout> ll_dayList;
    /**
     * Per-day arrow, swapped between R.drawable.you and R.drawable.xia as the matching list is
     * hidden or shown.
     */
    @BindViews({R.id.img_arrow, R.id.img_arrow_02, R.id.img_arrow_03, R.id.img_arrow_04, R.id.img_arrow_05, R.id.img_arrow_06, R.id.img_arrow_07})
    List<ImageView> arrowLists;
    /**
     * Per-day marker; isSel shows it while that day's last event reported a nonzero size and hides
     * it at zero.
     */
    @BindViews({R.id.img_isssel_01,R.id.img_isssel_02,R.id.img_isssel_03,R.id.img_isssel_04,R.id.img_isssel_05,R.id.img_isssel_06,R.id.img_isssel_07})
    List<ImageView> imageViewList ;

    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    /**
     * Used as the text color of the right title text set in initTitle.
     */
    @BindColor(R.color.appColor)
    int appcolor;

    /**
     * Compared against "0", "1", "4" and "6" when building slot lists; any other value leaves
     * every day's list empty. On finish, "1" selects the per-day lists instead of
     * SimTimeUtils.getTime().
     */
    private  String carddelType ;//假期类型；
    /**
     * Only the value "平日" is tested; it switches the slot source for type "1" and adds fixed dates
     * to cannottimeyear.
     */
    private  String cardtype ; //卡类型
    /**
     * Each entry must parse with Long.parseLong, or onEnterAnimationEnd throws
     * NumberFormatException.
     */
    private ArrayList<String> cannottime ;//不可模拟时间
    /**
     * Static, so every instance shares it and each initView overwrites it with its own argument.
     */
    public static int maxsize ;//最大可选择数
    /**
     * One entry per cannottime timestamp, formatted with date and hour:minute run together, for
     * example four-digit year, dot, month, dot, day, then HH:mm. The same instance goes to all
     * seven adapters.
     */
    private ArrayList<String>cannottimeyeartime = new ArrayList<>() ;//多选的-不可模拟时间了

    /**
     * Date-only form of each cannottime entry, plus the fixed entries added for "平日"; also shared
     * by reference with all seven adapters.
     */
    private ArrayList<String>cannottimeyear = new ArrayList<>() ;//多选的-不可模拟年月日

    /**
     * time1 to time7 hold the latest selection reported for days 1 to 7. They start empty, so a
     * day that never sent an event adds nothing on finish. isSel replaces the reference rather
     * than copying the contents.
     */
    private List<String>time1 = new ArrayList<>() ;
    private List<String>time2 = new ArrayList<>() ;
    private List<String>time3 = new ArrayList<>() ;
    private List<String>time4 = new ArrayList<>() ;
    private List<String>time5 = new ArrayList<>() ;
    private List<String>time6 = new ArrayList<>() ;
    private List<String>time7 = new ArrayList<>() ;
    ArrayList<MultiItemEntity> list;


    /**
     * Packs the four values under the keys that initView reads back; cannottime goes in as
     * Serializable, so it must be an ArrayList as declared.
     */
    public static SimulationSelTimeFragment newInstance( String carddelType,String cardtype,ArrayList<String> cannottime,int maxsize) {

        Bundle args = new Bundle();
        args.putString("carddelType", carddelType);
        args.putString("cardtype", cardtype);
        args.putSerializable("cannottime", cannottime);
        args.putInt("maxsize",maxsize);
        SimulationSelTimeFragment fragment = new SimulationSelTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout and restores the arguments before any other callback uses them. The
     * EventBus registration here is undone in onDestroyView.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_simulation_seltime, null);
        carddelType = getArguments().getString("carddelType");//休假类型
        cardtype = getArguments().getString("cardtype");//卡类型
        cannottime = (ArrayList<String>) getArguments().getSerializable("cannottime");//之前已经被模拟过的时间
        maxsize = getArguments().getInt("maxsize");//最大可选择数
        EventBus.getDefault().register(this);

        return view;
    }

    int[] sss = {1,2};

    /**
     * Builds the day lists only after the enter animation ends and closes the progress dialog
     * shown in setListener. It relies on initView having filled carddelType, cardtype and
     * cannottime.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // Empties the shared store, so entries from an earlier visit cannot reach the finish path
        // that copies SimTimeUtils.getTime().
        SimTimeUtils.getTime().clear() ;

        /**
         * 获取从那天开始的七天的日期代表名字
         */
        List<String>Showdatelist = DateListUtils.getShowdateofSevenDyaLater();

        /**
         * 点击事件
         */
        for (int i=0;i<ll_dayList.size();i++){
            // Every header row routes its clicks to this fragment's onClick.
            ll_dayList.get(i).setOnClickListener(this);
        }

        for (int i=0;i<tvlist.size();i++){
            // Requires at least seven labels; a shorter list throws IndexOutOfBoundsException
            // here.
            tvlist.get(i).setText(Showdatelist.get(i));
        }


        for (int i = 0;i<recyclerViewList.size();i++){
            // Each RecyclerView gets its own LinearLayoutManager, because one manager cannot be
            // attached to two RecyclerViews.
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            layoutManager.setSmoothScrollbarEnabled(true);
            // Auto-measure lets each vertical list size itself to its rows.
            layoutManager.setAutoMeasureEnabled(true);
            recyclerViewList.get(i).setLayoutManager(layoutManager);
            // Removing touch-mode focusability before requesting focus keeps the list itself from
            // taking focus on touch.
            recyclerViewList.get(i).setFocusableInTouchMode(false);
            recyclerViewList.get(i).requestFocus();
            //设置固定大小
            recyclerViewList.get(i).setHasFixedSize(true);
            // With nested scrolling off, the list does not scroll on its own.
            recyclerViewList.get(i).setNestedScrollingEnabled(false);

        }

        //先设置掉把时间戳转化为年月时间
        for (int i=0 ;i<cannottime.size();i++){
            // Converts each blocked timestamp to its date-and-time form, in the same order as
            // cannottime.
            cannottimeyeartime.add(DateUtils.stampToDate(Long.parseLong(cannottime.get(i)),"yyyy.MM.ddHH:mm"));
        }


        for (int i=0 ;i<cannottime.size();i++){
            // A second pass over the same timestamps gives the date-only form. Before the
            // additions below, this list has the same length and order as cannottimeyeartime.
            cannottimeyear.add(DateUtils.stampToDate(Long.parseLong(cannottime.get(i)),"yyyy.MM.dd"));
        }

          // For "平日", eight fixed date strings are appended after the converted timestamps. They
          // go only to the date-only list.
          if (cardtype.equals("平日")){
              cannottimeyear.add("2018-01-01");
              cannottimeyear.add("2018-02-15");
              cannottimeyear.add("2018-02-16");
              cannottimeyear.add("2018-02-19");
              cannottimeyear.add("2018-02-20");
              cannottimeyear.add("2018-02-21");
              cannottimeyear.add("2018-02-05");
              cannottimeyear.add("2018-04-06");
          }



        // The fourth argument is the day number 1 to 7, the same range isSel switches on. The
        // getTimelist index is one lower, so day 1 uses label 0.
        List<TimeBean1> list1 = getTimelist1(0);
        // All seven adapters receive the same carddelType, cardtype and the same two blocked-time
        // list instances.
        SimTimeRecycleAdapter1 adapter1 = new SimTimeRecycleAdapter1(list1,carddelType,cardtype,1,cannottimeyeartime,cannottimeyear);
        recyclerViewList.get(0).setAdapter(adapter1);

        List<TimeBean2> list2 = getTimelist2(1);
        SimTimeRecycleAdapter2 adapter2 = new SimTimeRecycleAdapter2(list2,carddelType,cardtype,2,cannottimeyeartime,cannottimeyear);
        recyclerViewList.get(1).setAdapter(adapter2);

        // Days 3 to 7 follow the same pattern inline.
        SimTimeRecycleAdapter3 adapter3 = new SimTimeRecycleAdapter3(getTimelist3(2),carddelType,cardtype,3,cannottimeyeartime,cannottimeyear);
        recyclerViewList.get(2).setAdapter(adapter3);
        SimTimeRecycleAdapter4 adapter4 = new SimTimeRecycleAdapter4(getTimelist4(3),carddelType,cardtype,4,cannottimeyeartime,cannottimeyear);
        recyclerViewList.get(3).setAdapter(adapter4);
        SimTimeRecycleAdapter5 adapter5= new SimTimeRecycleAdapter5(getTimelist5(4),carddelType,cardtype,5,cannottimeyeartime,cannottimeyear);
        recyclerViewList.get(4).setAdapter(adapter5);
        SimTimeRecycleAdapter6 adapter6= new SimTimeRecycleAdapter6(getTimelist6(5),carddelType,cardtype,6,cannottimeyeartime,cannottimeyear);
        recyclerViewList.get(5).setAdapter(adapter6);
        SimTimeRecycleAdapter7 adapter7= new SimTimeRecycleAdapter7(getTimelist7(6),carddelType,cardtype,7,cannottimeyeartime,cannottimeyear);
        recyclerViewList.get(6).setAdapter(adapter7);

        // Closes the progress dialog opened in setListener once all seven adapters are attached.
        PromptManager.dismissDialog();



    }

    /**
     * Under EventBus's default thread mode this runs on the posting thread, so events must come
     * from the main thread for the visibility changes to be valid. An id outside 1 to 7 matches no
     * case and is ignored. Example: id 3 with size 0 hides imageViewList index 2 and stores
     * event.time as time3.
     */
    @Subscribe
    public void isSel(SimTimeEvent event){
        switch (event.id){
            case 1:
                imageViewList.get(0).setVisibility(event.size == 0 ? View.GONE : View.VISIBLE);
                time1 = event.time ;
                // Writes the new day-1 selection count to standard output.
                System.out.println(time1.size());
                break;
            case 2:
                imageViewList.get(1).setVisibility(event.size == 0 ? View.GONE : View.VISIBLE);
                time2 = event.time ;
                break;

            case 3:
                imageViewList.get(2).setVisibility(event.size == 0 ? View.GONE : View.VISIBLE);
                time3 = event.time ;
                break;
            case 4:
                imageViewList.get(3).setVisibility(event.size == 0 ? View.GONE : View.VISIBLE);
                time4 = event.time ;
                break;
            case 5:
                imageViewList.get(4).setVisibility(event.size == 0 ? View.GONE : View.VISIBLE);
                time5 = event.time ;
                break;

            case 6:
                imageViewList.get(5).setVisibility(event.size == 0 ? View.GONE : View.VISIBLE);
                time6 = event.time ;
                break;
            case 7:
                imageViewList.get(6).setVisibility(event.size == 0 ? View.GONE : View.VISIBLE);
                time7 = event.time ;
                break;
        }
    }



    @Override
    public void initData() {

    }

    /**
     * Binds the back and finish controls and opens the progress dialog that onEnterAnimationEnd
     * later dismisses.
     */
    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        PromptManager.showProgreeDialog(_mActivity);

    }

    @Override
    public void changeView() {

    }

    /**
     * Shows the right title text in the app color; its clicks are handled in onClick.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("选择日期");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setTextColor(appcolor);
        tv_title_right.setText("完成");
    }

    /**
     * Title clicks either leave or finish; header clicks show or hide one day's list.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                // Back leaves without touching SimTimeUtils.getSeltime(), so any earlier published
                // selection stays as it was.
                pop();
                break;
            case R.id.tv_title_right:
                // Clearing first means the result holds only this finish's selection. For "1" the
                // seven day lists are joined in day order without removing duplicates. For
                // example, day 2 with a and b and day 5 with c give a, b, c. Every other type
                // copies SimTimeUtils.getTime() instead.
                SimTimeUtils.getSeltime().clear();
           if (carddelType.equals("1")){
               SimTimeUtils.getSeltime().addAll(time1);
               SimTimeUtils.getSeltime().addAll(time2);
               SimTimeUtils.getSeltime().addAll(time3);
               SimTimeUtils.getSeltime().addAll(time4);
               SimTimeUtils.getSeltime().addAll(time5);
               SimTimeUtils.getSeltime().addAll(time6);
               SimTimeUtils.getSeltime().addAll(time7);
           }else {
               SimTimeUtils.getSeltime().addAll(SimTimeUtils.getTime());
           }
           // Posted after the selection is filled, so a subscriber that reads
           // SimTimeUtils.getSeltime() sees the complete list. The event carries an empty string.
           EventBus.getDefault().post(new SeltimeinitEvent(""));
                pop();
                break;

            case R.id.ll_day1:
                // Toggles by the current visibility: a shown list becomes GONE with the you arrow,
                // and a hidden one becomes VISIBLE with the xia arrow.
                if (recyclerViewList.get(0).getVisibility() == View.VISIBLE){
                    recyclerViewList.get(0).setVisibility(View.GONE);
                    arrowLists.get(0).setImageResource(R.drawable.you);
                }else {
                    recyclerViewList.get(0).setVisibility(View.VISIBLE);
                    arrowLists.get(0).setImageResource(R.drawable.xia);
                }
                break;

            // Days 2 to 7 repeat the same toggle on their own index.
            case R.id.ll_day2:
                if (recyclerViewList.get(1).getVisibility() == View.VISIBLE){
                    recyclerViewList.get(1).setVisibility(View.GONE);
                    arrowLists.get(1).setImageResource(R.drawable.you);
                }else {
                    recyclerViewList.get(1).setVisibility(View.VISIBLE);
                    arrowLists.get(1).setImageResource(R.drawable.xia);
                }
                break;

            case R.id.ll_day3:
                if (recyclerViewList.get(2).getVisibility() == View.VISIBLE){
                    recyclerViewList.get(2).setVisibility(View.GONE);
                    arrowLists.get(2).setImageResource(R.drawable.you);
                }else {
                    recyclerViewList.get(2).setVisibility(View.VISIBLE);
                    arrowLists.get(2).setImageResource(R.drawable.xia);
                }
                break;
            case R.id.ll_day4:
                if (recyclerViewList.get(3).getVisibility() == View.VISIBLE){
                    recyclerViewList.get(3).setVisibility(View.GONE);
                    arrowLists.get(3).setImageResource(R.drawable.you);
                }else {
                    recyclerViewList.get(3).setVisibility(View.VISIBLE);
                    arrowLists.get(3).setImageResource(R.drawable.xia);
                }
                break;
            case R.id.ll_day5:
                if (recyclerViewList.get(4).getVisibility() == View.VISIBLE){
                    recyclerViewList.get(4).setVisibility(View.GONE);
                    arrowLists.get(4).setImageResource(R.drawable.you);
                }else {
                    recyclerViewList.get(4).setVisibility(View.VISIBLE);
                    arrowLists.get(4).setImageResource(R.drawable.xia);
                }
                break;
            case R.id.ll_day6:
                if (recyclerViewList.get(5).getVisibility() == View.VISIBLE){
                    recyclerViewList.get(5).setVisibility(View.GONE);
                    arrowLists.get(5).setImageResource(R.drawable.you);
                }else {
                    recyclerViewList.get(5).setVisibility(View.VISIBLE);
                    arrowLists.get(5).setImageResource(R.drawable.xia);
                }
                break;
            case R.id.ll_day7:
                if (recyclerViewList.get(6).getVisibility() == View.VISIBLE){
                    recyclerViewList.get(6).setVisibility(View.GONE);
                    arrowLists.get(6).setImageResource(R.drawable.you);
                }else {
                    recyclerViewList.get(6).setVisibility(View.VISIBLE);
                    arrowLists.get(6).setImageResource(R.drawable.xia);
                }
                break;

        }
    }



    @Override
    public void onDestroyView() {

        // Unregisters before the views go away; otherwise the bus would keep this fragment and
        // still deliver SimTimeEvent to isSel against views that no longer exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    /**
     * Returns one TimeBean1 per slot string, and every bean carries the same day label,
     * Showdatelist.get(j). Example: type "4" uses getCikahourlist, so N hours give N beans
     * labelled with the first day. A carddelType outside the four handled values returns an empty
     * list, so that day shows no rows.
     */
    private List<TimeBean1> getTimelist1(int j){
        List<TimeBean1> list = new ArrayList<>();
        List<String>Showdatelist = DateListUtils.getShowdateofSevenDyaLater();
        // "0" and "4" share the same hour list.
        if (carddelType.equals("0") || carddelType.equals("4")){
            List<String>cikahourList = DateListUtils.getCikahourlist();
            for (int i = 0 ;i<cikahourList.size();i++){
                TimeBean1 lv1 = new TimeBean1(cikahourList.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        else if (carddelType.equals("1")){
            // For type "1", "平日" takes getXianshiyuekaList and any other cardtype takes
            // getYuekahourlist.
            if (cardtype.equals("平日")){
                List<String>xainshiyuekalist = DateListUtils.getXianshiyuekaList();
                for (int i = 0 ;i<xainshiyuekalist.size();i++){
                    TimeBean1 lv1 = new TimeBean1(xainshiyuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }else {
                List<String>yuekalist = DateListUtils.getYuekahourlist();
                for (int i = 0 ;i<yuekalist.size();i++){
                    TimeBean1 lv1 = new TimeBean1(yuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }
        }else if (carddelType.equals("6")){
            // Type "6" uses the same hour list as type "1" with a cardtype other than "平日".
            List<String>yuekalist = DateListUtils.getYuekahourlist();
            for (int i = 0 ;i<yuekalist.size();i++){
                TimeBean1 lv1 = new TimeBean1(yuekalist.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        return list;
    }

    /**
     * Same construction as getTimelist1 but produces TimeBean2; called with j = 1.
     */
    private List<TimeBean2> getTimelist2(int j){
        List<TimeBean2> list = new ArrayList<>();
        List<String>Showdatelist = DateListUtils.getShowdateofSevenDyaLater();
        if (carddelType.equals("0") || carddelType.equals("4")){
            List<String>cikahourList = DateListUtils.getCikahourlist();
            for (int i = 0 ;i<cikahourList.size();i++){
                TimeBean2 lv1 = new TimeBean2(cikahourList.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        else if (carddelType.equals("1")){
            if (cardtype.equals("平日")){
                List<String>xainshiyuekalist = DateListUtils.getXianshiyuekaList();
                for (int i = 0 ;i<xainshiyuekalist.size();i++){
                    TimeBean2 lv1 = new TimeBean2(xainshiyuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }else {
                List<String>yuekalist = DateListUtils.getYuekahourlist();
                for (int i = 0 ;i<yuekalist.size();i++){
                    TimeBean2 lv1 = new TimeBean2(yuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }
        }else if (carddelType.equals("6")){
            List<String>yuekalist = DateListUtils.getYuekahourlist();
            for (int i = 0 ;i<yuekalist.size();i++){
                TimeBean2 lv1 = new TimeBean2(yuekalist.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        return list;
    }

    /**
     * Same construction producing TimeBean3 for the label at index j, called with 2.
     */
    private List<TimeBean3> getTimelist3(int j){
        List<TimeBean3> list = new ArrayList<>();
        List<String>Showdatelist = DateListUtils.getShowdateofSevenDyaLater();
        if (carddelType.equals("0") || carddelType.equals("4")){
            List<String>cikahourList = DateListUtils.getCikahourlist();
            for (int i = 0 ;i<cikahourList.size();i++){
                TimeBean3 lv1 = new TimeBean3(cikahourList.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        else if (carddelType.equals("1")){
            if (cardtype.equals("平日")){
                List<String>xainshiyuekalist = DateListUtils.getXianshiyuekaList();
                for (int i = 0 ;i<xainshiyuekalist.size();i++){
                    TimeBean3 lv1 = new TimeBean3(xainshiyuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }else {
                List<String>yuekalist = DateListUtils.getYuekahourlist();
                for (int i = 0 ;i<yuekalist.size();i++){
                    TimeBean3 lv1 = new TimeBean3(yuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }
        }else if (carddelType.equals("6")){
            List<String>yuekalist = DateListUtils.getYuekahourlist();
            for (int i = 0 ;i<yuekalist.size();i++){
                TimeBean3 lv1 = new TimeBean3(yuekalist.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        return list;
    }

    /**
     * Same construction producing TimeBean4 for the label at index j, called with 3.
     */
    private List<TimeBean4> getTimelist4(int j){
        List<TimeBean4> list = new ArrayList<>();
        List<String>Showdatelist = DateListUtils.getShowdateofSevenDyaLater();
        if (carddelType.equals("0") || carddelType.equals("4")){
            List<String>cikahourList = DateListUtils.getCikahourlist();
            for (int i = 0 ;i<cikahourList.size();i++){
                TimeBean4 lv1 = new TimeBean4(cikahourList.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        else if (carddelType.equals("1")){
            if (cardtype.equals("平日")){
                List<String>xainshiyuekalist = DateListUtils.getXianshiyuekaList();
                for (int i = 0 ;i<xainshiyuekalist.size();i++){
                    TimeBean4 lv1 = new TimeBean4(xainshiyuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }else {
                List<String>yuekalist = DateListUtils.getYuekahourlist();
                for (int i = 0 ;i<yuekalist.size();i++){
                    TimeBean4 lv1 = new TimeBean4(yuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }
        }else if (carddelType.equals("6")){
            List<String>yuekalist = DateListUtils.getYuekahourlist();
            for (int i = 0 ;i<yuekalist.size();i++){
                TimeBean4 lv1 = new TimeBean4(yuekalist.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        return list;
    }

    /**
     * Same construction producing TimeBean5 for the label at index j, called with 4.
     */
    private List<TimeBean5> getTimelist5(int j){
        List<TimeBean5> list = new ArrayList<>();
        List<String>Showdatelist = DateListUtils.getShowdateofSevenDyaLater();
        if (carddelType.equals("0") || carddelType.equals("4")){
            List<String>cikahourList = DateListUtils.getCikahourlist();
            for (int i = 0 ;i<cikahourList.size();i++){
                TimeBean5 lv1 = new TimeBean5(cikahourList.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        else if (carddelType.equals("1")){
            if (cardtype.equals("平日")){
                List<String>xainshiyuekalist = DateListUtils.getXianshiyuekaList();
                for (int i = 0 ;i<xainshiyuekalist.size();i++){
                    TimeBean5 lv1 = new TimeBean5(xainshiyuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }else {
                List<String>yuekalist = DateListUtils.getYuekahourlist();
                for (int i = 0 ;i<yuekalist.size();i++){
                    TimeBean5 lv1 = new TimeBean5(yuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }
        }else if (carddelType.equals("6")){
            List<String>yuekalist = DateListUtils.getYuekahourlist();
            for (int i = 0 ;i<yuekalist.size();i++){
                TimeBean5 lv1 = new TimeBean5(yuekalist.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        return list;
    }

    /**
     * Same construction producing TimeBean6 for the label at index j, called with 5.
     */
    private List<TimeBean6> getTimelist6(int j){
        List<TimeBean6> list = new ArrayList<>();
        List<String>Showdatelist = DateListUtils.getShowdateofSevenDyaLater();
        if (carddelType.equals("0") || carddelType.equals("4")){
            List<String>cikahourList = DateListUtils.getCikahourlist();
            for (int i = 0 ;i<cikahourList.size();i++){
                TimeBean6 lv1 = new TimeBean6(cikahourList.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        else if (carddelType.equals("1")){
            if (cardtype.equals("平日")){
                List<String>xainshiyuekalist = DateListUtils.getXianshiyuekaList();
                for (int i = 0 ;i<xainshiyuekalist.size();i++){
                    TimeBean6 lv1 = new TimeBean6(xainshiyuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }else {
                List<String>yuekalist = DateListUtils.getYuekahourlist();
                for (int i = 0 ;i<yuekalist.size();i++){
                    TimeBean6 lv1 = new TimeBean6(yuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }
        }else if (carddelType.equals("6")){
            List<String>yuekalist = DateListUtils.getYuekahourlist();
            for (int i = 0 ;i<yuekalist.size();i++){
                TimeBean6 lv1 = new TimeBean6(yuekalist.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        return list;
    }


    /**
     * Same construction producing TimeBean7 for the last label, called with 6; the seven-label
     * requirement from onEnterAnimationEnd applies here too.
     */
    private List<TimeBean7> getTimelist7(int j){
        List<TimeBean7> list = new ArrayList<>();
        List<String>Showdatelist = DateListUtils.getShowdateofSevenDyaLater();
        if (carddelType.equals("0") || carddelType.equals("4")){
            List<String>cikahourList = DateListUtils.getCikahourlist();
            for (int i = 0 ;i<cikahourList.size();i++){
                TimeBean7 lv1 = new TimeBean7(cikahourList.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        else if (carddelType.equals("1")){
            if (cardtype.equals("平日")){
                List<String>xainshiyuekalist = DateListUtils.getXianshiyuekaList();
                for (int i = 0 ;i<xainshiyuekalist.size();i++){
                    TimeBean7 lv1 = new TimeBean7(xainshiyuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }else {
                List<String>yuekalist = DateListUtils.getYuekahourlist();
                for (int i = 0 ;i<yuekalist.size();i++){
                    TimeBean7 lv1 = new TimeBean7(yuekalist.get(i), Showdatelist.get(j));
                    list.add(lv1);
                }
            }
        }else if (carddelType.equals("6")){
            List<String>yuekalist = DateListUtils.getYuekahourlist();
            for (int i = 0 ;i<yuekalist.size();i++){
                TimeBean7 lv1 = new TimeBean7(yuekalist.get(i), Showdatelist.get(j));
                list.add(lv1);
            }
        }
        // An empty result is allowed and only leaves that day's list without rows.
        return list;
    }





}
