/*
 * Logs the user out on the server. logout posts the given login type as "type" and shows the
 * view's progress dialog until a response or failure arrives. Code "0" calls logoutSuccess; any
 * other code shows the server's message, and a failed request only closes the dialog.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.Bean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.SettingView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class SettingPresenterCompl implements SettingPresenter {

	private SettingView view;
	
	public SettingPresenterCompl(SettingView view) {
		this.view = view;
	}

	@Override
	public void logout(String logintype) {
		view.showProssdialog();
		HttpParams params = new HttpParams("type",logintype);
		HttpUtils.postNoCache(UrlAPi.LOGOUT, "LOGOUT", params, new LoadHandler() {
			@Override
			public void onSuccess(String data, String tag) {
				view.dismssProssdialog();
				 Bean bean = GsonUtils.json2Bean(data,Bean.class);
				 if(bean.code.equals("0")){
					 view.logoutSuccess();  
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
