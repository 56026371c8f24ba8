/*
 * Loads the knowledge list for a KnowledgeView. initList sends one GET request without cache or
 * session, closes the progress dialog on any reply, and passes the parsed LoreBean to the view
 * only when its code is "0". Any other code, or a network failure, just closes the dialog and
 * leaves the view as it was.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.LoreBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.KnowledgeView;
import com.alvivo.skiing.utils.GsonUtils;

public class KnowledgePresenterCompl implements KnowledgePresenter {

    private KnowledgeView view;

    public KnowledgePresenterCompl(KnowledgeView view){
        this.view=view;

    }

    @Override
    public void initList() {
        HttpUtils.getNoCacheNoSession(UrlAPi.LORELIST, "LORELIST", null, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                LoreBean bean= GsonUtils.json2Bean(data,LoreBean.class);
                if(bean.code.equals("0"))
                    view.initListSuccess(bean);

            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();

            }
        });
    }
}
