/*
 * Shows a pull-to-refresh list of season cards loaded by SeasonCardPagerPresenterCompl. A pull or
 * an auto refresh runs the presenter; the result comes back in initList, which replaces the rows,
 * creates or redraws the SeasonCardAdapterRecycleAdapter and closes the refresh animation. The
 * isload flag inherited from BasePager becomes true only when a result arrives while online, and
 * initData refreshes only while it is still false. Tapping a card posts a StartBrotherEvent
 * holding a SeasonCardDetailFragment for that card's cardid.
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
import com.alvivo.skiing.adapter.SeasonCardAdapterRecycleAdapter;
import com.alvivo.skiing.base.BasePager;
import com.alvivo.skiing.bean.SeasonCardListBean;
import com.alvivo.skiing.custom.MyRefreshHeader;
import com.alvivo.skiing.event.StartBrotherEvent;
import com.alvivo.skiing.net.NetUtil;
import com.alvivo.skiing.ui.fragment.first.SeasonCardDetailFragment;
import com.alvivo.skiing.ui.presenter.SeasonCardPagerPresenterCompl;
import com.alvivo.skiing.ui.view.SeasonCardPagerView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeasonCardPager extends BasePager implements SeasonCardPagerView {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    private SeasonCardPagerPresenterCompl seasonCardPagerPresenterCompl;
    /**
     * Rows behind the adapter; they are cleared and refilled on each result instead of being
     * swapped for a new list.
     */
    private List<SeasonCardListBean.Data> list = new ArrayList<>();
    private SeasonCardAdapterRecycleAdapter adapter;

    public SeasonCardPager(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public void initView() {
        view = View.inflate(context, R.layout.fragment_index_pager, null);
        // The presenter is given this pager as its SeasonCardPagerView, so initList and the dialog
        // and toast methods receive its callbacks.
        seasonCardPagerPresenterCompl=new SeasonCardPagerPresenterCompl(this);
    }

    @Override
    public void initData() {
        // autoRefresh triggers the refresh listener below, which is what calls the presenter;
        // after an online load this does nothing.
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
                seasonCardPagerPresenterCompl.initData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initList(SeasonCardListBean bean) {
        // A result that arrives offline keeps isload false, so the next initData call refreshes
        // again.
        if (NetUtil.checkNet(context))
            isload = true;
        else
            isload = false;
        list.clear();
        // bean.data must not be null, because addAll throws NullPointerException on null.
        list.addAll(bean.data);
        if(adapter==null){
            adapter = new SeasonCardAdapterRecycleAdapter(list);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            mRecyclerView.setAdapter(adapter);
            // The empty view is placed in the recycler's parent and appears when the list has no
            // cards.
            adapter.setEmptyView(R.layout.layout_empty_view,((ViewGroup) mRecyclerView.getParent()));
        }else{
            adapter.notifyDataSetChanged();
        }
        // Replaces any earlier listener on each result. The tapped card is read back from the
        // adapter by position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeasonCardListBean.Data data= (SeasonCardListBean.Data) adapter.getItem(position);
                EventBus.getDefault().post(new StartBrotherEvent(SeasonCardDetailFragment.newInstance(data.cardid)));
            }
        });
        // Here the refresh animation ends only after the adapter and its click listener are in
        // place.
        mSwipeRefreshLayout.finishRefresh();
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


}
