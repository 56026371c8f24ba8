/*
 * Presenter that submits a rating and a comment for the item identified by the sid and type given
 * at construction. releaseEvaluate checks the teaching score, the service score and the comment in
 * that order. It then posts them and calls ScoreSuccess when the response code is "0".
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.Bean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.EvaluateView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class EvaluatePresenterCompl implements EvaluatePresenter {

    private EvaluateView view;
    /**
     * sid and type are fixed for each presenter and are sent as sid and stype.
     */
    private String sid;
    private String type;
    public EvaluatePresenterCompl(EvaluateView view,String sid,String type) {

        this.view = view;
        this.sid = sid;
        this.type = type;
    }

    @Override
    public void releaseEvaluate() {
        float teachScore = view.getTeachScore();
        float serviceScore = view.getServiceScore();
        String comment = view.getComment();
        // A score of zero or less counts as not rated. The first failing check shows its prompt
        // and stops the call.
        if (teachScore<=0.0f){
            view.showToast("请对我们的教学作出评价");
        }else if (serviceScore<=0.0f){
            view.showToast("请对我们的服务作出评价");
        }else if (TextUtils.isEmpty(comment)){
            view.showToast("请输入您的评价");
        }else{
            view.showProssdialog();
            HttpParams params = new HttpParams();
            params.put("sid",sid);
            params.put("stype",type);
            // The scores are cast to int, which truncates: a rating of 4.5 is sent as 4.
            params.put("tscore",(int)teachScore);
            params.put("sscore",(int)serviceScore);
            params.put("content",comment);
            HttpUtils.postNoCache(UrlAPi.EVALUATE, "EVALUATE", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    view.dismssProssdialog();
                    Bean bean = GsonUtils.json2Bean(data,Bean.class);
                    if (bean.code.equals("0")){
                        view.ScoreSuccess();
                    }else{
                        view.showToast(bean.message);
                    }
                }

                // A network failure only closes the dialog.
                @Override
                public void onFailure(int stausCode) {
                    view.dismssProssdialog();
                }
            });
        }
    }
}
