/*
 * Registration presenter contract that adds a call requesting a verification code.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface RegisterPresenter extends BasePresenter{

    //获取验证码
    void getVerificationCode();
}
