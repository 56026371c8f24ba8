/*
 * Binds service goods rows whose layout holds both a camp block and a season-card block, only one
 * of which is shown. goodsType "1" shows the camp block with name, region, score and price.
 * goodsType "3" shows the season-card block with duration, name, region and price. An activity
 * banner is shown when activeStatus is "1". Any other goodsType leaves both blocks' visibility and
 * texts as the recycled holder had them.
 */
package com.alvivo.skiing.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.ServiceItemBean;
import com.alvivo.skiing.custom.RectangleImagevewCamp;

import java.util.List;

public class ServiceItemsRecycleAdapetr extends BaseQuickAdapter<ServiceItemBean.Data, BaseViewHolder> {

    public ServiceItemsRecycleAdapetr(List< ServiceItemBean.Data> list) {
        super(R.layout.recycle_service_items, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean.Data item) {

        RelativeLayout rl_season_card=helper.getView(R.id.rl_season_card);
        RelativeLayout rl_camp=helper.getView(R.id.rl_camp);
        // One image view serves both layouts, so each branch loads goodsimg into it.
        RectangleImagevewCamp img_card=helper.getView(R.id.img_card);
        RelativeLayout rl_huodong=helper.getView(R.id.rl_huodong);
        TextView tv_huodong=helper.getView(R.id.tv_huodong);
        //初始化状态
        if (item.activeStatus.equals("1")) {
            // Both branches set visibility, so a recycled holder does not keep what the last
            // bound row left.
            rl_huodong.setVisibility(View.VISIBLE);
            tv_huodong.setText(item.activeText);
        } else {
            rl_huodong.setVisibility(View.GONE);
        }

        // equals is called on goodsType and on activeStatus above, so a null value in either
        // throws.
        if (item.goodsType.equals("1")){
            rl_season_card.setVisibility(View.GONE);
            rl_camp.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.goodsimg).into(img_card);
            helper.setText(R.id.tv_camp_name,item.goodsname);
            helper.setText(R.id.tv_region,item.regionname);
            helper.setText(R.id.tv_evaluate,item.score+"分");
            // The shown price is price divided by 100, after a currency sign; the season-card
            // branch writes to the same tv_price view.
            helper.setText(R.id.tv_price,"¥"+item.price/100);

        }else if (item.goodsType.equals("3")){
            rl_season_card.setVisibility(View.VISIBLE);
            rl_camp.setVisibility(View.GONE);
            Glide.with(mContext).load(item.goodsimg).into(img_card);
            helper.setText(R.id.tv_when_long,item.useday);
            helper.setText(R.id.tv_card_name,item.goodsname);
            helper.setText(R.id.tv_card_region,item.regionname);
            helper.setText(R.id.tv_price,"¥"+item.price/100);

        }

    }

}
