package com.alvivo.skiing.adapter;

import com.alvivo.skiing.base.BasePager;

import java.util.List;

/**
 * 预约页的频道：页面是 BasePager 的根视图，页标题是频道类型（"1".."5"）。两个列表不复制，
 * 调用方清空重填后 notifyDataSetChanged 即可。
 */
public class IndexPagerAdapter extends OrderListPagerAdapter {
    private List<String> pagername;

    public IndexPagerAdapter(List<BasePager> list, List<String> pagername) {
        super(list);
        this.pagername = pagername;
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
        // pagername needs at least as many entries as the page list, because getCount comes from
        // the page list.
        return pagername.get(position);
    }
}
