/*
 * Shows one tab's order list inside a fragment. The presenter is built in initView with the "tag"
 * argument, fetches orders, and calls back into initlist. initlist fills the shared data list,
 * wires the adapter, and routes taps to the detail, evaluate or cancel screens by posting
 * StartOrderDetail events on EventBus. Loading happens on each visibility event until a list has
 * arrived, because initlist sets isloan and onSupportVisible checks it. Cancelling goes through a
 * confirm dialog to the presenter, whose success callback reloads the list.
 */
package com.alvivo.skiing.ui.fragment.orderList;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.OrderotherRecycleAdapter;
import com.alvivo.skiing.base.BaseFragment;
import com.alvivo.skiing.bean.OrderListBean;
import com.alvivo.skiing.event.StartOrderDetail;
import com.alvivo.skiing.ui.fragment.third.EvaluateFragment;
import com.alvivo.skiing.ui.fragment.third.OrderDetailsBuyFragment;
import com.alvivo.skiing.ui.fragment.third.OrderDetailsFragment;
import com.alvivo.skiing.ui.presenter.OtherFragmentPresenterCompl;
import com.alvivo.skiing.ui.view.OtherFragmentView;
import com.alvivo.skiing.utils.PromptManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherFragment extends BaseFragment implements OtherFragmentView {


	/**
	 * Setting true stops the fetch in onSupportVisible, and setting false makes the next
	 * visibility fetch again. It also prints a fixed marker to standard output.
	 */
	public void setIsloan(boolean isloan) {
		System.out.println("11233312");
		this.isloan = isloan;
	}

	@BindView(R.id.order_recycler)
	RecyclerView order_recycler;
	/**
	 * Becomes true once a list has been delivered to initlist. onSupportVisible reads it, and
	 * setIsloan can override it from outside.
	 */
	private boolean isloan;

	/**
	 * The adapter is given this list once. It is cleared and refilled in place rather than
	 * replaced, so notifyDataSetChanged on the existing adapter shows the new rows.
	 */
	private List<OrderListBean.Data> data = new ArrayList<>();

	private OrderotherRecycleAdapter adapter;
	private OtherFragmentPresenterCompl otherFragmentPresenterCompl;
	private String tag;

	/**
	 * Stores the tag under the key "tag", which initView reads back. A fragment created without
	 * this factory has no arguments bundle, so initView would fail on getArguments().
	 */
	public static OtherFragment newInstance(String tag) {
		Bundle args = new Bundle();
		args.putString("tag", tag);
		OtherFragment fragment = new OtherFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.fragment_order_other, null);
		// The tag is read before the presenter is built because the presenter takes it as a
		// constructor argument, and the adapter and detail screens use it too.
		tag = getArguments().getString("tag");
		otherFragmentPresenterCompl = new OtherFragmentPresenterCompl(this, tag);

		return view;
	}

	@Override
	public void initData() {

	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		if (!isloan) {
			otherFragmentPresenterCompl.initData();
		}
	}

	@Override
	public void setListener() {
		order_recycler.setLayoutManager(new LinearLayoutManager(_mActivity));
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

	/**
	 * The presenter calls this with the fetched orders. The adapter is created on the first call
	 * and only notified on later ones. The animation, recycler adapter, empty view and both click
	 * listeners are set again on every call.
	 */
	@Override
	public void initlist(OrderListBean bean) {
		isloan = true;
		data.clear();
		data.addAll(bean.data);
		if (adapter == null) {
			adapter = new OrderotherRecycleAdapter(data, tag);
		} else {
			adapter.notifyDataSetChanged();
		}
		adapter.openLoadAnimation(1);
		order_recycler.setAdapter(adapter);
		// The placeholder layout shows when bean.data is empty. The recycler's parent is passed as
		// the container to inflate it into.
		adapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) order_recycler.getParent());
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				OrderListBean.Data data = (OrderListBean.Data) adapter.getItem(position);

				// Orders of type "3" open the buy-detail screen and all other types open the
				// general detail screen. Both screens receive this fragment's tag.
				if (data.type.equals("3")) {
					EventBus.getDefault().post(new StartOrderDetail(OrderDetailsBuyFragment.newInstance(data, tag)));
				} else {
					EventBus.getDefault().post(new StartOrderDetail(OrderDetailsFragment.newInstance(data, tag)));
				}

			}
		});
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				OrderListBean.Data data = (OrderListBean.Data) adapter.getItem(position);

				switch (view.getId()) {
					case R.id.bt_evaluate:
						// The id passed to the evaluate screen depends on the type: "0" uses mrid,
						// "1" uses grid and "2" uses oid. Any other type posts nothing.
						switch (data.type) {
							case "0":
								EventBus.getDefault().post(new StartOrderDetail(EvaluateFragment.newInstance(data.mrid, data.type)));
								break;
							case "1":
								EventBus.getDefault().post(new StartOrderDetail(EvaluateFragment.newInstance(data.grid, data.type)));
								break;
							case "2":
								EventBus.getDefault().post(new StartOrderDetail(EvaluateFragment.newInstance(data.oid, data.type)));
								break;
						}

						break;
					case R.id.bt_cancel:

						// Only the positive button calls the presenter's cancelOrder with this
						// row's data. The negative button has a null listener, so it just closes
						// the dialog.
						AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
						builder.setTitle("提示").setMessage("确定取消预约?").setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										otherFragmentPresenterCompl.cancelOrder(data);
									}
								}).setNegativeButton("取消", null);
						builder.create().show();
						break;
				}

			}
		});

	}

	/**
	 * Ignores both type and message and simply fetches the list again, which ends in a fresh
	 * initlist call.
	 */
	@Override
	public void cancalSuccess(String type, String message) {
		otherFragmentPresenterCompl.initData();
	}


	/**
	 * All three dialog and toast helpers delegate to PromptManager, using the host activity as
	 * context.
	 */
	@Override
	public void showProssdialog() {
		PromptManager.showProgreeDialog(_mActivity);
	}

	@Override
	public void dismssProssdialog() {
		PromptManager.dismissDialog();
	}

	@Override
	public void showToast(String message) {
		PromptManager.showToast(_mActivity, message);
	}
}
