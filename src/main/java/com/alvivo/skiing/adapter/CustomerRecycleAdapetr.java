/*
 * Binds store staff entries to rows with an avatar, a name and job text. It registers the call
 * area as a child click, so the listener set on this adapter for child clicks handles the call.
 */
package com.alvivo.skiing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.StoreDetailsBean;

import java.util.List;

public class CustomerRecycleAdapetr extends BaseQuickAdapter<StoreDetailsBean.Data.Customer, BaseViewHolder> {


    public CustomerRecycleAdapetr(List<StoreDetailsBean.Data.Customer> data) {
        // One recycle_customer_item row is rendered per entry.
        super(R.layout.recycle_customer_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreDetailsBean.Data.Customer item) {
        //头像
        ImageView img_customer_avatar = helper.getView(R.id.img_customer_avatar);
        Glide.with(mContext).load(item.costomerimg).into(img_customer_avatar);
        //姓名
        helper.setText(R.id.tv_customer_name, item.name);
        //工作类型
        helper.setText(R.id.tv_customer_job, item.jobContent);
        //绑定打电话的点击事件
        helper.addOnClickListener(R.id.rl_call);
    }

}
