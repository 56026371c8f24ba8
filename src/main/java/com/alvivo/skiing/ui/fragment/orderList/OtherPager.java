/*
 * Shows the same order list as OtherFragment, but hosted in a BasePager with a pull-to-refresh
 * layout. Every load goes through swipeLayout.autoRefresh or a manual pull, which triggers the
 * refresh listener. The listener asks the presenter for data, and the presenter answers through
 * initlist. The inherited isload flag, set in initlist, stops initData from refreshing again once
 * a list has arrived. Compared with the fragment, evaluating handles type "4" instead of "2".
 * Cancelling a type "1" order shows a refund-terms dialog. A type "1" cancel success shows the
 * server message before refreshing.
 */
package com.alvivo.skiing.ui.fragment.orderList;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.OrderotherRecycleAdapter;
import com.alvivo.skiing.base.BasePager;
import com.alvivo.skiing.bean.OrderListBean;
import com.alvivo.skiing.custom.MyRefreshLayout;
import com.alvivo.skiing.event.StartOrderDetail;
import com.alvivo.skiing.ui.fragment.third.EvaluateFragment;
import com.alvivo.skiing.ui.fragment.third.OrderDetailsBuyFragment;
import com.alvivo.skiing.ui.fragment.third.OrderDetailsFragment;
import com.alvivo.skiing.ui.presenter.OtherFragmentPresenterCompl;
import com.alvivo.skiing.ui.view.OtherFragmentView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherPager extends BasePager implements OtherFragmentView {


    @BindView(R.id.order_recycler)
    RecyclerView order_recycler;
    @BindView(R.id.swipeLayout)
    MyRefreshLayout swipeLayout;
    private List<OrderListBean.Data> data = new ArrayList<>();

    private OrderotherRecycleAdapter adapter;
    private OtherFragmentPresenterCompl otherFragmentPresenterCompl;

    /**
     * The context and tag go to BasePager, which supplies the context, tag and view fields that
     * this class reads.
     */
    public OtherPager(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public void initView() {
        view = View.inflate(context, R.layout.fragment_order_other, null);
        otherFragmentPresenterCompl = new OtherFragmentPresenterCompl(this, tag);


    }

    @Override
    public void initData() {
        // Loading starts with autoRefresh rather than a direct presenter call, so the fetch runs
        // through the listener registered in setListener. That listener must already be set when
        // this runs.
        if (!isload) {
            swipeLayout.autoRefresh();
        }

    }

    @Override
    public void setListener() {
        order_recycler.setLayoutManager(new LinearLayoutManager(context));
        // This listener is the only place this pager calls the presenter's initData. Both manual
        // pulls and autoRefresh calls end up here.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                otherFragmentPresenterCompl.initData();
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
    public void initlist(OrderListBean bean) {
        // Setting isload here means later initData calls skip autoRefresh. Completing the refresh
        // layout happens before the list is rebound.
        isload = true;
        swipeLayout.complete();

        data.clear();
        data.addAll(bean.data);
        if (adapter == null) {
            adapter = new OrderotherRecycleAdapter(data, tag);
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
                        // Type "0" uses mrid, "1" uses grid and "4" uses aloneReserveid. Type "2"
                        // and any other type post nothing here, unlike in OtherFragment.
                        switch (data.type) {
                            case "0":
                                EventBus.getDefault().post(new StartOrderDetail(EvaluateFragment.newInstance(data.mrid, data.type)));
                                break;
                            case "1":
                                EventBus.getDefault().post(new StartOrderDetail(EvaluateFragment.newInstance(data.grid, data.type)));
                                break;
                            case "4":
                                EventBus.getDefault().post(new StartOrderDetail(EvaluateFragment.newInstance(data.aloneReserveid, data.type)));
                                break;

                        }

                        break;
                    case R.id.bt_cancel:

                        // Type "1" orders show the refund-terms text, and every other type shows
                        // the short confirm prompt. In both cases only the positive button calls
                        // cancelOrder.
                        if (data.type.equals("1")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("【退款说明】").setMessage("“开课前1周”之前，可退支付金额的70%，或选择一次班期调整；\n“开课前1周内”至“开课前72小时”内，可退支付金额的50%，但不可进行班期调整；\n“开课前72小时”内，不可退款与调期。\n注：特价或活动购买商品，不予退款。").setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            otherFragmentPresenterCompl.cancelOrder(data);
                                        }
                                    }).setNegativeButton("取消", null);
                            builder.create().show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("提示").setMessage("确定取消预约?").setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            otherFragmentPresenterCompl.cancelOrder(data);
                                        }
                                    }).setNegativeButton("取消", null);
                            builder.create().show();
                        }


                        break;
                }

            }
        });
    }

    /**
     * For type "1", the refresh waits until the user presses the positive button on the dialog
     * showing the server's message. Other types refresh at once and show a fixed toast, and their
     * message argument is not used.
     */
    @Override
    public void cancalSuccess(String type, String message) {
        if (type.equals("1")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示").setMessage(message).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            swipeLayout.autoRefresh();
                        }
                    });
            builder.create().show();
        } else {
            swipeLayout.autoRefresh();
            showToast("取消成功!");
        }


    }
}
