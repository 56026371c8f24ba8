/*
 * Shows the user's profile screen: avatar, name and a set of rows that each open another screen.
 * initView inflates the layout and creates the presenter with this fragment as its view. Each time
 * the fragment becomes visible the presenter reloads data, and initDataSuccess fills the avatar
 * and name. Clicks on every bound row reach this fragment's onClick, which posts a
 * StartBrotherEvent carrying a new target fragment on the default EventBus, or opens the phone
 * dialer.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseMainFragment;
import com.alvivo.skiing.bean.UserInfoBean;
import com.alvivo.skiing.custom.MyImageGetter;
import com.alvivo.skiing.event.StartBrotherEvent;
import com.alvivo.skiing.ui.presenter.MinePresenterCompl;
import com.alvivo.skiing.ui.view.MineView;
import com.alvivo.skiing.utils.EmojiUtils;
import com.alvivo.skiing.utils.PromptManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的
 */

public class MineFragment extends BaseMainFragment implements MineView{
    @BindView(R.id.img_setting)
    ImageView img_setting;
    @BindView(R.id.rl_pending)
    RelativeLayout rl_pending;
    @BindView(R.id.rl_have_in_hand)
    RelativeLayout rl_have_in_hand;
    @BindView(R.id.rl_complete)
    RelativeLayout rl_complete;
    @BindView(R.id.rl_cancal)
    RelativeLayout rl_cancal;
    @BindView(R.id.ll_mine_member)
    LinearLayout ll_mine_member;
    @BindView(R.id.ll_feed_back)
    LinearLayout ll_feed_back;
    @BindView(R.id.ll_collection)
    LinearLayout ll_collection;
    @BindView(R.id.img_avatar)
    ImageView img_avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.ll_mine_season_card)
    LinearLayout ll_mine_season_card;
    @BindView(R.id.ll_call)
    LinearLayout ll_call;

    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;

    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    /**
     * Created in initView and used in onSupportVisible, so initView has to run first or the
     * refresh hits a null reference.
     */
    private MinePresenterCompl minePresenterCompl;

    /**
     * Attaches an empty argument bundle; the fragment takes no parameters.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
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
        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against a container; the result is kept in the inherited view field.
        view = inflater.inflate(R.layout.fragment_mine, null);
        minePresenterCompl = new MinePresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to visibility, not once, so user data is requested again each time
        // the screen is shown.
        minePresenterCompl.initData();
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        // All rows share this fragment as their listener and onClick tells them apart by view id,
        // so a new row needs both a listener here and a case there.
        img_setting.setOnClickListener(this);
        ll_mine_member.setOnClickListener(this);

        rl_pending.setOnClickListener(this);
        rl_have_in_hand.setOnClickListener(this);
        rl_complete.setOnClickListener(this);
        rl_cancal.setOnClickListener(this);

        ll_feed_back.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        ll_mine_season_card.setOnClickListener(this);
        ll_call.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        ll_video.setOnClickListener(this);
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
        // The four order rows open the same order list screen with an index: rl_pending 0,
        // rl_have_in_hand 1, rl_complete 2, rl_cancal 3.
        switch (v.getId()) {
            case R.id.img_setting:
                EventBus.getDefault().post(new StartBrotherEvent(SettingFragment.newInstance()));
                break;
            case R.id.rl_pending://待支付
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
            case R.id.ll_mine_member:
                // The member screen gets the mode string MINE and empty strings for its other
                // three arguments.
                EventBus.getDefault().post(new StartBrotherEvent(MemberFragment.newInstance("MINE","","","")));
                break;
            case R.id.ll_mine_season_card:
                // The season card screen gets an empty string and null as its two arguments.
                EventBus.getDefault().post(new StartBrotherEvent(SeasonCardFragment.newInstance("",null)));
                break;
            case R.id.ll_collection:
                EventBus.getDefault().post(new StartBrotherEvent(CollectionFragment.newInstance()));
                break;
            case R.id.ll_video:
                EventBus.getDefault().post(new StartBrotherEvent(DownloadVideoFragment.newInstance()));
                break;
            case R.id.ll_coupon:
                EventBus.getDefault().post(new StartBrotherEvent(CouponFragment.newInstance()));
                break;
            case R.id.ll_call:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is required.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + "400-000-0000"));
                // NEW_TASK starts the dialer activity in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_feed_back:
                EventBus.getDefault().post(new StartBrotherEvent(FeedbackFragment.newInstance()));
                break;
        }
    }

    @Override
    public void showProssdialog() {
        // The MineView callbacks delegate to PromptManager with the host activity as context.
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
    public void initDataSuccess(UserInfoBean bean) {
        // Glide.with(this) ties the load to this fragment's lifecycle, so it is dropped if the
        // fragment is destroyed before the image arrives.
        Glide.with(this).load(bean.data.purl).into(img_avatar);
        // EmojiUtils turns the name into HTML, and Html.fromHtml asks MyImageGetter for a drawable
        // for each img tag in that HTML.
        tv_user_name.setText(Html.fromHtml(EmojiUtils.changeStrWithEmoji(bean.data.name), new MyImageGetter(_mActivity, tv_user_name), null));
    }
}
