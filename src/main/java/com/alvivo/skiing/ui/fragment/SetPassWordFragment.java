/*
 * Final step of phone registration. The fragment collects a password and its repeat, and acts as
 * the view of a SetPassWordPresenterCompl. It exposes those inputs, plus the phone, code and
 * ticket id given at creation, through getters the presenter can read. It also shows progress and
 * toasts for the presenter. On loginSuccess it marks the user as logged in, records an analytics
 * event and opens member creation for the same phone. Create it with newInstance so that initView
 * finds its arguments; initView builds the presenter that the click handler later uses.
 */
package com.alvivo.skiing.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alvivo.skiing.App;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.custom.InputManagerHelper;
import com.alvivo.skiing.ui.presenter.SetPassWordPresenterCompl;
import com.alvivo.skiing.ui.view.SetPassWordView;
import com.alvivo.skiing.utils.PromptManager;
import com.zhuge.analysis.stat.ZhugeSDK;

public class SetPassWordFragment extends BaseSwipeBackFragment implements SetPassWordView {

    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_re_password)
    EditText et_re_password;

    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.layout_keyboard)
    LinearLayout layout_keyboard;


    private SetPassWordPresenterCompl setPassWordPresenterCompl;



    /**
     * Copied from the arguments in initView and returned unchanged by the getters; phone is also
     * passed on to the member-creation screen.
     */
    private String phone,code,ticket_id;

    /**
     * Packs the three values under the keys that initView reads back, so the two sets of keys must
     * stay in step.
     */
    public static SetPassWordFragment newInstance(String phone, String code, String ticket_id) {
        Bundle args = new Bundle();
        args.putString("phone",phone);
        args.putString("code",code);
        args.putString("ticket_id",ticket_id);
        SetPassWordFragment fragment = new SetPassWordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent, so layout parameters declared on the layout's root are not
        // applied.
        view = inflater.inflate(R.layout.fragment_set_password,null);
        phone = getArguments().getString("phone");
        code = getArguments().getString("code");
        ticket_id = getArguments().getString("ticket_id");
        setPassWordPresenterCompl = new SetPassWordPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {
        InputManagerHelper.attachToActivity(_mActivity).bind(layout_keyboard,bt_login).offset(16);
        showSoftInput(et_password);
    }

    @Override
    public void setListener() {
        bt_login.setOnClickListener(this);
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
            case R.id.bt_login:
                // Only the login button is registered in setListener, so this is the one case
                // handled here.
                setPassWordPresenterCompl.regist();
                break;
        }
    }

    @Override
    public String getticketId() {
        return ticket_id;
    }

    @Override
    public String getPassWord() {
        return et_password.getText().toString();
    }

    @Override
    public String getRePassWord() {
        return et_re_password.getText().toString();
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

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void loginSuccess() {
        // Sets the shared login flag before recording the event and navigating away.
        GlobalParams.isLogin = true;
        ZhugeSDK.getInstance().track(App.getmContext(),"用户登录");
        start(CreateMemberFragment.newInstance(phone));
    }

}
