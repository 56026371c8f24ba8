/*
 * Fills each review row from an Evaluates item: the avatar is loaded with Glide, the nickname is
 * run through EmojiUtils and rendered as HTML with MyImageGetter supplying its images, and time,
 * score and text are set directly. The same score string also drives a read-only StarBar.
 */
package com.alvivo.skiing.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.EvaluatesBean;
import com.alvivo.skiing.custom.MyImageGetter;
import com.alvivo.skiing.custom.StarBar;
import com.alvivo.skiing.utils.EmojiUtils;

import java.util.List;

public class EvaluateRecycleAdapetr extends BaseQuickAdapter<EvaluatesBean.Data.Evaluates, BaseViewHolder> {


    public EvaluateRecycleAdapetr(List<EvaluatesBean.Data.Evaluates> evaluatesList) {
        super(R.layout.recycle_evaluate_item, evaluatesList);

    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluatesBean.Data.Evaluates item) {

        ImageView img_avatar = helper.getView(R.id.img_avatar);
        StarBar starBar = helper.getView(R.id.starBar);
        TextView tv_name = helper.getView(R.id.tv_name);

        Glide.with(mContext).load(item.uavatar).into(img_avatar);

        // Html.fromHtml uses MyImageGetter to resolve any image tags the emoji conversion puts
        // into the nickname.
        tv_name.setText(Html.fromHtml(EmojiUtils.changeStrWithEmoji(item.unickname), new MyImageGetter(mContext, tv_name), null));
        helper.setText(R.id.tv_time, item.time);
        helper.setText(R.id.tv_pingfen, item.uscore);
        helper.setText(R.id.tv_content, item.content);
        starBar.setOnlyShow(true);
        // The score is parsed and halved, so "8" gives a mark of 4.0; a non-numeric or null uscore
        // makes parsing throw during binding.
        starBar.setStarMark(Float.parseFloat(item.uscore) / 2);


    }
}
