/*
 * First step of registering after a WeChat login. The user enters a phone number, requests a
 * verification code, types it, and is sent on to SetPassWordFragment with that phone, the code and
 * the ticket id given at creation. The code request goes through WeChartLoginPresenterCompl.
 * changeButton, part of the WeChartLoginView contract, stores the phone and starts a 60-second
 * countdown on the code button. A Timer thread decrements the count each second and posts it to a
 * Handler, which updates the button and re-enables it at zero.
 */
package com.alvivo.skiing.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.ui.presenter.WeChartLoginPresenterCompl;
import com.alvivo.skiing.ui.view.WeChartLoginView;
import com.alvivo.skiing.utils.PromptManager;

import java.util.Timer;
import java.util.TimerTask;

public class WeChatLoginRegisterFragment extends BaseSwipeBackFragment implements WeChartLoginView {

    @BindView(R.id.et_phonenum)
    EditText et_phonenum;
    @BindView(R.id.bt_get_verification_code)
    Button bt_get_verification_code;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.bt_register)
    Button bt_register;

    private WeChartLoginPresenterCompl chartLoginPresenterCompl;

    /**
     * phone is never read from the input box in this class; only changeButton sets it, so it stays
     * null until a code has been requested.
     */
    private String ticket_id,phone;

    public static WeChatLoginRegisterFragment newInstance(String ticket_id) {
        Bundle args = new Bundle();
        args.putString("ticket_id",ticket_id);
        WeChatLoginRegisterFragment fragment = new WeChatLoginRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_wechat_login,null);
        ticket_id = getArguments().getString("ticket_id");
        chartLoginPresenterCompl = new WeChartLoginPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        bt_get_verification_code.setOnClickListener(this);
        bt_register.setOnClickListener(this);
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
        switch (v.getId()){
            case R.id.bt_get_verification_code:
                chartLoginPresenterCompl.getCode();
                break;
            case R.id.bt_register:
                // The code is checked first, then the phone stored by changeButton rather than the
                // current text of et_phonenum, so editing the number after requesting a code does
                // not change what is passed on.
                String code = et_verification_code.getText().toString();
                if(TextUtils.isEmpty(code)){
                    showToast("请输入验证码");
                }else if(TextUtils.isEmpty(phone)){
                    showToast("请输入手机号");
                }else{
                    start(SetPassWordFragment.newInstance(phone,code,ticket_id));
                }
                break;
        }
    }

    /**
     * Seconds left in the countdown: reset to 60 by changeButton, then decremented on the Timer
     * thread.
     */
    private int mCount;
    private Timer mTimer;
    @Override
    public void changeButton(String phone) {
        this.phone = phone;
        bt_get_verification_code.setEnabled(false);
        // The button shows 60 at once. The first tick comes one second later carrying 59, then 58,
        // and so on, reaching 0 after 60 seconds.
        bt_get_verification_code.setText("60");
        mCount = 60;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mCount--;
                Message message = mHandler.obtainMessage();
                // The remaining count travels in the message's what field, so the handler never
                // reads mCount itself.
                message.what = mCount;
                mHandler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    @Override
    public String getPhonenum() {
        return et_phonenum.getText().toString();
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
        PromptManager.showToast(_mActivity,message);
    }

    // Counts down the resend button once per tick and re-enables it at zero
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A count of 0 takes the else branch, which cancels the Timer so no further ticks are
            // posted, then restores the label and the click.
            if (msg.what > 0) {
                bt_get_verification_code.setText("" + msg.what);
            } else {
                mTimer.cancel();
                bt_get_verification_code.setText("发送验证码");
                bt_get_verification_code.setEnabled(true);
            }
        }
    };
}
