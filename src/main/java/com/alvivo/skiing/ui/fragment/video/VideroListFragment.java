/*
 * Hosts the video screen: a title bar with a back arrow, a tab strip and a ViewPager of
 * VideoListPager pages. The presenter, created in initView, loads the categories and calls
 * initDataSuccess. That method builds one tab and one page per category in the same order, so tab
 * i and page i match. Tab taps move the pager, and page changes move the tab and ask that page to
 * load, so a page's list is fetched only when the page is first shown.
 */
package com.alvivo.skiing.ui.fragment.video;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.VideoListPagerAdapter;
import com.alvivo.skiing.adapter.VideoRecycleAdapter;
import com.alvivo.skiing.base.BasePagerAc;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.VideoCateBean;
import com.alvivo.skiing.custom.TabEntity;
import com.alvivo.skiing.ui.presenter.VideroListPresenterCompl;
import com.alvivo.skiing.ui.view.VideroListView;
import com.alvivo.skiing.utils.PromptManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class VideroListFragment extends BaseSwipeBackFragment implements VideroListView {

    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.sl_tab)
    CommonTabLayout sl_tab;
    private VideoRecycleAdapter adapter;
    private VideroListPresenterCompl compl;
    private List<BasePagerAc> list = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    VideoListPagerAdapter pagerAdapter;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static VideroListFragment newInstance() {
        Bundle args = new Bundle();
        VideroListFragment fragment = new VideroListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_video_list, null);
        // The presenter is created here, so initView must run before initData uses compl.
        compl = new VideroListPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {
        compl.initData();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("视频集锦");
    }

    @Override
    public void setListener() {
        // Only the back arrow is registered; its click reaches onClick below.
        img_title_left.setOnClickListener(this);

    }


    @Override
    public void changeView() {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                // The back arrow leaves this screen through pop(); other ids need nothing beyond
                // the base handling.
                pop();
                break;
            default:
                break;
        }
    }

    @Override
    public void initDataSuccess(VideoCateBean bean) {
        // Pages and tab entries are both cleared here, so a repeat run rebuilds them in step.
        list.clear();
        mTabEntities.clear();
        for (int i = 0; i < bean.data.category_list.size(); i++) {
            VideoCateBean.Data.Category category = bean.data.category_list.get(i);
            mTabEntities.add(new TabEntity(category.name, 0, 0));
            // Each page gets the category id as its tag, which it hands to its own presenter.
            list.add(new VideoListPager(_mActivity, category.id));
        }
        // With no categories, no tabs are set and no page is loaded.
        if (mTabEntities.size()>0) {
            sl_tab.setTabData(mTabEntities);
            sl_tab.setIndicatorAnimEnable(false);
            if (pagerAdapter==null) {
                pagerAdapter = new VideoListPagerAdapter(list);
                mViewPager.setAdapter(pagerAdapter);
            }else {
                pagerAdapter.notifyDataSetChanged();
            }
            // The first page is loaded directly here because it is shown without a page change;
            // later pages load from onPageSelected. For example, with categories A and B, A loads
            // now and B loads only when its tab is tapped or the pager is swiped to it.
            list.get(0).initData();
        }

        sl_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes and asks the newly shown page to load.
                // The page itself skips the load if it was already filled while online.
                sl_tab.setCurrentTab(position);
                list.get(position).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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

}
