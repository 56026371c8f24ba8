/*
 * Screen for resetting a password by phone: the user enters a phone number, requests a
 * verification code, then submits the code with a new password. Button clicks go to a presenter,
 * which reads the trimmed inputs back through the getters and calls back into the view methods for
 * dialogs, toasts, a successful code send and a successful login. After a code is sent, a Timer
 * thread counts down once per second and posts each value to a main-thread Handler, which updates
 * the code button and re-enables it at zero.
 */
package com.alvivo.skiing.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alvivo.skiing.App;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.LoginActivity;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.custom.InputManagerHelper;
import com.alvivo.skiing.ui.presenter.ForgotPasswordPresenterCompl;
import com.alvivo.skiing.ui.view.ForgotPasswordView;
import com.alvivo.skiing.utils.PromptManager;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Timer;
import java.util.TimerTask;

public class ForgotPasswordFragment extends BaseSwipeBackFragment implements ForgotPasswordView {

    @BindView(R.id.layout_keyboard)
    LinearLayout layout_keyboard;

    @BindView(R.id.et_phonenum)
    EditText et_phonenum;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.et_new_password)
    EditText et_new_password;

    @BindView(R.id.bt_get_verification_code)
    Button bt_get_verification_code;
    @BindView(R.id.bt_login)
    Button bt_login;
    /**
     * Created in initView, so it exists before setListener makes the buttons clickable.
     */
    private ForgotPasswordPresenterCompl compl;
    /**
     * Replaced on each successful code send; the Handler cancels it when the count reaches zero.
     */
    private Timer mTimer;
    private String phonenum;
    /**
     * Seconds left in the resend countdown, decremented on the timer thread and carried to the UI
     * as the message's what value.
     */
    private int mCount;

    public static ForgotPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_forgot_password,null);
        // The presenter keeps this fragment as its view, so it can call back into the methods
        // below.
        compl = new ForgotPasswordPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {
        // Binds the input container and the submit button to the keyboard helper with an offset of
        // 16.
        InputManagerHelper.attachToActivity(_mActivity).bind(layout_keyboard,bt_login).offset(16);
    }

    @Override
    public void setListener() {
        bt_login.setOnClickListener(this);
        bt_get_verification_code.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_get_verification_code:
                compl.getCode();
                break;
            case R.id.bt_login:
                compl.findPasswrod();
                break;
        }
    }

    @Override
    public void loginSuccess() {
        hideSoftInput();
        LoginActivity.instance.close();
        GlobalParams.isLogin = true;
        ZhugeSDK.getInstance().track(App.getmContext(), "用户登录");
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

    /**
     * Runs on the thread that created the fragment, so the timer thread's messages can touch the
     * button safely. A what above zero is shown as the remaining seconds; zero stops the timer and
     * restores the original label and enabled state.
     */
    Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what>0){
                bt_get_verification_code.setText(msg.what+"");
            }else {
                mTimer.cancel();
                bt_get_verification_code.setText("发送验证码");
                bt_get_verification_code.setEnabled(true);

            }
        }
    };
    @Override
    public String getPhonenum() {
        return et_phonenum.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return et_verification_code.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return et_new_password.getText().toString().trim();
    }

    @Override
    public void SendCodeSuccess(String phone) {
        phonenum = phone;
        bt_get_verification_code.setEnabled(false);
        bt_get_verification_code.setText("60");
        mCount = 60;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mCount--;
                Message message = mHandler.obtainMessage();
                message.what = mCount;
                mHandler.sendMessage(message);
            }
        }, 1000, 1000);
    }
}
