/*
 * Binds non-pending orders to rows of the other-order layout, using a tab tag given at
 * construction. The tag controls the cancel button: only tag 2 shows it. The evaluate button, the
 * type-specific fields and a status label from the user status are then filled in that order.
 * Because the status switch runs last, it can override earlier label text and button state.
 */
package com.alvivo.skiing.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.OrderListBean;
import com.alvivo.skiing.utils.DateUtils;

import java.util.List;

public class OrderotherRecycleAdapter extends BaseQuickAdapter<OrderListBean.Data, BaseViewHolder> {

    /**
     * The tag is compared against 2, 3 and 4. It must be non-null because every bind calls equals
     * on it.
     */
    private String tag;
    StringBuilder sb = new StringBuilder();

    public OrderotherRecycleAdapter(List<OrderListBean.Data> data, String tag) {
        super(R.layout.recycle_order_other, data);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.Data item) {
        RelativeLayout rl_type = helper.getView(R.id.rl_type);
        RelativeLayout rl_coach = helper.getView(R.id.rl_coach);
        TextView tv_status = helper.getView(R.id.tv_status);
        Button bt_cancel = helper.getView(R.id.bt_cancel);
        Button bt_evaluate = helper.getView(R.id.bt_evaluate);
        TextView tv_price = helper.getView(R.id.tv_price);
        tv_price.setText("¥" + item.price);
        // The price text is filled but hidden on every row. Type 2 later switches it to INVISIBLE,
        // which still hides it but keeps its space.
        tv_price.setVisibility(View.GONE);

        // Under tag 2 the cancel button is shown and wired for clicks, and it is disabled for
        // status 6. The status switch below can also disable it for status 5.
        if (tag.equals("2")) {
            bt_cancel.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.bt_cancel);
            if(item.ustatus.equals("6")) {
                bt_cancel.setEnabled(false);
            } else {
                bt_cancel.setEnabled(true);
            }
        } else {
            bt_cancel.setVisibility(View.GONE);
        }

        // Evaluate button appears for status "3" except product purchases, and is hidden on every other row.
        if(!item.type.equals("3") && item.ustatus.equals("3")) {//待评价 产品购买去掉待评价
            bt_evaluate.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.bt_evaluate);
        } else {
            bt_evaluate.setVisibility(View.GONE);
        }

        // Types 0 and 4 fill the coach block the same way: title from the service content, one
        // start date and the coach name. Types 2 and 3 use the product block instead. An unknown
        // type leaves these fields as they were.
        if (item.type.equals("0")) {//课程订单教练预约
            sb.delete(0, sb.length());
            rl_coach.setVisibility(View.VISIBLE);
            rl_type.setVisibility(View.GONE);
            helper.setText(R.id.tv_title, "服务预约:" + item.scon);
            helper.setText(R.id.tv_time, DateUtils.stampToDate(item.stime, "yyyy/MM/dd"));
            helper.setText(R.id.tv_region, item.rname + " " + item.sname);
            helper.setText(R.id.tv_coach, item.cname);
        } else if (item.type.equals("1")) {//课程订单班级
            rl_coach.setVisibility(View.VISIBLE);
            rl_type.setVisibility(View.GONE);
            helper.setText(R.id.tv_title, "服务预约:" + item.gname);
            helper.setText(R.id.tv_time, DateUtils.stampToDate(item.stime, "yyyy/MM/dd") + "-" + DateUtils.stampToDate(item.etime, "yyyy/MM/dd"));
            helper.setText(R.id.tv_region, item.rname + " " + item.sname);
            helper.setText(R.id.tv_coach, item.cname);
        } else if (item.type.equals("3")) {//产品购买
            rl_coach.setVisibility(View.GONE);
            rl_type.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_title, "产品购买:" + item.name);
            helper.setText(R.id.tv_time, item.days);
            helper.setText(R.id.tv_region, item.siteName);
            helper.setText(R.id.tv_skate_type, item.skateName);

            // For a completed-tab product order this fixed label is set first. The status switch
            // below overwrites it whenever the user status is 0 to 6.
            if (tag.equals("3")) {//已完成
                tv_status.setText("已完成");
            } else if (tag.equals("4")) {
            }
        } else if (item.type.equals("2")) {//入场预订订单
            rl_coach.setVisibility(View.GONE);
            rl_type.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, item.types);
            // This replaces the bare type title set on the line above with the prefixed one.
            helper.setText(R.id.tv_title, "服务预约:" + item.types);
            helper.setText(R.id.tv_time, DateUtils.stampToDate(item.stime, "yyyy/MM/dd"));
            helper.setText(R.id.tv_skate_type, item.skateName);
            helper.setText(R.id.tv_region, item.siteName);

            tv_price.setVisibility(View.INVISIBLE);
        } else if (item.type.equals("4")) {//私教订单
            rl_coach.setVisibility(View.VISIBLE);
            rl_type.setVisibility(View.GONE);
            helper.setText(R.id.tv_title, "服务预约:" + item.scon);
            helper.setText(R.id.tv_time, DateUtils.stampToDate(item.stime, "yyyy/MM/dd"));
            helper.setText(R.id.tv_region, item.rname + " " + item.sname);
            helper.setText(R.id.tv_coach, item.cname);
        }

        // Status codes 0 to 6 map to labels. A null or unlisted code keeps the label set earlier
        // in this bind or left by the recycled row.
        if (item.ustatus != null) {
            switch (item.ustatus) {
                case "0":
                    tv_status.setText("完成");
                    break;
                case "1":
                    tv_status.setText("取消");
                    break;
                case "2":
                    tv_status.setText("未签到");
                    break;
                case "3":
                    tv_status.setText("待评价");
                    break;
                case "4":
                    tv_status.setText("待服务");
                    break;
                case "5":
                    tv_status.setText("服务中");
                    // This runs after the tag check, so an in-service order's cancel button stays
                    // disabled even where tag 2 enabled it. For other tags the button is already
                    // hidden.
                    bt_cancel.setEnabled(false);
                    break;
                case "6":
                    tv_status.setText("退款");
                    break;
            }
        }

    }
}
