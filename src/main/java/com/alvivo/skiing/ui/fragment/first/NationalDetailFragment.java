/*
 * Shows one training camp's detail screen and lets the user collect it, pick a session, book it
 * and share it to WeChat. The presenter is built in initView with this fragment and the groupId
 * argument, and initData asks it for the detail and the session list. The CampDetailView callbacks
 * then fill the views and keep state for later clicks. getDataSuccess stores bean, getgroupAgenda
 * stores agendabean, and initshiftdata sets time and agendaId. onClick reads that state to pick an
 * order screen, and the collect icon flips on isCollect, which the collection callbacks keep
 * current.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.App;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.LoginActivity;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.CampShiftRecycleAdapter;
import com.alvivo.skiing.adapter.EvaluateRecycleAdapetr;
import com.alvivo.skiing.adapter.PurchasedRecycleAdapter;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.CampDetailBean;
import com.alvivo.skiing.bean.CampdetailAgendabean;
import com.alvivo.skiing.bean.CollectionBean;
import com.alvivo.skiing.bean.EvaluatesBean;
import com.alvivo.skiing.custom.AutoLinearLayoutManager;
import com.alvivo.skiing.custom.TabEntity;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.presenter.CampDetailPresenterCompl;
import com.alvivo.skiing.ui.view.CampDetailView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家集训营详情页
 */

public class NationalDetailFragment extends BaseSwipeBackFragment implements CampDetailView {

    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.img_title_share)
    ImageView img_title_share;
    @BindView(R.id.bt_appointment)
    Button bt_appointment;
    @BindView(R.id.tv_other)
    TextView tv_other;
    /**
     * Built in initView before initData runs, so initData can call it; it carries the groupId read
     * from the arguments.
     */
    private CampDetailPresenterCompl campDetailPresenterCompl;
    /**
     * Null until getDataSuccess runs; the tab switch, booking and sharing all test for null first
     * and do nothing while it is unset.
     */
    private CampDetailBean bean;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_grname)
    TextView tv_grname;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_people_count)
    TextView tv_people_count;
    @BindView(R.id.recycle_evaluate)
    RecyclerView recycle_evaluate;
    private EvaluateRecycleAdapetr adapetr;
    @BindView(R.id.img_title_collect)
    ImageView img_title_collect;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * The chosen session's date range as "MM.dd-MM.dd", written by initshiftdata and passed to the
     * order screens.
     */
    private String time;
    private String groupId;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.rl_count)
    RelativeLayout rl_count;
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_teaching)
    TextView tv_teaching;
    @BindView(R.id.rl_evaluates)
    RelativeLayout rl_evaluates;
    @BindView(R.id.banner)
    Banner banner;
    private WebSettings settings;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_camp_detail, null);

        // getArguments() is expected to hold the "groupId" key, which newInstance puts there.
        groupId = getArguments().getString("groupId");
        campDetailPresenterCompl = new CampDetailPresenterCompl(this, groupId);
        return view;
    }

    @Override
    public void initData() {
        campDetailPresenterCompl.initData();
        campDetailPresenterCompl.initgroupAgenda();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible, so the collect icon is read again after the
        // login screen that onClick opens for guests.
        if (GlobalParams.isLogin) {
            //初始化是否收藏
            campDetailPresenterCompl.Collections();
        }
    }

    @BindView(R.id.camp_sel)
    CommonTabLayout camp_sel;
    /**
     * Id of the session shown on screen; it is replaced each time initshiftdata picks another
     * session and is sent with every booking.
     */
    private String agendaId;

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
        tv_other.setOnClickListener(this);
        img_title_collect.setOnClickListener(this);

        // mTitles, mIconSelectIds and mIconUnselectIds are indexed together, so all three must
        // keep the same length and order; tab index i matches case i in onTabSelect below.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        camp_sel.setTabData(mTabEntities);

        recycle_evaluate.setLayoutManager(new AutoLinearLayoutManager(_mActivity));
        // With nested scrolling off, the evaluation list scrolls along with its parent instead of
        // on its own.
        recycle_evaluate.setNestedScrollingEnabled(false);
        recycle_evaluate.setHasFixedSize(true);
        camp_sel.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs 0 and 1 reuse the same WebView with different HTML (tails, tice); tab 2
                // swaps the WebView for the evaluation block.
                switch (position) {
                    case 0:
                        rl_evaluates.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        // This reads bean.data, which is set only by getDataSuccess, so a tab
                        // selected before the detail data arrives loads nothing.
                        if (bean != null)
                            webView.loadDataWithBaseURL(UrlAPi.BASE_URL, bean.data.tails, mimeType, encoding, null);
                        break;
                    case 1:
                        rl_evaluates.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        if (bean != null)
                            webView.loadDataWithBaseURL(UrlAPi.BASE_URL, bean.data.tice, mimeType, encoding, null);
                        break;
                    case 2:
                        rl_evaluates.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        /**
         * 设置图文详情
         */
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//是否允许在WebView中运行JavaScript脚本
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setVerticalScrollBarEnabled(false);//隐藏垂直滚动条
        webView.setFocusable(false);

        // Style and gravity are passed as raw ints to the banner library.
        banner.setBannerStyle(1); //显示样式
        //设置指示器位置
        banner.setIndicatorGravity(6);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(linearLayoutManager);
        // Gives every item except the first a left offset of -20 px, so each picture overlaps the
        // one before it; item 0 keeps a zero offset so the row starts flush.
        recycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildLayoutPosition(view);
                if (itemPosition!=0)
                    outRect.left = -20;
            }
        });
        img_title_share.setOnClickListener(this);
    }

    @BindView(R.id.webview)
    WebView webView;

    @Override
    public void changeView() {

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Keeps the banner at a 3:2 width-to-height ratio; the division comes first, e.g. winWidth
        // 1080 gives 360 * 2 = 720, and 1081 also gives 720.
        layoutParams.height = GlobalParams.winWidth / 3 * 2;
        banner.setLayoutParams(layoutParams);
    }

    @Override
    public void insCollectSuccess() {
        // isCollect is only changed by these callbacks and initCollection, so the next tap on the
        // icon chooses add or cancel from the last state reported.
        img_title_collect.setImageResource(R.drawable.coachdetail_collect_select);
        isCollect = true;
    }

    @Override
    public void delCollectSuccess() {
        img_title_collect.setImageResource(R.drawable.groupdetail_collect);
        isCollect = false;
    }

    @Override
    public void initCollection(CollectionBean bean) {
        // A status of "1" means the camp is already collected; any other value shows the plain
        // icon.
        if (bean.data.status.equals("1")) {
            isCollect = true;
            img_title_collect.setImageResource(R.drawable.coachdetail_collect_select);
        } else {
            img_title_collect.setImageResource(R.drawable.groupdetail_collect);
            isCollect = false;
        }
    }

    @Override
    public void initEvaluates(EvaluatesBean bean) {
        // evaluatesList is the same list object the adapter was built with, so refilling it and
        // calling notifyDataSetChanged refreshes the adapter without creating a new one.
        evaluatesList.clear();
        evaluatesList.addAll(bean.data.evaluates);
        if (adapetr == null) {
            adapetr = new EvaluateRecycleAdapetr(evaluatesList);
        } else {
            adapetr.notifyDataSetChanged();
        }
        // The empty layout is attached to the list's parent, and it shows when the evaluation list
        // comes back empty.
        adapetr.setEmptyView(R.layout.layout_empty_view, (ViewGroup) recycle_evaluate.getParent());
        recycle_evaluate.setAdapter(adapetr);
        tv_teaching.setText(bean.data.tscore);
        tv_service.setText(bean.data.sscore);
        tv_comprehensive.setText(bean.data.mscore);
    }

    /**
     * Decides in onClick whether a tap on the collect icon adds or cancels the collection.
     */
    private boolean isCollect;

    @Override
    public void getDataSuccess(final CampDetailBean bean) {
        this.bean = bean;
        tv_grname.setText(bean.data.gname);
        tv_region.setText(bean.data.rname);
        // Prices are divided by 100 for display; onClick applies the same scaling when it passes
        // prices to the order screens.
        tv_price.setText("¥" + bean.data.gprice / 100);
        // The struck-through original price is shown only when activeStatus is "1"; otherwise the
        // view keeps whatever visibility the layout gives it.
        if (bean.data.activeStatus.equals("1")) {
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("原价¥" + bean.data.originalpri / 100);
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price.getPaint().setAntiAlias(true);
        }
        tv_people_count.setText("已有" + bean.data.snum + "个小伙伴体验过");
        // The first tab's HTML is loaded here as well, so the WebView has content before any tab
        // is tapped.
        webView.loadDataWithBaseURL(UrlAPi.BASE_URL, bean.data.tails, mimeType, encoding, null);
        banner.setImages(bean.data.pics);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();

    }

    /**
     * Passed to loadDataWithBaseURL together with UrlAPi.BASE_URL, so relative links in the HTML
     * resolve against that base.
     */
    final String mimeType = "text/html; charset=utf-8";
    final String encoding = "utf-8";

    @Override
    public void getgroupAgenda(CampdetailAgendabean bean) {
        // Stored even when null, because the session-choice button checks it before opening the
        // dialog.
        agendabean = bean;

        // A null or empty session list leaves nothing to book: the picture row is emptied, the
        // time reads as "being arranged", the other-session button is hidden and booking is
        // disabled.
        if (bean == null) {
            list.clear();
            PurchasedRecycleAdapter adapter = new PurchasedRecycleAdapter(list);
            recycle.setAdapter(adapter);
            tv_time.setText("集训营正在安排");
            tv_other.setVisibility(View.INVISIBLE);
            isCanAppointment = false;
        } else {
            if (bean.data.size() == 0) {
                list.clear();
                PurchasedRecycleAdapter adapter = new PurchasedRecycleAdapter(list);
                recycle.setAdapter(adapter);
                tv_time.setText("集训营正在安排");
                isCanAppointment = false;
                tv_other.setVisibility(View.INVISIBLE);
            } else {
                // With exactly one session there is nothing else to pick, so the other-session
                // button is hidden and that single session is shown.
                if (bean.data.size() == 1)
                    tv_other.setVisibility(View.INVISIBLE);
                // The first session is shown by default; postion starts at 0 to match, so the
                // choice dialog highlights it first.
                CampdetailAgendabean.Data data = bean.data.get(0);
                initshiftdata(data);
            }
        }

    }

    public void initshiftdata(CampdetailAgendabean.Data data) {
        // Both dates are formatted with "MM.dd", so a session spanning two stamps yields e.g.
        // "03.01-03.07"; tv_time shows the same range with "期" appended.
        time = DateUtils.stampToDate(data.stime, "MM.dd") + "-" + DateUtils.stampToDate(data.etime, "MM.dd");
        agendaId = data.gagenda;
        list.clear();
        // data.pics replaces the picture row's contents each time a session is chosen, and
        // tv_empty shows when that session has no pictures.
        list.addAll(data.pics);
        if (list.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        PurchasedRecycleAdapter adapter = new PurchasedRecycleAdapter(list);
        recycle.setAdapter(adapter);
        tv_time.setText(DateUtils.stampToDate(data.stime, "MM.dd") + "-" + DateUtils.stampToDate(data.etime, "MM.dd") + "期");
        // Shows the session's count over its gnumber, e.g. "12/20".
        tv_count.setText(data.count + "/" + data.gnumber);
    }

    /**
     * Holds the session-choice dialog so the item listener can dismiss it; each call to
     * showChoseShift replaces it.
     */
    private Dialog dialog;
    private CampdetailAgendabean agendabean;
    private CampShiftRecycleAdapter campShiftRecycleAdapter;

    /**
     * pos is passed to the adapter as the currently chosen index; a click stores the new index in
     * postion, so the next dialog starts from it, then closes the dialog and redraws the chosen
     * session.
     */
    public void showChoseShift(CampdetailAgendabean bean, int pos) {
        dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_camp_shift, null);
        int width = GlobalParams.winWidth;
        int height = GlobalParams.winHeight;
        //设置dialog的宽为屏幕宽的90%，高为屏幕高的一半
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100, height / 2);
        dialog.setContentView(viewDialog, layoutParams);
        dialog.show();
        RecyclerView recycleView = viewDialog.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(_mActivity));
        campShiftRecycleAdapter = new CampShiftRecycleAdapter(bean.data, pos);
        recycleView.setAdapter(campShiftRecycleAdapter);
        campShiftRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                postion = position;
                CampdetailAgendabean.Data data = (CampdetailAgendabean.Data) adapter.getItem(position);
                // The dialog is dismissed before initshiftdata updates the page behind it.
                dialog.dismiss();
                initshiftdata(data);
            }
        });
    }

    /**
     * Index of the session last picked in the choice dialog; it is read only when that dialog
     * opens again.
     */
    private int postion = 0;

    private String[] mTitles = {"课程展示", "用户须知", "学员评价"};
    private int[] mIconSelectIds = {
            R.drawable.traindetail_info_select, R.drawable.traindetail_usershouldknow_select,
            R.drawable.traindetail_comment_select};
    private int[] mIconUnselectIds = {
            R.drawable.traindetail_info, R.drawable.traindetail_usershouldknow,
            R.drawable.traindetail_comment};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    private List<CampdetailAgendabean.Data.Pics> list = new ArrayList<>();
    private List<EvaluatesBean.Data.Evaluates> evaluatesList = new ArrayList<>();
    /**
     * Starts true and is set to false only by getgroupAgenda when there is no session; onClick
     * then shows a "not open yet" message instead of booking.
     */
    private boolean isCanAppointment = true;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.img_title_share:
                showShareDialog();
                break;
            case R.id.img_title_collect:
                //我的收藏，添加删除
                if (GlobalParams.isLogin) {
                    if (isCollect) {
                        campDetailPresenterCompl.CancelCollection();
                    } else {
                        campDetailPresenterCompl.Collection();
                    }
                } else {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                }

                break;
            case R.id.bt_appointment:
                // Booking needs a login, loaded detail data and an open session, checked in that
                // order; a guest is sent to the login screen instead.
                if (GlobalParams.isLogin) {
                    if (bean == null)
                        break;
                    if (isCanAppointment) {
                        // groupType "0" goes to CampOrderFragment, which also gets the original
                        // price and activeStatus. groupType "1" with winterType "1" goes to
                        // WinterPlaceOrderFragment, and any winterType other than "0" goes to
                        // WinterPlaceOrderOneFragment. winterType "0" and any other groupType open
                        // no screen.
                        if (bean.data.groupType.equals("0")) {
                            start(CampOrderFragment.newInstance(
                                    bean.data.gname, bean.data.rname, time, agendaId,
                                    bean.data.gprice / 100 + "",bean.data.originalpri / 100 + "",
                                    bean.data.activeStatus));
                        } else if (bean.data.groupType.equals("1")) {
                            if (bean.data.winterType.equals("1")) {
                                start(WinterPlaceOrderFragment.newInstance(bean.data.gname, bean.data.rname,
                                        time, agendaId, bean.data.gprice / 100 + ""));
                            } else if (!bean.data.winterType.equals("0")) {
                                start(WinterPlaceOrderOneFragment.newInstance(bean.data.gname, bean.data.rname,
                                        time, agendaId, bean.data.gprice / 100 + ""));

                            }
                        }
                    } else {
                        showToast("该集训营暂未开放");
                    }
                } else {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_other:
                // Does nothing until getgroupAgenda has stored a session list.
                if (agendabean != null)
                    showChoseShift(agendabean, postion);
                break;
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
     * The banner library calls this for each entry of bean.data.pics; path.toString() lets any
     * object be passed through to Glide as a load string.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片
            Glide.with(context).load(path.toString()).into(imageView);
        }
    }


    /**
     * The only place the "groupId" argument that initView reads is put into the bundle, so the
     * fragment should be created through this method.
     */
    public static NationalDetailFragment newInstance(String groupId) {
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        NationalDetailFragment fragment = new NationalDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showShareDialog() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_wechat_share, null);
        final Dialog dialog = new Dialog(_mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height pushes the dialog to the bottom edge, and it spans
        // the full width.
        wl.y = _mActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        RelativeLayout rl_wechat = view.findViewById(R.id.rl_wechat);
        RelativeLayout rl_pengyouquan = view.findViewById(R.id.rl_pengyouquan);
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int becomes req.scene in initweichat: 0 is the WeChat chat-session scene and
                // 1 the timeline scene of the SDK.
                initweichat(0);
                dialog.dismiss();
            }
        });
        rl_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initweichat(1);
                dialog.dismiss();
            }
        });
    }

    private void initweichat(final int type) {
        // Returns quietly when the detail data or its pictures are missing.
        if (bean == null || bean.data.pics == null || bean.data.pics.isEmpty())
            return;
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://share.example/skiingUser/index.html#/Bespoke?id=" + bean.data.groupid + "&news=3578";
        final WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = bean.data.gname;
        wxMediaMessage.description = "这个课程不错哦，伙伴一起来参加！";
        // The thumbnail is taken from the first banner picture, so nothing is shared without one.
        // The request is only sent once Glide delivers the bitmap. If the load fails, nothing is
        // shared and no message is shown.
        Glide.with(_mActivity).load(bean.data.pics.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                // The picture is scaled to 100 x 100 with filtering, and bmpToByteArray then
                // shrinks its encoded bytes.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 100, 100, true);

                wxMediaMessage.thumbData = bmpToByteArray(thumbBmp, 25);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = wxMediaMessage;
                req.scene = type;
                // Each request gets a fresh transaction string, "url" followed by the current
                // millisecond time.
                req.transaction = buildTransaction("url");
                App.getmWxApi().sendReq(req);
            }
        });


    }

    /**
     * Encodes as PNG first. If the result is longer than maxkb, it is compared directly with the
     * byte count and re-encoded as JPEG at quality 100, then 90, 80 and so on down to 20, stopping
     * as soon as it fits. When i reaches 10 the loop breaks, so quality 20 is the lowest tried and
     * the last output is returned even if it is still too long.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final int maxkb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // 判断压缩后的图片是否大于maxkb
        if (output.toByteArray().length > maxkb) {
            // 进行压缩 分辨率不变 从100开始压缩
            int i = 100;
            while (output.toByteArray().length > maxkb) {
                if (i == 10)
                    break;
                // reset() drops the previous encoding so each pass measures only the newest
                // compression.
                output.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, i, output);
                i -= 10;
            }
        }
        return output.toByteArray();
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond time; otherwise the type is prefixed, as in
        // "url" plus the millisecond time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();

    }
}
