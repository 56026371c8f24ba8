/*
 * Shows unpaid orders. The presenter built in initView loads once from initData and calls
 * initList. initList refills the shared list, sets up the adapter, and posts StartOrderDetail
 * events for the detail pages or the payment page. Unlike OtherFragment, isload is set before the
 * fetch rather than on success, so a failed first load is not retried by a later initData call.
 */
package com.alvivo.skiing.ui.fragment.orderList;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.OrderPaymentRecycleAdapter;
import com.alvivo.skiing.base.BaseFragment;
import com.alvivo.skiing.bean.OrderListBean;
import com.alvivo.skiing.event.StartOrderDetail;
import com.alvivo.skiing.ui.fragment.first.OrderPaymentFragment;
import com.alvivo.skiing.ui.fragment.third.OrderDetailsBuyFragment;
import com.alvivo.skiing.ui.fragment.third.OrderDetailsFragment;
import com.alvivo.skiing.ui.presenter.PendingPaymentFragmentPresenterCompl;
import com.alvivo.skiing.ui.view.PendingPaymentFragmentView;
import com.alvivo.skiing.utils.PromptManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PendingPaymentFragment extends BaseFragment implements PendingPaymentFragmentView {


    @BindView(R.id.order_recycler)
    RecyclerView order_recycler;
    private boolean isload;
    private PendingPaymentFragmentPresenterCompl compl;


    private List<OrderListBean.Data> data = new ArrayList<>();

    private OrderPaymentRecycleAdapter adapter;

    /**
     * The arguments bundle stays empty because nothing here reads a tag. The detail screens
     * receive a fixed "0" instead.
     */
    public static PendingPaymentFragment newInstance() {
        Bundle args = new Bundle();
        PendingPaymentFragment fragment = new PendingPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_pending_payment, null);
        compl = new PendingPaymentFragmentPresenterCompl(this);

        return view;
    }

    @Override
    public void initData() {
        // The flag is set before the request starts, so this instance runs the presenter's
        // initData at most once, whatever the result.
        if (!isload) {
            isload = true;
            compl.initData();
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
     * The list is refilled in place, the adapter is created once and notified afterwards, and the
     * listeners and empty view are set again on every call.
     */
    @Override
    public void initList(OrderListBean bean) {
        data.clear();
        data.addAll(bean.data);
        if (adapter == null) {
            adapter = new OrderPaymentRecycleAdapter(data);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.openLoadAnimation(1);
        order_recycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) order_recycler.getParent());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.Data data = (OrderListBean.Data) adapter.getItem(position);
                // Orders of type "3" open the buy-detail screen and others open the general detail
                // screen. Both receive "0" as the tag, where OtherFragment passes its own tag.
                if (data.type.equals("3")) {
                    EventBus.getDefault().post(new StartOrderDetail(OrderDetailsBuyFragment.newInstance(data, "0")));
                } else {
                    EventBus.getDefault().post(new StartOrderDetail(OrderDetailsFragment.newInstance(data, "0")));
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.Data data = (OrderListBean.Data) adapter.getItem(position);
                switch (view.getId()) {
                    // Opens the payment screen with the order's oid and type, plus two empty
                    // strings. Child views with other ids are ignored.
                    case R.id.bt_payment:
                        EventBus.getDefault().post(new StartOrderDetail(OrderPaymentFragment.newInstance(data.oid, data.type, "", "")));
                        break;
                }

            }
        });
    }

    /**
     * These helpers delegate to PromptManager with the host activity as context.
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
