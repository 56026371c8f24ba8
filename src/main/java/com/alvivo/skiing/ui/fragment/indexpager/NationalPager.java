/*
 * Shows a pull-to-refresh list of national rows, using the same CampBean rows and
 * CampRecycleAdapetr as the camp list, but loaded through NationalPresenterCompl. A pull or an
 * auto refresh runs the presenter, whose result arrives in initList; initList replaces the rows,
 * builds the adapter on the first result or redraws it later, and stops the refresh animation. The
 * inherited isload flag decides whether initData needs to refresh again: it turns true only when a
 * result arrives while the network is reachable. A tapped row posts a StartBrotherEvent holding a
 * NationalDetailFragment for its groupid.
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
import com.alvivo.skiing.ui.presenter.NationalPresenterCompl;
import com.alvivo.skiing.ui.view.NationalView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NationalPager extends BasePager implements NationalView {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds the NationalPresenterCompl despite its name; the refresh listener calls its initData.
     */
    private NationalPresenterCompl campPagerPresenterCompl;
    private List<CampBean.Data> list = new ArrayList<>();
    private CampRecycleAdapetr adapetr;

    public NationalPager(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public void initView() {
        view = View.inflate(context, R.layout.fragment_index_pager, null);
        campPagerPresenterCompl = new NationalPresenterCompl(this);
    }

    @Override
    public void initData() {
        // The refresh is skipped once a load has arrived while online; otherwise autoRefresh
        // reaches the presenter through the listener below.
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
        // isload follows the network state at the moment the result arrives, so a result received
        // offline leads to a new auto refresh next time.
        if (NetUtil.checkNet(context))
        isload = true;
        else
            isload = false;
        list.clear();
        // bean.data must not be null, since addAll throws NullPointerException on null; an empty
        // list leaves only the empty view showing.
        list.addAll(bean.data);
        // The adapter is built once, on the first result. After that only a redraw is requested,
        // so the load animation and the empty view are set up a single time.
        if(adapetr==null){
            adapetr = new CampRecycleAdapetr(list);
            adapetr.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            mRecyclerView.setAdapter(adapetr);
            adapetr.setEmptyView(R.layout.layout_empty_view,((ViewGroup) mRecyclerView.getParent()));
        }else{
            adapetr.notifyDataSetChanged();
        }
        mSwipeRefreshLayout.finishRefresh();
        // The listener is set on each result and replaces the one before. Each tap posts an event
        // instead of opening the detail page here.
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
