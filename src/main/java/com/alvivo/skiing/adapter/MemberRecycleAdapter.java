/*
 * Binds member entries to member rows. A mode string given at construction chooses which of three
 * areas show: the edit block with edit and delete buttons, the card-status block, and the slanted
 * adult/child badge. Each row then shows the nickname, the avatar through Glide, the single- and
 * double-board levels, whether a card is bound, and a badge from the member type. Clicks on edit,
 * delete and, for unbound members, the card block are registered as child clicks of the base
 * adapter.
 */
package com.alvivo.skiing.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.custom.CircleImageView;
import com.haozhang.lib.SlantedTextView;

import java.util.List;

public class MemberRecycleAdapter extends BaseQuickAdapter<MemberBean.Data, BaseViewHolder> {
    private String source;

    public MemberRecycleAdapter(List<MemberBean.Data> list, String isEditable) {
        super(R.layout.recycle_member, list);
        source = isEditable;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean.Data item) {
        RelativeLayout rl_usually = helper.getView(R.id.rl_usually);
        RelativeLayout rl_edit = helper.getView(R.id.rl_edit);

        SlantedTextView slv_right = helper.getView(R.id.slv_right);
        CircleImageView img_avatar = helper.getView(R.id.img_avatar);
        TextView tv_hava_card = helper.getView(R.id.tv_hava_card);

        helper.addOnClickListener(R.id.img_member_edit).addOnClickListener(R.id.img_member_delete);

        // MINE shows only the edit block. ORDER, WINTERC and WINTERA show only the badge. card,
        // GROW and cardappointment show the card block and the badge. Any other mode leaves the
        // three visibilities as the recycled view had them, and a null mode throws here.
        if (source.equals("MINE")) {
            rl_usually.setVisibility(View.GONE);
            slv_right.setVisibility(View.GONE);
            rl_edit.setVisibility(View.VISIBLE);
        } else if (source.equals("ORDER") || source.equals("WINTERC") || source.equals("WINTERA")) {
            rl_usually.setVisibility(View.GONE);
            slv_right.setVisibility(View.VISIBLE);
            rl_edit.setVisibility(View.GONE);
        } else if (source.equals("card")) {
            rl_usually.setVisibility(View.VISIBLE);
            slv_right.setVisibility(View.VISIBLE);
            rl_edit.setVisibility(View.GONE);
        } else if (source.equals("GROW")) {
            slv_right.setVisibility(View.VISIBLE);
            rl_edit.setVisibility(View.GONE);
            rl_usually.setVisibility(View.VISIBLE);
        } else if (source.equals("cardappointment")) {
            slv_right.setVisibility(View.VISIBLE);
            rl_edit.setVisibility(View.GONE);
            rl_usually.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_name, item.nickname);
        Glide.with(mContext).load(item.avatar).into(img_avatar);

        // Both levels go into one text with three spaces between them, so levels 2 and 3 give the
        // single-board part, then the double-board part.
        helper.setText(R.id.tv_lv, "单板lv" + item.levelone + "   双板lv" + item.leveltwo);
        // A member with an empty or null card id gets the activation prompt and a click
        // registration on the card block. With an id, the block shows the bound label.
        if (TextUtils.isEmpty(item.usercardid)) {
            tv_hava_card.setText("点击激活卡片");
            helper.addOnClickListener(R.id.rl_usually);
        } else {
            tv_hava_card.setText("已绑卡");
        }

        // Member type 0 gets the app colour and the adult label, and 1 gets the child colour and
        // the child label. Any other value leaves the badge as it was.
        if (item.membertype.equals("0")) {//成人
            slv_right.setSlantedBackgroundColor(ContextCompat.getColor(mContext, R.color.appColor));
            slv_right.setText("成人");
        } else if (item.membertype.equals("1")) {//儿童
            slv_right.setSlantedBackgroundColor(ContextCompat.getColor(mContext, R.color.chirld));
            slv_right.setText("儿童");
        }

    }
}
