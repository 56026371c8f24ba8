/*
 * Binds LoreBean.Data articles into rows with thumbnail, title, description and creation time,
 * shows a marker image for items whose mark_type is BOUTIQUE, and hides the divider under the last
 * row only.
 */
package com.alvivo.skiing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.LoreBean;

import java.util.List;

public class GanhuoRecycleAdapetr extends BaseQuickAdapter<LoreBean.Data, BaseViewHolder> {

    /**
     * Same list given to the base adapter; its size decides which position counts as the last row.
     */
    private List<LoreBean.Data> list;

    public GanhuoRecycleAdapetr(List<LoreBean.Data> list) {
        super(R.layout.recycle_ganhuo_item, list);
        this.list = list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        View line = holder.getView(R.id.line);
        // With 5 items, position 4 hides the divider; the line is set on every bind because
        // holders are recycled between positions.
        if (list.size() - 1 == position) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoreBean.Data item) {

        ImageView mImageviewThumb = helper.getView(R.id.img_thumbnail);
        ImageView mImageJingXuan = helper.getView(R.id.img_jingxuan);
        Glide.with(mContext).load(item.img).into(mImageviewThumb);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.describe);
        helper.setText(R.id.tv_time, item.time_create);
        // INVISIBLE keeps the marker's space so the row layout does not shift; a null mark_type
        // makes this comparison throw.
        if (item.mark_type.equals("BOUTIQUE")) {
            mImageJingXuan.setVisibility(View.VISIBLE);
        } else {
            mImageJingXuan.setVisibility(View.INVISIBLE);
        }

    }
}
