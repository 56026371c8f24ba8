/*
 * Drives the main screen. It builds or recovers three tab fragments inside the host fragment,
 * switches between them, and runs background logins with a phone and password or with a saved
 * token. changeView fills the fragment array and showHideFragment reads it, so changeView must run
 * first. Both logins save the returned session id under "cookie" and call MainView.loginSuccess. A
 * rejected login calls loginFinal with a toast, while a network failure in token login only shows
 * a toast.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.App;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.LoginBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.fragment.first.IndexFragment;
import com.alvivo.skiing.ui.fragment.index.NewIndexFragment;
import com.alvivo.skiing.ui.fragment.third.NewMineFragment;
import com.alvivo.skiing.ui.view.MainView;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.HttpParams;
import com.umeng.message.UTrack;

import me.yokeyword.fragmentation.SupportFragment;

public class MainPresenterCompl implements MainPresenter {

    private SupportFragment fragment;
    private MainView mainView;
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    /**
     * changeView fills only the first three slots, so index FOURTH stays null.
     */
    public static final int FOURTH = 3;

    /**
     * Indexed by the FIRST to FOURTH constants and shared between changeView and showHideFragment.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    public MainPresenterCompl(SupportFragment fragment,MainView mainView){
        this.fragment=fragment;
        this.mainView=mainView;
    }
    @Override
    public void initData() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void changeView() {
        /**
         * 首次进入时创建并加载各tab的Fragment,
         * 已存在(如恢复状态)时直接取回已有的Fragment
         */
        SupportFragment firstFragment = fragment.findChildFragment(NewIndexFragment.class);
        // Only the lookup of NewIndexFragment decides the branch; the else branch then expects the
        // other two tabs to have been restored with it.
        if (firstFragment == null){
            mFragments[FIRST] = NewIndexFragment.newInstance();
            mFragments[SECOND] = IndexFragment.newInstance();
            mFragments[THIRD] = NewMineFragment.newInstance();

            // FIRST is passed as the position to show, so the index tab is visible and the other
            // two load hidden.
            fragment.loadMultipleRootFragment(R.id.fl_tab_container,FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        }else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = fragment.findChildFragment(IndexFragment.class);
            mFragments[THIRD] = fragment.findChildFragment(NewMineFragment.class);
        }
    }

    @Override
    public void showHideFragment(int position, int prePosition) {
        // Both arguments are array indices, the tab to show first and the one to hide second;
        // switching from the index tab to the mine tab is showHideFragment(THIRD, FIRST).
        fragment.showHideFragment(mFragments[position],mFragments[prePosition]);
    }

    @Override
    public void login(final String phone, final String pass) {
        HttpParams params=new HttpParams();
        params.put("phone",phone);
        params.put("pass",pass);
        HttpUtils.Login(UrlAPi.LOGIN, "LOGIN", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                //登录成功
                LoginBean bean= GsonUtils.json2Bean(data,LoginBean.class);
                if(bean.code.equals("0")){
                    SharedPreferencesUtils.saveString(App.getmContext(),"cookie",bean.data.session_id);
                    mainView.loginSuccess();
                }else{
                    mainView.loginFinal();
                    mainView.showToast("登录失败");
                }
            }

            @Override
            public void onFailure(int stausCode) {
                mainView.showToast("登录失败");
                mainView.loginFinal();
            }
        });
    }

    @Override
    public void loginbyToken(String token, String type) {
        HttpParams params=new HttpParams();
        params.put("token",token);
        params.put("type","1");
        HttpUtils.Login(UrlAPi.TOKEVLOGIN, "TOKEVLOGIN", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                //用token登录
                LoginBean bean= GsonUtils.json2Bean(data,LoginBean.class);
                if(bean.code.equals("0")){
                    // The push alias is registered before the session is saved; its callback only
                    // prints the result message.
                    App.getmPushAgent().addExclusiveAlias(bean.data.user_id, "learnSki", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean b, String s) {
                            System.out.println(s);
                        }
                    });
                    SharedPreferencesUtils.saveString(App.getmContext(),"cookie",bean.data.session_id);
                    mainView.loginSuccess();
                }else{
                    // Codes "100" and "1000" both show the "login expired, please log in again"
                    // toast, any other code shows the server's message, and each case then ends
                    // with loginFinal.
                    if(bean.code.equals("100"))
                        mainView.showToast("登录过期,请重新登录");
                    else if(bean.code.equals("1000"))
                        mainView.showToast("登录过期,请重新登录");
                    else
                        mainView.showToast(bean.message);
                    mainView.loginFinal();
                }
            }

            // A network failure shows a toast and keeps the saved token for the next start.
            @Override
            public void onFailure(int stausCode) {
                mainView.showToast("登录失败");
            }
        });
    }
}
