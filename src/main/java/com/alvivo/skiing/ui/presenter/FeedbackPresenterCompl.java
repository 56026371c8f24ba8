/*
 * Sends the text typed into the feedback view to the server and reports the outcome back to that
 * view. Empty input is stopped locally with a toast; otherwise a progress dialog stays up until
 * the request either succeeds or fails.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.Bean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.FeedbackView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class FeedbackPresenterCompl implements FeedbackPresenter{
    private FeedbackView view;
    public FeedbackPresenterCompl(FeedbackView view){
        this.view=view;
    }
    @Override
    public void updataFeedback() {
        String feedBack=view.getFeedBack();
        // TextUtils.isEmpty treats both null and "" as empty, so neither one reaches the network.
        if (TextUtils.isEmpty(feedBack)){
            view.showToast("请输入您的反馈");
        }else {
            view.showProssdialog();
            HttpParams params = new HttpParams("content", feedBack);
            HttpUtils.postNoCache(UrlAPi.FEEDBACK, "FEEDBACK", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    view.dismssProssdialog();
                    Bean bean = GsonUtils.json2Bean(data, Bean.class);
                    // A code of "0" counts as success; any other code shows the server's message
                    // instead.
                    if (bean.code.equals("0")){
                        view.updataSuccess();
                    }else {
                        view.showToast(bean.message);
                    }
                }

                @Override
                public void onFailure(int stausCode) {
                    view.dismssProssdialog();
                }
            });
        }
    }
}
