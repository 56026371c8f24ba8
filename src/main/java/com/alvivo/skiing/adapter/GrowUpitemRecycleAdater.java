/*
 * Shows one achievement per row: its name plus a status text and a play icon whose color and
 * visibility depend on astatus.
 */
package com.alvivo.skiing.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.AchievementBean;

import java.util.List;

public class GrowUpitemRecycleAdater extends BaseQuickAdapter<AchievementBean.Data.Content, BaseViewHolder> {


    public GrowUpitemRecycleAdater(List<AchievementBean.Data.Content> data) {
        super(R.layout.recycle_grow_up_item_action, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AchievementBean.Data.Content item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_status = helper.getView(R.id.tv_status);

        ImageView img_bofang = helper.getView(R.id.img_bofang);
        // Colors are resolved on every bind from the adapter's context.
        int appColor = ContextCompat.getColor(mContext, R.color.appColor);
        int gray3 = ContextCompat.getColor(mContext, R.color.gray3);

        tv_title.setText(item.aname);
        // "0" shows achieved in appColor, "1" shows not achieved in gray with the icon still
        // visible, and any other value shows not achieved in gray with the icon hidden but keeping
        // its space.
        if (item.astatus.equals("0")) {//已达成
            tv_status.setText("已达成");
            img_bofang.setVisibility(View.VISIBLE);
            tv_status.setTextColor(appColor);
        } else if (item.astatus.equals("1")) {
            tv_status.setText("未达成");
            img_bofang.setVisibility(View.VISIBLE);
            tv_status.setTextColor(gray3);
        } else {
            tv_status.setText("未达成");
            img_bofang.setVisibility(View.INVISIBLE);
            tv_status.setTextColor(gray3);
        }
    }
}
