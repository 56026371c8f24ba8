/*
 * Binds video archive rows with the coach avatar, skill name, pass date and comment, and registers
 * rl_video as a child click for the host.
 */
package com.alvivo.skiing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.VideoBean;
import com.alvivo.skiing.utils.DateUtils;

import java.util.List;

public class VideoListAdapetr extends BaseQuickAdapter<VideoBean.Data, BaseViewHolder> {


    public VideoListAdapetr(List<VideoBean.Data> list) {
        super(R.layout.recycle_vide_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.Data item) {


        ImageView img_avatar=helper.getView(R.id.img_avatar);

        Glide.with(mContext).load(item.coachUrl).into(img_avatar);
        helper.setText(R.id.tv_skill,item.archivesName);

        // archivesPasstime is parsed as a long timestamp and formatted as yyyy/MM/dd. Null or
        // empty text gives a blank date, and non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(item.archivesPasstime))
        helper.setText(R.id.tv_time, DateUtils.stampToDate(Long.parseLong(item.archivesPasstime),"yyyy/MM/dd"));
        else
        helper.setText(R.id.tv_time, "");

        helper.setText(R.id.tv_comment,item.archivesCommon);

        helper.addOnClickListener(R.id.rl_video);

    }

}
