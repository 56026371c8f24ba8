/*
 * Shows a nickname edit box under a title bar whose right-side text is shown in the app colour.
 * The keyboard is raised for the edit box when listeners are set up. Any click that reaches
 * onClick first hides the keyboard, and the back image then pops this fragment.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;

/**
 * 修改昵称
 */

public class ModifyNicknameFragment extends BaseSwipeBackFragment{
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.et_nickname)
    EditText et_nickname;


    public static ModifyNicknameFragment newInstance() {
        Bundle args = new Bundle();
        ModifyNicknameFragment fragment = new ModifyNicknameFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 设置layout
     *
     * @param inflater
     */
    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_modify_nickname, null);
        return view;
    }

    @Override
    public void initData() {

    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        // Raises the keyboard for the nickname box as soon as the listeners are in place.
        showSoftInput(et_nickname);
    }

    @Override
    public void changeView() {

    }
    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("修改昵称");
        tv_title_right.setVisibility(View.VISIBLE);
        // ContextCompat resolves the colour resource against the host activity the same way on old
        // and new API levels.
        tv_title_right.setTextColor(ContextCompat.getColor(_mActivity,R.color.appColor));
        tv_title_right.setText("完成");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The keyboard is hidden before the switch, so it closes whichever view was clicked,
        // including the back image before pop.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
        }
    }
}
