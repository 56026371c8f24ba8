/*
 * Fills message rows with the title, description and release time, and shows an unread marker for
 * messages flagged as unread.
 */
package com.alvivo.skiing.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.MessageListBean;

import java.util.List;

public class MessageListRecycleAdapetr extends BaseQuickAdapter<MessageListBean.Data, BaseViewHolder> {

    public MessageListRecycleAdapetr(List<MessageListBean.Data> list) {
        super(R.layout.recycle_message_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.Data item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.describe);
        helper.setText(R.id.tv_time, item.release_time);

        View view = helper.getView(R.id.view);
        // Only the exact string "1" counts as unread. INVISIBLE rather than GONE keeps the
        // marker's space, so read and unread rows line up.
        if (item.unread.equals("1")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
