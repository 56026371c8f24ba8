/*
 * Shows the detail page of a one-to-one coach: photos, name, labels, price, reviews, ratings,
 * follow state, and unavailable days. initView creates a presenter with this fragment as its view
 * and the "id" argument. Each time onSupportVisible runs, it asks that presenter to load data, and
 * the results come back through the OneonOneDetailsView methods. initDetailsSuccess stores the
 * bean and the date range, and the booking button, follow button and first two tabs use them.
 * initCannotTimes builds the calendar dialog only after that range is set. A scroll listener fades
 * the title bar in over the first 600 pixels of scrolling.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.bumptech.glide.Glide;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.LoginActivity;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.EvaluateRecycleAdapetr;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.CannotDateBean;
import com.alvivo.skiing.bean.CollectionBean;
import com.alvivo.skiing.bean.EvaluatesBean;
import com.alvivo.skiing.bean.OneonOneDetailsBean;
import com.alvivo.skiing.custom.TabEntity;
import com.alvivo.skiing.custom.myScrollView;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.presenter.OneonOneDetailsPresenterCompl;
import com.alvivo.skiing.ui.view.OneonOneDetailsView;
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

/*
* 一对一教练详情
* */
public class OneonOneDetailsFragment extends BaseSwipeBackFragment implements OneonOneDetailsView {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.afl_cotent)
    AutoFlowLayout afl_cotent;
    @BindView(R.id.tl_2)
    CommonTabLayout tl_2;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.img_coach_collect)
    ImageView img_coach_collect;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_raname)
    TextView tv_raname;
    @BindView(R.id.tv_coach_name)
    TextView tv_coach_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_near)
    TextView tv_near;
    @BindView(R.id.img_avatar)
    ImageView img_avatar;
    @BindView(R.id.img_cbg)
    ImageView img_cbg;
    @BindView(R.id.bt_appointment)
    Button bt_appointment;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_creserve)
    TextView tv_creserve;
    @BindView(R.id.tv_cintro)
    TextView tv_cintro;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_teaching)
    TextView tv_teaching;
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    @BindView(R.id.rl_evaluates)
    RelativeLayout rl_evaluates;
    @BindView(R.id.recycle_evaluate)
    RecyclerView recycle_evaluate;
    @BindView(R.id.scrollview)
    myScrollView scrollview;
    @BindView(R.id.title)
    RelativeLayout title;

    /**
     * The three images are indexed in the order listed: 0 is tomorrow, 1 is the day after, and 2
     * is three days from now. initCannotTimes relies on this order.
     */
    @BindViews({R.id.view_tomorrow, R.id.view_after_tomorrow, R.id.view_three_days_from_now})
    List<ImageView> views;

    private WebSettings settings;

    private EvaluateRecycleAdapetr adapetr;

    /**
     * Chooses between cancelling and adding a follow when the follow icon is tapped. It is kept in
     * step with the icon by initCollection, insCollectSuccess and delCollectSuccess.
     */
    public boolean isCollect;//是否关注
    List<String> list = new ArrayList<>();

    /**
     * These three arrays are read with the same index in setListener, so they must stay the same
     * length and in the same tab order.
     */
    private String[] mTitles = {"教练介绍", "预定须知", "用户评价"};
    private int[] mIconUnselectIds = {R.drawable.coachdetail_introduct, R.drawable.coachdetail_explanation, R.drawable.coachdetail_judge};
    private int[] mIconSelectIds = {R.drawable.coachdetail_introduct_select, R.drawable.coachdetail_explanation_select, R.drawable.coachdetail_judge_select};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    final String mimeType = "text/html; charset=utf-8";
    final String encoding = "utf-8";

    private List<EvaluatesBean.Data.Evaluates> evaluatesList = new ArrayList<>();//评价内容集合

    private OneonOneDetailsPresenterCompl compl;
    /**
     * These stay null until initDetailsSuccess converts the begin and end timestamps.
     * initCannotTimes checks them before it builds the calendar dialog.
     */
    private int[] startdate, enddate;
    /**
     * Holds the formatted date strings from the latest initCannotTimes call. It is cleared and
     * refilled in place, and it is also the list handed to the booking screen and the calendar.
     */
    private ArrayList<String> times = new ArrayList<>();

    private static final int START_ALPHA = 0;
    private static final int END_ALPHA = 255;
    /**
     * This is the scroll offset, in pixels, at which the title bar becomes fully opaque. Offsets
     * between 0 and this value map linearly onto alpha 0 to 255.
     */
    private int fadingHeight = 600;//头部背景渐变的最大高度
    private Dialog dialog;

    /**
     * Stays null until the details arrive, so every handler that reads it checks for null first.
     */
    private OneonOneDetailsBean bean;

    /**
     * Packs the coach id and a tag into the arguments. Only "id" is read afterwards, in initView.
     */
    public static OneonOneDetailsFragment newInstance(String id, String tag) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("tag", tag);
        OneonOneDetailsFragment fragment = new OneonOneDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_coach_details, null);
        // The presenter is created here, before any view callback, so compl is never null by the
        // time onSupportVisible runs.
        String id = getArguments().getString("id");
        getArguments().getString("tag");
        compl = new OneonOneDetailsPresenterCompl(this, id);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This runs on every visible callback, not just the first one, so returning to this page
        // reloads all of its data.
        compl.initData();
    }

    @Override
    public void setListener() {
        img_back.setOnClickListener(this);
        tv_near.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
        img_coach_collect.setOnClickListener(this);

        //用户评价内容
        recycle_evaluate.setLayoutManager(new LinearLayoutManager(_mActivity));

        //tab标签
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2.setTabData(mTabEntities);
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Uses bean, which is only set in initDetailsSuccess, so a tab selection before
                // the details arrive loads no content.
                switch (position) {
                    case 0://教练介绍
                        rl_evaluates.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        if (bean == null) break;
                        // The coach introduction is wrapped by getHtmlData so it is laid out at
                        // device width. The notice in tab 1 is loaded as raw markup without that
                        // wrapper.
                        webView.loadDataWithBaseURL(UrlAPi.BASE_URL, getHtmlData(bean.data.glory), mimeType, encoding, null);
                        break;
                    case 1://预定须知
                        rl_evaluates.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        if (bean == null) break;
                        webView.loadDataWithBaseURL(UrlAPi.BASE_URL, bean.data.cnotice, mimeType, encoding, null);
                        break;
                    case 2://用户评价
                        // The reviews tab only swaps which container is visible. The review list
                        // is filled separately by initEvaluates.
                        rl_evaluates.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // JavaScript is turned on here because the loaded HTML comes from the server's detail
        // fields and is rendered with UrlAPi.BASE_URL as its base.
        settings = webView.getSettings();
        //设置WebView属性，能够执行JavaScript脚本
        settings.setJavaScriptEnabled(true);
        //文字排版渲染的优先级为NARROW_COLUMNS,
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //启用插件
        settings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setVerticalScrollBarEnabled(false);
        webView.setFocusable(false);

        //title的背景透明度
        title.getBackground().mutate().setAlpha(START_ALPHA);
        //分隔线的背景透明度
        line1.getBackground().mutate().setAlpha(START_ALPHA);
        //title昵称字体色值
        tv_coach_name.setTextColor(Color.argb(START_ALPHA, 0x22, 0x22, 0x22));
        scrollview.setOnScrollChangedListener(new myScrollView.OnScrollChangedListener() {  // 这里使用了重写的 MyScrollView
            @Override
            public void onScrollChanged(ScrollView who, int x, int y, int oldx, int oldy) {

                // y is first clamped to the range from 0 to fadingHeight. The alpha values set in
                // these branches are then replaced by the interpolated ones computed below, so the
                // final value depends only on the clamped y.
                if (y > fadingHeight) {
                    y = fadingHeight;
                    title.getBackground().mutate().setAlpha(END_ALPHA);
                    line1.getBackground().mutate().setAlpha(END_ALPHA);
                    tv_coach_name.setTextColor(Color.argb(END_ALPHA, 0x22, 0x22, 0x22));
                } else if (y < 0) {
                    y = 0;
                } else {
                    title.getBackground().mutate().setAlpha(START_ALPHA);
                    line1.getBackground().mutate().setAlpha(START_ALPHA);
                    tv_coach_name.setTextColor(Color.argb(START_ALPHA, 0x22, 0x22, 0x22));
                }

                // Integer arithmetic: at y = 300, 255 * 300 / 600 gives 127. At y = 600 or beyond,
                // the result is 255, and any negative y gives 0.
                line1.getBackground().mutate().setAlpha(START_ALPHA + (END_ALPHA - START_ALPHA) * y / fadingHeight);
                title.getBackground().mutate().setAlpha(START_ALPHA + (END_ALPHA - START_ALPHA) * y / fadingHeight);
                tv_coach_name.setTextColor(Color.argb(START_ALPHA + (END_ALPHA - START_ALPHA) * y / fadingHeight, 0x22, 0x22, 0x22));
            }
        });


    }

    @Override
    public void changeView() {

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
            case R.id.bt_appointment://立即预定
                if (GlobalParams.isLogin) {//已登录
                    if (bean == null) break;
                    // The coach name, aloneid, the price shown as cprice divided by 100, rid, and
                    // the current times list are passed on to the order screen.
                    start(OneonOneOrderFragment.newInstance(bean.data.cname, bean.data.aloneid, "" + bean.data.cprice / 100, bean.data.rid, times));
                } else {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                }

                break;
            case R.id.tv_near://预约日历
                // The dialog exists only once initCannotTimes has run after the details arrived.
                // Before that, tapping here does nothing.
                if (dialog != null) {
                    dialog.show();
                }

                break;
            case R.id.img_coach_collect://是否关注教练
                if (GlobalParams.isLogin) {//已登录
                    if (bean == null) break;
                    // Which request is sent depends on the local isCollect flag. The icon and the
                    // flag change only when the presenter reports success.
                    if (isCollect) {//关注状态时
                        compl.CancelCollection(bean.data.rid);
                    } else {
                        compl.Collection(bean.data.rid);
                    }
                } else {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                }

                break;
        }
    }

    @Override
    public void initEvaluates(EvaluatesBean bean) {
        //用户评价
        evaluatesList.clear();
        // The list is cleared and refilled in place because the adapter keeps this same list
        // object. That is why notifyDataSetChanged is enough on later calls.
        evaluatesList.addAll(bean.data.evaluates);
        if (adapetr == null) {
            adapetr = new EvaluateRecycleAdapetr(evaluatesList);
        } else {
            adapetr.notifyDataSetChanged();
        }
        // The empty view and the adapter are set again on every call, including when the adapter
        // already exists.
        adapetr.setEmptyView(R.layout.layout_empty_view, (ViewGroup) recycle_evaluate.getParent());

        recycle_evaluate.setAdapter(adapetr);


        // The three score fields are shown as they come from the bean.
        tv_teaching.setText(bean.data.tscore);
        tv_service.setText(bean.data.sscore);
        tv_comprehensive.setText(bean.data.mscore);
    }

    @Override
    public void initCollection(CollectionBean bean) {

        // Only the exact string "1" counts as followed. Any other status shows the unfollowed icon
        // and clears isCollect.
        if (bean.data.status.equals("1")) {
            img_coach_collect.setImageResource(R.drawable.coachdetail_collect_select);
            isCollect = true;
        } else {
            img_coach_collect.setImageResource(R.drawable.groupdetail_collect);
            isCollect = false;
        }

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
    public void initDetailsSuccess(OneonOneDetailsBean bean) {
        // The bean is stored first so that the tab, booking and follow handlers can use it from
        // now on.
        this.bean = bean;
        Glide.with(_mActivity).load(bean.data.purl).into(img_avatar);
        // Only the first background picture is used, and an empty bpic list loads none.
        if (!bean.data.bpic.isEmpty()) {
            Glide.with(_mActivity).load(bean.data.bpic.get(0)).into(img_cbg);
        }


        //开始时间与结束时间
        String s = DateUtils.stampToDate(bean.data.begindate, "yyyy.MM.dd");
        String e = DateUtils.stampToDate(bean.data.enddate, "yyyy.MM.dd");
        // Both dates are formatted as yyyy.MM.dd and then turned into int arrays. initdialog reads
        // index 0 as the year and index 1 as the month.
        startdate = CalendarUtil.strToArray(s);
        enddate = CalendarUtil.strToArray(e);

        tv_name.setText(bean.data.cname);
        tv_raname.setText(bean.data.raname);

        tv_raname.setText(bean.data.raname);
        tv_cintro.setText(Html.fromHtml(bean.data.cintro));
        tv_region.setText(bean.data.rname);
        tv_creserve.setText(bean.data.creserve + "人预约过");
        //服务特色
        list.clear();

        // The label names are copied into list, which the flow adapter below reads by index, so
        // list must not change while that adapter is in use.
        for (int i = 0; i < bean.data.clable.size(); i++) {
            list.add(bean.data.clable.get(i).lname);
        }

        // Old label views are removed before the new adapter is set, so a reload does not add a
        // second set of labels.
        afl_cotent.clearViews();
        afl_cotent.setAdapter(new FlowAdapter<String>(list) {
            @Override
            public View getView(int index) {
                View view = LayoutInflater.from(_mActivity).inflate(R.layout.gridview_coach_label, null);
                TextView tvAttrTag = view.findViewById(R.id.tv_lable);
                tvAttrTag.setText(list.get(index));
                return view;
            }
        });

        tv_price.setText("¥" + bean.data.cprice / 100);

        // The first tab's content is loaded here directly, so it shows without a tab being
        // selected.
        webView.loadDataWithBaseURL(UrlAPi.BASE_URL, getHtmlData(bean.data.glory), mimeType, encoding, null);

    }

    @Override
    public void initCannotTimes(CannotDateBean bean) {
        // Each timestamp is turned into a date string, and the three day checks run against that
        // list. A day found in the list gets the cuowu image, otherwise it gets queren.
        times.clear();

        for (int i = 0; i < bean.data.times.size(); i++) {
            times.add(DateUtils.stampToDate(bean.data.times.get(i).time));
        }

        if (DateUtils.isHavaTomorrow(times)) {
            views.get(0).setImageResource(R.drawable.cuowu);
        } else {
            views.get(0).setImageResource(R.drawable.queren);
        }
        if (DateUtils.isHavaLastTomorrow(times)) {
            views.get(1).setImageResource(R.drawable.cuowu);
        } else {
            views.get(1).setImageResource(R.drawable.queren);
        }
        if (DateUtils.isHavaThreeDaysafterNow(times)) {
            views.get(2).setImageResource(R.drawable.cuowu);
        } else {
            views.get(2).setImageResource(R.drawable.queren);
        }

        // If this result arrives before the details, no dialog is built, and the calendar stays
        // unavailable until a later call comes after the details. Each call that passes this check
        // replaces dialog with a new one.
        if (startdate != null && enddate != null) {
            initdialog(times, startdate, enddate);
        }
    }

    @Override
    public void showProssdialog() {
        PromptManager.showProgreeDialog(_mActivity);
    }

    @Override
    public void dismssProssdialog() {
        PromptManager.dismissDialog();
    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(_mActivity, message);
    }

    /**
     * Adds a viewport meta tag with device width, initial scale 1.0 and zoom turned off around the
     * given body. An HTML fragment then fits the screen width instead of being laid out at desktop
     * width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> </head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    //日历选择
    private void initdialog(List<String> lists, int[] Startdate, int[] Endtdate) {
        // Builds the calendar dialog with no title bar, and passes the date strings and the start
        // and end arrays to the calendar view.
        dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_selection_time, null);
        int width = GlobalParams.winWidth;
        // The dialog is 90 percent of the stored window width, and its height wraps the content.
        // For example, 1080 gives 1080 * 90 / 100 = 972.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, layoutParams);

        TextView tv_year = viewDialog.findViewById(R.id.tv_year);
        TextView tv_month = viewDialog.findViewById(R.id.tv_month);
        Button bt_determine = viewDialog.findViewById(R.id.bt_determine);

        CalendarView calendarView = viewDialog.findViewById(R.id.calendar);
        calendarView.init(lists, Startdate, Endtdate, false, "");

        // The header starts at the start date's year and month, then follows the calendar as the
        // user pages through months.
        tv_year.setText(Startdate[0] + "");
        tv_month.setText(Startdate[1] + "月");

        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                tv_year.setText(date[0] + "");
                tv_month.setText(date[1] + "月");
            }
        });

        calendarView.setOnMonthItemChooseListener(new OnMonthItemChooseListener() {
            @Override
            public void onMonthItemChoose(View view, DateBean date, boolean isMultiMode) {

            }
        });

        // The confirm button is relabelled to mean return, and it only closes the dialog. Choosing
        // a day triggers nothing, because the choose listener is empty.
        bt_determine.setText("返回");
        bt_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
