/*
 * Binds each season card the user holds into a recycle_season_card row: a Glide image, the name
 * with its day count, card and board type, joined site names, the count, and either the button bar
 * or a status text. Cards with status "0" also register child clicks on tv_turn and tv_activation,
 * so the host screen receives those taps through the adapter's child-click listener.
 */
package com.alvivo.skiing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.MineSeasonCardListBean;

import java.util.List;

public class SecondCardRecycleAdapter extends BaseQuickAdapter<MineSeasonCardListBean.Data, BaseViewHolder> {


    /**
     * Scratch buffer shared by every bind; it is emptied before each use so one row's site names
     * never carry into the next.
     */
    StringBuilder sb= new StringBuilder();
    public SecondCardRecycleAdapter(List<MineSeasonCardListBean.Data> data) {
        super(R.layout.recycle_season_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineSeasonCardListBean.Data item) {

        LinearLayout ll_button= helper.getView(R.id.ll_button);

        ImageView img_card=helper.getView(R.id.img_card);
        Glide.with(mContext).load(item.listimg).into(img_card);
        // useday may already contain the day character; if not, it is appended, so cardname "A"
        // with useday "30" shows "A(30天)".
        if (item.useday.contains("天"))
            helper.setText(R.id.tv_card_name, item.cardname+"("+item.useday+")");
        else
            helper.setText(R.id.tv_card_name, item.cardname+"("+item.useday+"天)");

        helper.setText(R.id.tv_skateboardtype,item.cardtype+"/ "+item.skateboardtype);

        sb.delete(0,sb.length());
        // Site names are joined in list order with no separator; a null sitenames list throws
        // here.
        for (String sitename:item.sitenames) {
            sb.append(sitename);
        }

        helper.setText(R.id.tv_region,sb.toString());
        if (item.cardstatus.equals("0"))
        {
            //未激活
            helper.addOnClickListener(R.id.tv_turn)
                    .addOnClickListener(R.id.tv_activation);
            helper.setText(R.id.tv_last_time, "最晚激活时间"+item.activateenddate);
            helper.setText(R.id.tv_card_num,item.count+"张");
            ll_button.setVisibility(View.VISIBLE);

        }else {
            // Both branches set ll_button visibility, so a recycled row never keeps the buttons of
            // a card that is not yet activated.
            ll_button.setVisibility(View.GONE);
            helper.setText(R.id.tv_card_num,item.count+"张");
            helper.setText(R.id.tv_last_time, item.cardstatuss);
        }

    }

}
