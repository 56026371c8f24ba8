package com.alvivo.skiing.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alvivo.skiing.base.BasePager;

import java.util.List;

/**
 * 预约页的频道：页面是 BasePager 的根视图，页标题是频道类型（"1".."5"）。两个列表不复制，
 * 调用方清空重填后 notifyDataSetChanged 即可。
 */
public class IndexPagerAdapter extends PagerAdapter {
    private List<BasePager> list;
    private List<String> pagername;

    public IndexPagerAdapter(List<BasePager> list, List<String> pagername) {
        this.list = list;
        this.pagername = pagername;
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
        // After a refill the same page view may still sit in the container.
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
     * Every page is rebuilt on notifyDataSetChanged, because the lists are refilled in place.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pagername.get(position);
    }
}
