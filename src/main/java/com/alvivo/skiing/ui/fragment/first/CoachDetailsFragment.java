/*
 * Shows one coach's detail page and fills it from presenter callbacks: coachDetailsSuccess sets
 * the header, labels, price, notice HTML and calendar range; initGlory loads the introduction
 * HTML; initCannotDate marks the next three days and builds the booking calendar dialog;
 * initEvaluates fills the review list and scores; the collect callbacks keep isCollect in step
 * with the star icon. The top tabs switch one WebView between the introduction and notice HTML, or
 * show the review block instead. Scrolling fades the title bar in over the first fadingHeight
 * pixels. The calendar dialog is built only if the coach detail callback has already set startdate
 * and enddate when the unavailable dates arrive.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;

import com.bumptech.glide.Glide;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.LoginActivity;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.EvaluateRecycleAdapetr;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.CannotDateBean;
import com.alvivo.skiing.bean.CoachDetailBean;
import com.alvivo.skiing.bean.CollectionBean;
import com.alvivo.skiing.bean.EvaluatesBean;
import com.alvivo.skiing.bean.GloryBean;
import com.alvivo.skiing.custom.AutoLinearLayoutManager;
import com.alvivo.skiing.custom.CircleImageView;
import com.alvivo.skiing.custom.TabEntity;
import com.alvivo.skiing.custom.myScrollView;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.presenter.CoachDetailsPresenterCompl;
import com.alvivo.skiing.ui.view.CoachDetailsView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.listener.OnMonthItemChooseListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class CoachDetailsFragment extends BaseSwipeBackFragment implements CoachDetailsView {

    /**
     * Alpha bounds for the title bar fade; the fade maps scroll offset 0..fadingHeight linearly
     * onto START_ALPHA..END_ALPHA.
     */
    private static final int END_ALPHA = 255;
    private static final int START_ALPHA = 0;

    @BindView(R.id.tl_2)
    CommonTabLayout tl_2;   //顶部TabLayout
    private Dialog dialog;          //近期有约弹框
    private WebSettings settings;          //WebView
    /**
     * Created once by the first initEvaluates call and reused afterwards, so later calls only
     * refresh evaluatesList and notify.
     */
    private EvaluateRecycleAdapetr adapetr;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.bt_appointment)
    Button bt_appointment;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.img_coach_collect)
    ImageView img_coach_collect;
    @BindView(R.id.tv_coach_name)
    TextView tv_coach_name;
    @BindViews({R.id.view_tomorrow, R.id.view_after_tomorrow,R.id.view_three_days_from_now})
    List<ImageView> views;
    @BindView(R.id.tv_teaching)
    TextView tv_teaching;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    @BindView(R.id.img_cbg)
    ImageView img_cbg;     //背景图片
    @BindView(R.id.img_avatar)
    CircleImageView img_avatar;    //头像
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_raname)
    TextView tv_raname;
    @BindView(R.id.tv_cintro)
    TextView tv_cintro;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_creserve)
    TextView tv_creserve;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.fl_header)
    FrameLayout fl_header;
    @BindView(R.id.afl_cotent)
    AutoFlowLayout afl_cotent;
    @BindView(R.id.rl_evaluates)
    RelativeLayout rl_evaluates;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_near)
    TextView tv_near;
    @BindView(R.id.recycle_evaluate)
    RecyclerView recycle_evaluate;
    @BindView(R.id.scrollview)
    myScrollView scrollview;

    /**
     * Read from the fragment arguments in initView and handed to the presenter and to
     * PlaceOrderFragment.
     */
    private String coachId,monomerid;
    private View header;
    /**
     * Label names backing the flow layout adapter; refilled on each coach detail callback.
     */
    List<String>list = new ArrayList<>();

    /**
     * Parallel to the two icon arrays by index; setListener loops over mTitles.length, so both
     * icon arrays need at least as many entries.
     */
    private String[] mTitles = {"教练介绍", "预定须知", "用户评价"};
    private int[] mIconUnselectIds = {
            R.drawable.coachdetail_introduct, R.drawable.coachdetail_explanation,
            R.drawable.coachdetail_judge
    };
    private int[] mIconSelectIds = {
            R.drawable.coachdetail_introduct_select, R.drawable.coachdetail_explanation_select,
            R.drawable.coachdetail_judge_select
    };
    /**
     * Built from the three arrays above in setListener and passed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    public boolean isCollect;     //是否已经收藏

    private CoachDetailsPresenterCompl coachDetailsPresenterCompl;

    @BindColor(R.color.appColor)
    int appColor;
    @BindColor(R.color.red)
    int red;

    /**
     * Year, month and day of the coach's bookable range as int arrays (index 0 year, 1 month, as
     * initdialog reads them); both stay null until coachDetailsSuccess runs.
     */
    private int[] startdate;
    private int[] enddate;
    /**
     * MIME type and encoding passed with every loadDataWithBaseURL call, so relative links in the
     * HTML resolve against UrlAPi.BASE_URL.
     */
    final String mimeType = "text/html; charset=utf-8";
    final String encoding = "utf-8";
    private int price;      //教练价格
    /**
     * Unavailable dates as formatted strings; the same list drives the three-day icons, the
     * calendar's blocked days and is passed on to the order page.
     */
    private ArrayList<String> times = new ArrayList<>();
    /**
     * Booking notice HTML shown by the second tab; null until the coach detail callback has run.
     */
    private String notes;
    /**
     * Passed through unchanged to PlaceOrderFragment.
     */
    private String tag;
    /**
     * Single list instance held by the adapter; initEvaluates clears and refills it instead of
     * replacing it, so the adapter keeps seeing the current data.
     */
    private List<EvaluatesBean.Data.Evaluates>evaluatesList = new ArrayList<>();
    /**
     * Scroll offset in pixels at which the title bar becomes fully opaque.
     */
    private int fadingHeight = 600;


    /**
     * Values travel in the arguments bundle, which initView reads back under the same three keys.
     */
    public static CoachDetailsFragment newInstance(String cid,String monomerid,String tag){
        Bundle bundle = new Bundle();
        bundle.putString("coachId",cid);
        bundle.putString("monomerid",monomerid);
        bundle.putString("tag",tag);
        CoachDetailsFragment coachDetailsFragment = new CoachDetailsFragment();
        coachDetailsFragment.setArguments(bundle);
        return coachDetailsFragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_coach_details,null);
        // The presenter is built here with the ids, so it exists before initData and
        // onSupportVisible call it.
        coachId = getArguments().getString("coachId");
        monomerid = getArguments().getString("monomerid");
        tag = getArguments().getString("tag");
        coachDetailsPresenterCompl = new CoachDetailsPresenterCompl(this,coachId,monomerid);
        return view;
    }

    @Override
    public void initData() {
        coachDetailsPresenterCompl.getmonometinfo();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs every time the fragment becomes visible again; collection state is only requested
        // for a logged-in user, otherwise the star keeps its last icon.
        coachDetailsPresenterCompl.initData();
        if (GlobalParams.isLogin){
            coachDetailsPresenterCompl.Collections();
        }
    }

    @Override
    public void setListener() {
        bt_appointment.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_coach_collect.setOnClickListener(this);
        tv_near.setOnClickListener(this);
        recycle_evaluate.setLayoutManager(new AutoLinearLayoutManager(_mActivity));
        recycle_evaluate.setNestedScrollingEnabled(false);
        recycle_evaluate.setHasFixedSize(true);
        //顶部TabLayout
        for (int i = 0; i < mTitles.length; i++) {
            // Each tab gets its title plus selected and unselected icons from the same index.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2.setTabData(mTabEntities);
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs 0 and 1 share the WebView and hide the review block; tab 2 hides the
                // WebView and shows the reviews.
                switch (position){
                    case 0:
                        rl_evaluates.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        // This reuses the GloryBean stored by initGlory. If this tab is chosen
                        // before that callback has run, bean is still null and nothing loads. The
                        // HTML here is not wrapped by getHtmlData, unlike on first load, so images
                        // are not limited to the screen width.
                        if (bean != null) {
                            webView.loadDataWithBaseURL(UrlAPi.BASE_URL,bean.data.glory,mimeType,encoding, null);
                        }
                        break;
                    case 1:
                        rl_evaluates.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        // Notice HTML is loaded unwrapped, without the width-limiting head from
                        // getHtmlData.
                        webView.loadDataWithBaseURL(UrlAPi.BASE_URL, notes, mimeType, encoding, null);
                        break;
                    case 2:
                        rl_evaluates.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
                //无操作
            }
        });
        //WebView
        settings = webView.getSettings();
        // JavaScript is on so scripts in the server-supplied HTML can run inside the WebView.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setVerticalScrollBarEnabled(false);
        webView.setFocusable(false);
        // mutate() gives this view its own drawable copy, so changing alpha does not affect other
        // views sharing the same background resource; the bar starts fully transparent.
        title.getBackground().mutate().setAlpha(START_ALPHA);
        line1.getBackground().mutate().setAlpha(START_ALPHA);
        tv_coach_name.setTextColor(Color.argb(START_ALPHA,34,34,34));
        scrollview.setOnScrollChangedListener(new myScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int x, int y, int oldx, int oldy) {
                // Offsets past fadingHeight clamp to it and negative ones to 0; the three
                // proportional lines below then set the final alpha, e.g. y = 300 gives
                // 300*255/600 = 127, y = 900 clamps to 600 and gives 255.
                if (y > fadingHeight){
                    y = fadingHeight;
                    title.getBackground().mutate().setAlpha(END_ALPHA);
                    line1.getBackground().mutate().setAlpha(END_ALPHA);
                    tv_coach_name.setTextColor(Color.argb(END_ALPHA,34,34,34));
                }else if (y < 0 ){
                    y = 0;
                }else {
                    title.getBackground().mutate().setAlpha(START_ALPHA);
                    line1.getBackground().mutate().setAlpha(START_ALPHA);
                    tv_coach_name.setTextColor(Color.argb(START_ALPHA,34,34,34));
                }
                //随着ScrollView 滑动的高度逐渐切换透明度
                title.getBackground().mutate().setAlpha(y * END_ALPHA / fadingHeight + START_ALPHA);
                line1.getBackground().mutate().setAlpha(y * END_ALPHA / fadingHeight + START_ALPHA);
                tv_coach_name.setTextColor(Color.argb(y * END_ALPHA / fadingHeight + START_ALPHA,34,34,34));
            }
        });
    }

    @Override
    public void changeView() {
        ViewGroup.LayoutParams layoutParams = fl_header.getLayoutParams();
        // Integer division happens first, so a width of 1085 gives 108*9 = 972 pixels of header
        // height.
        layoutParams.height = GlobalParams.winWidth/10*9;
        fl_header.setLayoutParams(layoutParams);
    }

    @Override
    protected void initTitle() {
        super.initTitle();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_back:
                pop();
                break;
            case R.id.bt_appointment:
                //预约下单
                if (GlobalParams.isLogin){
                    // Price goes as a string in whole units, and times carries the unavailable
                    // dates so the order page can block them too.
                    start(PlaceOrderFragment.newInstance(coachId,monomerid,tag,price+"",times));
                }else {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_near:
                //近期有约
                if (dialog != null){
                    dialog.show();
                }
                break;
            case R.id.img_coach_collect:
                //收藏
                if (GlobalParams.isLogin){
                    // isCollect reflects the last server answer from initCollection or the
                    // insert/delete callbacks, which decide whether this tap cancels or adds.
                    if (isCollect){
                        coachDetailsPresenterCompl.CancelCollection();
                    }else {
                        coachDetailsPresenterCompl.Collection();
                    }
                }else {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void showprossDialog() {
        PromptManager.showProgreeDialog(_mActivity);
    }

    @Override
    public void dimissprossDialig() {
        PromptManager.dismissDialog();
    }

    @Override
    public void coachDetailsSuccess(CoachDetailBean bean) {
        notes = bean.data.cnotice;
        Glide.with(this).load(bean.data.bpic).into(img_cbg);
        // The avatar URL is the base picture URL with "_avatar" appended.
        Glide.with(this).load(bean.data.purl + "_avatar").into(img_avatar);
        // Timestamps are formatted as dates and split into int arrays that bound the calendar;
        // initCannotDate checks these before building the dialog.
        startdate = CalendarUtil.strToArray(DateUtils.stampToDate(bean.data.begindate, "yyyy.MM.dd"));
        enddate = CalendarUtil.strToArray(DateUtils.stampToDate(bean.data.enddate, "yyyy.MM.dd"));
        // Integer division turns the stored amount into whole units, dropping any fraction: 15050
        // becomes 150.
        price = bean.data.cprice/100;
        tv_name.setText(bean.data.cname);
        tv_raname.setText(bean.data.raname);
        tv_cintro.setText(Html.fromHtml(bean.data.cintro));
        tv_region.setText(bean.data.rname);
        tv_creserve.setText(bean.data.creserve + "人预约过");
        tv_price.setText("¥"+bean.data.cprice/100);
        // Clearing the list and the old views first makes a repeated callback replace the labels
        // rather than append to them.
        list.clear();
        for (int i = 0; i < bean.data.clable.size(); i++) {
            list.add(bean.data.clable.get(i).lname);
        }
        afl_cotent.clearViews();
        afl_cotent.setAdapter(new FlowAdapter<String>(list){
            @Override
            public View getView(int position) {
                // Each label is inflated from its own layout and filled from list at the given
                // position.
                View item = LayoutInflater.from(_mActivity).inflate(R.layout.gridview_coach_label,null);
                TextView tvAttrTag = item.findViewById(R.id.tv_lable);
                tvAttrTag.setText(list.get(position));
                return item;
            }
        });
    }

    @Override
    public void initGlory(GloryBean bean) {
        // Kept so tab 0 can reload the introduction later.
        this.bean = bean;
        // Wrapped by getHtmlData so images shrink to the screen width.
        webView.loadDataWithBaseURL(UrlAPi.BASE_URL,getHtmlData(bean.data.glory),mimeType,encoding,null);
    }

    private GloryBean bean;
    
    @Override
    public void initCannotDate(CannotDateBean bean) {
        // The list is reset before refilling, so repeated callbacks don't pile up dates.
        times.clear();
        for (int i = 0; i < bean.data.times.size(); i++) {
            times.add(DateUtils.stampToDate(bean.data.times.get(i).time));
        }
        //明天的时间是否包括不可约时间
        if (DateUtils.isHavaTomorrow(times)){
            // Icons follow the order of the bound views: index 0 tomorrow, 1 the day after, 2
            // three days from now; cuowu marks a day found among the unavailable dates, queren a
            // free day.
            views.get(0).setImageResource(R.drawable.cuowu);
        }else {
            views.get(0).setImageResource(R.drawable.queren);
        }
        if (DateUtils.isHavaLastTomorrow(times)){
            views.get(1).setImageResource(R.drawable.cuowu);
        }else {
            views.get(1).setImageResource(R.drawable.queren);
        }
        if (DateUtils.isHavaThreeDaysafterNow(times)){
            views.get(2).setImageResource(R.drawable.cuowu);
        }else {
            views.get(2).setImageResource(R.drawable.queren);
        }
        // If this callback arrives before coachDetailsSuccess, the range is unknown and no dialog
        // is built, so the recent-bookings tap stays inert until a later call.
        if (startdate != null && enddate != null){
            initdialog(times,startdate,enddate);
        }
    }



    @Override
    public void initCollection(CollectionBean bean) {
        // Only the string "1" counts as collected; any other status shows the plain star.
        if (bean.data.status.equals("1")){
            img_coach_collect.setImageResource(R.drawable.coachdetail_collect_select);
            isCollect = true;
        }else {
            img_coach_collect.setImageResource(R.drawable.groupdetail_collect);
            isCollect = false;
        }
    }

    @Override
    public void initEvaluates(EvaluatesBean bean) {
        evaluatesList.clear();
        evaluatesList.addAll(bean.data.evaluates);
        if (adapetr == null){
            adapetr = new EvaluateRecycleAdapetr(evaluatesList);
        }else {
            adapetr.notifyDataSetChanged();
        }
        // The empty view is attached to the RecyclerView's parent so it shows when the review list
        // is empty.
        adapetr.setEmptyView(R.layout
                .layout_empty_view, (ViewGroup) recycle_evaluate.getParent());
        recycle_evaluate.setAdapter(adapetr);
        // Teaching, service and overall scores are shown as the strings sent by the server.
        tv_teaching.setText(bean.data.tscore);
        tv_service.setText(bean.data.sscore);
        tv_comprehensive.setText(bean.data.mscore);
    }

    @Override
    public void insCollectSuccess() {
        img_coach_collect.setImageResource(R.drawable.coachdetail_collect_select);
        isCollect = true;
    }

    @Override
    public void delCollectSuccess() {
        img_coach_collect.setImageResource(R.drawable.groupdetail_collect);
        isCollect = false;
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent and cleared before destroy() releases it, then
        // the fragment's own teardown runs.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 处理图片自适应
     * @param bodyHTML
     * @return
     */
    private String getHtmlData(String bodyHTML) {
        // The viewport meta fixes the page to the device width, and the img rule caps every image
        // at 100% of it while keeping its aspect ratio.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
    /**
     * 近期有约
     * @param lists 禁止约的时间
     * @param Startdate 开始时间
     * @param Endtdate 结束时间
     */
    private void initdialog(List<String> lists, int[] Startdate, int[] Endtdate) {

        // Rebuilt on each call, replacing any earlier dialog, so it reflects the latest
        // unavailable dates.
        dialog = new Dialog(_mActivity,R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_selection_time,null);
        int width = GlobalParams.winWidth;
        // Content is 90% of the screen width: 1080 gives 972 pixels; height wraps its content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width*90/100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog,layoutParams);
        TextView tv_year = viewDialog.findViewById(R.id.tv_year);    //年份
        TextView tv_month = viewDialog.findViewById(R.id.tv_month);   //月份
        Button bt_determine = viewDialog.findViewById(R.id.bt_determine);  //确定按钮
        CalendarView calendarView = viewDialog.findViewById(R.id.calendar);   //日历控件
        // Blocked dates come from lists, and the start and end arrays set the shown range; the
        // labels below start at the range's first year and month.
        calendarView.init(lists,Startdate,Endtdate,false,"");    //初始化日历控件
        tv_year.setText(Startdate[0]+"");
        tv_month.setText(Startdate[1] + "月");
        //日历控件的监听
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {    //滑动日历控件改变日历
                // Keeps the year and month labels in step with the calendar page the user swipes
                // to.
                tv_year.setText(date[0]+"");
                tv_month.setText(date[1] + "月");
            }
        });
        calendarView.setOnMonthItemChooseListener(new OnMonthItemChooseListener() {
            @Override
            public void onMonthItemChoose(View view, DateBean date, boolean flag) {
            }
        });
        //确定按钮点击事件
        bt_determine.setText("返回");
        // The button only closes the dialog; no date is returned.
        bt_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //设置返回监听
                dialog.dismiss();
            }
        });
    }

}
