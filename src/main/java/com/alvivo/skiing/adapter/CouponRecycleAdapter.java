/*
 * Binds coupon entries to cards whose background, button and amount depend on the service type.
 * Type 7, and types 6 or 8, each get their own background, a visible button with its own text and
 * the plain price. Any other type gets the red background and a hidden button. Its amount comes
 * from the coupon kind: a reduction for kind 0 or a discount for kind 1. The validity range, name
 * and HTML description are set for every type.
 */
package com.alvivo.skiing.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.CouponBean;

import java.math.BigDecimal;
import java.util.List;

/**
  * Description:卡券
  */

public class CouponRecycleAdapter  extends BaseQuickAdapter<CouponBean.Data, BaseViewHolder> {

    public CouponRecycleAdapter(List<CouponBean.Data> data) {
        super(R.layout.recycle_coupon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.Data item) {
        LinearLayout ll_coupon_bg = helper.getView(R.id.ll_coupon_bg);
        TextView tv_use = helper.getView(R.id.tv_use);
        TextView tv_count = helper.getView(R.id.tv_count);
        TextView tv_content = helper.getView(R.id.tv_content);

        helper.setText(R.id.tv_time, "有效期" + item.beginTimeText + "-" + item.endTimeText);
        helper.setText(R.id.tv_coupon_type, item.couponName);

        // couponserviceType must be non-null, since equals is called on it.
        if (item.couponserviceType.equals("7")) {//立即使用
            ll_coupon_bg.setBackgroundResource(R.drawable.coupon_blue);
            tv_count.setText("¥" + item.price);
            tv_use.setVisibility(View.VISIBLE);
            tv_use.setText("立即使用");
            // intr is parsed as HTML, so markup in it renders as styled text.
            tv_content.setText(Html.fromHtml(item.intr));

        } else if (item.couponserviceType.equals("6") || item.couponserviceType.equals("8")) {//立即预约
            ll_coupon_bg.setBackgroundResource(R.drawable.coupon_gluss);
            tv_count.setText("¥" + item.price);
            tv_use.setVisibility(View.VISIBLE);
            tv_use.setText("立即预约");
            tv_content.setText(Html.fromHtml(item.intr));

        } else {//红色背景
            ll_coupon_bg.setBackgroundResource(R.drawable.coupon_red);

            // INVISIBLE rather than GONE keeps the button's space, so the red card keeps the same
            // layout as the other kinds.
            tv_use.setVisibility(View.INVISIBLE);
            tv_content.setText(Html.fromHtml(item.intr));
            //减免、折扣
            if (item.couponType.equals("0")) {
                if (!TextUtils.isEmpty(item.termMinus)) {
                // termMinus is in cents and shown in yuan: 550 shows as ¥5.5.
                tv_count.setText( "¥"+new BigDecimal(item.termMinus).movePointLeft(2).stripTrailingZeros().toPlainString());
                }

            } else if (item.couponType.equals("1")) {
                if (!TextUtils.isEmpty(item.termDiscount)) {
                    // termDiscount is divided by 10 keeping the decimal: 85 shows as 8.5折.
                    tv_count.setText(new BigDecimal(item.termDiscount).movePointLeft(1).stripTrailingZeros().toPlainString() + "折");
                }
            }

        }

    }
}
