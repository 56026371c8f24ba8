/*
 * Shows the pending-payment order list as one page of a pager. A pull-to-refresh, started
 * automatically by the first initData, asks the presenter to load orders, and the presenter
 * answers through initList or showToast. initList refills the shared data list in place, so the
 * adapter built on the first load keeps pointing at it. Tapping a row or its pay button does not
 * open a page directly; it posts a StartOrderDetail event with the target fragment on the default
 * EventBus.
 */
package com.alvivo.skiing.ui.fragment.orderList;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.OrderPaymentRecycleAdapter;
import com.alvivo.skiing.base.BasePager;
import com.alvivo.skiing.bean.OrderListBean;
import com.alvivo.skiing.custom.MyRefreshLayout;
import com.alvivo.skiing.event.StartOrderDetail;
import com.alvivo.skiing.ui.fragment.first.OrderPaymentFragment;
import com.alvivo.skiing.ui.fragment.third.OrderDetailsBuyFragment;
import com.alvivo.skiing.ui.fragment.third.OrderDetailsFragment;
import com.alvivo.skiing.ui.presenter.PendingPaymentFragmentPresenterCompl;
import com.alvivo.skiing.ui.view.PendingPaymentFragmentView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待付款
 */
public class PendingPaymentPager extends BasePager implements PendingPaymentFragmentView {

	/**
	 * Assigned by PendingPaymentPager_ViewBinding from ids in the inflated layout.
	 */
	@BindView(R.id.order_recycler) RecyclerView order_recycler;
	@BindView(R.id.swipeLayout) MyRefreshLayout swipeLayout;
	private PendingPaymentFragmentPresenterCompl compl;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled rather than replaced, so
	 * the adapter sees each new load.
	 */
	private List<OrderListBean.Data> data = new ArrayList<>();
	private OrderPaymentRecycleAdapter adapter;

	public PendingPaymentPager(Context mContext, String contentText) {
		super(mContext, contentText);
	}

	@Override
	public void initView() {
		view = View.inflate(context, R.layout.fragment_pending_payment, null);
		// The presenter gets this pager as its view and reports results back through initList and
		// showToast.
		compl = new PendingPaymentFragmentPresenterCompl(this);
	}

	@Override
	public void initData() {
		// isload turns true in initList, so once a list has loaded, later initData calls skip the
		// automatic refresh; a manual pull still reloads.
		if (!isload)
			swipeLayout.autoRefresh();
	}

	@Override
	public void setListener() {
		order_recycler.setLayoutManager(new LinearLayoutManager(context));
		swipeLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Each refresh, manual or automatic, asks the presenter to reload; the result
				// arrives in initList.
				compl.initData();
			}
		});
	}

	@Override
	public void showProssdialog() {
	}

	@Override
	public void dismssProssdialog() {
	}

	@Override
	public void showToast(String message) {
		PromptManager.showToast(context, message);
	}

	@Override
	public void initList(final OrderListBean bean) {
		// Marks the page as loaded so initData stops starting refreshes.
		isload = true;
		swipeLayout.finishRefresh();
		// When bean.data is empty the list stays empty and the adapter shows the empty view set
		// below.
		data.clear();
		data.addAll(bean.data);
		// The adapter is built once over data; later loads only notify it of the changed contents.
		if (adapter == null) {
			adapter = new OrderPaymentRecycleAdapter(data);
		} else {
			adapter.notifyDataSetChanged();
		}
		adapter.openLoadAnimation(1);
		order_recycler.setAdapter(adapter);
		adapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) order_recycler.getParent());
		// Each load sets the row and child listeners again, and each new listener replaces the
		// previous one.
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The item comes from the adapter at the tapped position and shadows the outer
				// data list.
				OrderListBean.Data data = (OrderListBean.Data) adapter.getItem(position);
				if (data.type.equals("3")) {//商品订单
					EventBus.getDefault().post(
							new StartOrderDetail(OrderDetailsBuyFragment.newInstance(data,
									"0")));
				} else {
					EventBus.getDefault().post(
							new StartOrderDetail(OrderDetailsFragment.newInstance(data,
									"0")));
				}
			}
		});
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int
					position) {
				OrderListBean.Data data = (OrderListBean.Data) adapter.getItem(position);
				switch (view.getId()) {
					// Only the pay button is handled; taps on other child views do nothing.
					case R.id.bt_payment://支付
						// Opens the payment page with the order id and type, plus two empty
						// strings.
						EventBus.getDefault().post(new StartOrderDetail(OrderPaymentFragment.newInstance(data.oid, data.type, "", "")));
						break;
				}
			}
		});
	}
}
