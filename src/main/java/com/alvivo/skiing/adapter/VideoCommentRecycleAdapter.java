/*
 * Binds each video comment with the author's avatar, name, time and text, and fills a nested
 * RecyclerView in the row with that comment's replies. The more icon is registered as a child
 * click, so the host receives taps on it through the adapter's child-click listener.
 */
package com.alvivo.skiing.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.VideoDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentRecycleAdapter extends BaseQuickAdapter<VideoDetailsBean.Data.Evaluate, BaseViewHolder> {

    private List<VideoDetailsBean.Data.Evaluate.Reply> list = new ArrayList<>();

    private ReplyRecycleAdapetr adapetr;

    public VideoCommentRecycleAdapter(List<VideoDetailsBean.Data.Evaluate> data) {
        super(R.layout.recycle_video_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailsBean.Data.Evaluate item) {

        ImageView img_customer_avatar=helper.getView(R.id.img_customer_avatar);
        RecyclerView recycle=helper.getView(R.id.recycle);

        Glide.with(mContext).load(item.avatar).into(img_customer_avatar);
        helper.setText(R.id.tv_customer_name,item.nickname);
        helper.setText(R.id.tv_time,item.time);
        helper.setText(R.id.tv_content,item.content);
        helper.addOnClickListener(R.id.img_more);

        // each comment's reply adapter needs its own list
        list = new ArrayList<>();
        // A null reply_list throws here; an empty one gives an empty nested list.
        list.addAll(item.reply_list);

        // A new layout manager and a new reply adapter are set on every bind, so a recycled row's
        // nested list is replaced rather than reused.
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapetr=new ReplyRecycleAdapetr(list);
        recycle.setAdapter(adapetr);
    }


}
