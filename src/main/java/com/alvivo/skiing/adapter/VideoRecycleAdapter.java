/*
 * Lists catalogue videos, each with a thumbnail sized to the screen width, a title and a
 * description.
 */
package com.alvivo.skiing.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.VideoListBean;

import java.util.List;

public class VideoRecycleAdapter extends BaseQuickAdapter<VideoListBean.Data.Catalogue, BaseViewHolder> {

    public VideoRecycleAdapter(List<VideoListBean.Data.Catalogue> list) {
        super(R.layout.recycle_video_item, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.Data.Catalogue item) {

        ImageView img_thumbnail=helper.getView(R.id.img_thumbnail);

        int width = GlobalParams.winWidth;
        // Integer division runs before the multiplication, so a 1080-wide screen gives 1080/16 =
        // 67, times 9 = 603, rather than the exact 16:9 value of 607.5.
        int height = GlobalParams.winWidth / 16 * 9;
        ViewGroup.LayoutParams layoutParams = img_thumbnail.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // Layout params are set on every bind, so each recycled thumbnail has this size before
        // Glide loads into it.
        img_thumbnail.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item.img).into(img_thumbnail);


        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_introduce,item.describe);
    }
}
