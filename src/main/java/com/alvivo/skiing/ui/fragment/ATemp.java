/*
 * Provides a placeholder swipe-back fragment that inflates R.layout.fragment_temp and leaves its
 * data, listener and view-change hooks empty. newInstance attaches an empty argument Bundle, and
 * title setup and clicks pass straight to BaseSwipeBackFragment.
 */
package com.alvivo.skiing.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;

/**
 * 临时
 */
public class ATemp extends BaseSwipeBackFragment {

    public static ATemp newInstance() {

        Bundle args = new Bundle();

        ATemp fragment = new ATemp();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the root view are not applied, because no
        // container supplies layout parameters.
        view = inflater.inflate(R.layout.fragment_temp, null);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void changeView() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
