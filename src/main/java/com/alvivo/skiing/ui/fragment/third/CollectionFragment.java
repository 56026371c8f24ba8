/*
 * Hosts two collection pages, classes and coaches, in a view pager with two text tabs above it.
 * The tab colours follow the selected page through selectTab whether the page changes by swipe or
 * by tapping a tab, since a tap only moves the pager. While its view exists, the fragment is also
 * subscribed on the default EventBus and opens whatever fragment a CollectEvent carries.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.event.CollectEvent;
import com.alvivo.skiing.ui.fragment.collection.ClassPagerFragment;
import com.alvivo.skiing.ui.fragment.collection.CoachPagerFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏: 课程和教练两页
 */

public class CollectionFragment extends BaseSwipeBackFragment {

    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.viewPager_collection)
    ViewPager viewPager_collection;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;

    public static CollectionFragment newInstance() {
        Bundle args = new Bundle();
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // This is unregistered in onDestroyView, and the two calls must stay paired, because
        // EventBus rejects registering a subscriber that is already registered.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_collection, null);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        viewPager_collection.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void changeView() {
        // Both pages are built once per changeView call and kept in this array, so getItem returns
        // the same instances and getCount is 2.
        final Fragment[] pages = {ClassPagerFragment.newInstance(), CoachPagerFragment.newInstance()};
        viewPager_collection.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // ViewPager does not report its initial page to onPageSelected, so the first tab is
        // coloured here.
        selectTab(0);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("我的收藏");
    }

    /**
     * Colours the tab of the shown page with appColor and the other tab with textcolor; for
     * position 1, tv_one turns textcolor and tv_two turns appColor.
     */
    private void selectTab(int position) {
        tv_one.setTextColor(ContextCompat.getColor(_mActivity, position == 0 ? R.color.appColor : R.color.textcolor));
        tv_two.setTextColor(ContextCompat.getColor(_mActivity, position == 1 ? R.color.appColor : R.color.textcolor));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.tv_one:
                // Only the pager is moved; its page-change listener then recolours the tabs.
                viewPager_collection.setCurrentItem(0);
                break;
            case R.id.tv_two:
                viewPager_collection.setCurrentItem(1);
                break;
        }
    }

    /**
     * 收藏页点击条目后打开详情
     */
    @Subscribe
    public void startDetail(CollectEvent event) {
        // Runs on the posting thread, which is EventBus's default mode, and starts the fragment
        // that the event carries.
        start(event.targetFragment);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
