/*
 * Registration screen, step one: the user enters a phone number, requests a verification code, and
 * taps register to move on to the password step. Code requests go through a presenter, which reads
 * the number via getPhoneNum and calls changeButton on success to start a 60-second resend
 * countdown driven by a Timer thread and a main-thread Handler. The register click does its own
 * checks and passes the phone number and code to the next fragment instead of going through the
 * presenter. An agreement sentence is made partly clickable and opens the agreement screen.
 */
package com.alvivo.skiing.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.custom.Clickable;
import com.alvivo.skiing.custom.InputManagerHelper;
import com.alvivo.skiing.ui.presenter.RegisterPresenterCompl;
import com.alvivo.skiing.ui.view.RegisterView;
import com.alvivo.skiing.utils.PromptManager;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterFragment extends BaseSwipeBackFragment implements RegisterView {
    @BindView(R.id.et_phonenum)
    EditText et_phonenum;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;

    @BindView(R.id.bt_get_verification_code)
    Button bt_get_verification_code;
    @BindView(R.id.bt_register)
    Button bt_register;
    private RegisterPresenterCompl registerPresenterCompl;
    @BindView(R.id.tv_hava_account)
    TextView tv_hava_account;
    @BindView(R.id.layout_keyboard)
    LinearLayout layout_keyboard;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    private static final long WAIT_TIME = 2000;
    private Timer mTimer;
    private int mCount;
    /**
     * Updated both by getPhoneNum and by the register click, so it holds whichever was read last.
     */
    private String phonenum;

    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private long TOUCH_TIME = 0;
    /**
     * Used only by the clickable span in setListener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            start(AgreementFragment.newInstance());
        }
    };

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_register, null);
        registerPresenterCompl = new RegisterPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {
        InputManagerHelper.attachToActivity(_mActivity).bind(layout_keyboard, bt_register).offset(16);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void setListener() {
        tv_hava_account.setOnClickListener(this);
        bt_get_verification_code.setOnClickListener(this);
        bt_register.setOnClickListener(this);
        // A transparent highlight stops the text from showing a colored block when the span is
        // tapped.
        tv_agreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        //设置协议文字可点击
        SpannableString spanableInfo = new SpannableString("注册即代表您同意《学滑雪用户协议》");
        // The span runs from index 8 up to 17, the end of the 17-character text, so only the
        // bracketed agreement title triggers the click.
        spanableInfo.setSpan(new Clickable(clickListener), 8, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spanableInfo);
        //配置给TextView
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void changeView() {

    }

    @Override
    public String getPhoneNum() {
        // Reads the untrimmed text and caches it, so the presenter's copy may keep surrounding
        // spaces, unlike the trimmed number used on register.
        phonenum = et_phonenum.getText().toString();
        return phonenum;
    }

    @Override
    public String getVerificationCode() {
        return "";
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_get_verification_code:
                registerPresenterCompl.getVerificationCode();
                break;
            case R.id.bt_register:
                // The number is checked before the code, so with both empty only the phone-number
                // toast appears. If both are present, they are passed on with an empty third
                // argument.
                String code = et_verification_code.getText().toString();
                phonenum = et_phonenum.getText().toString().trim();
                if (TextUtils.isEmpty(phonenum)) {
                    showToast("请输入手机号");
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    break;
                }
                start(SetPassWordFragment.newInstance(phonenum, code, ""));
                break;
            case R.id.tv_hava_account:
                // Opens the login screen with its flag set to true.
                start(LoginFragment.newInstance(true));
                break;
        }
    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(_mActivity, message);
    }

    /**
     * Same countdown handling as on the password-reset screen: a positive what is shown on the
     * button, and zero cancels the timer and restores the label and enabled state.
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
    public void changeButton(String phone) {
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
