/*
 * Shows one member's growth screen: a header with avatar, name, card status and a level badge,
 * above two swipeable AchievementPager pages with tabs. initData reads the last member id from
 * shared preferences and asks the presenter to load that member. initmemberdata, the GrowUpView
 * callback for a loaded member, stores it, saves its id back, passes the id and levels to both
 * pages, refreshes the visible page and sets the badge. A GrowMemberEvent on EventBus loads
 * another member the same way. The page list is built in setListener, so initmemberdata and clear
 * need setListener to have run first.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.GrowupPagerAdapter;
import com.alvivo.skiing.base.BasePagerScroll;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.bean.MemberDetailsBean;
import com.alvivo.skiing.custom.MyViewPager;
import com.alvivo.skiing.event.GrowMemberEvent;
import com.alvivo.skiing.event.StartBrotherEvent;
import com.alvivo.skiing.ui.fragment.second.Growpager.AchievementPager;
import com.alvivo.skiing.ui.fragment.third.MemberFragment;
import com.alvivo.skiing.ui.presenter.GrowUpPresenterCompl;
import com.alvivo.skiing.ui.view.GrowUpView;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 成员成长
 */
public class GrowUpFragment extends BaseSwipeBackFragment implements GrowUpView {

    /**
     * Created in initView with this fragment as its view; initData and memberResult both call it
     * to load a member.
     */
    private GrowUpPresenterCompl compl;
    @BindView(R.id.sl_tab)
    SlidingTabLayout sl_tab;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;//viewPager切换
    @BindView(R.id.tv_select_member)
    TextView tv_select_member;
    @BindView(R.id.img_avatar)
    ImageView img_avatar;
    @BindView(R.id.tv_member_name)
    TextView tv_member_name;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.img_jikayuyue)
    ImageView img_jikayuyue;
    @BindView(R.id.img_level)
    ImageView img_level;
    @BindView(R.id.img_back)
    ImageView img_back;

    /**
     * Index 0 is the single-board page and index 1 the double-board page, matching the tab titles
     * and ViewPager positions; null until initPager runs.
     */
    private List<BasePagerScroll> list;
    /**
     * Null until a member loads and again after clear; onPageSelected checks it because initchart
     * reads its levels.
     */
    private MemberDetailsBean.Data memberdata;//当前成员数据

    public static GrowUpFragment newInstance() {
        Bundle args = new Bundle();
        GrowUpFragment fragment = new GrowUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // 注册event
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_grow_up, null);
        compl = new GrowUpPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {
        // Set by initmemberdata on every load, so this reopens the last member shown; null on
        // first use means nothing loads and the header keeps its layout defaults.
        String memberID = SharedPreferencesUtils.getString(_mActivity, "memberID", null);

        if (memberID != null) {
            compl.initMemberData(memberID);
        }

    }

    @Override
    public void changeView() {

    }

    /**
     * 设置pager
     */
    public void initPager() {
        list = new ArrayList<>();
        // The order of these two pages must match the title order passed to GrowupPagerAdapter in
        // setListener.
        list.add(new AchievementPager(_mActivity, "0"));
        list.add(new AchievementPager(_mActivity, "1"));
    }


    @Override
    public void setListener() {
        tv_select_member.setOnClickListener(this);
        img_jikayuyue.setVisibility(View.GONE);//不显示季卡预约
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);

        // 设置滑动控件
        initPager();
        // Titles are given in the same order as list, so tab 0 labels the single-board page.
        GrowupPagerAdapter adapter = new GrowupPagerAdapter(list, "单板", "双板");
        viewpager.setAdapter(adapter);
        // The tab layout builds its tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        sl_tab.setViewPager(viewpager);
        sl_tab.setSnapOnTabClick(true);

        // ViewPager does not call onPageSelected for the page it starts on, so the first page is
        // loaded here by hand.
        list.get(0).initData();
        // viewPager 切换页面
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page reloads whenever it is selected; the badge switches to that board's
                // level only once a member is loaded, since initchart dereferences memberdata.
                list.get(position).initData();
                if (memberdata!=null){
                    initchart(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * event 传递订阅
     *
     * @param event
     */
    @Subscribe
    public void memberResult(GrowMemberEvent event) {
        // The new member's details come back through initmemberdata, which also saves the id for
        // the next visit.
        compl.initMemberData(event.data.memberid);
    }

    //解绑event
    @Override
    public void onDestroyView() {
        // Stops events from reaching this fragment after its views are gone; registration is in
        // initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 设置头部
     */
    @Override
    protected void initTitle() {
        super.initTitle();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                pop();
                break;
            case R.id.tv_select_member://跳转到用户列表
                // The list fragment is opened through a StartBrotherEvent on EventBus rather than
                // started from here, tagged "GROW".
                EventBus.getDefault().post(new StartBrotherEvent(MemberFragment.newInstance("GROW","","","")));
                break;
            case R.id.img_jikayuyue://季卡预约
                // Booking needs a loaded member, so a toast is shown instead when none is
                // selected.
                if (memberdata == null) {
                    PromptManager.showToast(_mActivity, "请先选择成员");

                } else {
                    if (TextUtils.isEmpty(memberdata.usercardid)) {
                        PromptManager.showToast(_mActivity, "成员没有绑定季卡");
                    } else {
                        if (memberdata.usercardDelType.equals("1")) {

                        } else if (memberdata.usercardDelType.equals("0")) {

                        } else if (memberdata.usercardDelType.equals("4")){

                        }
                    }

                }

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

    @Override
    public void initmemberdata(MemberDetailsBean memberDetailsBean) {
        // Stored first so later page switches and initchart read this member's levels.
        memberdata=memberDetailsBean.data;

        // Saving the id makes initData reopen this member on the next visit.
        SharedPreferencesUtils.saveString(_mActivity, "memberID", memberDetailsBean.data.memberid);
        Glide.with(this).load(memberDetailsBean.data.avatar).into(img_avatar);
        // TextUtils.isEmpty treats null and "" alike, so either gives the unbound label.
        if (TextUtils.isEmpty(memberDetailsBean.data.usercardid)) {//没有季卡
            tv_member_name.setText(memberDetailsBean.data.nickname + "(未绑卡)");
        } else {
            tv_member_name.setText(memberDetailsBean.data.nickname + "(已绑卡)");
        }

        // Every page gets the id, but only the visible one reloads now; the other reloads when
        // onPageSelected fires for it.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setmemberid(memberDetailsBean.data.memberid);
        }
        // levelone goes to page 0 and leveltwo to page 1, in tab order.
        list.get(0).setLevelone(memberDetailsBean.data.levelone);
        list.get(1).setLeveltwo(memberDetailsBean.data.leveltwo);
        list.get(viewpager.getCurrentItem()).initData();//刷新pager
        //设置详情
        initchart(viewpager.getCurrentItem());
    }

    @Override
    public void initlist(MemberBean list) {

    }

    /**
     * 清除成员数据
     */
    public void clear() {
        // Resets the header to its defaults, drops memberdata so page switches stop touching the
        // badge, gives each page an empty id and reloads the visible page.
        img_avatar.setImageResource(R.drawable.aaa);
        tv_member_name.setText("请选择成员");
        memberdata=null;
        img_level.setImageResource(R.drawable.cj1);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setmemberid("");
        }
        list.get(viewpager.getCurrentItem()).initData();//刷新pager
    }

    //设置数据
    private void initchart(int position) {
        // Page 0 shows levelone and any other position shows leveltwo; for example levelone 3 on
        // page 0 shows cj3. Levels outside 1 to 6 leave the badge unchanged.
        if (position == 0) {//单板
            switch (memberdata.levelone) {
                case 1:
                    img_level.setImageResource(R.drawable.cj1);
                    break;
                case 2:
                    img_level.setImageResource(R.drawable.cj2);
                    break;
                case 3:
                    img_level.setImageResource(R.drawable.cj3);
                    break;
                case 4:
                    img_level.setImageResource(R.drawable.cj4);
                    break;
                case 5:
                    img_level.setImageResource(R.drawable.cj5);
                    break;
                case 6:
                    img_level.setImageResource(R.drawable.cj6);
                    break;
            }
        } else {//双板

            switch (memberdata.leveltwo) {
                case 1:
                    img_level.setImageResource(R.drawable.cj1);
                    break;
                case 2:
                    img_level.setImageResource(R.drawable.cj2);
                    break;
                case 3:
                    img_level.setImageResource(R.drawable.cj3);
                    break;
                case 4:
                    img_level.setImageResource(R.drawable.cj4);
                    break;
                case 5:
                    img_level.setImageResource(R.drawable.cj5);
                    break;
                case 6:
                    img_level.setImageResource(R.drawable.cj6);
                    break;
            }
        }
    }
}
