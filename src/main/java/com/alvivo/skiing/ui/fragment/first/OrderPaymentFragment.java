/*
 * Payment page for an unpaid order: shows the price and a countdown, lets the user pick Alipay or
 * WeChat, and hands payment to OrderPaymentPresenterCompl, which is built with this fragment as
 * its view. When pay receives a PaymentBean it takes one of two paths. The Alipay path runs on a
 * worker thread and reports back through mHandler on the main thread. The WeChat path sends a
 * request and gets its answer later as a WxpayEvent over EventBus. Every success path shows the
 * same dialog, and dismissing it pops back to MainFragment. If the countdown runs out, the page
 * pops itself.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.alipay.sdk.app.PayTask;
import com.alvivo.skiing.App;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.PaymentBean;
import com.alvivo.skiing.bean.unPayOrderBean;
import com.alvivo.skiing.event.ClearDateEvent;
import com.alvivo.skiing.event.WxpayEvent;
import com.alvivo.skiing.ui.fragment.MainFragment;
import com.alvivo.skiing.ui.presenter.OrderPaymentPresenterCompl;
import com.alvivo.skiing.ui.view.OrderPaymentView;
import com.alvivo.skiing.utils.PayResult;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.TimeUtils;
import com.maning.mndialoglibrary.MStatusDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 支付页面
 * */
public class OrderPaymentFragment extends BaseSwipeBackFragment implements OrderPaymentView {

    /**
     * Title back button; onClick pops this fragment when it is tapped.
     */
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    /**
     * Created in initView from orderId and type. initData and the pay button both call it, so it
     * must exist before either runs.
     */
    private OrderPaymentPresenterCompl paymentPresenterCompl;
    //支付宝支付标识
    private static final int PAY_FLAG = 1;
    //支付方式："1" 支付宝，"2" 微信
    private String payType = "1";
    //订单ID
    private String orderId;
    /**
     * Read from the "type" argument and passed only to the presenter.
     */
    private String type;
    //支付宝
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    //微信
    @BindView(R.id.rl_wxpay)
    RelativeLayout rl_wxpay;
    //支付按钮
    @BindView(R.id.bt_immediately)
    Button bt_immediately;
    /**
     * Index 0 is the Alipay indicator and index 1 the WeChat one, following the id order here;
     * onClick relies on this order.
     */
    @BindViews({R.id.img_ailipay, R.id.img_wxpay})
    List<ImageView> checks;
    //时间
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Filled in inittime from the order bean, not from the price argument.
     */
    @BindView(R.id.tv_price)
    TextView tv_price;
    private String price;
    private String imgurl;
    /**
     * Created in inittime and cancelled in onDestroy; it stays null if inittime never ran.
     */
    private CountDownTimer timer;
    /**
     * Replaced by a new dialog on each success path.
     */
    private MStatusDialog mMStatusDialog;

    /*
     * 支付目标跳转
     * */
    public static OrderPaymentFragment newInstance(String orderid, String type, String price, String imgurl) {
        // The keys written here must match the ones initView reads. A fragment built without
        // newInstance has no arguments, and initView would then fail on getArguments().
        Bundle args = new Bundle();
        args.putString("orderid", orderid);
        args.putString("type", type);
        args.putString("price", price);
        args.putString("imgurl",imgurl);
        OrderPaymentFragment fragment = new OrderPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Registered here and unregistered in onDestroyView, so the WeChat pay answer reaches this page
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_order_payment, null);
        orderId=getArguments().getString("orderid");
        type=getArguments().getString("type");
        price=getArguments().getString("price");
        imgurl=getArguments().getString("imgurl");
        // Built only after the arguments are read, because it needs orderId and type.
        paymentPresenterCompl = new OrderPaymentPresenterCompl(this, orderId, type);
        return view;
    }


    @Override
    public void initData() {
        // Relies on the presenter set in initView.
        paymentPresenterCompl.initOrder();

    }

    @Override
    public void setListener() {
        // All four clickable views are routed to onClick.
        rl_alipay.setOnClickListener(this);
        rl_wxpay.setOnClickListener(this);
        img_title_left.setOnClickListener(this);
        bt_immediately.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    /**
     * Selecting a row swaps the two indicator images and sets payType, which pay and getPayType
     * read later. If the user never picks, payType keeps its default "1", so Alipay is used.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.bt_immediately:
                // The presenter starts payment and can read the chosen method through getPayType.
                paymentPresenterCompl.payment();
                break;
            case R.id.rl_alipay:
                checks.get(0).setImageResource(R.drawable.orderpay_check);
                checks.get(1).setImageResource(R.drawable.orderpay_normal);
                payType = "1";
                break;
            case R.id.rl_wxpay:
                checks.get(0).setImageResource(R.drawable.orderpay_normal);
                checks.get(1).setImageResource(R.drawable.orderpay_check);
                payType = "2";
                break;
        }
    }

    /**
     * Branches on payType; any value other than "1" or "2" does nothing.
     */
    @Override
    public void pay(final PaymentBean bean) {
        if (payType.equals("1")) {
            // payV2 blocks until the Alipay flow ends, so it runs on a separate thread. It hands
            // its result map to mHandler as a PAY_FLAG message, because UI work must return to the
            // main thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(_mActivity);
                    Map<String, String> result = alipay.payV2(bean.data.result, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (payType.equals("2")) {
            // Without the WeChat app the request cannot be handled, so only a toast is shown.
            if (!App.getmWxApi().isWXAppInstalled()) {
                showToast("您还未安装微信客户端");
            } else {
                // Copies the prepay fields from bean.data into the request; packageValue comes
                // from getPackages() and sign from signature. No result comes back here; it
                // arrives later as a WxpayEvent.
                PayReq request = new PayReq();
                request.appId =  bean.data.appid;
                request.partnerId = bean.data.partnerid;
                request.prepayId =  bean.data.prepayid;
                request.packageValue = bean.data.getPackages();
                request.nonceStr = bean.data.noncestr;
                request.timeStamp =  bean.data.timestamp;
                request.sign =  bean.data.signature;
                App.getmWxApi().sendReq(request);
            }
        }

    }

    /*
     * 微信支付回调
     * */
    @Subscribe
    public void wxRequese(WxpayEvent event) {
            // Only status "SUCCESS" acts; any other status is ignored without a message.
            if(event.status.equals("SUCCESS")){
                    mMStatusDialog = new MStatusDialog(_mActivity);
                    mMStatusDialog.show("支付成功", _mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
                    mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
                        @Override
                        public void dismiss() {
                            // Pops back to MainFragment and keeps it; false means MainFragment
                            // itself is not popped.
                            popTo(MainFragment.class, false);
                        }
                    });
            }
    }

    @Override
    public void inittime(unPayOrderBean bean) {
        long time=System.currentTimeMillis();
        // Remaining time is ctime plus 600000 ms (ten minutes) minus now. For example, ctime
        // 1,000,000 and now 1,300,000 give 300,000 ms, so about 300 one-second ticks. If the
        // deadline has already passed, the length is zero or negative and CountDownTimer calls
        // onFinish at once, which pops the page.
        timer=new CountDownTimer(bean.data.ctime + 600000L - time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining milliseconds as formatted by TimeUtils.formatTime.
                tv_time.setText(TimeUtils.formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                pop();
            }
        };
        timer.start();
        // Prefixes the order price from the bean with the yuan sign.
        tv_price.setText("¥"+bean.data.price);
        
    }

    @Override
    public void payTestSuccess() {
        // Same success dialog and pop to MainFragment, reached without an SDK call.
        mMStatusDialog = new MStatusDialog(_mActivity);
        mMStatusDialog.show("支付成功", _mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
        mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
            @Override
            public void dismiss() {
                popTo(MainFragment.class, false);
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


    @Override
    public String getPayType() {
        // Returns "1" for Alipay or "2" for WeChat.
        return payType;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView, so each view creation registers exactly once.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks on destroyed views and a pop after the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Posts the CLEAR event on every destroy, whether or not payment succeeded.
        EventBus.getDefault().post(new ClearDateEvent("CLEAR"));
        super.onDestroy();
    }

    /**
     * Built with the no-argument constructor in a field initializer, so it is tied to the looper
     * of the thread that creates the fragment. This lets handleMessage update the UI when that
     * thread is the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //返回值
                    String result = payResult.getResult();
                    //状态
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mMStatusDialog = new MStatusDialog(_mActivity);
                        mMStatusDialog.show("支付成功", _mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
                        mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
                            @Override
                            public void dismiss() {
                                popTo(MainFragment.class, false);
                            }
                        });
                    }

                    break;
                }
                // Ignores messages other than PAY_FLAG.
                default:
                    break;
            }
        }
    };


}
