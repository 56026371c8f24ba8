/*
 * Lists message categories and opens one category's messages on tap. onCreate sets up the title,
 * the back button and the list, then gives a new presenter this activity as its view. The
 * presenter's results arrive through the view methods below, and a loaded bean becomes the list
 * adapter.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.MessageTypeRecycleAdapter;
import com.alvivo.skiing.bean.MessageTypeBean;
import com.alvivo.skiing.ui.presenter.MessageTypePresenterCompl;
import com.alvivo.skiing.ui.view.MessageTypeView;
import com.alvivo.skiing.utils.PromptManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 消息中心: 消息类型列表
 */

public class MessageActivity extends Activity implements MessageTypeView, View.OnClickListener {

    private RecyclerView recycle_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ((TextView) findViewById(R.id.textView_title)).setText("消息中心");
        findViewById(R.id.img_title_left).setOnClickListener(this);
        recycle_message = findViewById(R.id.recycle_message);
        recycle_message.setLayoutManager(new LinearLayoutManager(this));
        // The presenter is not kept in a field; only this call uses it.
        new MessageTypePresenterCompl(this).initData();
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the activity with no transition override.
        if (v.getId() == R.id.img_title_left) {
            finish();
        }
    }

    @Override
    public void showProssdialog() {
        PromptManager.showProgreeDialog(this);
    }

    @Override
    public void dismssProssdialog() {
        PromptManager.dismissDialog();
    }

    @Override
    public void initDataSuccess(final MessageTypeBean messageTypeBean) {
        // The adapter and the click handler read the same data list, so a tapped position indexes
        // the matching category.
        MessageTypeRecycleAdapter adapter = new MessageTypeRecycleAdapter(messageTypeBean.data);
        recycle_message.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageTypeBean.Data data = messageTypeBean.data.get(position);
                Intent intent = new Intent(MessageActivity.this, MessageListActivity.class);
                // MessageListActivity reads both extras: "type" as the query for its request and
                // "title" as its heading.
                intent.putExtra("type", data.category_type);
                intent.putExtra("title", data.category_name);
                startActivity(intent);
                // Must follow startActivity so that the slide animation applies to that
                // transition.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @Override
    public void showToast(String s) {
        PromptManager.showToast(this, s);
    }
}
