/*
 * Shows the user's collected classes in a pull-to-refresh list. Each refresh asks
 * ClassCollectPressesCompl to load the data, which arrives through initList. dismssProssdialog
 * closes both the progress dialog and the refresh animation. The page starts a refresh itself when
 * it becomes visible with isload unset. Tapping an item posts a CollectEvent wrapping a
 * CampDetailFragment for that item's gid to the default EventBus, rather than navigating directly.
 */
package com.alvivo.skiing.ui.fragment.collection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.CollectionClassRecycleAdapter;
import com.alvivo.skiing.base.BaseFragment;
import com.alvivo.skiing.bean.ClassCollectBean;
import com.alvivo.skiing.custom.MyRefreshLayout;
import com.alvivo.skiing.event.CollectEvent;
import com.alvivo.skiing.ui.fragment.first.CampDetailFragment;
import com.alvivo.skiing.ui.presenter.ClassCollectPressesCompl;
import com.alvivo.skiing.ui.view.ClassCollectView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassPagerFragment extends BaseFragment implements ClassCollectView {


    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.swipeLayout)
    MyRefreshLayout swipeLayout;



    /**
     * Refilled in place on each load. After the first load the adapter is only notified, which
     * relies on it reading this same list.
     */
    private List<ClassCollectBean.Data> list = new ArrayList<>();
    private CollectionClassRecycleAdapter adapter;
    private ClassCollectPressesCompl compl;

    public static ClassPagerFragment newInstance() {
        Bundle args = new Bundle();
        ClassPagerFragment fragment = new ClassPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_recyclerview,null);
        compl = new ClassCollectPressesCompl(this);
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        recycle_view.setLayoutManager(new LinearLayoutManager(_mActivity));
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull reloads the whole list through the presenter.
                compl.initData();
            }
        });
    }

    @Override
    public void changeView() {

    }


    // Whether the list has been loaded since the page last became visible
    private boolean isload;
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A refresh runs the first time the page is shown. It runs again only after an item click
        // has reset isload, so the next time the page becomes visible after a click, the list
        // reloads.
        if (!isload){
            isload = true;
            swipeLayout.autoRefresh();
        }
    }

    @Override
    public void initList(ClassCollectBean bean) {
        list.clear();
        list.addAll(bean.data);
        // The first load builds the adapter and later loads only notify it. The steps below still
        // run every time, so the animation, empty view, adapter and click listener are all set
        // again on each load.
        if (adapter == null) {
            adapter = new CollectionClassRecycleAdapter(list);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The empty view is placed in the RecyclerView's parent and shows when the loaded list has
        // no items.
        adapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) recycle_view.getParent());
        recycle_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassCollectBean.Data data = (ClassCollectBean.Data) adapter.getItem(position);
                isload = false;
                // Navigation is left to whichever EventBus subscriber handles CollectEvent; this
                // page only wraps the detail fragment for the item's gid.
                EventBus.getDefault().post(new CollectEvent(CampDetailFragment.newInstance(data.gid)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void showProssdialog() {
        PromptManager.showProgreeDialog(_mActivity);
    }

    @Override
    public void dismssProssdialog() {
        PromptManager.dismissDialog();
        // Ending the refresh here ties the animation's end to whenever the presenter closes its
        // progress dialog.
        swipeLayout.finishRefresh();
    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(_mActivity,message);
    }
}
