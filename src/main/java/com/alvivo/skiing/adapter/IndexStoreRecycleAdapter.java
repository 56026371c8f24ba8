/*
 * Binds store list entries to rows of the store item layout: each row loads the entry's list image
 * into the preview with Glide and fills the store name, region label and address description.
 */
package com.alvivo.skiing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.StoreListItemBean;

import java.util.List;

public class IndexStoreRecycleAdapter extends BaseQuickAdapter<StoreListItemBean.Data, BaseViewHolder> {
    private List<StoreListItemBean.Data> list;

    public IndexStoreRecycleAdapter(List<StoreListItemBean.Data> list) {
        super(R.layout.recycle_index_store_item, list);
        this.list = list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        View line = holder.getView(R.id.line);
        // The divider is hidden only when the bound position equals the size of the list passed to
        // the constructor. This check runs before the base class binds the item.
        if (list.size() == position) {
            line.setVisibility(View.GONE);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListItemBean.Data item) {
        ImageView image_preview = helper.getView(R.id.image_preview);
        Glide.with(mContext).load(item.listimg).into(image_preview);
        helper.setText(R.id.tv_store_name, item.listname);
        helper.setText(R.id.tv_region, item.labelname);
        helper.setText(R.id.tv_detailed_address, item.describe);
    }
}
