/*
 * Binds coach list rows: picks one of two header layouts by aloneid, loads the avatar, prints
 * name, score, booking count and price, and fills a one-row flow layout of labels. The scrolling
 * flag, set from outside through setScrolling, skips building labels while true. pauseRequests and
 * resumeRequests pause and resume Glide loads for the adapter's context.
 */
package com.alvivo.skiing.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.CoachListBean;
import com.alvivo.skiing.custom.RectangleImagevew;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;

import java.util.List;

public class IndexRecycleAdapter extends BaseQuickAdapter<CoachListBean.Data, BaseViewHolder> {


    /**
     * Read on every bind; while true, label views are not rebuilt.
     */
    private boolean scrolling;

    public IndexRecycleAdapter(List<CoachListBean.Data> data) {
        super(R.layout.recycle_index_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachListBean.Data item) {

        RectangleImagevew img_thumbnail = helper.getView(R.id.img_thumbnail);
        RelativeLayout rl_one = helper.getView(R.id.rl_one);
        RelativeLayout rl_coach = helper.getView(R.id.rl_coach);
        // A non-empty aloneid shows rl_one and hides rl_coach; null or empty does the opposite.
        if (!TextUtils.isEmpty(item.aloneid)) {
            rl_one.setVisibility(View.VISIBLE);
            rl_coach.setVisibility(View.GONE);
        } else {
            rl_one.setVisibility(View.GONE);
            rl_coach.setVisibility(View.VISIBLE);
        }
        AutoFlowLayout tag = helper.getView(R.id.afl_cotent);
        Glide.with(mContext).load(item.curl + "_avatar").into(img_thumbnail);
        helper.setText(R.id.tv_name, item.cname);
        helper.setText(R.id.tv_score, item.score + "分");
        helper.setText(R.id.tv_creserve, item.creserve + "次");
        // cprice is divided by 100 before being shown after the ¥ sign.
        helper.setText(R.id.tv_price, "¥" + item.cprice / 100);


        //加载标签
        if (!scrolling) {
            tag.setRowNumbers(1);//设置显示的行数
            // Clearing first drops the previous item's labels before the new adapter adds this
            // item's, with only one row of labels shown.
            tag.clearViews();
            tag.setAdapter(new FlowAdapter<CoachListBean.Data.Clable>(item.clable) {
                @Override
                public View getView(int position) {
                    View items = LayoutInflater.from(mContext).inflate(R.layout.layout_index_list_item_tag, null);
                    TextView tvAttrTag = items.findViewById(R.id.tv_lable);
                    // The label text comes from item's clable list at the flow position, matching
                    // the list handed to the FlowAdapter.
                    tvAttrTag.setText(item.clable.get(position).lname);
                    return items;
                }
            });
        }


    }


    public void pauseRequests() {
        // Pauses all Glide requests tied to this adapter's context, not just this list's images,
        // until resumeRequests is called.
        Glide.with(mContext).pauseRequests();
    }

    public void resumeRequests() {
        Glide.with(mContext).resumeRequests();
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public boolean getScrolling() {
        return scrolling;
    }
}
