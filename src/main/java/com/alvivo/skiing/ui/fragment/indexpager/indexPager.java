/*
 * Shows a paged coach list with pull-to-refresh and load-more, driven by an
 * IndexPagerPresenterCompl created with this pager's tag. page holds the last page that arrived,
 * and isrefresh records which gesture sent the pending request. initList reads isrefresh to decide
 * between two paths: replace the rows and reset the paging state, or append the rows and advance
 * page. An empty page switches load-more off and adds a no-data footer, and the next refresh takes
 * that footer away. Tapping a row opens either a coach detail page or a one-on-one detail page,
 * chosen by the row's aloneid.
 */
package com.alvivo.skiing.ui.fragment.indexpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.IndexRecycleAdapter;
import com.alvivo.skiing.base.BasePager;
import com.alvivo.skiing.bean.CoachListBean;
import com.alvivo.skiing.custom.MyRecyclerView;
import com.alvivo.skiing.custom.MyRefreshFooter;
import com.alvivo.skiing.custom.MyRefreshHeader;
import com.alvivo.skiing.event.StartBrotherEvent;
import com.alvivo.skiing.net.NetUtil;
import com.alvivo.skiing.ui.fragment.first.CoachDetailsFragment;
import com.alvivo.skiing.ui.fragment.first.OneonOneDetailsFragment;
import com.alvivo.skiing.ui.presenter.IndexPagerPresenterCompl;
import com.alvivo.skiing.ui.view.IndexPagerView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class indexPager extends BasePager implements IndexPagerView {

    @BindView(R.id.rv_list)
    MyRecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    private IndexPagerPresenterCompl indexPagerPresenterCompl;
    private List<CoachListBean.Data> data = new ArrayList<>();
    private IndexRecycleAdapter adapter;
    /**
     * Number of the last page merged into data; it is 1 after any refresh.
     */
    private int page = 1;
    /**
     * Set by whichever listener sent the last request. True means the next result replaces data;
     * false means it is appended.
     */
    private boolean isrefresh;
    /**
     * Inflated once, so the same footer instance can be removed on refresh and added again when a
     * page comes back empty.
     */
    private View footView;

    public indexPager(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public void initView() {
        view = View.inflate(context, R.layout.index_coach_pager, null);
        footView=View.inflate(context,R.layout.layout_have_no_data_footer,null);
        indexPagerPresenterCompl = new IndexPagerPresenterCompl(this, tag);
    }

    @Override
    public void initData() {
        if (!isload)
            mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public void setListener() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        mSwipeRefreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts over from page 1. For example, after three pages have loaded,
                // page drops from 3 to 1 and the next load-more asks for page 2.
                page = 1;
                indexPagerPresenterCompl.initData(page);
                isrefresh = true;
            }
        });
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is requested and page only advances once that page arrives, so a
                // failed load-more asks for the same page again.
                indexPagerPresenterCompl.initData(page + 1);
                isrefresh = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void seach() {
        super.seach();
        // Runs the refresh listener, so a search reloads the list from page 1.
        mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public void initList(CoachListBean bean) {
        // A result received offline leaves isload false, so initData refreshes again the next time
        // it runs.
        if (NetUtil.checkNet(context))
            isload = true;
        else
            isload = false;
        if (isrefresh) {
            data.clear();
            data.addAll(bean.data);
            mSwipeRefreshLayout.finishRefresh();
            // resetNoMoreData turns load-more back on after an earlier empty page had switched it
            // off.
            mSwipeRefreshLayout.resetNoMoreData();
            // The footer count is checked first, so footView is removed only when a footer is
            // present.
            if(adapter!=null&&adapter.getFooterLayoutCount()>0)
            adapter.removeFooterView(footView);
        } else {
            // page advances only here, once the requested page has arrived. With page at 2,
            // load-more asks for page 3, and this step sets page to 3.
            page++;
            data.addAll(bean.data);
            mSwipeRefreshLayout.finishLoadmore();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // After a refresh, the list scrolls back to the top so the new first page is in view.
            if (isrefresh)
            mRecyclerView.smoothScrollToPosition(0);
        } else {
            adapter = new IndexRecycleAdapter(data);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            mRecyclerView.setAdapter(adapter);
            adapter.setEmptyView(R.layout.layout_empty_view, ((ViewGroup) mRecyclerView.getParent()));
        }
        // An empty page ends load-more and shows the no-data footer; for example, asking for page
        // 4 when only three pages exist. On a refresh that returns no rows, the footer that was
        // just removed is added back.
        if (bean.data.size() == 0) {
            mSwipeRefreshLayout.finishLoadmoreWithNoMoreData();
            adapter.setFooterView(footView);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoachListBean.Data data = (CoachListBean.Data) adapter.getItem(position);
                // TextUtils.isEmpty treats both null and "" as no aloneid; such rows open
                // CoachDetailsFragment with cid, monomerid and tag, and every other row opens
                // OneonOneDetailsFragment for its aloneid.
                if (TextUtils.isEmpty(data.aloneid))
                    EventBus.getDefault().post(new StartBrotherEvent(CoachDetailsFragment.newInstance(data.cid,data.monomerid,tag)));
                else
                    EventBus.getDefault().post(new StartBrotherEvent(OneonOneDetailsFragment.newInstance(data.aloneid,tag)));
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

}
