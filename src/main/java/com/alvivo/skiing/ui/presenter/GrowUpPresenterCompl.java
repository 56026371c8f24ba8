/*
 * Loads growth data for the view in two separate GET requests: one member's details by member id,
 * and the user's member list with no parameters. Both show the progress dialog first and hide it
 * in either callback. Only a response code of "0" is passed on to the view; other codes are
 * dropped without feedback.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.bean.MemberDetailsBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.GrowUpView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class GrowUpPresenterCompl implements GrowUpPresenter {
    private GrowUpView view;

    public GrowUpPresenterCompl(GrowUpView growUpView){
        this.view=growUpView;
    }
    @Override
    public void initMemberData(String memberid) {
        view.showProssdialog();
        // The member id goes as the single "memberid" parameter.
        HttpParams httpParams=new HttpParams("memberid",memberid);
        HttpUtils.getNoCache(UrlAPi.GETUSERMEMBERINFO, "GETUSERMEMBERINFO", httpParams, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                MemberDetailsBean bean= GsonUtils.json2Bean(data,MemberDetailsBean.class);
                // Non-zero codes leave the view unchanged, with no toast.
                if (bean.code.equals("0")){
                    view.initmemberdata(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });

    }

    @Override
    public void initMemberLisst() {
        view.showProssdialog();
        HttpUtils.getNoCache(UrlAPi.MINEMEMBER_LIST, "MINEMEMBER_LIST", null, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                MemberBean bean= GsonUtils.json2Bean(data,MemberBean.class);
                // Same rule as the details request: only code "0" updates the list.
                if (bean.code.equals("0")){
                    view.initlist(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }
}
