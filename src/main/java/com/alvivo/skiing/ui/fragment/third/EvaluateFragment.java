/*
 * Shows the order-review screen: two star bars and a text box whose values an
 * EvaluatePresenterCompl reads back through the EvaluateView getters when the release button is
 * tapped. The order id and type come in through the arguments bundle written by newInstance and
 * are read in initView, which also creates the presenter, so the presenter exists before any click
 * can reach onClick. The presenter drives the progress dialog and toasts through the view methods.
 * On success ScoreSuccess refreshes the order list and closes this screen once the status dialog
 * is dismissed.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.custom.StarBar;
import com.alvivo.skiing.ui.presenter.EvaluatePresenterCompl;
import com.alvivo.skiing.ui.view.EvaluateView;
import com.alvivo.skiing.utils.PromptManager;
import com.maning.mndialoglibrary.MStatusDialog;

/**
 * 订单评价fragment
 */

public class EvaluateFragment extends BaseSwipeBackFragment implements EvaluateView {
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.star_teach)
    StarBar star_teach;
    @BindView(R.id.star_service)
    StarBar star_service;
    @BindView(R.id.et_evaluate)
    EditText et_evaluate;
    @BindView(R.id.bt_release)
    Button bt_release;
    private EvaluatePresenterCompl compl;
    /**
     * Order id and type, filled from the arguments in initView and passed to the presenter's
     * constructor; sid is also handed back through getSid.
     */
    private String sid;
    private String type;

    /**
     * Stores both values under the "sid" and "type" keys that initView reads back.
     */
    public static EvaluateFragment newInstance(String sid,String type) {
        Bundle args = new Bundle();
        args.putString("sid",sid);
        args.putString("type",type);
        EvaluateFragment fragment = new EvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_evaluate, null);
        sid = getArguments().getString("sid");
        type = getArguments().getString("type");
        compl = new EvaluatePresenterCompl(this,sid,type);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        bt_release.setOnClickListener(this);
        star_service.setIntegerMark(true);
        star_teach.setIntegerMark(true);
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("订单评价");
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any click is handled, so it is closed whether the screen
        // is popped or a submit starts.
        hideSoftInput();
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.bt_release:
                compl.releaseEvaluate();
                break;
        }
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
    public String getSid() {
        return sid;
    }

    @Override
    public float getTeachScore() {
        // Scales the star mark by two, so a mark of 3 is sent as 6 and a full 5 as 10.
        return star_teach.getStarMark() * 2;
    }

    @Override
    public float getServiceScore() {
        return star_service.getStarMark() * 2;
    }

    @Override
    public String getComment() {
        // Trimmed, so a comment of only spaces reaches the presenter as an empty string.
        return et_evaluate.getText().toString().trim();
    }

    @Override
    public void ScoreSuccess() {
        // The order list is refreshed right away, but this screen stays until the dialog closes,
        // because pop runs only from the dismiss listener.
        findFragment(OrderListFragment.class).refRefresh();
        final MStatusDialog mMStatusDialog = new MStatusDialog(_mActivity);
        mMStatusDialog.show("评价成功", _mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
        //监听事件
        mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
            @Override
            public void dismiss() {
                pop();

            }
        });
    }
}
