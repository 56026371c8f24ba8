/*
 * Binds season-card entries to card rows: the card image via Glide, an optional activity banner,
 * the card name, usable days, the joined site names and the lowest price after a yuan sign. The
 * site text is assembled in a buffer shared across binds.
 */
package com.alvivo.skiing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.SeasonCardListBean;

import java.util.List;

public class SeasonCardAdapterRecycleAdapter extends BaseQuickAdapter<SeasonCardListBean.Data, BaseViewHolder> {

    /**
     * This buffer is reused by every bind. It is cleared before each row, so site names from a
     * previous card never carry over.
     */
    StringBuilder sb = new StringBuilder();

    public SeasonCardAdapterRecycleAdapter(List<SeasonCardListBean.Data> list) {
        super(R.layout.recycle_idnex_season_card_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeasonCardListBean.Data item) {
        ImageView img_card = helper.getView(R.id.img_card);
        Glide.with(mContext).load(item.listimg).into(img_card);

        RelativeLayout rl_huodong = helper.getView(R.id.rl_huodong);
        TextView tv_huodong = helper.getView(R.id.tv_huodong);

        // activeStatus must be non-null; the activity banner is shown or hidden here for every
        // row, so a recycled row never keeps a stale banner.
        if (item.activeStatus.equals("1")) {//1 为有活动
            rl_huodong.setVisibility(View.VISIBLE);
            tv_huodong.setText(item.activeText);
        } else {
            rl_huodong.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_card_name, item.cardname);
        helper.setText(R.id.tv_when_long, item.useday);

        // Site names are appended with no separator, so two names run together as one string. An
        // empty list gives empty text, and a null list throws.
        sb.delete(0, sb.length());
        for (String s : item.sitenames) {
            sb.append(s);
        }
        helper.setText(R.id.tv_card_region, sb.toString());
        // The minimum price is placed after the yuan sign as is, so any formatting of the amount
        // comes from the data.
        helper.setText(R.id.tv_price, "¥" + item.minprice);
    }
}
