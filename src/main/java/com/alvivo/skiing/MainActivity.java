/*
 * Hosts MainFragment as the root fragment, created only when none survived a restore, and tells it
 * whether the user came straight from login.
 */
package com.alvivo.skiing;

import android.os.Bundle;
import android.text.TextUtils;

import com.alvivo.skiing.ui.fragment.MainFragment;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 主页面, 承载MainFragment
 */

public class MainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (findFragment(MainFragment.class) == null) {
            // 登录后进入时不再用token登录
            boolean islogin = !TextUtils.isEmpty(getIntent().getStringExtra("ISLOGIN"));
            loadRootFragment(R.id.fl_container, MainFragment.newInstance(islogin));
        }
    }
}
