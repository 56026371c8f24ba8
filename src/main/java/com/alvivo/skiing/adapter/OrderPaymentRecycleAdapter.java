/*
 * Binds orders awaiting payment to rows of the pending-order layout. Every row shows the price
 * after a yuan sign and registers its pay button for child clicks. The order type then decides
 * whether the coach block or the product block is visible and how the title, time, region and
 * coach fields are filled. Types 0 and 4 list every scheduled start date, type 1 shows one date
 * range, and type 3 shows product days, site and skate name.
 */
package com.alvivo.skiing.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.OrderListBean;
import com.alvivo.skiing.utils.DateUtils;

import java.util.List;

public class OrderPaymentRecycleAdapter extends BaseQuickAdapter<OrderListBean.Data, BaseViewHolder> {

    /**
     * This buffer is shared by every bind to build the date list. It is cleared before use, so
     * each row starts from empty text.
     */
    StringBuilder sb = new StringBuilder();

    public OrderPaymentRecycleAdapter(List<OrderListBean.Data> data) {
        super(R.layout.recycle_order_pending, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.Data item) {
        RelativeLayout rl_type = helper.getView(R.id.rl_type);
        RelativeLayout rl_coach = helper.getView(R.id.rl_coach);

        helper.setText(R.id.tv_price, "¥" + item.price);
        helper.addOnClickListener(R.id.bt_payment);

        // The type branches exclude each other. An order type outside 0, 1, 3 and 4 sets only the
        // price and leaves the other fields and visibilities as the recycled row had them.
        if (item.type.equals("0")) {//课程订单教练预约
            sb.delete(0, sb.length());
            rl_coach.setVisibility(View.VISIBLE);
            rl_type.setVisibility(View.GONE);
            helper.setText(R.id.tv_title, "服务预约:教练预约(" + item.stype + ")");

            sb.delete(0, sb.length());
            // Each slot adds its start time formatted as yyyy/MM/dd followed by two spaces. Two
            // slots therefore give two dates, each followed by a two-space gap.
            for (OrderListBean.Data.Gtimes s : item.gtimes) {
                sb.append(DateUtils.stampToDate(s.stime, "yyyy/MM/dd  "));
            }

            helper.setText(R.id.tv_time, sb.toString());
            helper.setText(R.id.tv_region, item.rname + " " + item.sname);
            helper.setText(R.id.tv_coach, item.cname);
        } else if (item.type.equals("1")) {//课程订单班级
            rl_coach.setVisibility(View.VISIBLE);
            rl_type.setVisibility(View.GONE);
            helper.setText(R.id.tv_title, item.types + ":" + item.gname);
            // This second call replaces the title set on the line above, so the row shows the
            // group name after the fixed prefix.
            helper.setText(R.id.tv_title, "服务预约:" + item.gname);
            // Only the first time slot is read, and its start and end form the range. An empty
            // slot list throws here.
            helper.setText(R.id.tv_time, DateUtils.stampToDate(item.gtimes.get(0).stime, "yyyy/MM/dd") + "-" + DateUtils.stampToDate(item.gtimes.get(0).etime, "yyyy/MM/dd"));
            helper.setText(R.id.tv_region, item.rname + " " + item.sname);
            // An empty or null coach name shows the still-being-assigned label instead.
            if (TextUtils.isEmpty(item.cname)) {
                helper.setText(R.id.tv_coach, "分配中");
            } else {
                helper.setText(R.id.tv_coach, item.cname);
            }
        } else if (item.type.equals("3")) {//产品购买
            rl_coach.setVisibility(View.GONE);
            rl_type.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, "产品购买:" + item.name);
            helper.setText(R.id.tv_time, item.days);
            helper.setText(R.id.tv_region, item.siteName);
            helper.setText(R.id.tv_skate_type, item.skateName);
        } else if (item.type.equals("4")) {//私教订单
            // Type "4" shows the coach block and hides the product block, like the other coach orders.
            rl_coach.setVisibility(View.VISIBLE);
            rl_type.setVisibility(View.GONE);
            helper.setText(R.id.tv_title, "服务预约:教练预约(" + item.stype + ")");

            sb.delete(0, sb.length());
            // Unlike type 0, the dates are appended with no separator, so two slots run together
            // as one string of digits and slashes.
            for (OrderListBean.Data.Gtimes s : item.gtimes) {
                sb.append(DateUtils.stampToDate(s.stime, "yyyy/MM/dd"));
            }

            helper.setText(R.id.tv_time, sb.toString());
            helper.setText(R.id.tv_region, item.rname + " " + item.sname);

            if (TextUtils.isEmpty(item.cname)) {
                helper.setText(R.id.tv_coach, "分配中");
            } else {
                helper.setText(R.id.tv_coach, item.cname);
            }
        }
    }
}
