/*
 * Validates member details read from the view and posts them, either as an edit of an existing
 * member or as a new member. editMember sends the member id to EDITMEMBER. updataMember sends
 * type, gender, real name and ID number to ADDMEMBER, with no member id. Both show a progress
 * dialog during the call and end with saveSuccess on code "0" or the server's message otherwise.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.AddmemberBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.AddMemberView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * Description：添加成员接口实现
 */

public class AddMemberPresenterCompl implements AddMemberPresenter {
    private AddMemberView addMemberView;

    public AddMemberPresenterCompl(AddMemberView addMemberView) {
        this.addMemberView = addMemberView;
    }

    @Override
    public void initData() {
    }

    @Override
    public void destory() {

    }

    @Override
    public void editMember() {
        // The avatar is read but not checked, so it is sent as the view returns it, empty or not.
        String avatar = addMemberView.getAvatar();
        String nickName = addMemberView.getNickName();
        String phone = addMemberView.getPhoneNum();
        String memberid = addMemberView.getMemberId();
        // Checks run in the order nickname, phone, member id, and only the first empty one is
        // reported. An empty member id shows an edit-failed toast, since the edit needs that id.
        if (TextUtils.isEmpty(nickName)) {
            addMemberView.showToast("请输入昵称");
        } else if (TextUtils.isEmpty(phone)) {
            addMemberView.showToast("请输入联系方式");
        } else if (TextUtils.isEmpty(memberid)) {
            addMemberView.showToast("修改失败!");
        } else {
            addMemberView.showProssdialog();
            final HttpParams params = new HttpParams();
            params.put("memberid", memberid);
            params.put("avatar", avatar);
            params.put("nickname", nickName);
            params.put("phone", phone);
            HttpUtils.postNoCache(UrlAPi.EDITMEMBER, "EDITMEMBER", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    addMemberView.dismssProssdialog();
                    AddmemberBean addmemberBean = GsonUtils.json2Bean(data, AddmemberBean.class);
                    // Code "0" means the change is saved; otherwise the server's message is shown.
                    // A network failure only closes the dialog.
                    if (addmemberBean.code.equals("0")) {
                        addMemberView.saveSuccess();
                    } else {
                        addMemberView.showToast(addmemberBean.message);
                    }
                }

                @Override
                public void onFailure(int stausCode) {
                    addMemberView.dismssProssdialog();
                }
            });
        }
    }

    /**
     * Despite its name, this submits a new member to ADDMEMBER and sends no member id.
     */
    @Override
    public void updataMember() {

        String avatar = addMemberView.getAvatar();
        String nickName = addMemberView.getNickName();
        String phone = addMemberView.getPhoneNum();
        String type = addMemberView.getType();
        String sex = addMemberView.getSex();
        String realname=addMemberView.getRealName();
        String idcard=addMemberView.getIdcard();
        // Required fields are nickname, phone, type and sex, checked in that order. Real name and
        // ID number may be empty and are sent as given. For example, a filled nickname and phone
        // with no type shows the type prompt and sends nothing.
        if (TextUtils.isEmpty(nickName)) {
            addMemberView.showToast("请输入昵称");
        } else if (TextUtils.isEmpty(phone)) {
            addMemberView.showToast("请输入联系电话");
        }else if (TextUtils.isEmpty(type)) {
            addMemberView.showToast("请选择用户类型");
        } else if (TextUtils.isEmpty(sex)) {
            addMemberView.showToast("请选择性别");
        }else {
            addMemberView.showProssdialog();
            final HttpParams params = new HttpParams();
            params.put("avatar", avatar);
            params.put("nickname", nickName);
            params.put("phone", phone);
            // Parameter names differ from the view's: type goes as membertype, sex as gender, real
            // name as name and ID number as identification.
            params.put("membertype",type);
            params.put("gender",sex);
            params.put("name",realname);
            params.put("identification",idcard);
            HttpUtils.postNoCache(UrlAPi.ADDMEMBER, "ADDMEMBER", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    addMemberView.dismssProssdialog();
                    AddmemberBean addmemberBean = GsonUtils.json2Bean(data, AddmemberBean.class);
                    if (addmemberBean.code.equals("0")) {
                        addMemberView.saveSuccess();
                    } else {
                        addMemberView.dismssProssdialog();
                        addMemberView.showToast(addmemberBean.message);
                    }
                }

                @Override
                public void onFailure(int stausCode) {
                    addMemberView.dismssProssdialog();
                }
            });
        }

    }
}
