/*
 * Shows the details of one card purchase order. The factory stores the order and a status string
 * as fragment arguments, and initView reads them back while inflating the layout. initData then
 * fills the status label, price, card name, day count and card count. The back icon in the title
 * bar calls pop().
 */
package com.alvivo.skiing.ui.fragment.third;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.OrderListBean;

public class OrderDetailsBuyFragment extends BaseSwipeBackFragment {
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rl_price)
    RelativeLayout rl_price;
    private OrderListBean.Data data;
    private String status;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.tv_card_time)
    TextView tv_card_time;
    @BindView(R.id.tv_card_num)
    TextView tv_card_num;

    /**
     * Both values go into a Bundle so initView can read them; data must be Serializable for
     * putSerializable.
     */
    public static OrderDetailsBuyFragment newInstance(OrderListBean.Data data, String status) {
        final Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putString("status", status);
        final OrderDetailsBuyFragment fragment = new OrderDetailsBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_order_details_buy, null);
        data = (OrderListBean.Data) getArguments().getSerializable("data");
        status = getArguments().getString("status");
        return view;
    }

    @Override
    public void initData() {
        // status must be non-null, since equals is called on it. "0" and "4" get their own labels,
        // and every other value, including an empty string, falls through to the 已支付 label.
        if (status.equals("0")) {
            tv_status.setText("待支付：");
        } else if (status.equals("4")) {
            tv_status.setText("已取消：");
        } else {
            tv_status.setText("已支付：");
        }
        tv_price.setText(data.price);
        tv_card_type.setText(data.name);
        // Units are appended to the raw numbers, so days 30 shows as 30天 and count 2 as 2张.
        tv_card_time.setText(data.days + "天");
        tv_card_num.setText(data.count + "张");
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("订单详情");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
        }
    }
}
