/*
 * Hosts a four-page order list with a tab row of four text views, and opens order details on
 * request from other components. setListener builds the pager list, attaches it to the ViewPager,
 * selects the page given to newInstance and loads it. After that, each page selection, by swipe or
 * by tab click, loads the page and moves the highlight color to its tab. The fragment is
 * registered on the default EventBus from initView until onDestroyView, so StartOrderDetail events
 * posted in that window push their target fragment.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.OrderListPagerAdapter;
import com.alvivo.skiing.base.BasePager;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.event.StartOrderDetail;
import com.alvivo.skiing.ui.fragment.orderList.OtherPager;
import com.alvivo.skiing.ui.fragment.orderList.PendingPaymentPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends BaseSwipeBackFragment {
    @BindView(R.id.viewPager_order)
    ViewPager viewPager_order;
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;

    /**
     * Pagers in tab order; null until setListener runs initFragment, so refRefresh must not be
     * called before that.
     */
    private List<BasePager> list;
    /**
     * Initial page index from the arguments; read in initView and used once in setListener.
     */
    private int position;
    /**
     * Resolved text colors for the selected tab (check) and the other tabs (normal).
     */
    private int check;
    private int normal;

    public static OrderListFragment newInstance(int position) {
        final Bundle args = new Bundle();
        args.putInt("position", position);
        final OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_order_list, null);
        position = getArguments().getInt("position");
        return view;
    }

    @Override
    public void initData() {

    }

    public void initFragment() {//数据加载
        list = new ArrayList<>();
        // Index 0 is a PendingPaymentPager given an empty string, and indices 1 to 3 are
        // OtherPager instances given "2", "3" and "4", matching tv_two to tv_four.
        list.add(new PendingPaymentPager(_mActivity, ""));
        list.add(new OtherPager(_mActivity, "2"));
        list.add(new OtherPager(_mActivity, "3"));
        list.add(new OtherPager(_mActivity, "4"));
    }

    //刷新数据
    public void refRefresh() {
        // Resets every pager's load flag, then reloads only the visible one; the others reload
        // when next selected, because onPageSelected calls initData.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsload(false);
        }
        list.get(viewPager_order.getCurrentItem()).initData();//第一次到达数据

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void setListener() {
        initFragment();
        img_title_left.setOnClickListener(this);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_four.setOnClickListener(this);
        check = ContextCompat.getColor(_mActivity, R.color.appColor);
        normal = ContextCompat.getColor(_mActivity, R.color.order_title);
        OrderListPagerAdapter adapter = new OrderListPagerAdapter(list);
        viewPager_order.setAdapter(adapter);
        // The page listener is added further down, so this selection fires no onPageSelected, and
        // the next line loads the first page directly. ViewPager clamps the index, so position 6
        // shows page 3, but the switch has no case for 6 and no tab is highlighted.
        viewPager_order.setCurrentItem(position);
        list.get(viewPager_order.getCurrentItem()).initData();//第一次到达数据
        switch (position) {
            case 0:
                tv_one.setTextColor(check);
                break;
            case 1:
                tv_two.setTextColor(check);
                break;
            case 2:
                tv_three.setTextColor(check);
                break;
            case 3:
                tv_four.setTextColor(check);
                break;
        }
        viewPager_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positionP, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int positionP) {
                // Loads data before recoloring; all four tabs are reset to normal and only the
                // selected one is set to check.
                list.get(positionP).initData();//第一次到达数据
                tv_one.setTextColor(normal);
                tv_two.setTextColor(normal);
                tv_three.setTextColor(normal);
                tv_four.setTextColor(normal);
                switch (positionP) {
                    case 0:
                        tv_one.setTextColor(check);
                        break;
                    case 1:
                        tv_two.setTextColor(check);
                        break;
                    case 2:
                        tv_three.setTextColor(check);
                        break;
                    case 3:
                        tv_four.setTextColor(check);
                        break;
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

    /**
     * EventBus delivers on the posting thread by default, so this start runs on whichever thread
     * posted the event.
     */
    @Subscribe
    public void start(StartOrderDetail orderDetail) {
        start(orderDetail.targetFragment);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("订单列表");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.tv_one:
                // Switches page without a scrolling animation; the page listener then handles data
                // loading and tab colors.
                viewPager_order.setCurrentItem(0, false);
                break;
            case R.id.tv_two:
                viewPager_order.setCurrentItem(1, false);
                break;
            case R.id.tv_three:
                viewPager_order.setCurrentItem(2, false);
                break;
            case R.id.tv_four:
                viewPager_order.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is destroyed, pairing with the register in initView; without
        // it the bus would keep a reference to this fragment and still deliver events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
