/*
 * Shows the feedback screen: one text box and a submit button backed by a FeedbackPresenterCompl,
 * which initView creates before any click listener is set. Tapping the button hands control to the
 * presenter, which reads the text through getFeedBack and reports back through the dialog, toast
 * and updataSuccess methods. On success a status dialog is shown, and the screen pops only after
 * that dialog is dismissed.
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
import com.alvivo.skiing.ui.presenter.FeedbackPresenterCompl;
import com.alvivo.skiing.ui.view.FeedbackView;
import com.alvivo.skiing.utils.PromptManager;
import com.maning.mndialoglibrary.MStatusDialog;

/**
 * 意见反馈fragment
 */

public class FeedbackFragment extends BaseSwipeBackFragment implements FeedbackView {

    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.et_feed_back)
    EditText et_feed_back;
    @BindView(R.id.bt_feedback)
    Button bt_feedback;
    private FeedbackPresenterCompl compl;

    /**
     * Takes no parameters; the empty Bundle only gives the fragment a non-null arguments object.
     */
    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_feed_back, null);
        compl = new FeedbackPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        bt_feedback.setOnClickListener(this);
        img_title_left.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("意见反馈");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.bt_feedback:
                compl.updataFeedback();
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
    public String getFeedBack() {
        // Trimmed, so feedback of only spaces or line breaks reaches the presenter as an empty
        // string.
        return et_feed_back.getText().toString().trim();
    }

    @Override
    public void updataSuccess() {
        final MStatusDialog mMStatusDialog = new MStatusDialog(_mActivity);
        // pop runs only when this dialog closes, so the success message stays on screen until
        // then.
        mMStatusDialog.show("反馈成功", _mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
        //监听事件
        mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
            @Override
            public void dismiss() {
                pop();

            }
        });
    }
}
