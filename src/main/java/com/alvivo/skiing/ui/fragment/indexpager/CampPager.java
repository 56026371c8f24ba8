/*
 * Shows a pull-to-refresh list of camp rows. A pull or an auto refresh asks
 * CampPagerPresenterCompl for data, and the result comes back through initList, which refills the
 * rows, creates or redraws the adapter and ends the refresh animation. The isload flag inherited
 * from BasePager ties the two ends together: initData starts a refresh only while it is false, and
 * initList sets it to true only when the network was reachable as the result arrived. Tapping a
 * row posts a StartBrotherEvent that carries a NationalDetailFragment for that row's groupid.
 */
package com.alvivo.skiing.ui.fragment.indexpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.CampRecycleAdapetr;
import com.alvivo.skiing.base.BasePager;
import com.alvivo.skiing.bean.CampBean;
import com.alvivo.skiing.custom.MyRefreshHeader;
import com.alvivo.skiing.event.StartBrotherEvent;
import com.alvivo.skiing.net.NetUtil;
import com.alvivo.skiing.ui.fragment.first.NationalDetailFragment;
import com.alvivo.skiing.ui.presenter.CampPagerPresenterCompl;
import com.alvivo.skiing.ui.view.CampPagerView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CampPager extends BasePager implements CampPagerView {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    private CampPagerPresenterCompl campPagerPresenterCompl;
    /**
     * Rows shown by the adapter; they are refilled in place on every result rather than replaced
     * by a new list.
     */
    private List<CampBean.Data> list = new ArrayList<>();
    private CampRecycleAdapetr adapetr;

    public CampPager(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public void initView() {
        view = View.inflate(context, R.layout.fragment_index_pager, null);
        // The presenter gets this pager as its CampPagerView, so its callbacks (initList, the
        // dialogs, the toasts) land in this class.
        campPagerPresenterCompl = new CampPagerPresenterCompl(this);
    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener set in setListener, and that listener calls the
        // presenter. After one load that arrived while online, later calls do nothing.
        if (!isload)
            mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public void setListener() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                campPagerPresenterCompl.initData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initList(CampBean bean) {
        // An offline result leaves isload false, so the next initData call tries again with
        // another auto refresh.
        if (NetUtil.checkNet(context))
        isload = true;
        else
            isload = false;
        list.clear();
        // bean.data must not be null, because ArrayList.addAll throws NullPointerException on
        // null.
        list.addAll(bean.data);
        if(adapetr==null){
            adapetr = new CampRecycleAdapetr(list);
            adapetr.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            mRecyclerView.setAdapter(adapetr);
            // The empty-view layout is attached to the recycler's parent, so it shows when there
            // are no rows, for example when bean.data is an empty list.
            adapetr.setEmptyView(R.layout.layout_empty_view,((ViewGroup) mRecyclerView.getParent()));
        }else{
            adapetr.notifyDataSetChanged();
        }
        mSwipeRefreshLayout.finishRefresh();
        // The listener is set again on every result and replaces the previous one. It reads the
        // tapped row back from the adapter by position.
        adapetr.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CampBean.Data data= (CampBean.Data) adapter.getItem(position);
                EventBus.getDefault().post(new StartBrotherEvent(NationalDetailFragment.newInstance(data.groupid)));
            }
        });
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
        PromptManager.showToast(context, message);
    }

    @Override
    public View getRootView() {
        return super.getRootView();
    }
}
