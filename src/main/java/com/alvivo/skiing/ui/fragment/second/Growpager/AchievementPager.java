/*
 * Shows a member's growth records as a vertical list inside a scrolling pager page. initView
 * inflates the layout and creates the presenter with the page tag. initData asks that presenter to
 * load data for memberid. The presenter answers through the AchievementPagerView callbacks: the
 * progress and toast calls go to PromptManager, and initList fills the list. initView must run
 * before initData, because compl is only created there.
 */
package com.alvivo.skiing.ui.fragment.second.Growpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.GrowupRecycleAdapter;
import com.alvivo.skiing.base.BasePagerScroll;
import com.alvivo.skiing.bean.AchievementBean;
import com.alvivo.skiing.ui.presenter.AchievementPagerPresenterCompl;
import com.alvivo.skiing.ui.view.AchievementPagerView;
import com.alvivo.skiing.utils.PromptManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 我的成长
 */

public class AchievementPager extends BasePagerScroll implements AchievementPagerView {

    private GrowupRecycleAdapter adapter;

    private AchievementPagerPresenterCompl compl;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Backing list handed to the adapter when the adapter is first built; it is cleared and
     * refilled in place so that the one adapter sees the new items after notifyDataSetChanged.
     */
    private List<AchievementBean.Data> data = new ArrayList<>();

    private ImageView img_level;

    public AchievementPager(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public void initView() {
        view = View.inflate(context, R.layout.pager_grow, null);
        compl = new AchievementPagerPresenterCompl(this,tag);
    }

    @Override
    public void initData() {
        compl.initData(memberid);
    }

    @Override
    public void setListener() {
        rv_list.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void showProssdialog() {
        PromptManager.showProgreeDialog(context);
    }

    @Override
    public void dismssProssdialog() {
        PromptManager.dismissDialog();
    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(context,message);
    }

    @Override
    public void initList(AchievementBean bean) {
        data.clear();
        // A null bean leaves the list empty instead of failing.
        if(bean!=null){
            data.addAll(bean.data);
        }
        if (adapter == null) {
            adapter = new GrowupRecycleAdapter(data,memberid);
           } else {
            adapter.notifyDataSetChanged();
        }
        rv_list.setAdapter(adapter);
        rv_list.setFocusableInTouchMode(false);
    }


}
