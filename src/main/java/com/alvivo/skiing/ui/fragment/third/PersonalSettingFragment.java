/*
 * Shows the personal-profile page, which has a back arrow and a nickname row. The views come from
 * @BindView fields, and the fragment itself listens for clicks on both. A click on the arrow pops
 * this page, and a click on the nickname row starts ModifyNicknameFragment.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;

/**
 * 个人资料设置
 */

public class PersonalSettingFragment extends BaseSwipeBackFragment {

    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.rl_mine_nickname)
    RelativeLayout rl_mine_nickname;

    /**
     * The argument Bundle is always empty because the page reads no input.
     */
    public static PersonalSettingFragment newInstance() {
        Bundle args = new Bundle();
        PersonalSettingFragment fragment = new PersonalSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // With a null parent, layout attributes on the layout's root are not applied. The view is
        // kept in the inherited field as well as returned.
        view = inflater.inflate(R.layout.fragment_personal_setting, null);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // Both views must already be bound here. Their clicks arrive in onClick below.
        img_title_left.setOnClickListener(this);
        rl_mine_nickname.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("个人资料");
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. This switch only adds the two ids it names.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.rl_mine_nickname:
                start(ModifyNicknameFragment.newInstance());
                break;
        }
    }
}
