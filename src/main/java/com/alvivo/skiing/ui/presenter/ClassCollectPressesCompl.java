/*
 * Loads the user's collection list filtered by type "1", the same type the camp detail presenter
 * sends for a camp. The parsed ClassCollectBean goes to the ClassCollectView when the code is "0".
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.ClassCollectBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.ClassCollectView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class ClassCollectPressesCompl implements ClassCollectPresenter {

    private ClassCollectView classCollectView;
    public ClassCollectPressesCompl(ClassCollectView classCollectView) {
        this.classCollectView = classCollectView;
    }

    @Override
    public void initData() {
       // The dialog is dismissed in both callbacks. A non-"0" code leaves the list unchanged and
       // shows no message.
       HttpParams params = new HttpParams("type","1");
        HttpUtils.getNoCache(UrlAPi.COLLECTIONLIST, "COLLECTIONLIST", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                classCollectView.dismssProssdialog();
                ClassCollectBean bean = GsonUtils.json2Bean(data, ClassCollectBean.class);
                if (bean.code.equals("0")){
                    classCollectView.initList(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                classCollectView.dismssProssdialog();
            }
        });
    }

    @Override
    public void destory() {

    }
}
