/*
 * Renders chat messages as either an own bubble with the current user's avatar or a service
 * bubble. It chooses between them by comparing the message id with the id in App's user bean.
 */
package com.alvivo.skiing.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.App;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.MessageBean;
import com.alvivo.skiing.custom.CircleImageView;

import java.util.List;

public class ChatRecycleAdapter  extends BaseQuickAdapter<MessageBean.Data.Records, BaseViewHolder> {

    public ChatRecycleAdapter(List<MessageBean.Data.Records> data) {
        super(R.layout.recycle_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.Data.Records item) {

        RelativeLayout rl_chat_service = helper.getView(R.id.rl_chat_service);
        RelativeLayout rl_chat_mine = helper.getView(R.id.rl_chat_mine);
        CircleImageView mine_chat_item_header = helper.getView(R.id.mine_chat_item_header);

        System.out.println(item.content);
        //自己发的消息显示在右侧，其余显示为客服消息
            if (item.id.equals(App.getUserbean().getData().getId())) {
                rl_chat_mine.setVisibility(View.VISIBLE);
                rl_chat_service.setVisibility(View.GONE);
                helper.setText(R.id.tv_mine_message, item.content);
                // The avatar is loaded only for own messages, and the service branch sets no
                // image.
                Glide.with(mContext).load(App.getUserbean().getData().getAvatar()).into(mine_chat_item_header);
            } else {
                rl_chat_mine.setVisibility(View.GONE);
                rl_chat_service.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_service_message, item.content);
            }
    }
}
