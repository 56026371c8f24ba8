/*
 * Shows a member's growth records: a header with portrait and nickname above two AchievementPager
 * pages chosen through a CommonTabLayout. initData loads the member whose id was saved last; with
 * no saved id it asks the presenter for the member list, and initlist then loads the first member.
 * initmemberdata saves the id, fills the header, gives the id to both pages and refreshes the
 * visible one. Selecting a member opens MemberFragment; a GrowMemberEvent on EventBus triggers a
 * new load.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.alvivo.skiing.custom.TabEntity;
import com.alvivo.skiing.event.GrowMemberEvent;
import com.alvivo.skiing.ui.fragment.second.Growpager.AchievementPager;
import com.alvivo.skiing.ui.fragment.third.MemberFragment;
import com.alvivo.skiing.ui.presenter.GrowUpPresenterCompl;
import com.alvivo.skiing.ui.view.GrowUpView;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 成员成长记录
 */
public class NewGrowUpFragment extends BaseSwipeBackFragment implements GrowUpView {
    private GrowUpPresenterCompl compl;
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.img_select_member)
    ImageView img_select_member;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.img_portrait)
    ImageView img_portrait;

    @BindView(R.id.sl_tab)
    CommonTabLayout sl_tab;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;

    /**
     * One tab per entry; the order must match the pages in list, with single board first.
     */
    private String[] mTitles = {"单板记录", "双板记录"};
    /**
     * Filled from mTitles in setListener and handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private List<BasePagerScroll> list;
    private MemberDetailsBean.Data memberdata;//当前成员数据


    public static NewGrowUpFragment newInstance() {
        Bundle args = new Bundle();
        NewGrowUpFragment fragment = new NewGrowUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_new_growup, null);
        compl = new GrowUpPresenterCompl(this);
        // Registered while the view is created and unregistered in onDestroyView, so memberResult
        // only runs while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        // A missing saved id sends the load through the member list instead; initlist then picks
        // the first member.
        String memberID = SharedPreferencesUtils.getString(_mActivity, "memberID", null);

        if (memberID != null) {
            compl.initMemberData(memberID);
        } else {
            compl.initMemberLisst();
        }
    }


    /**
     * 设置pager
     */
    public void initPager() {
        list = new ArrayList<>();
        list.add(new AchievementPager(_mActivity, "0"));
        list.add(new AchievementPager(_mActivity, "1"));
    }

    @Override
    public void setListener() {
        // Builds one tab entity per title, in title order.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        img_title_left.setOnClickListener(this);
        img_select_member.setOnClickListener(this);
        // 设置滑动控件
        initPager();
        GrowupPagerAdapter adapter = new GrowupPagerAdapter(list, "单板记录", "双板记录");
        viewpager.setAdapter(adapter);
        sl_tab.setTabData(mTabEntities);
        // CommonTabLayout is not attached to the ViewPager, so a tab tap is turned into a page
        // change here.
        sl_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // ViewPager does not report its starting page as selected, so page 0 is loaded by hand.
        list.get(0).initData();
        // viewPager 切换页面
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reloads the page each time it becomes the selected one.
                list.get(position).initData();
                if (memberdata != null) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void changeView() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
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

            case R.id.img_title_left://返回
                pop();
                break;
            case R.id.img_select_member://用户列表选择
                // Unlike the other growth screen, the member list is started directly from this
                // fragment, tagged "GROW".
                start(MemberFragment.newInstance("GROW", "", "", ""));
                break;


        }
    }

    /**
     * event 传递订阅
     *
     * @param event
     */
    @Subscribe
    public void memberResult(GrowMemberEvent event) {
        // The loaded details come back through initmemberdata.
        compl.initMemberData(event.data.memberid);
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
        memberdata = memberDetailsBean.data;

        // Saving the id makes initData reopen this member instead of falling back to the list.
        SharedPreferencesUtils.saveString(_mActivity, "memberID", memberDetailsBean.data.memberid);
        Glide.with(this).load(memberDetailsBean.data.avatar).into(img_portrait);
        tv_nickname.setText(memberDetailsBean.data.nickname);

        // Every page gets the id but only the visible one reloads now; the other reloads when it
        // is selected.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setmemberid(memberDetailsBean.data.memberid);
        }
        list.get(viewpager.getCurrentItem()).initData();//刷新pager
    }

    @Override
    public void initlist(MemberBean list) {
        // An empty list loads nothing and the header stays as inflated; otherwise only the first
        // member is loaded, for example the first of three.
        if (list.data.size() > 0) {
            compl.initMemberData(list.data.get(0).memberid);
        }

    }
}
