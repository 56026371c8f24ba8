/*
 * Pager adapter whose pages are the root views of BasePagerAc objects held in a list the caller
 * owns. A view still attached elsewhere is detached before it is added. getItemPosition returns
 * POSITION_NONE for every page, so each notifyDataSetChanged destroys and recreates all pages.
 */
package com.alvivo.skiing.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alvivo.skiing.base.BasePagerAc;

import java.util.List;

/**
 * 视频列表的分类页：页面是 BasePagerAc 的根视图。列表不复制，调用方改完后 notifyDataSetChanged。
 */
public class VideoListPagerAdapter extends PagerAdapter {
    private List<BasePagerAc> list;

    public VideoListPagerAdapter(List<BasePagerAc> list) {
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
        View view = list.get(position).getRootView();
        // addView throws IllegalStateException for a view that still has a parent, for example
        // when a page rebuilt after notifyDataSetChanged returns the same root view.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on notifyDataSetChanged, since the list may have been refilled.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
