package com.alvivo.skiing.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.MessageTypeBean;

import java.util.List;

/**
 * Message category rows with an unread badge and a type icon.
 */
public class MessageTypeRecycleAdapter extends BaseQuickAdapter<MessageTypeBean.Data, BaseViewHolder> {

    public MessageTypeRecycleAdapter(List<MessageTypeBean.Data> data) {
        super(R.layout.recycle_message_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeBean.Data item) {
        helper.setText(R.id.tv_type, item.category_name);
        helper.setText(R.id.tv_time, item.last_time);
        TextView tv_weidu = helper.getView(R.id.tv_weidu);
        ImageView img_icon = helper.getView(R.id.img_icon);

        if (TextUtils.isEmpty(item.badge)) {
            tv_weidu.setVisibility(View.GONE);
        } else {
            // badge must be a plain integer string; any other text makes parseInt throw. "0" hides
            // the badge, "5" shows the text "5".
            int badge = Integer.parseInt(item.badge);
            if (badge == 0) {
                tv_weidu.setVisibility(View.GONE);
            } else {
                tv_weidu.setText(item.badge);
            }
        }

        // Categories other than "0" and "1" keep whatever icon the layout or a recycled row
        // already had.
        switch (item.category_type) {
            case "0":
                img_icon.setImageResource(R.drawable.system_message);
                break;
            case "1":
                img_icon.setImageResource(R.drawable.notice);
                break;
        }
    }
}
