/*
 * Shows the season cards waiting for activation by keeping only entries whose cardstatus is "0"
 * from the presenter's full card list. newInstance stores a source tag and a member record as
 * arguments; initView reads them back, and they matter only when an activation button is tapped.
 * Pull-to-refresh asks the presenter to reload, and the result arrives in initList. Taps on the
 * transfer or activation buttons post StartSeasonCardDonation events with the next fragment on the
 * default EventBus.
 */
package com.alvivo.skiing.ui.fragment.season;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.SecondCardRecycleAdapter;
import com.alvivo.skiing.base.BaseFragment;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.bean.MineSeasonCardListBean;
import com.alvivo.skiing.custom.MyRefreshLayout;
import com.alvivo.skiing.event.StartSeasonCardDonation;
import com.alvivo.skiing.ui.fragment.third.ActivationCardFragment;
import com.alvivo.skiing.ui.fragment.third.MemberFragment;
import com.alvivo.skiing.ui.fragment.third.SeasonCardDonationFragment;
import com.alvivo.skiing.ui.presenter.ActivationFragmentPresenterCompl;
import com.alvivo.skiing.ui.view.ActivationFragmentView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待激活
 */
public class ActivationFragment extends BaseFragment implements ActivationFragmentView {
	@BindView(R.id.swipeLayout) MyRefreshLayout swipeLayout;
	@BindView(R.id.order_recycler) RecyclerView recycle_view;
	private ActivationFragmentPresenterCompl activationFragmentPresenterCompl;
	private SecondCardRecycleAdapter adapter;
    /**
     * Filtered list shared with the adapter; it is cleared and refilled in place.
     */
    public List<MineSeasonCardListBean.Data> data = new ArrayList<>();
	/**
	 * Source tag from the arguments; "GROW" picks the direct activation path.
	 */
	private String source;
	/**
	 * Member record from the arguments, read only on the "GROW" activation path.
	 */
	private MemberBean.Data data1;

	/**
	 * Both values are stored under the keys "source" and "data", which initView reads back.
	 */
	public static ActivationFragment newInstance(String source, MemberBean.Data data) {
		Bundle args = new Bundle();
		args.putString("source", source);
		args.putSerializable("data", data);
		ActivationFragment fragment = new ActivationFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.fragment_order_other, null);
		activationFragmentPresenterCompl = new ActivationFragmentPresenterCompl(this);
		// Reads the bundle set by newInstance, so instances need to be created through it.
		source = getArguments().getString("source");
		data1 = (MemberBean.Data) getArguments().getSerializable("data");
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
				activationFragmentPresenterCompl.initData();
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
	public void initList(MineSeasonCardListBean bean) {
		// Ends the refresh state before the list is rebuilt.
		swipeLayout.complete();
        data.clear();
        // Keeps only cards with cardstatus "0": statuses "0", "2", "0" keep the first and third
        // cards.
        for (int i = 0; i < bean.data.size(); i++) {
            if (bean.data.get(i).cardstatus.equals("0")){//待激活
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
		adapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) recycle_view.getParent());
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int
					position) {
				// Item from the adapter at the tapped position; it shadows the data field.
				MineSeasonCardListBean.Data data = (MineSeasonCardListBean.Data) adapter.getItem(position);
				if (view.getId() == R.id.tv_turn) {//转赠
					EventBus.getDefault().post(
							new StartSeasonCardDonation(SeasonCardDonationFragment
									.newInstance(data.usercardid)));
				} else if (view.getId() == R.id.tv_activation) {//激活
					// With source "GROW", a card of cardDelType "3" goes on only when the member's
					// membertypes equals the card's cardpeopletype, and otherwise a toast is
					// shown; cards of any other delete type go straight to ActivationCardFragment
					// with the member and card id. Any other source opens MemberFragment with
					// "card", the card id, people type and delete type.
					if (source.equals("GROW")) {
							if (data.cardDelType.equals("3")) {
								if (!data1.membertypes.equals(data.cardpeopletype)) {
									showToast("绑卡成员类型与卡片成员类型不匹配");
								}else {
									EventBus.getDefault().post(
											new StartSeasonCardDonation(ActivationCardFragment
													.newInstance(data1,
															data.usercardid)));
								}
							}else {
								EventBus.getDefault().post(
										new StartSeasonCardDonation(ActivationCardFragment
												.newInstance(data1,
														data.usercardid)));
							}
					} else
						EventBus.getDefault().post(
							new StartSeasonCardDonation(MemberFragment.newInstance("card", data.usercardid, data.cardpeopletype, data.cardDelType)));
				}
			}
		});
	}

	@Override
	public void showProssdialog() {
		swipeLayout.autoRefresh();
	}

	@Override
	public void dismssProssdialog() {
		// Ends the refresh state started by showProssdialog or a pull.
		swipeLayout.complete();
	}

	@Override
	public void showToast(String message) {
		PromptManager.showToast(_mActivity, message);
	}
}
