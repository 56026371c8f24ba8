/*
 * Shows a static agreement page inflated from a layout under a fixed title, and leaves the page
 * when the back icon is tapped. It overrides BaseSwipeBackFragment's initView, initData,
 * setListener and changeView; only initView and setListener do any work.
 */
package com.alvivo.skiing.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;

/**
 * 用户协议
 */

public class AgreementFragment extends BaseSwipeBackFragment {

    private ImageView img_title_left;

    public static AgreementFragment newInstance() {
        Bundle args = new Bundle();
        AgreementFragment fragment = new AgreementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Kept in the inherited view field as well as returned.
        view = inflater.inflate(R.layout.fragment_agreement, null);
        img_title_left = view.findViewById(R.id.img_title_left);
        ((TextView) view.findViewById(R.id.textView_title)).setText("学滑雪用户协议");
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this page adds only pop() on the back icon.
        super.onClick(v);
        if (v.getId() == R.id.img_title_left) {
            pop();
        }
    }
}
