/*
 * Shows one training camp's detail page: the presenter, built from the groupId argument, fetches
 * the camp detail, its schedule and the user's collection status, and reports back through the
 * CampDetailView callbacks that fill the views. getDataSuccess stores bean, which the tabs, the
 * appointment button and sharing all read, and getgroupAgenda stores agendabean and shows its
 * first shift through initshiftdata. Picking another shift in the chooser dialog runs
 * initshiftdata again, which replaces time and agendaId, the values later passed to
 * CampOrderFragment. Sharing loads the first cover image with Glide and sends a WeChat webpage
 * request only once that image arrives.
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
 * 训练营详情
 */

public class CampDetailFragment extends BaseSwipeBackFragment implements CampDetailView {

    /**
     * Its height is set in changeView and its images come from bean.data.pics in getDataSuccess.
     */
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.img_title_share)
    ImageView img_title_share;
    @BindView(R.id.img_title_collect)
    ImageView img_title_collect;

    //当前期的时间段
    @BindView(R.id.tv_time)
    TextView tv_time;
    //还剩多少个名额
    @BindView(R.id.tv_count)
    TextView tv_count;
    //选择别期
    @BindView(R.id.tv_other)
    TextView tv_other;
    //时间列表
    @BindView(R.id.recycle)
    RecyclerView recycle;

    //评分
    @BindView(R.id.tv_teaching)
    TextView tv_teaching;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    //评价蒙层
    @BindView(R.id.rl_evaluates)
    RelativeLayout rl_evaluates;
    //评价列表
    @BindView(R.id.recycle_evaluate)
    RecyclerView recycle_evaluate;

    //未安排，暂无图片
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    //训练营名称
    @BindView(R.id.tv_grname)
    TextView tv_grname;
    //训练营地址
    @BindView(R.id.tv_region)
    TextView tv_region;
    //原价
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    //现价
    @BindView(R.id.tv_price)
    TextView tv_price;
    //体验人数
    @BindView(R.id.tv_people_count)
    TextView tv_people_count;

    //布局选择
    @BindView(R.id.camp_sel)
    CommonTabLayout camp_sel;
    /**
     * Holds the HTML for tabs 0 and 1; it is hidden while tab 2 shows rl_evaluates instead.
     */
    @BindView(R.id.webview)
    WebView webView;

    //预约
    @BindView(R.id.bt_appointment)
    Button bt_appointment;


    /**
     * setListener reads the three arrays by the same index, so they must keep equal length and
     * matching order: title i pairs with selected icon i and unselected icon i.
     */
    private String[] mTitles = {"课程展示", "用户须知", "学员评价"};
    private int[] mIconSelectIds = {
            R.drawable.traindetail_info_select,
            R.drawable.traindetail_usershouldknow_select,
            R.drawable.traindetail_comment_select};
    private int[] mIconUnselectIds = {
            R.drawable.traindetail_info,
            R.drawable.traindetail_usershouldknow, R.drawable
            .traindetail_comment};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CampShiftRecycleAdapter campShiftRecycleAdapter;
    /**
     * Index of the shift last picked in the chooser, passed back to showChoseShift as the
     * preselected position; only a click in that dialog changes it.
     */
    private int postion = 0;
    /**
     * Camp detail stored by getDataSuccess and null until then, which is why the tab, appointment
     * and share paths check it before reading data.
     */
    private CampDetailBean bean;
    /**
     * Schedule kept from getgroupAgenda so tv_other can reopen the chooser with every shift; null
     * until the presenter delivers it.
     */
    private CampdetailAgendabean agendabean;
    private EvaluateRecycleAdapetr adapetr;
    /**
     * Chooses between cancelling and adding a collection in onClick; it changes only in the
     * presenter callbacks, never on the tap itself.
     */
    private boolean isCollect;
    private CampDetailPresenterCompl campDetailPresenterCompl;
    private String groupId;
    /**
     * Built in initshiftdata in "MM.dd-MM.dd" form from the shown shift and sent, with agendaId,
     * to CampOrderFragment.
     */
    private String time;//选择的时间段
    private String agendaId;//安排id
    private Dialog dialog;

    public CampDetailFragment() {

    }

    /**
     * Stores groupId under the same "groupId" key that initView reads back; a fragment made
     * without these arguments has no groupId to read there.
     */
    public static CampDetailFragment newInstance(String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        CampDetailFragment fragment = new CampDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passed with UrlAPi.BASE_URL to loadDataWithBaseURL, so the HTML strings render as UTF-8 and
     * relative links in them resolve against that base.
     */
    final String mimeType = "text/html; charset=utf-8";
    final String encoding = "utf-8";
    private WebSettings settings;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_camp_detail, null);
        groupId = getArguments().getString("groupId");
        // The presenter exists only after this line, so initData and every later presenter call
        // depend on initView having run first.
        campDetailPresenterCompl = new CampDetailPresenterCompl(this, groupId);
        return view;
    }

    @Override
    public void initData() {
        // Two separate requests: the detail result comes back through getDataSuccess and the
        // schedule through getgroupAgenda.
        campDetailPresenterCompl.initData();
        campDetailPresenterCompl.initgroupAgenda();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-queries collection status each time the page becomes visible while logged in, so the
        // icon is current after returning from LoginActivity.
        if (GlobalParams.isLogin)
            campDetailPresenterCompl.Collections();

    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
        tv_other.setOnClickListener(this);
        img_title_collect.setOnClickListener(this);
        //初始化布局选择
        for (int i = 0; i < mTitles.length; i++) {
            // Builds one tab per title, pairing it with the selected and unselected icons at the
            // same index.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        camp_sel.setTabData(mTabEntities);
        recycle_evaluate.setLayoutManager(new AutoLinearLayoutManager(_mActivity));
        // Nested scrolling is turned off so the evaluation list does not scroll on its own inside
        // the page.
        recycle_evaluate.setNestedScrollingEnabled(false);
        recycle_evaluate.setHasFixedSize(true);
        camp_sel.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        rl_evaluates.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        // Tabs 0 and 1 read bean.data, so they load nothing until getDataSuccess
                        // has set bean.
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
                        // Tab 2 only swaps visibility; the list it reveals is filled by
                        // initEvaluates.
                        rl_evaluates.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //设置webView
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应
        settings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setVerticalScrollBarEnabled(false);
        webView.setFocusable(false);

        //设置banner
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);

        recycle.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        recycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item but the first gets a left offset of -20 px, so each picture overlaps
                // its left neighbour by 20 px; three pictures show two overlaps.
                if (parent.getChildLayoutPosition(view) != 0)
                    outRect.left = -20;
            }
        });

        img_title_share.setOnClickListener(this);


    }

    @Override
    public void changeView() {
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Keeps the banner at a 3:2 ratio; the integer division runs first, so a width of 1000
        // gives 333 * 2 = 666, not 667.
        params.height = GlobalParams.winWidth / 3 * 2;
        banner.setLayoutParams(params);
    }

    @Override
    public void insCollectSuccess() {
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
        // Status "1" means collected; any other value is shown as not collected.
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
        // The same list object stays inside the adapter, so refilling it and notifying updates the
        // list; only the first call creates the adapter around it.
        evaluatesList.clear();
        evaluatesList.addAll(bean.data.evaluates);
        if (adapetr == null)
            adapetr = new EvaluateRecycleAdapetr(evaluatesList);
        else
            adapetr.notifyDataSetChanged();
        // The empty view and adapter are set on every call, so an empty evaluates list shows the
        // empty layout.
        adapetr.setEmptyView(R.layout.layout_empty_view, (ViewGroup) recycle_evaluate.getParent());
        recycle_evaluate.setAdapter(adapetr);
        tv_teaching.setText(bean.data.tscore);
        tv_service.setText(bean.data.sscore);
        tv_comprehensive.setText(bean.data.mscore);

    }

    @Override
    public void getDataSuccess(CampDetailBean bean) {
        this.bean = bean;
        tv_grname.setText(bean.data.gname);
        tv_region.setText(bean.data.rname);
        // The price is divided by 100 before display; onClick applies the same division to both
        // prices sent to the order page.
        tv_price.setText("¥" + bean.data.gprice / 100 + "");
        // The struck-through original price is shown only when activeStatus is "1"; with no else
        // branch, other values leave its visibility as the layout set it.
        if (bean.data.activeStatus.equals("1")) {//优惠活动
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("原价¥" + bean.data.originalpri / 100);
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            tv_original_price.getPaint().setAntiAlias(true);

        }
        tv_people_count.setText("已有" + bean.data.snum + "个小伙伴体验过");
        // Loads the tails HTML, the same content tab 0 loads when selected.
        webView.loadDataWithBaseURL(UrlAPi.BASE_URL, bean.data.tails, mimeType, encoding, null);

        // GlideImageLoader must be set before start so the banner can load each path in pics.
        banner.setImages(bean.data.pics);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
    }

    private List<CampdetailAgendabean.Data.Pics> list = new ArrayList<>();

    @Override
    public void getgroupAgenda(CampdetailAgendabean bean) {
        agendabean = bean;
        // A null result and an empty list end the same way: pictures cleared, the placeholder
        // period text shown, the other-period link hidden and appointments refused.
        if (bean == null) {
            list.clear();
            PurchasedRecycleAdapter adapter = new PurchasedRecycleAdapter(list);
            recycle.setAdapter(adapter);
            tv_time.setText("集训营正在安排");
            tv_other.setVisibility(View.INVISIBLE);
            isCanAppointment = false;
        } else if (bean.data.size() == 0) {
            list.clear();
            PurchasedRecycleAdapter adapter = new PurchasedRecycleAdapter(list);
            recycle.setAdapter(adapter);
            tv_time.setText("集训营正在安排");
            isCanAppointment = false;
            tv_other.setVisibility(View.INVISIBLE);
        } else {
            // With a single shift there is nothing else to pick, so the link is hidden; the first
            // shift in the list is the one shown initially.
            if (bean.data.size() == 1) {
                tv_other.setVisibility(View.INVISIBLE);
            }
            CampdetailAgendabean.Data data = bean.data.get(0);
            initshiftdata(data);
        }
    }

    private boolean isCanAppointment = true;

    /**
     * Shows one shift: stores time and agendaId for the appointment, swaps the pictures and writes
     * the period label and count; a count of 5 with gnumber 20 shows "5/20".
     */
    public void initshiftdata(CampdetailAgendabean.Data data) {
        time = DateUtils.stampToDate(data.stime, "MM.dd") + "-" + DateUtils.stampToDate(data.etime, "MM.dd");
        agendaId = data.gagenda;
        // list is the one handed to the adapters here and in getgroupAgenda, so it is cleared and
        // refilled rather than replaced.
        list.clear();
        list.addAll(data.pics);
        // tv_empty shows the placeholder when the shift has no pictures and is hidden again when a
        // later shift has some.
        if (list.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);

        }
        PurchasedRecycleAdapter adapter = new PurchasedRecycleAdapter(list);
        recycle.setAdapter(adapter);
        tv_time.setText(DateUtils.stampToDate(data.stime, "MM.dd") + "-" + DateUtils.stampToDate(data.etime, "MM.dd") + "期");
        tv_count.setText(data.count + "/" + data.gnumber);
    }


    private List<EvaluatesBean.Data.Evaluates> evaluatesList = new ArrayList<>();

    /**
     * The dialog is 90% of screen width and half its height, so a 1080x1920 screen gives 972x960;
     * pos marks which shift the adapter receives as current.
     */
    public void showChoseShift(CampdetailAgendabean bean, int pos) {
        dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_camp_shift, null);
        int width = GlobalParams.winWidth;
        int height = GlobalParams.winHeight;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width * 90 / 100, height / 2);
        dialog.setContentView(viewDialog, params);
        dialog.show();
        RecyclerView recycleView = viewDialog.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(_mActivity));
        campShiftRecycleAdapter = new CampShiftRecycleAdapter(bean.data, pos);
        recycleView.setAdapter(campShiftRecycleAdapter);
        campShiftRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the index for the next opening, dismisses the dialog, then redraws the
                // page for the chosen shift.
                postion = position;
                CampdetailAgendabean.Data data = (CampdetailAgendabean.Data) adapter.getItem(position);
                dialog.dismiss();
                initshiftdata(data);

            }
        });

    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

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
                if (GlobalParams.isLogin) {
                    // Sends the opposite of the current state; isCollect flips only when the
                    // presenter reports success.
                    if (isCollect) {
                        campDetailPresenterCompl.CancelCollection();
                    } else {
                        campDetailPresenterCompl.Collection();
                    }
                } else {//跳登录
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                }
                break;
            case R.id.bt_appointment:
                if (GlobalParams.isLogin) {
                    // Without the camp detail there are no names or prices to send, so the tap
                    // does nothing.
                    if (bean == null)
                        break;
                    // time and agendaId come from the shift last passed to initshiftdata, the
                    // first one unless another was picked.
                    if (isCanAppointment)
                        start(CampOrderFragment.newInstance(bean.data.gname, bean.data
                                .rname, time, agendaId, bean.data.gprice / 100 + "", bean.data.originalpri/ 100 + "",bean.data.activeStatus));
                    else
                        showToast("该集训营暂未开放");
                } else {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_other://选择别的期
                // Before the schedule arrives the tap is ignored.
                if (agendabean != null)
                    showChoseShift(agendabean, postion);
                break;
        }
    }

    private void showShareDialog() {

        View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_wechat_share, null);
        // A local dialog, separate from the dialog field used by the shift chooser.
        final Dialog dialog = new Dialog(_mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height pushes the window toward the bottom edge, and the window
        // animation style is applied as it appears.
        wl.y = _mActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        RelativeLayout rl_wechat = view.findViewById(R.id.rl_wechat);
        RelativeLayout rl_pengyouquan = view.findViewById(R.id.rl_pengyouquan);
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 sends to a chat and 1 to moments; the dialog closes right away while the
                // image for the share may still be loading.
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
     * Reads bean.data, so it does nothing until getDataSuccess has stored bean.
     */
    private void initweichat(int type) {//0朋友 1 朋友圈
        // The thumbnail needs the first picture, so an empty or missing pics list also stops the
        // share.
        if (bean == null || bean.data.pics == null || bean.data.pics.isEmpty())
            return;
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://app.example/skiingUser/index.html#/Bespoke?id=" + bean.data.groupid + "&news=3578";
        final WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = bean.data.gname;
        wxMediaMessage.description = "这个课程不错哦，小伙伴一起来参加！";
        // Sharing starts only after Glide delivers the first cover image; nothing is sent if pics
        // is empty or the load fails.
        Glide.with(_mActivity).load(bean.data.pics.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The cover is scaled to 100x100 and compressed against a limit of 25 before being
                // attached as the thumbnail.
                byte[] bitmapByte = bmpToByteArray(Bitmap.createScaledBitmap(resource, 100, 100, true), 25);
                wxMediaMessage.thumbData = bitmapByte;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = wxMediaMessage;
                // The 0 or 1 passed to initweichat becomes the WeChat scene directly.
                req.scene = type;
                // The transaction id is "url" followed by the current time in milliseconds.
                req.transaction = buildTransaction("url");
                App.getmWxApi().sendReq(req);
            }

        });


    }

    /**
     * Encodes as PNG first; while the output is longer than baoCunKB bytes it re-encodes as JPEG
     * at quality 100, 90 and so on down to 20, and stops when options reaches 10 without trying
     * that value, returning the last attempt even if it is still over the limit.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, int baoCunKB) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > baoCunKB && options != 10) {
            baos.reset(); //清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        return baos.toByteArray();
    }

    private String buildTransaction(final String type) {
        // A null type gives just the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each banner path is turned into a string with toString and loaded into its view by
            // Glide.
            Glide.with(context).load(path.toString()).into(imageView);
        }
    }
}
