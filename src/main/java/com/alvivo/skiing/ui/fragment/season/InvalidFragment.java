/*
 * Shows the season cards that are not waiting for activation: initList keeps every card whose
 * cardstatus is not "0", the opposite of the filter in ActivationFragment, which uses the same
 * layout and adapter type. Pull-to-refresh asks the presenter to reload, and the result comes back
 * through initList. Rows have no click handling.
 */
package com.alvivo.skiing.ui.fragment.season;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.SecondCardRecycleAdapter;
import com.alvivo.skiing.base.BaseFragment;
import com.alvivo.skiing.bean.MineSeasonCardListBean;
import com.alvivo.skiing.custom.MyRefreshLayout;
import com.alvivo.skiing.ui.presenter.InvalidFragmentPresenterCompl;
import com.alvivo.skiing.ui.view.InvalidView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 失效
 */
public class InvalidFragment extends BaseFragment implements InvalidView {
	@BindView(R.id.swipeLayout) MyRefreshLayout swipeLayout;
	@BindView(R.id.order_recycler) RecyclerView recycle_view;
	private InvalidFragmentPresenterCompl compl;
	private SecondCardRecycleAdapter adapter;
    /**
     * Filtered list shared with the adapter; it is cleared and refilled in place.
     */
    public List<MineSeasonCardListBean.Data> data = new ArrayList<>();

	/**
	 * Takes no arguments, but an empty bundle is still attached.
	 */
	public static InvalidFragment newInstance() {
		Bundle args = new Bundle();
		InvalidFragment fragment = new InvalidFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.fragment_order_other, null);
		compl = new InvalidFragmentPresenterCompl(this);
		return view;
	}

	@Override
	public void initData() {
		// The refresh listener from setListener turns this into a presenter load.
		swipeLayout.autoRefresh();
	}

	@Override
	public void setListener() {
		recycle_view.setLayoutManager(new LinearLayoutManager(_mActivity));
		swipeLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				compl.initData();
			}
		});
	}

	@Override
	public void changeView() {

	}

	@Override
	protected void initTitle() {
		super.initTitle();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void showProssdialog() {
		// Progress uses the refresh layout's animation instead of a dialog.
		swipeLayout.autoRefresh();
	}

	@Override
	public void dismssProssdialog() {
		// Ends the refresh state started by autoRefresh or a pull.
		swipeLayout.complete();
	}

	@Override
	public void showToast(String message) {
		PromptManager.showToast(_mActivity, message);
	}

	@Override
	public void initList(MineSeasonCardListBean bean) {
        data.clear();
        for (int i = 0; i < bean.data.size(); i++) {
            // Keeps every card whose status is not "0": statuses "0", "1", "2" keep the second and
            // third cards.
            if (!bean.data.get(i).cardstatus.equals("0")){
                data.add(bean.data.get(i));
            }
        }
		// The adapter is built once over data; later loads only notify it.
		if (adapter == null) {
			adapter = new SecondCardRecycleAdapter(data);
		} else {
			adapter.notifyDataSetChanged();
		}
		recycle_view.setAdapter(adapter);
		adapter.openLoadAnimation(1);
		// When no card passes the filter, the adapter shows this empty view.
		adapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) recycle_view.getParent());
	}
}
