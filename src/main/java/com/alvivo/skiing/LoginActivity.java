/*
 * Hosts the login flow in one container and loads LoginFragment as the root only when none was
 * restored. A static field points at the most recently created instance, whose close() finishes
 * it.
 */
package com.alvivo.skiing;

import android.os.Bundle;

import com.alvivo.skiing.ui.fragment.LoginFragment;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 登录页面, 承载登录, 注册, 找回密码
 */

public class LoginActivity extends SupportActivity {

    public static LoginActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the root fragment loads, so code running from that fragment can already reach
        // it.
        instance = this;
        setContentView(R.layout.activity_login);
        if (findFragment(LoginFragment.class) == null) {
            loadRootFragment(R.id.fl_container, LoginFragment.newInstance(false));
        }
    }

    /**
     * 登录流程结束, 关闭登录页面
     */
    public void close() {
        finish();
    }
}
