/*
 * Binds collected coach entries to rows showing photo, name, score, booking count, price and a tag
 * cloud. The tag cloud is built from the names of the entry's labels.
 */
package com.alvivo.skiing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.CoachCellectBean;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class CollectionCoachRecycleAdapter extends BaseQuickAdapter<CoachCellectBean.Data,BaseViewHolder>{

    /**
     * A scratch list shared by every row and refilled on each bind.
     */
    private List<String> lists=new ArrayList<>();

    public CollectionCoachRecycleAdapter(List<CoachCellectBean.Data> data) {
        super(R.layout.recycle_coach, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachCellectBean.Data item) {

        ImageView img_thumbnail=helper.getView(R.id.img_thumbnail);
        TagCloudView tag=helper.getView(R.id.tag);


        Glide.with(mContext).load(item.curl).into(img_thumbnail);
        helper.setText(R.id.tv_coach_name,item.cname);
        helper.setText(R.id.tv_score,item.score+"分");
        helper.setText(R.id.tv_creserve,item.creserve+"次");
        helper.setText(R.id.tv_price,"¥"+item.cprice);

        // Clearing first drops the previous entry's names, so tags never pile up across binds.
        lists.clear();
        // When clable is null, the tag view is given the empty list, so a reused row shows no tags.
        if (item.clable!=null){
            // Names are added in the entry's label order, one tag per label.
            for (int i=0;i<item.clable.size();i++){
                lists.add(item.clable.get(i).lname);
            }
        }
        tag.setTags(lists);

    }
}
