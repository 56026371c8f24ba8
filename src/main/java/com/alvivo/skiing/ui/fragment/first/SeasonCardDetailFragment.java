/*
 * Shows one season card's details and runs its purchase flow. newInstance stores the card id in
 * the arguments, initView gives it to a SeasonCardDetailPresenterCompl, and initData asks that
 * presenter to load. initSussccess receives the detail. It fills the header views, loads the
 * introduce and notice HTML into two WebViews, and builds one of five choice popups, picked by
 * carddeltype. The popup's radio groups and +/- buttons write the shared fields cardtypes,
 * skateboardtype, skateboardadult, skateboardchild and cardnum, which the SeasonCardDetailView
 * getters return. getPriceSuccess stores the unit price, updataOrderSuccess opens payment, and a
 * separate dialog shares the card to WeChat with a compressed thumbnail.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.Display;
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
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alvivo.skiing.App;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.LoginActivity;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.SeasonCardDetailBean;
import com.alvivo.skiing.bean.SeasonCardOrderBean;
import com.alvivo.skiing.bean.SeasonCardPriceBean;
import com.alvivo.skiing.custom.MyPopupWindow;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.presenter.SeasonCardDetailPresenterCompl;
import com.alvivo.skiing.ui.view.SeasonCardDetailView;
import com.alvivo.skiing.utils.CompBitmap;
import com.alvivo.skiing.utils.PromptManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * 选择季卡内容
 */

public class SeasonCardDetailFragment extends BaseSwipeBackFragment implements SeasonCardDetailView {

    @BindView(R.id.scrollview)
    ScrollView scrollview;//滚动视图
    @BindView(R.id.img_card)
    ImageView img_card;//季卡图片
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;//季卡名字
    @BindView(R.id.tv_time_long)
    TextView tv_time_long;//季卡时间
    @BindView(R.id.tv_card_region)
    TextView tv_card_region;//季卡区域
    @BindView(R.id.tv_buyers_num)
    TextView tv_buyers_num;//购买人数
    @BindView(R.id.tv_time)
    TextView tv_time;//激活时间
    /**
     * Passed, together with height, as the anchor when the appointment button shows the choice
     * popup.
     */
    @BindView(R.id.rl_bottom_invest)
    RelativeLayout rl_bottom_invest;//dialog依赖的view
    @BindView(R.id.bt_appointment)
    Button bt_appointment;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.webview_1)
    WebView webview_1;
    @BindView(R.id.webview_2)
    WebView webview_2;

    /**
     * Settings for the two WebViews, filled in setListener before any HTML is loaded into them.
     */
    private WebSettings settings_1;
    private WebSettings settings_2;
    /**
     * MIME type and encoding passed with both loadDataWithBaseURL calls, so the page built by
     * getHtmlData is read as UTF-8.
     */
    final String mimeType = "text/html; charset=utf-8";
    final String encoding = "utf-8";

    /**
     * Null until initSussccess builds a popup for a known carddeltype; the back press and the
     * appointment button both check it for null before use.
     */
    private MyPopupWindow popupWindow;
    private SeasonCardDetailPresenterCompl seasonCardDetailPresenterCompl;

    /**
     * Written by the card-type radio groups: radio_season gives "0" and radio_day gives "1". The
     * frequency and all-season popups force it to "0".
     */
    private String cardtypes = "1";//日卡还是月卡 0：月卡，1：日卡
    /**
     * radio_season_all in the ordinary popup sets "2", and the frequency and all-season popups
     * force "2".
     */
    private String skateboardtype = "0";//滑雪板是单板还是双板0:单板：1：双板
    /**
     * Starts at 1. The minus button ignores clicks at 1, so it never drops below 1, while plus has
     * no upper bound.
     */
    public int cardnum = 1;//购买的数量
    /**
     * Screen height read from the default display by each popup builder and passed to
     * popupWindow.show.
     */
    private int height;//父窗体的高度

    private String cardid; //季卡id
    /**
     * Category id taken from the price response and returned by getCardcategoryId.
     */
    public String cardcategoryid;//分类id
    /**
     * Unit price from the last price response. The shown total and the payment amount are this
     * value times cardnum, and it stays 0.0 until the first response arrives.
     */
    public double price;//购买金额
    /**
     * Set to price * cardnum after each +/- click, e.g. 120.0 × 3 = 360.0.
     */
    public double realprice;//根据购买张数实际的金额
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;//原价金额
    @BindView(R.id.tv_qi)
    TextView tv_qi;
    /**
     * Adult and child board choices, each "0" or "1". Only the parenting popup writes them, and
     * their getters return them.
     */
    private String skateboardchild = "0";//儿童滑板数
    private String skateboardadult = "0";//成人滑板数
    /**
     * Detail image URL, stored in initSussccess and passed on to the payment screen.
     */
    public String imgurl;//季卡图片
    /**
     * Latest detail response, used for the share message's title, image and people type; it is
     * null until initSussccess runs.
     */
    private SeasonCardDetailBean bean;
    @BindView(R.id.img_title_share)
    ImageView img_title_share;

    /**
     * Creates the fragment with the card id stored under "cardid" in its arguments, which is where
     * initView reads it back.
     */
    public static SeasonCardDetailFragment newInstance(String cardid) {
        Bundle args = new Bundle();
        args.putString("cardid", cardid);
        SeasonCardDetailFragment fragment = new SeasonCardDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_season_card_detail, null);
        // The card id has to be read before the presenter is built, because the presenter is
        // constructed with it.
        cardid = getArguments().getString("cardid");
        seasonCardDetailPresenterCompl = new SeasonCardDetailPresenterCompl(this, cardid);
        return view;
    }

    @Override
    public void initData() {
        // Hands the detail load to the presenter created in initView, so initView must have run
        // first.
        seasonCardDetailPresenterCompl.initData();
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
        img_title_share.setOnClickListener(this);

        // Both WebViews get the same setup: JavaScript on, narrow-column layout, a plain
        // WebChromeClient, no vertical scroll bar, and not focusable.
        settings_1 = webview_1.getSettings();
        settings_1.setJavaScriptEnabled(true);
        settings_1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings_1.setPluginState(WebSettings.PluginState.ON);
        webview_1.setWebChromeClient(new WebChromeClient());
        webview_1.setVerticalScrollBarEnabled(false);
        webview_1.setFocusable(false);

        settings_2 = webview_2.getSettings();
        settings_2.setJavaScriptEnabled(true);
        settings_2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings_2.setPluginState(WebSettings.PluginState.ON);
        webview_2.setWebChromeClient(new WebChromeClient());
        webview_2.setVerticalScrollBarEnabled(false);
        webview_2.setFocusable(false);
    }

    @Override
    public void changeView() {

    }

    @Override
    public boolean onBackPressedSupport() {
        boolean b;
        // A showing popup consumes the back press: it is dismissed and true is returned, so the
        // base handling does not also run.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            b = true;
        } else {
            b = super.onBackPressedSupport();
        }
        return b;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("选择季卡");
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
            case R.id.bt_appointment:
                // The same button does two things. When the choice popup is closed it opens it.
                // When the popup is open it places the order, or sends the user to log in first.
                // popupWindow is only created in initSussccess for the known carddeltype values,
                // so the button does nothing until the detail request has finished with one of them.
                if (popupWindow == null) {
                    break;
                }
                if (popupWindow.isShowing()) {
                    if (GlobalParams.isLogin) {
                        seasonCardDetailPresenterCompl.updataSeasonOrder();
                    } else {
                        startActivity(new Intent(_mActivity, LoginActivity.class));
                    }
                } else {
                    // Opening the popup also requests a price for the current choices and shows
                    // img_bg behind it; the dismiss listener set in initSussccess hides img_bg
                    // again.
                    popupWindow.show(rl_bottom_invest, height);
                    seasonCardDetailPresenterCompl.getSeasonCardPirce();
                    img_bg.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void updataOrderSuccess(SeasonCardOrderBean bean) {
        // The amount is unit price times count turned to text, e.g. 88.0 × 2 gives "176.0". "3" is
        // always passed as the second argument, and imgurl goes along for display.
        start(OrderPaymentFragment.newInstance(bean.data.orderid, "3", price * cardnum + "", imgurl));
    }


    /**
     * The getters below hand the popup's current choices to the view interface; each returns the
     * field as last written by a radio group or +/- button, or else its initial value.
     */
    @Override
    public String getCardTypes() {
        return cardtypes;
    }

    @Override
    public String getskateboardtype() {
        return skateboardtype;
    }

    @Override
    public int getCardnum() {
        return cardnum;
    }

    @Override
    public String getCardcategoryId() {
        return cardcategoryid;
    }

    @Override
    public String getSkateboardchild() {
        return skateboardchild;
    }

    @Override
    public String getSkateboardadult() {
        return skateboardadult;
    }

    @Override
    public void getPriceSuccess(SeasonCardPriceBean bean) {
        // Stores the unit price and category id for later totals and the order. It then shows the
        // total for the current count, e.g. 150.0 with cardnum 2 shows ¥300.0, and hides tv_qi
        // until the popup is dismissed.
        price = bean.data.price;
        cardcategoryid = bean.data.cardcategoryid;
        tv_price.setText("¥" + bean.data.price * cardnum);
        tv_qi.setVisibility(View.GONE);
    }

    @Override
    public void initSussccess(final SeasonCardDetailBean bean) {
        // imgurl and bean are saved first because the payment screen and the share message read
        // them later.
        imgurl = bean.data.detailsimg;
        this.bean = bean;
        //单个卡片设置类型加载跟着变化的dialog
        if (bean.data.carddeltype.equals("0") || bean.data.carddeltype.equals("4")) {
            initfrequencyDialog();
        } else if (bean.data.carddeltype.equals("6")) {
            initSeasonAllDialog();
        } else if (bean.data.carddeltype.equals("1")) {
            initSeasonMonthDialog();
        } else if (bean.data.carddeltype.equals("3")) {
            if (bean.data.cardpeopletype.equals("2")) {
                initParentingDialog();
            } else {
                initOrdinaryDialog();
            }
        }

        // When activeStatus is "1", the original minimum price is shown with a strike-through line
        // next to the current price.
        if (bean.data.activeStatus.equals("1")) {
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("原价¥" + bean.data.originalminprice);
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price.getPaint().setAntiAlias(true);
        }

        tv_card_name.setText(bean.data.cardname);
        // The header shows the minimum price until getPriceSuccess replaces it with a total for
        // the chosen count.
        tv_price.setText("¥" + bean.data.minprice);
        tv_time_long.setText(bean.data.useday);
        StringBuilder sb = new StringBuilder();
        sb.delete(0, sb.length());
        // Site names are joined with no separator, so sites named A and B show as AB.
        for (SeasonCardDetailBean.Data.Sites s : bean.data.sites) {
            sb.append(s.name);
        }
        tv_card_region.setText(sb.toString());
        tv_buyers_num.setText(bean.data.purchasecount + "人购买");
        Glide.with(this).load(bean.data.detailsimg).into(img_card);
        tv_time.setText(bean.data.activatebegindate + "-" + bean.data.activateenddate);

        // Each HTML fragment is wrapped by getHtmlData and loaded with UrlAPi.BASE_URL as the
        // base, so relative links and images inside it resolve against that base.
        webview_1.loadDataWithBaseURL(UrlAPi.BASE_URL, getHtmlData(bean.data.introduce), mimeType, encoding, null);
        webview_2.loadDataWithBaseURL(UrlAPi.BASE_URL, getHtmlData(bean.data.notice), mimeType, encoding, null);

        // The listener can only be attached after a builder above has created the popup. On
        // dismiss it restores the minimum price, shows tv_qi and hides img_bg, undoing what
        // getPriceSuccess and the appointment click changed.
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_price.setText("¥" + bean.data.minprice);
                    tv_qi.setVisibility(View.VISIBLE);
                    img_bg.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Ordinary popup: each radio change writes cardtypes or skateboardtype and requests a new
     * price. The +/- buttons change cardnum and recompute the total locally, with no request.
     */
    private void initOrdinaryDialog() {
        Display display = _mActivity.getWindowManager().getDefaultDisplay();
        Point mPoint = new Point();
        display.getSize(mPoint);
        int x = mPoint.x;
        // Screen size comes from the default display, and its height is kept for popupWindow.show.
        height = mPoint.y;

        popupWindow = new MyPopupWindow(_mActivity);
        View contentView = View.inflate(_mActivity, R.layout.dialog_season_card_choice, null);
        popupWindow.setRootView(contentView);


        RadioGroup card_type = contentView.findViewById(R.id.card_type);
        RadioGroup edition_type = contentView.findViewById(R.id.edition_type);
        ImageView img_jia = contentView.findViewById(R.id.img_jia);
        ImageView img_jian = contentView.findViewById(R.id.img_jian);
        final TextView tv_card_num = contentView.findViewById(R.id.tv_card_num);

        // The defaults, day card and single board, match the fields' initial values. They are
        // checked before the listeners are attached, so setup sends no price request.
        card_type.check(R.id.radio_day);
        edition_type.check(R.id.radio_singl);

        card_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_season:
                        cardtypes = "0";
                        break;
                    case R.id.radio_day:
                        cardtypes = "1";
                        break;
                }
                // Each card type change requests a fresh price, so tv_price follows the new
                // choice.
                seasonCardDetailPresenterCompl.getSeasonCardPirce();
            }
        });
        edition_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_singl:
                        skateboardtype = "0";
                        break;
                    case R.id.radio_double:
                        skateboardtype = "1";
                        break;
                    case R.id.radio_season_all:
                        skateboardtype = "2";
                        break;
                }
                seasonCardDetailPresenterCompl.getSeasonCardPirce();
            }
        });
        // The total uses the last fetched unit price, e.g. price 100.0 with cardnum going from 2
        // to 3 shows ¥300.0.
        img_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加号逻辑
                cardnum++;
                tv_card_num.setText(cardnum + "张");
                realprice = price * cardnum;
                tv_price.setText("¥" + price * cardnum);
            }
        });
        // Clicks at a count of 1 are ignored, which keeps cardnum at 1 or more.
        img_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //减号逻辑
                if (cardnum > 1) {
                    cardnum--;
                    tv_card_num.setText(cardnum + "张");
                    realprice = price * cardnum;
                    tv_price.setText("¥" + price * cardnum);
                }
            }
        });
    }

    /**
     * Parenting popup with three groups. Only the card type group requests a new price; the adult
     * and child groups just record "0" or "1" for the order, and the popup has no count buttons.
     */
    private void initParentingDialog() {
        Display display = _mActivity.getWindowManager().getDefaultDisplay();
        Point mPoint = new Point();
        display.getSize(mPoint);
        int x = mPoint.x;
        height = mPoint.y;

        popupWindow = new MyPopupWindow(_mActivity);
        View contentView = View.inflate(_mActivity, R.layout.dialog_season_card_choice_parenting, null);
        popupWindow.setRootView(contentView);

        RadioGroup rg_card_type = contentView.findViewById(R.id.rg_card_type);
        RadioGroup rg_adult = contentView.findViewById(R.id.rg_adult);
        RadioGroup rg_child = contentView.findViewById(R.id.rg_child);


        // Defaults are checked before the listeners are attached, so they neither change the
        // fields nor send a request.
        rg_card_type.check(R.id.radio_day);
        rg_adult.check(R.id.radio_adult_singl);
        rg_child.check(R.id.radio_child_singl);

        rg_card_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_season:
                        cardtypes = "0";
                        break;
                    case R.id.radio_day:
                        cardtypes = "1";
                        break;
                }
                seasonCardDetailPresenterCompl.getSeasonCardPirce();
            }
        });
        rg_adult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_adult_singl:
                        skateboardadult = "0";
                        break;
                    case R.id.radio_adult_double:
                        skateboardadult = "1";
                        break;
                }
            }
        });
        rg_child.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_child_singl:
                        skateboardchild = "0";
                        break;
                    case R.id.radio_child_double:
                        skateboardchild = "1";
                        break;
                }
            }
        });

    }

    /**
     * Frequency popup, which has no radio groups: it fixes the card and board type and offers only
     * the +/- count.
     */
    public void initfrequencyDialog() {
        Display display = _mActivity.getWindowManager().getDefaultDisplay();
        Point mPoint = new Point();
        display.getSize(mPoint);
        int x = mPoint.x;
        height = mPoint.y;

        popupWindow = new MyPopupWindow(_mActivity);
        View contentView = View.inflate(_mActivity, R.layout.dialog_season_card_frequency, null);
        popupWindow.setRootView(contentView);
        // These fixed values are what getCardTypes and getskateboardtype return for this card
        // kind's price and order requests.
        cardtypes = "0";
        skateboardtype = "2";

        ImageView img_jia = contentView.findViewById(R.id.img_jia);
        ImageView img_jian = contentView.findViewById(R.id.img_jian);
        final TextView tv_card_num = contentView.findViewById(R.id.tv_card_num);

        img_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加号逻辑
                cardnum++;
                tv_card_num.setText(cardnum + "张");
                realprice = price * cardnum;
                tv_price.setText("¥" + price * cardnum);
            }
        });
        img_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //减号逻辑
                if (cardnum > 1) {
                    cardnum--;
                    tv_card_num.setText(cardnum + "张");
                    realprice = price * cardnum;
                    tv_price.setText("¥" + price * cardnum);
                }
            }
        });


    }

    /**
     * Month popup. It works like the ordinary one, but its board group offers only single and
     * double, so skateboardtype stays "0" or "1".
     */
    private void initSeasonMonthDialog() {
        Display display = _mActivity.getWindowManager().getDefaultDisplay();
        Point mPoint = new Point();
        display.getSize(mPoint);
        int x = mPoint.x;
        height = mPoint.y;

        popupWindow = new MyPopupWindow(_mActivity);
        View contentView = View.inflate(_mActivity, R.layout.dialog_season_card_month, null);
        popupWindow.setRootView(contentView);


        RadioGroup card_type = contentView.findViewById(R.id.card_type);
        RadioGroup edition_type = contentView.findViewById(R.id.edition_type);
        ImageView img_jia = contentView.findViewById(R.id.img_jia);
        ImageView img_jian = contentView.findViewById(R.id.img_jian);
        final TextView tv_card_num = contentView.findViewById(R.id.tv_card_num);

        card_type.check(R.id.radio_day);
        edition_type.check(R.id.radio_singl);

        card_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_season:
                        cardtypes = "0";
                        break;
                    case R.id.radio_day:
                        cardtypes = "1";
                        break;
                }
                seasonCardDetailPresenterCompl.getSeasonCardPirce();
            }
        });
        edition_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_singl:
                        skateboardtype = "0";
                        break;
                    case R.id.radio_double:
                        skateboardtype = "1";
                        break;
                }
                seasonCardDetailPresenterCompl.getSeasonCardPirce();
            }
        });
        img_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加号逻辑
                cardnum++;
                tv_card_num.setText(cardnum + "张");
                realprice = price * cardnum;
                tv_price.setText("¥" + price * cardnum);
            }
        });
        img_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //减号逻辑
                if (cardnum > 1) {
                    cardnum--;
                    tv_card_num.setText(cardnum + "张");
                    realprice = price * cardnum;
                    tv_price.setText("¥" + price * cardnum);
                }
            }
        });
    }

    /**
     * All-season popup. Like the frequency popup, it fixes cardtypes to "0" and skateboardtype to
     * "2" and lets the user change only the count.
     */
    private void initSeasonAllDialog() {
        Display display = _mActivity.getWindowManager().getDefaultDisplay();
        Point mPoint = new Point();
        display.getSize(mPoint);
        int x = mPoint.x;
        height = mPoint.y;

        popupWindow = new MyPopupWindow(_mActivity);
        View contentView = View.inflate(_mActivity, R.layout.dialog_season_card_all, null);
        popupWindow.setRootView(contentView);

        cardtypes = "0";
        skateboardtype = "2";

        ImageView img_jia = contentView.findViewById(R.id.img_jia);
        final TextView tv_card_num = contentView.findViewById(R.id.tv_card_num);
        ImageView img_jian = contentView.findViewById(R.id.img_jian);

        img_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加号逻辑
                cardnum++;
                tv_card_num.setText(cardnum + "张");
                realprice = price * cardnum;
                tv_price.setText("¥" + price * cardnum);
            }
        });

        img_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //减号逻辑
                if (cardnum > 1) {
                    cardnum--;
                    tv_card_num.setText(cardnum + "张");
                    realprice = price * cardnum;
                    tv_price.setText("¥" + price * cardnum);
                }
            }
        });
    }


    /**
     * Wraps a body fragment in a minimal page. The viewport meta sets device width, scale 1 and no
     * user zoom, so the content fits the WebView width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "</head>";

        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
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
     * 分享微信的dialog
     */
    private void showShareDialog() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_wechat_share, null);
        // The dialog uses a transparent frame style and full width with wrapped height; touching
        // outside it cancels it.
        final Dialog dialog = new Dialog(_mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = _mActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        RelativeLayout rl_wechat = view.findViewById(R.id.rl_wechat);
        RelativeLayout rl_pengyouquan = view.findViewById(R.id.rl_pengyouquan);

        // rl_wechat passes scene 0 and rl_pengyouquan passes scene 1, the SDK's session and
        // timeline values. The dialog closes at once, while the share itself waits for the image
        // load.
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Builds a web page message for the current card. It is sent only after Glide delivers the
     * detail image as a bitmap, so no request goes out unless onResourceReady runs.
     */
    private void initweichat(final int type) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        // This needs bean from initSussccess. Sharing before the detail has loaded does nothing.
        if (bean == null) {
            return;
        }
        // The share link carries the card id and the card's people type as query values.
        webpageObject.webpageUrl = "http://share.example/skiingUser/index.html?#/Miss?carid=" + cardid + "&cidtype=" + bean.data.cardpeopletype + "&newcar=3578";
        final WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = bean.data.cardname;
        wxMediaMessage.description = "花最少的钱滑整个雪季？想教练贴身指导动作？那就直戳进来.......";

        Glide.with(_mActivity).load(bean.data.detailsimg).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The bitmap is first reduced by CompBitmap and then encoded by bmpToByteArray
                // with a limit of 32 before it becomes the thumbnail bytes.
                Bitmap thumb = CompBitmap.compressImage(resource);
                wxMediaMessage.thumbData = bmpToByteArray(thumb, 32);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = wxMediaMessage;
                req.scene = type;
                // Tags the request with "url" followed by the current time in milliseconds.
                req.transaction = buildTransaction("url");
                App.getmWxApi().sendReq(req);

            }
        });
    }

    /**
     * Encodes as PNG first and returns that if it is already within maxkb bytes. Otherwise it
     * re-encodes as JPEG at quality 100, 90 and so on down to 20, nine tries at most, and returns
     * the last result even if it is still larger.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int maxkb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;

        while (output.toByteArray().length > maxkb && options != 10) {
            output.reset(); //清空output
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中
            options -= 10;
        }
        return output.toByteArray();
    }


    /**
     * Returns the current millisecond time as text, prefixed by type when type is not null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
