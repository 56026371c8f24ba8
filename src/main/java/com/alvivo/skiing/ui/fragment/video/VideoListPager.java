/*
 * Shows one category's video list as a pull-to-refresh page inside a pager. The presenter is built
 * with the page's tag and fills the list through initList. setListener wires the refresh so that a
 * pull, or the autoRefresh started by initData, calls the presenter's initData. initData only
 * starts that refresh while isload is false, and initList sets isload from a network check, so a
 * page loaded online is not reloaded each time it is shown. Tapping a row opens
 * VideoDetailsActivity with that row's id.
 */
package com.alvivo.skiing.ui.fragment.video;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.VideoRecycleAdapter;
import com.alvivo.skiing.base.BasePagerAc;
import com.alvivo.skiing.bean.VideoListBean;
import com.alvivo.skiing.custom.MyRefreshHeader;
import com.alvivo.skiing.net.NetUtil;
import com.alvivo.skiing.ui.presenter.VideoListPagerPresenterCompl;
import com.alvivo.skiing.ui.view.VideoListPagerView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VideoListPager extends BasePagerAc implements VideoListPagerView {
    private VideoListPagerPresenterCompl compl;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;//教学列表
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Rows shown by the adapter. The adapter is built over this list on the first load, and later
     * loads refill it in place.
     */
    private List<VideoListBean.Data.Catalogue> data = new ArrayList<>();
    private VideoRecycleAdapter adapter;
    public VideoListPager(Activity context, String tag) {
        super(context, tag);
        // The tag is passed to the presenter and decides which list it serves; the fragment passes
        // a category id here.
        compl = new VideoListPagerPresenterCompl(this, tag);
    }

    @Override
    public void initView() {
        view = View.inflate(context, R.layout.fragment_index_pager, null);

    }

    @Override
    public void initData() {
        // autoRefresh fires the OnRefreshListener registered in setListener, so the load only
        // happens if setListener has already run.
        if (!isload) {
            mSwipeRefreshLayout.autoRefresh();
        }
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
                compl.initData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    public void initList(VideoListBean bean) {
        // Marks the page loaded only when the network is up, so a list received offline is fetched
        // again the next time initData runs.
        if (NetUtil.checkNet(context)) {
            isload = true;
        } else {
            isload = false;
        }
        mSwipeRefreshLayout.finishRefresh();
        // Clearing first makes each refresh replace the rows instead of appending to them.
        data.clear();
        data.addAll(bean.data.catalogue_list);
        if (adapter == null) {
            adapter = new VideoRecycleAdapter(data);
            adapter.openLoadAnimation(1);
            mRecyclerView.setAdapter(adapter);
            adapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.notifyDataSetChanged();
        }

        // Set on every load; each new listener replaces the previous one on the adapter.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local data is the clicked row, not the field; its id goes to the details
                // screen as the "id" extra.
                final VideoListBean.Data.Catalogue data = (VideoListBean.Data.Catalogue) adapter.getItem(position);
                Intent intent = new Intent(context, VideoDetailsActivity.class);
                intent.putExtra("id",data.id);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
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
