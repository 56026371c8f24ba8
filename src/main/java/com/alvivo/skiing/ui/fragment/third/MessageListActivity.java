/*
 * Shows the messages of one category. onCreate binds the views, titles the page from the "title"
 * extra and starts a request with the "type" extra. The response is parsed into a MessageListBean,
 * which either fills the list or has its server message shown as a toast.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.MessageListRecycleAdapetr;
import com.alvivo.skiing.bean.MessageListBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.lzy.okgo.model.HttpParams;

/**
 * 某一类型的消息列表
 */

public class MessageListActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.recyclew_message_type)
    RecyclerView recyclew_message_type;
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Must come after setContentView, because the annotated fields are looked up in the layout
        // just set.
        ButterKnife.bind(this);
        textView_title.setText(getIntent().getStringExtra("title"));
        img_title_left.setOnClickListener(this);
        recyclew_message_type.setLayoutManager(new LinearLayoutManager(this));
        initData(getIntent().getStringExtra("type"));
    }

    private void initData(String type) {
        // The dialog opened here is dismissed on both success and failure.
        PromptManager.showProgreeDialog(this);
        HttpUtils.getNoCache(UrlAPi.MESSAGELIST, "MESSAGELIST", new HttpParams("type", type), new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                PromptManager.dismissDialog();
                MessageListBean bean = GsonUtils.json2Bean(data, MessageListBean.class);
                // A code of "0" means success, and the data becomes the adapter; any other code,
                // such as "1", shows bean.message instead and sets no adapter.
                if (bean.code.equals("0"))
                    recyclew_message_type.setAdapter(new MessageListRecycleAdapetr(bean.data));
                else
                    PromptManager.showToast(MessageListActivity.this, bean.message);
            }

            @Override
            public void onFailure(int stausCode) {
                // A failed request only closes the dialog: no message is shown, and the list stays
                // without an adapter.
                PromptManager.dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_title_left) {
            finish();
        }
    }
}
