/*
 * Profile screen that, besides avatar and name, shows a flow of badges, an unread message count
 * and a marker on each of four order rows. The presenter created in initView reloads user data
 * each time the screen becomes visible. initDataSuccess copies the badges and order marks into
 * fields, toggles each marker and rebuilds the badge flow through an adapter that reads badgeList
 * by position. onClick either posts a StartBrotherEvent with a new fragment, starts
 * MessageActivity with a slide animation, or opens the dialer.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvivo.skiing.App;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseMainFragment;
import com.alvivo.skiing.bean.UserInfoBean;
import com.alvivo.skiing.custom.MyImageGetter;
import com.alvivo.skiing.event.StartBrotherEvent;
import com.alvivo.skiing.ui.fragment.second.NewGrowUpFragment;
import com.alvivo.skiing.ui.presenter.MinePresenterCompl;
import com.alvivo.skiing.ui.view.MineView;
import com.alvivo.skiing.utils.EmojiUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的
 */

public class NewMineFragment extends BaseMainFragment implements MineView{
    @BindView(R.id.img_setting)
    ImageView img_setting;

    @BindView(R.id.img_avatar)
    ImageView img_avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.afl_cotent)
    AutoFlowLayout afl_cotent;
    @BindView(R.id.tv_daizhifu_wiedu)
    TextView tv_daizhifu_wiedu;
    @BindView(R.id.tv_jinxingzhong_weidu)
    TextView tv_jinxingzhong_weidu;
    @BindView(R.id.tv_yiwancheng_weidu)
    TextView tv_yiwancheng_weidu;
    @BindView(R.id.tv_tuikuang_weidu)
    TextView tv_tuikuang_weidu;
    @BindView(R.id.tv_message_number)
    TextView tv_message_number;

    @BindView(R.id.img_message)
    ImageView img_message;

    @BindView(R.id.rl_pending)
    RelativeLayout rl_pending;
    @BindView(R.id.rl_have_in_hand)
    RelativeLayout rl_have_in_hand;
    @BindView(R.id.rl_complete)
    RelativeLayout rl_complete;
    @BindView(R.id.rl_cancal)
    RelativeLayout rl_cancal;

    @BindView(R.id.rl_card_yuyue)
    RelativeLayout rl_card_yuyue;
    @BindView(R.id.rl_card_manger)
    RelativeLayout rl_card_manger;
    @BindView(R.id.rl_coupon_center)
    RelativeLayout rl_coupon_center;
    @BindView(R.id.rl_member_manger)
    RelativeLayout rl_member_manger;
    @BindView(R.id.rl_see_achievement)
    RelativeLayout rl_see_achievement;


    @BindView(R.id.rl_mine_collection)
    RelativeLayout rl_mine_collection;
    @BindView(R.id.rl_mine_video)
    RelativeLayout rl_mine_video;
    @BindView(R.id.rl_call_us)
    RelativeLayout rl_call_us;

    /**
     * Built in initView and used by onSupportVisible, so initView must run first.
     */
    private MinePresenterCompl minePresenterCompl;

    /**
     * Reused across refreshes: cleared and refilled in initDataSuccess and read by position in the
     * adapter's getView, so it must hold the same items the adapter was given.
     */
    private List<UserInfoBean.Data.Badge> badgeList =new ArrayList<>();

    /**
     * Order marks from the last refresh; indexes 0 to 3 drive the markers of rl_pending,
     * rl_have_in_hand, rl_complete and rl_cancal in that order.
     */
    private List<Integer> numberList =new ArrayList<>();
    public static NewMineFragment newInstance() {
        Bundle args = new Bundle();

        NewMineFragment fragment = new NewMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置layout
     *
     * @param inflater
     */
    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.layout_new_mine_fragment, null);
        minePresenterCompl = new MinePresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        minePresenterCompl.initData();
        // Records a tracking event with the application context on every visibility, so each
        // return to the screen counts again.
        ZhugeSDK.getInstance().track(App.getmContext(), "打开我的");
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        // Every row uses this fragment as listener; a new row needs a listener here and a matching
        // case in onClick.
        img_setting.setOnClickListener(this);

        rl_pending.setOnClickListener(this);
        rl_have_in_hand.setOnClickListener(this);
        rl_complete.setOnClickListener(this);
        rl_cancal.setOnClickListener(this);
        rl_card_yuyue.setOnClickListener(this);
        rl_card_manger.setOnClickListener(this);
        rl_coupon_center.setOnClickListener(this);
        rl_member_manger.setOnClickListener(this);
        rl_see_achievement.setOnClickListener(this);
        rl_mine_collection.setOnClickListener(this);
        rl_mine_video.setOnClickListener(this);
        rl_call_us.setOnClickListener(this);
        img_message.setOnClickListener(this);
    }

    @Override
    public void changeView() {
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_setting:
                EventBus.getDefault().post(new StartBrotherEvent(SettingFragment.newInstance()));
                break;
            case R.id.rl_pending://待支付
                // The four order rows share one order list screen and differ only by the index 0
                // to 3.
                EventBus.getDefault().post(new StartBrotherEvent(OrderListFragment.newInstance(0)));
                break;
            case R.id.rl_have_in_hand://进行中
                EventBus.getDefault().post(new StartBrotherEvent(OrderListFragment.newInstance(1)));
                break;
            case R.id.rl_complete://已完成
                EventBus.getDefault().post(new StartBrotherEvent(OrderListFragment.newInstance(2)));
                break;
            case R.id.rl_cancal://退款
                EventBus.getDefault().post(new StartBrotherEvent(OrderListFragment.newInstance(3)));
                break;
            // Messages open as a separate activity rather than through a fragment event;
            // overridePendingTransition has to follow startActivity directly for the slide
            // animation to apply to that launch.
            case R.id.img_message://跳转到消息界面
                Intent intent1=new Intent(_mActivity,MessageActivity.class);
                startActivity(intent1);
                _mActivity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                break;

            case R.id.rl_card_yuyue://预约卡券
                // Card appointment goes through the member choice screen with mode cardappointment
                // and three empty arguments.
                EventBus.getDefault().post(new StartBrotherEvent(ChoiceMemberFragment.newInstance("cardappointment","","","")));
                break;

            case R.id.rl_card_manger://卡券管理
                EventBus.getDefault().post(new StartBrotherEvent(SeasonCardFragment.newInstance("",null)));
                break;
            case R.id.rl_coupon_center://优惠券中心
                EventBus.getDefault().post(new StartBrotherEvent(CouponFragment.newInstance()));
                break;
            case R.id.rl_member_manger://实名认证管理
                EventBus.getDefault().post(new StartBrotherEvent(MemberFragment.newInstance("MINE","","","")));
                break;

            case R.id.rl_see_achievement://查看萌娃成长
                EventBus.getDefault().post(new StartBrotherEvent(NewGrowUpFragment.newInstance()));
                break;
            case R.id.rl_mine_collection:
                EventBus.getDefault().post(new StartBrotherEvent(CollectionFragment.newInstance()));
                break;
            case R.id.rl_mine_video://视频
                EventBus.getDefault().post(new StartBrotherEvent(DownloadVideoFragment.newInstance()));
                break;
            case R.id.rl_call_us://拨打电话
                // ACTION_DIAL only fills the number into the dialer, so no call permission is
                // needed; NEW_TASK starts it in its own task.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + "400-000-0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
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
        PromptManager.showToast(_mActivity,message);
    }

    @Override
    public void initDataSuccess(final UserInfoBean bean) {
        // Glide.with(this) ties the avatar load to this fragment's lifecycle.
        Glide.with(this).load(bean.data.purl).into(img_avatar);
        tv_user_name.setText(Html.fromHtml(EmojiUtils.changeStrWithEmoji(bean.data.name), new MyImageGetter(_mActivity, tv_user_name), null));

        // Clearing and refilling keeps the same list object the adapter reads; clearViews drops
        // the previous badge views before a new adapter is set below.
        badgeList.clear();
        badgeList.addAll(bean.data.badge);
        afl_cotent.clearViews();

        // A count of zero hides the number; any other value is shown as text, so 3 shows "3".
        if (bean.data.message==0){
            tv_message_number.setVisibility(View.GONE);
        }else{
            tv_message_number.setVisibility(View.VISIBLE);
            tv_message_number.setText(""+bean.data.message);
        }


        // Expects ordermark to have at least four entries; with fewer, the get calls below throw
        // IndexOutOfBoundsException. A value of 0 hides that row's marker and any other value
        // shows it, so marks 2,0,0,1 show markers on the rl_pending and rl_cancal rows only.
        numberList.clear();
        numberList.addAll(bean.data.ordermark);

        if (numberList.get(0)==0){
            tv_daizhifu_wiedu.setVisibility(View.GONE);
        }else{
            tv_daizhifu_wiedu.setVisibility(View.VISIBLE);
        }
        if (numberList.get(1)==0){
            tv_jinxingzhong_weidu.setVisibility(View.GONE);
        }else{
            tv_jinxingzhong_weidu.setVisibility(View.VISIBLE);
        }
        if (numberList.get(2)==0){
            tv_yiwancheng_weidu.setVisibility(View.GONE);
        }else{
            tv_yiwancheng_weidu.setVisibility(View.VISIBLE);
        }
        if (numberList.get(3)==0){
            tv_tuikuang_weidu.setVisibility(View.GONE);
        }else{
            tv_tuikuang_weidu.setVisibility(View.VISIBLE);
        }

        // Each position inflates a fresh label view with a null parent and fills its text and
        // image from badgeList at that position; badageImg is the field loaded as the image.
        afl_cotent.setAdapter(new FlowAdapter<UserInfoBean.Data.Badge>(badgeList) {
            @Override
            public View getView(int position) {
                View item = LayoutInflater.from(_mActivity).inflate(R.layout.layout_user_label, null);
                TextView  tv_label= item.findViewById(R.id.tv_label);
                ImageView img_label= item.findViewById(R.id.img_label);
                tv_label.setText(badgeList.get(position).badgeName);
                // Unlike the avatar, these loads are tied to the host activity's lifecycle rather
                // than the fragment's.
                Glide.with(_mActivity).load(badgeList.get(position).badageImg).into(img_label);
                return  item;
            }
        });
    }

}
