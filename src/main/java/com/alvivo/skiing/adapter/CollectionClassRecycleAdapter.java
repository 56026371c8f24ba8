/*
 * Binds collected class entries to cards whose picture height follows the window width. It then
 * loads the picture and sets the title, venue, score and price text straight from the entry.
 */
package com.alvivo.skiing.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.ClassCollectBean;
import com.alvivo.skiing.utils.DensityUtil;

import java.util.List;

public class CollectionClassRecycleAdapter  extends BaseQuickAdapter<ClassCollectBean.Data,BaseViewHolder>{

    public CollectionClassRecycleAdapter(List<ClassCollectBean.Data> data) {
        super(R.layout.recycle_collection_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassCollectBean.Data item) {

        //图片
        ImageView img_picture=helper.getView(R.id.img_picture);
        //设置imageview的高度为宽*2/3
        ViewGroup.LayoutParams layoutParams = img_picture.getLayoutParams();
        // The width less two 15dp margins is taken at two thirds, dividing first: a 1080px window
        // with 45px of margins gives 1035 / 3 * 2 = 690.
        layoutParams.height = (GlobalParams.winWidth - DensityUtil.dip2px(mContext, 15) * 2) / 3 * 2;
        img_picture.setLayoutParams(layoutParams);

        // The image loads into the view whose height was just set, so every card keeps the same
        // ratio.
        Glide.with(mContext).load(item.pic).into(img_picture);
        //标题
        helper.setText(R.id.class_title,item.gname);
        //雪场
        helper.setText(R.id.tv_region,item.rname);
        //积分
        helper.setText(R.id.tv_score,item.score);
        //价格
        helper.setText(R.id.tv_price,item.gprice);

    }
}
