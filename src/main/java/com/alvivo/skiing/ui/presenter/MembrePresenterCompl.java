/*
 * Manages the member list for a MemberView. initData fetches the list, and deleteMember posts one
 * id for removal. Each shows the progress dialog, closes it on any reply or failure, and forwards
 * the parsed bean only when its code is "0". Other codes and failures change nothing else in the
 * view and show no message, and editMember does nothing.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.DeleteMemberBean;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.MemberView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class MembrePresenterCompl implements MembrePresenter {

    private MemberView memberView;

    public MembrePresenterCompl(MemberView memberView){
        this.memberView=memberView;
    }

    @Override
    public void editMember() {

    }

    @Override
    public void deleteMember(String id) {
        memberView.showProssdialog();
        // The id is sent as the "memberid" field of a POST without cache.
        HttpParams params=new HttpParams("memberid",id);
        HttpUtils.postNoCache(UrlAPi.DELETEMEMBER, "DELETEMEMBER", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                memberView.dismssProssdialog();
                DeleteMemberBean bean= GsonUtils.json2Bean(data,DeleteMemberBean.class);
                // Nothing here reloads the list after a delete; the view only receives
                // deleteSuccess with the DeleteMemberBean.
                if(bean.code.equals("0"))
                    memberView.deleteSuccess(bean);
            }

            @Override
            public void onFailure(int stausCode) {
                memberView.dismssProssdialog();
            }
        });
    }

    @Override
    public void initData() {
        memberView.showProssdialog();
        // Sent with no parameters through getNoCache, not the getNoCacheNoSession call used by the
        // knowledge and store lists.
        HttpUtils.getNoCache(UrlAPi.MINEMEMBER_LIST, "MINEMEMBER_LIST", null, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                memberView.dismssProssdialog();
                MemberBean memberBean= GsonUtils.json2Bean(data,MemberBean.class);
                if(memberBean.code.equals("0"))
                    memberView.initlist(memberBean);
            }

            @Override
            public void onFailure(int stausCode) {
                memberView.dismssProssdialog();
            }
        });
    }

    @Override
    public void destory() {

    }
}
