/*
 * Pager adapter whose pages are the root views of BasePager objects, with each view also serving
 * as its own key. The list is held, not copied, so getCount follows whatever the caller puts in
 * it.
 */
package com.alvivo.skiing.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alvivo.skiing.base.BasePager;

import java.util.List;

/**
 * 订单列表的四页：页面是 BasePager 的根视图。
 */
public class OrderListPagerAdapter extends PagerAdapter {
    private List<BasePager> list;

    public OrderListPagerAdapter(List<BasePager> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view comes from the BasePager, not from a fresh inflate, so it may already have
        // a parent.
        View view = list.get(position).getRootView();
        // After a refill the same page view may still sit in the container.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the pager; the BasePager is left as it is.
        container.removeView((View) object);
    }
}
