/*
 * Binds camp entries to card rows. Each bind sizes the preview image from the window width and
 * shows or hides the active-camp banner. It then loads the picture with Glide and sets the title,
 * region, score and price text.
 */
package com.alvivo.skiing.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.CampBean;
import com.alvivo.skiing.custom.RectangleImagevewCamp;
import com.alvivo.skiing.utils.DensityUtil;

import java.util.List;

public class CampRecycleAdapetr  extends BaseQuickAdapter<CampBean.Data, BaseViewHolder> {


    /**
     * The list goes to the base adapter, which renders one recycle_camp_pager_item row per entry.
     */
    public CampRecycleAdapetr(List<CampBean.Data> data) {
        super(R.layout.recycle_camp_pager_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampBean.Data item) {
        RectangleImagevewCamp image_preview = helper.getView(R.id.image_preview);
        RelativeLayout rl_huodong = helper.getView(R.id.rl_huodong);
        TextView tv_huodong = helper.getView(R.id.tv_huodong);
        TextView tv_pingjia = helper.getView(R.id.tv_pingjia);

        //设置imageview的高度为宽*2/3
        ViewGroup.LayoutParams layoutParams = image_preview.getLayoutParams();
        // The height is two thirds of the window width less 20dp, and the division by 3 runs
        // before the multiply: a 1080px window with a 60px margin gives 1020 / 3 * 2 = 680.
        layoutParams.height = (GlobalParams.winWidth - DensityUtil.dip2px(mContext, 20)) / 3 * 2;
        // Writing the params back makes the view lay out again with the new height, and the height
        // is recomputed on every bind.
        image_preview.setLayoutParams(layoutParams);

        // The banner is made visible for an active camp and hidden otherwise, so a recycled row
        // does not keep the state of its last bound item.
        if (item.activeStatus.equals("1")) {
            rl_huodong.setVisibility(View.VISIBLE);
            tv_huodong.setText(item.activeText);
        } else {
            rl_huodong.setVisibility(View.GONE);
        }
        //图片
        Glide.with(mContext).load(item.url).into(image_preview);
        //标题1
        helper.setText(R.id.tv_title, item.gname);
        //标题2
        helper.setText(R.id.tv_region, item.rname);
        //积分
        tv_pingjia.setText(item .score + "分");

        //价格
        helper.setText(R.id.tv_price,  "¥"+(item.price/100));

    }
}
