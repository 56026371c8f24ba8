/*
 * Loads the message type list for a MessageTypeView. initData shows the progress dialog, sends a
 * GET without cache, and closes the dialog on every outcome. When the code is "0" the
 * MessageTypeBean goes to the view; any other code toasts the server's message, and a network
 * failure shows nothing more.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.MessageTypeBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.MessageTypeView;
import com.alvivo.skiing.utils.GsonUtils;

public class MessageTypePresenterCompl implements MessageTypePresenter {

    private MessageTypeView view;

    public MessageTypePresenterCompl(MessageTypeView view){
        this.view=view;
    }

    @Override
    public void initData() {
        view.showProssdialog();
        HttpUtils.getNoCache(UrlAPi.MESSAGETYPE, "MESSAGETYPE", null, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                MessageTypeBean bean= GsonUtils.json2Bean(data,MessageTypeBean.class);
                if(bean.code.equals("0"))
                    view.initDataSuccess(bean);
                else
                    view.showToast(bean.message);
            }

            @Override
            public void onFailure(int stausCode) {
                   view.dismssProssdialog();
            }
        });
    }

    @Override
    public void destory() {

    }
}
