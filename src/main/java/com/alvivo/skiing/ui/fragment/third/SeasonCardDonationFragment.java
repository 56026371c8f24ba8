/*
 * Lets the user hand a season card to another user by phone number. The card id arrives through
 * the fragment arguments, and initView builds the presenter with it. The confirm button opens a
 * dialog whose positive choice calls the presenter's transferCard. The presenter reports back
 * through the SeasonCardDonationView methods here: the progress dialog, toasts, the entered phone
 * number and TransferSuccess, which closes this screen and refreshes the season card list.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.ui.presenter.SeasonCardDonationPresenterCompl;
import com.alvivo.skiing.ui.view.SeasonCardDonationView;
import com.alvivo.skiing.utils.PromptManager;
import com.maning.mndialoglibrary.MStatusDialog;

public class SeasonCardDonationFragment extends BaseSwipeBackFragment implements SeasonCardDonationView{
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.et_phonenum)
    EditText et_phonenum;//接受方手机号
    @BindView(R.id.bt_tran)
    Button bt_tran;//确认转卡

    private String usercardid;//转卡id
    private SeasonCardDonationPresenterCompl cardDonationPresenterCompl;

    /**
     * The card id travels in the arguments bundle under the "usercardid" key, and initView reads
     * it back under the same key.
     */
    public static SeasonCardDonationFragment newInstance(String usercardid) {
        Bundle args = new Bundle();
        args.putString("usercardid",usercardid);
        SeasonCardDonationFragment fragment = new SeasonCardDonationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view=inflater.inflate(R.layout.fragment_season_card_donation,null);
        // This relies on the fragment having been made by newInstance, because otherwise
        // getArguments returns null and this line throws. The presenter is created after this line
        // because it needs the id.
        usercardid=getArguments().getString("usercardid");
        cardDonationPresenterCompl=new SeasonCardDonationPresenterCompl(this,usercardid);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        bt_tran.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }
    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("季卡转赠");
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_title_left:
                pop();
                break;
            case R.id.bt_tran:
                AlertDialog.Builder builder=new AlertDialog.Builder(_mActivity);
                // Nothing is sent until the user picks the positive button. The negative button
                // has no listener and only closes the dialog.
                builder.setTitle("提示").setMessage("确定转卡?").setNegativeButton("取消",null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cardDonationPresenterCompl.transferCard();
                    }
                });

                builder.create().show();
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
    public void TransferSuccess() {
        // The screen is popped only after the status dialog is dismissed. SeasonCardFragment.ref
        // then reloads that screen's card pages so they reflect the transfer.
        MStatusDialog mMStatusDialog=new MStatusDialog(_mActivity);
        mMStatusDialog.show("转卡成功",_mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
        mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
            @Override
            public void dismiss() {
                pop();
                //刷新季卡界面
                findFragment(SeasonCardFragment.class).ref();
            }
        });
    }

    @Override
    public String getPhonenum() {
        // Returns the text exactly as typed, without trimming, so an empty field gives an empty
        // string.
        return et_phonenum.getText().toString();
    }
}
