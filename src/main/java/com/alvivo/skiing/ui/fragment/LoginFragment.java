/*
 * Login screen offering phone-and-password login, navigation to password recovery and
 * registration, and login through the WX app. Password login is handed to a presenter, which reads
 * the raw inputs through the getters and reports back through the view callbacks. WX login sends
 * an authorization request and shows a progress dialog; the result comes back as an EventBus
 * event, which either stores the session and closes the login activity or opens a binding screen.
 * The fragment registers with EventBus when its view is built and unregisters when the view is
 * destroyed, so events only arrive while the view exists.
 */
package com.alvivo.skiing.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.App;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.LoginActivity;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseFragment;
import com.alvivo.skiing.custom.InputManagerHelper;
import com.alvivo.skiing.event.WechatLoginEvent;
import com.alvivo.skiing.ui.presenter.LoginPresenterCompl;
import com.alvivo.skiing.ui.view.LoginView;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.message.UTrack;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseFragment implements LoginView {

    private LoginPresenterCompl loginPresenterCompl;

    @BindView(R.id.et_phonenum)
    EditText et_phonenum;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.tv_not_hava_account)
    TextView tv_not_hava_account;
    @BindView(R.id.layout_keyboard)
    LinearLayout layout_keyboard;

    @BindView(R.id.tv_wechat_login)
    TextView tv_wechat_login;
    private static final long WAIT_TIME = 2000;
    private long TOUCH_TIME = 0;
    private boolean isregist;

    /**
     * The flag is stored in the arguments bundle and read back in initView.
     */
    public static LoginFragment newInstance(boolean isregist) {
        Bundle args = new Bundle();
        args.putBoolean("isregist", isregist);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Registered here and unregistered in onDestroyView so the WechatLogin subscriber receives
        // results only while the view exists.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_login, null);
        loginPresenterCompl = new LoginPresenterCompl(this);
        // getArguments() is non-null only when created through newInstance.
        isregist = getArguments().getBoolean("isregist");
        return view;

    }

    @Override
    public void initData() {
        // Binds the input container and login button to the keyboard helper with an offset of 16,
        // as on the other account screens.
        InputManagerHelper.attachToActivity(_mActivity).bind(layout_keyboard, bt_login).offset(16);
    }

    @Override
    public void setListener() {
        bt_login.setOnClickListener(this);
        tv_not_hava_account.setOnClickListener(this);
        tv_wechat_login.setOnClickListener(this);
        bt_register.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_login:
                loginPresenterCompl.login();
                break;
            case R.id.tv_not_hava_account:
                start(ForgotPasswordFragment.newInstance());
                break;
            case R.id.bt_register:
                start(RegisterFragment.newInstance());
                break;
            case R.id.tv_wechat_login:
                wxLogin();
                break;
        }

    }


    /**
     * If the WX client is not installed, only a toast is shown and no request is sent. Otherwise
     * the progress dialog opened here stays up until WechatLogin handles the result event and
     * dismisses it.
     */
    public void wxLogin() {
        if (!App.getmWxApi().isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
        } else {
            showProssdialog();
            final SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user info; the state string is sent with the request.
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            App.getmWxApi().sendReq(req);
        }
    }

    @Override
    public String getPhoneNum() {
        return et_phonenum.getText().toString();
    }

    @Override
    public String getPassWord() {
        return et_password.getText().toString();
    }

    @Override
    public void showProssdialog() {
        PromptManager.showProgreeDialog(_mActivity);
    }

    @Override
    public void dismssProssdialog() {
        PromptManager.dismissDialog();
    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(_mActivity, message);

    }

    @Override
    public void loginSuccess() {
        hideSoftInput();
        ZhugeSDK.getInstance().track(App.getmContext(), "用户登录");
        LoginActivity.instance.close();
        GlobalParams.isLogin = true;
    }


    @Subscribe
    public void WechatLogin(WechatLoginEvent event) {
        ZhugeSDK.getInstance().track(App.getmContext(), "用户登录");
        dismssProssdialog();
        if (event.code.equals("0")) {
            if (event.bean.data.status.equals("1")) {
                //已经绑定
                SharedPreferencesUtils.saveString(App.getmContext(), "token_id", event.bean.data.token_id);
                SharedPreferencesUtils.saveString(App.getmContext(), "cookie", event.bean.data.session_id);
                SharedPreferencesUtils.saveString(App.getmContext(), "logintype", "1");
                // The alias callback does nothing, so a failed alias registration does not block
                // the login.
                App.getmPushAgent().addExclusiveAlias(event.bean.data.user_id, "learnSki", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
                LoginActivity.instance.close();
                GlobalParams.isLogin = true;

            } else {
                //未绑定
                start(WeChatLoginRegisterFragment.newInstance(event.bean.data.ticket_id));

            }
        }

    }
}
