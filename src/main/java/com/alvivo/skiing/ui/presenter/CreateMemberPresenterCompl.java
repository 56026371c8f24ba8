/*
 * Presenter that adds a member from values entered in the view. CreatMember validates the
 * nickname, type and sex in that order, then posts the form. It reports back through createSuccess
 * or a toast.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.AddmemberBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.CreateMemberView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class CreateMemberPresenterCompl implements CreateMemberPresenter{

    private CreateMemberView view;

    public CreateMemberPresenterCompl(CreateMemberView view) {
        this.view = view;
    }

    @Override
    public void CreatMember() {
        // The avatar and phone are read but not validated; they are sent as they are.
        String avatar = view.getAvatar();
        String nickName = view.getNickName();
        String type = view.getType();
        String sex = view.getSex();
        String phone = view.getPhone();
        if (TextUtils.isEmpty(nickName)){
            view.showToast("请输入昵称");
        }else if (TextUtils.isEmpty(type)){
            view.showToast("请选择成员类型");
        }else if (TextUtils.isEmpty(sex)){
            view.showToast("请选择成员性别");
        }else {
            view.showProssdialog();
            HttpParams params = new HttpParams();
            params.put("avatar",avatar);
            params.put("nickname",nickName);
            params.put("phone",phone);
            params.put("membertype",type);
            params.put("gender",sex);
            // name and identification are always sent as empty strings from here.
            params.put("name","");
            params.put("identification","");
            HttpUtils.postNoCache(UrlAPi.ADDMEMBER, "ADDMEMBER", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    view.dismssProssdialog();
                    AddmemberBean addmemberBean = GsonUtils.json2Bean(data,AddmemberBean.class);
                    // Code "0" means the member was added; any other code shows the server
                    // message.
                    if (addmemberBean.code.equals("0")){
                        view.createSuccess();
                    }else{
                        view.dismssProssdialog();
                        view.showToast(addmemberBean.message);
                    }

                }

                @Override
                public void onFailure(int stausCode) {
                    view.dismssProssdialog();
                    // A failed request closes the dialog and shows a fixed network-failure toast.
                    view.showToast("网络请求失败");
                }
            });
        }

    }
}
