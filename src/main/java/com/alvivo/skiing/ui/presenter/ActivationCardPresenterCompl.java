/*
 * Activates a card by reading photo, card, member, name and ID-number values from the view,
 * checking the required ones and posting them to ACTIVATECARD. The view shows a progress dialog
 * during the call. Afterwards it gets either activationSuccess or the server's message.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.OperationCardBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.ActivationCardView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * 激活季卡Pre
 */

public class ActivationCardPresenterCompl implements ActivationCardPresenter {
    private ActivationCardView activationCardView;

    public ActivationCardPresenterCompl(ActivationCardView activationCardView) {
        this.activationCardView = activationCardView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void activationCard() {
        String imgurl = activationCardView.getImgUrl();
        String usercardid = activationCardView.getUsercardid();
        String userMemberid = activationCardView.getUserMemberid();
        String realname = activationCardView.getRealname();
        String idcard = activationCardView.getidcard();
       // Checks run in the order image, real name, ID number, and only the first missing one is
       // reported. For example, with an image but no name, the view shows the name prompt and no
       // request is sent. The card id and member id are not checked.
       if (TextUtils.isEmpty(imgurl)) {
            activationCardView.showToast("请上传正面彩色照");
        } else if (TextUtils.isEmpty(realname)) {
            activationCardView.showToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(idcard)) {
            activationCardView.showToast("请输入身份证号");
        }else {
           activationCardView.showProssdialog();
           final HttpParams params = new HttpParams();
           params.put("usercardid", usercardid);
           params.put("usermemberid", userMemberid);
           params.put("img", imgurl);
           params.put("name", realname);
           params.put("identity", idcard);
           HttpUtils.postNoCache(UrlAPi.ACTIVATECARD, "ACTIVATECARD", params, new LoadHandler() {
               @Override
               public void onSuccess(String data, String tag) {
                   activationCardView.dismssProssdialog();
                   OperationCardBean bean = GsonUtils.json2Bean(data, OperationCardBean.class);
                   // Code "0" means the card is activated; otherwise the server's message is
                   // shown. A network failure only closes the dialog.
                   if (bean.code.equals("0")) {
                       activationCardView.activationSuccess();
                   }else {
                       activationCardView.showToast(bean.message);
                   }
               }
               @Override
               public void onFailure(int stausCode) {
                   activationCardView.dismssProssdialog();
               }
           });
       }

    }
}
