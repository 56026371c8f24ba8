/*
 * Home container that hosts a three-tab bottom bar and routes navigation for its child screens.
 * When the view is built it reads the stored token and login type and, unless told the user is
 * already logged in, asks the presenter to log in with them. Tab switches go through the
 * presenter, except that the third tab is guarded by the global login flag and opens the login
 * activity instead. EventBus events let other screens start new fragments on top of this one, with
 * either the default transition or a vertical animation. A failed token login clears the stored
 * credentials and opens the login activity.
 */
package com.alvivo.skiing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.alvivo.skiing.App;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.LoginActivity;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseFragment;
import com.alvivo.skiing.custom.BottomBar;
import com.alvivo.skiing.custom.BottomBarTab;
import com.alvivo.skiing.event.StartBrotherEvent;
import com.alvivo.skiing.event.TransactionEvent;
import com.alvivo.skiing.ui.presenter.MainPresenterCompl;
import com.alvivo.skiing.ui.view.MainView;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BaseFragment implements MainView {

    /**
     * The presenter is given this fragment twice, once as the view for callbacks and once as the
     * fragment.
     */
    private MainPresenterCompl persenterCompl;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    private String token_id;
    private String logintype;
    private boolean isFirst;
    private boolean islogin;

    public static MainFragment newInstance(boolean islogin) {
        Bundle args = new Bundle();
        args.putBoolean("islogin", islogin);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_main, null);
        persenterCompl = new MainPresenterCompl(this, this);
        // Both values default to null, so auto-login below runs only when both were saved earlier,
        // as after a bound WX login.
        token_id = SharedPreferencesUtils.getString(App.getmContext(), "token_id", null);
        logintype = SharedPreferencesUtils.getString(App.getmContext(), "logintype", null);
        isFirst = SharedPreferencesUtils.getBoolean(App.getmContext(), "isFirst", true);
        islogin = getArguments().getBoolean("islogin");
        System.out.println(islogin);
        // When islogin is true the token login is skipped.
        if (!islogin) {
            if (token_id != null && logintype != null) {
                persenterCompl.loginbyToken(token_id, logintype);
            }
        }

        return view;
    }

    @Override
    public void initData() {
        persenterCompl.initData();
    }


    @Subscribe
    public void checkIndex() {
        // Selects the first tab.
        mBottomBar.setCurrentItem(0);
    }

    @Override
    public void setListener() {
        // Tab order sets the positions: 0 is learn, 1 is appointment, 2 is mine; the listener
        // below relies on position 2.
        mBottomBar.addItem(new BottomBarTab(_mActivity, R.drawable.xuehuaxue, R.drawable.xuehuaxue_check, getString(R.string.learn)));
        mBottomBar.addItem(new BottomBarTab(_mActivity, R.drawable.appointment, R.drawable.appointment_check, getString(R.string.appointment)));
        mBottomBar.addItem(new BottomBarTab(_mActivity, R.drawable.wod, R.drawable.wod_check, getString(R.string.mine)));
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                if (position == 2) {
                    //首先判断是否登录
                    if (GlobalParams.isLogin) {
                        persenterCompl.showHideFragment(position, prePosition);
                    } else {
                        // Reverting to prePosition keeps the bar on the previous tab while the
                        // login activity opens.
                        mBottomBar.setCurrentItem(prePosition);
                        startActivity(new Intent(_mActivity, LoginActivity.class));
                    }
                } else {
                    persenterCompl.showHideFragment(position, prePosition);
                }

            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    @Override
    public void changeView() {
        persenterCompl.changeView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Unregistering first stops events from arriving while the presenter is being torn down.
        persenterCompl.destory();
        super.onDestroyView();
    }

    @Subscribe
    public void startBrother(StartBrotherEvent event) {
        // Lets other screens push a fragment onto the stack that contains this container.
        start(event.targetFragment);
    }

    @Subscribe
    public void startBrothersvertical(TransactionEvent event) {
        // The enter animation and the pop-exit animation are set and the other two slots are left
        // at 0; startDontHideSelf keeps this fragment visible beneath the new one.
        extraTransaction().setCustomAnimations(
                R.anim.v_fragment_enter,
                0,
                0,
                R.anim.v_fragment_exit)
                .startDontHideSelf(event.targetFragment);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void loginSuccess() {
        ZhugeSDK.getInstance().track(App.getmContext(), "用户登录");
        GlobalParams.isLogin = true;
    }

    @Override
    public void loginFinal() {
        GlobalParams.isLogin = false;
        SharedPreferencesUtils.saveString(_mActivity, "token_id", null);
        SharedPreferencesUtils.saveString(_mActivity, "logintype", null);
        SharedPreferencesUtils.saveString(App.getmContext(), "cookie", null);
        startActivity(new Intent(_mActivity, LoginActivity.class));

    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(_mActivity, message);
    }

}
