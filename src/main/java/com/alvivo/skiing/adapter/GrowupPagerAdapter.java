/*
 * Feeds prepared page views to a ViewPager. Each page is the root view of a BasePagerScroll: it is
 * added to the container when the pager asks for it and removed when the pager drops it. The view
 * itself is the key the pager later compares.
 */
package com.alvivo.skiing.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alvivo.skiing.base.BasePagerScroll;

import java.util.List;

/**
 * 成长记录的两页（单板、双板）：页面是 BasePagerScroll 的根视图，两个标题依次是第 0 页和第 1 页的标题。
 */
public class GrowupPagerAdapter extends PagerAdapter {
    private List<BasePagerScroll> list;
    private String title1;
    private String title2;

    public GrowupPagerAdapter(List<BasePagerScroll> list, String title1, String title2) {
        this.list = list;
        this.title1 = title1;
        this.title2 = title2;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = list.get(position).getRootView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets title2, so a third page would repeat it.
        return position == 0 ? title1 : title2;
    }
}
