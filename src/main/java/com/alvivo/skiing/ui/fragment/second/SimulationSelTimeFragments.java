/*
 * Shows a time selection page that inflates fragment_simulation_seltimes and binds three title bar
 * views. It loads no data, sets no listeners and leaves its view hook empty. Title setup and click
 * handling pass straight to BaseSwipeBackFragment.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;

/**
 * 选择时间
 */

public class SimulationSelTimeFragments extends BaseSwipeBackFragment {

    /**
     * 返回
     */
    @BindView(R.id.img_title_left)
    ImageView img_title_left;

    /**
     * 标题
     */
    @BindView(R.id.textView_title)
    TextView textView_title;

    @BindView(R.id.tv_title_right)
    TextView tv_title_right;


    /**
     * An empty Bundle is still attached, so getArguments() returns non-null.
     */
    public static SimulationSelTimeFragments newInstance() {
        Bundle args = new Bundle();
        SimulationSelTimeFragments fragment = new SimulationSelTimeFragments();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // The layout is inflated without a parent; any layout params come from the base class's
        // handling.
        view = inflater.inflate(R.layout.fragment_simulation_seltimes, null);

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
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
