/*
 * Pages between two season-card tabs. Page 0 is an activation fragment built from the source
 * string and the member data passed in, and page 1 is an invalid-card fragment built with no
 * arguments. FragmentPagerAdapter calls getItem only when it has no fragment stored for a page.
 */
package com.alvivo.skiing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvivo.skiing.base.BaseFragment;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.ui.fragment.season.ActivationFragment;
import com.alvivo.skiing.ui.fragment.season.InvalidFragment;

public class SeasonCardFragmentAdapter extends FragmentPagerAdapter {
    private String source;
    private MemberBean.Data data;

    public SeasonCardFragmentAdapter(FragmentManager fm, String source,MemberBean.Data data) {
        super(fm);
        this.source = source;
        this.data = data;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 are built. getCount is fixed at 2, so a pager never requests a
        // position that would return the null default.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = ActivationFragment.newInstance(source,data);
                break;
            case 1:
                fragment = InvalidFragment.newInstance();
                break;
        }
        return fragment;
    }
}
