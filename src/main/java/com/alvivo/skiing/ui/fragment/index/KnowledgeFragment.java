/*
 * Shows a pull-to-refresh list of knowledge items and opens a detail screen for the tapped one.
 * initData starts a refresh, and the refresh listener set in setListener asks compl.initList to
 * load. The presenter, holding this fragment as its view, reports back through initListSuccess,
 * showToast and dismssProssdialog. The adapter is reused across refreshes, and an item click
 * starts KonwLedgeDetailsFragment with that item's id.
 */
package com.alvivo.skiing.ui.fragment.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.GanhuoRecycleAdapetr;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.LoreBean;
import com.alvivo.skiing.custom.MyRefreshHeader;
import com.alvivo.skiing.ui.presenter.KnowledgePresenterCompl;
import com.alvivo.skiing.ui.view.KnowledgeView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class KnowledgeFragment extends BaseSwipeBackFragment implements KnowledgeView {
    @BindView(R.id.img_title_left)
    ImageView mImageBack;
    @BindView(R.id.textView_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_ganhuo)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    private KnowledgePresenterCompl compl;
    private GanhuoRecycleAdapetr adapetr;

    public static KnowledgeFragment newInstance() {

        Bundle args = new Bundle();
        KnowledgeFragment fragment = new KnowledgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_knowledge, null);
        // The presenter must exist before any refresh fires, since the refresh listener calls
        // compl.initList.
        compl = new KnowledgePresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {
        // Fires the refresh listener from setListener, so the first load goes through the same
        // path as a manual pull.
        mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public void setListener() {
        mImageBack.setOnClickListener(this);
        // Set here, before initListSuccess attaches an adapter, because a RecyclerView lays out no
        // items without a layout manager.
        mRecycleView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mSwipeRefreshLayout.setRefreshHeader(new MyRefreshHeader(_mActivity));
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                compl.initList();

            }
        });

    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mTvTitle.setText("知识干货");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_title_left:
                pop();
                break;

        }

    }


    @Override

    public void showProssdialog() {
        PromptManager.showProgreeDialog(_mActivity);
    }

    @Override
    public void dismssProssdialog() {

        // Ends the pull-to-refresh animation, which closes the loading state this screen shows
        // while a load runs.
        mSwipeRefreshLayout.finishRefresh();
    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(_mActivity, message);
    }

    @Override
    public void initListSuccess(LoreBean bean) {
        // The adapter is created once, on the first successful load; later calls hand it the new bean.data.
        if (adapetr == null) {
            adapetr = new GanhuoRecycleAdapetr(bean.data);
            mRecycleView.setAdapter(adapetr);
            adapetr.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // When bean.data is empty, the empty layout is shown, attached under the
            // RecyclerView's parent.
            adapetr.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRecycleView.getParent());
        } else {
            adapetr.setNewData(bean.data);
        }

        // Set again on every successful load, each time replacing the previous listener.
        adapetr.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the entry at the tapped position as the bean's item type, and its id
                // selects the detail page.
                LoreBean.Data data = (LoreBean.Data) adapter.getItem(position);
                start(KonwLedgeDetailsFragment.newInstance(data.id));
            }
        });

    }
}
