/*
 * Collects the details for a winter order and submits it. newInstance packs five strings into the
 * arguments, initView reads them back and builds the presenter with agendaId, and changeView shows
 * name, place and time. The user picks a member and a remark on child screens whose answers arrive
 * in onFragmentResult, chooses a type with the radio group, and toggles the switch that governs
 * the name and ID fields. The submit button calls compl.updataOrder, and the presenter, which
 * holds this fragment as its view, can read the form through the getters. On success,
 * updataOrderSuccess opens the payment screen.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.custom.SwitchButton;
import com.alvivo.skiing.ui.fragment.third.MemberFragment;
import com.alvivo.skiing.ui.presenter.WinterPlaceOrderOnePresenterCompl;
import com.alvivo.skiing.ui.view.WinterPlaceOrderOneView;
import com.alvivo.skiing.utils.PromptManager;

public class WinterPlaceOrderOneFragment extends BaseSwipeBackFragment implements WinterPlaceOrderOneView {
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_children)
    RelativeLayout rl_children;
    @BindView(R.id.tv_children_nickname)
    TextView tv_children_nickname;
    @BindView(R.id.tv_realname_one)
    EditText tv_realname_one;
    @BindView(R.id.tv_idcard_one)
    EditText tv_idcard_one;
    @BindView(R.id.rl_insure_one)
    RelativeLayout rl_insure_one;
    @BindView(R.id.tv_insure)
    TextView tv_insure;
    @BindView(R.id.rl_remarks)
    RelativeLayout rl_remarks;
    @BindView(R.id.radio_children)
    RadioGroup radio_children;
    @BindView(R.id.sb_md)
    SwitchButton sb_md;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    @BindView(R.id.bt_feedback)
    Button bt_feedback;
    /**
     * Built in initView, so the submit click handler depends on initView having run.
     */
    private WinterPlaceOrderOnePresenterCompl compl;
    /**
     * Request codes passed to startForResult and matched in onFragmentResult to tell the member
     * pick (1) from the remarks edit (2).
     */
    private static int REQUSETCODE = 1;
    private static int REMARKSREQUSETCODE = 2;
    /**
     * Exposed through the getters: childrentype is "1" or "0" from the radio group, while
     * childrenId and remarks stay null until the matching child screen returns RESULT_OK.
     */
    private String childrentype;
    private String childrenId;
    private String remarks;
    private String agendaId;
    private String name;
    private String place;
    private String time;
    private String price;
    /**
     * While false, getRealname and getiDcard return empty strings whatever the fields hold.
     */
    private boolean IsInsure;

    /**
     * All five values travel in the argument bundle so initView can read them. A fragment made any
     * other way has no arguments, and initView's getArguments() calls would fail.
     */
    public static WinterPlaceOrderOneFragment newInstance(String name, String place, String time, String agendaId, String price) {

        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("place", place);
        args.putString("time", time);
        args.putString("agendaId", agendaId);
        args.putString("price", price);
        WinterPlaceOrderOneFragment fragment = new WinterPlaceOrderOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_winter_palce_order_one, null);
        name = getArguments().getString("name");
        place = getArguments().getString("place");
        time = getArguments().getString("time");
        agendaId = getArguments().getString("agendaId");
        price = getArguments().getString("price");
        // agendaId must be read from the arguments before the presenter is built with it.
        compl = new WinterPlaceOrderOnePresenterCompl(this, agendaId);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        rl_children.setOnClickListener(this);
        rl_remarks.setOnClickListener(this);
        bt_feedback.setOnClickListener(this);
        // The default is checked before the listener is attached, so the listener does not see
        // this first check and childrentype is set by hand to match it.
        radio_children.check(R.id.radio_children_double);
        childrentype = "1";
        radio_children.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.radio_children_double:
                        childrentype = "1";
                        break;
                    case R.id.radio_children_single:
                        childrentype = "0";
                        break;
                }
            }
        });

        // The switch starts on before its listener is registered, so IsInsure is set directly and
        // the insure views keep their layout visibility until the first toggle.
        IsInsure = true;
        sb_md.setChecked(true);
        sb_md.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                IsInsure = b;
                // Switching off hides both insure views and, through IsInsure, blanks the name and
                // ID the getters return.
                if (b) {
                    rl_insure_one.setVisibility(View.VISIBLE);
                    tv_insure.setVisibility(View.VISIBLE);

                } else {
                    rl_insure_one.setVisibility(View.GONE);
                    tv_insure.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void changeView() {
        tv_type.setText(name);
        tv_site.setText(place);
        tv_time.setText(time);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("提交订单");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.bt_feedback:
                compl.updataOrder();
                break;
            case R.id.rl_remarks:
                // Passes the current remarks, which are null on the first open, so the remarks
                // screen can show them. Its answer comes back under REMARKSREQUSETCODE.
                startForResult(RemarksFragment.newInstance(remarks), REMARKSREQUSETCODE);
                break;

            case R.id.rl_children:
                startForResult(MemberFragment.newInstance("WINTERC", "", "", ""), REQUSETCODE);
                break;

        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Other codes and results other than RESULT_OK are ignored, so a cancelled pick keeps the
        // earlier values.
        if (requestCode == REQUSETCODE && resultCode == RESULT_OK) {
            String id = data.getString("id");
            String name = data.getString("name");
            String idcard = data.getString("idcard");
            String nickname = data.getString("nickname");
            String phone = data.getString("phone");
            // For phone "P" and nickname "N" the row reads "P N". Name and ID card fill editable
            // fields, which the user can still change before submitting.
            tv_children_nickname.setText(phone + " " + nickname);
            tv_realname_one.setText(name);
            tv_idcard_one.setText(idcard);
            childrenId = id;
        } else if (requestCode == REMARKSREQUSETCODE && resultCode == RESULT_OK) {
            remarks = data.getString("remark");
            tv_remarks.setText(remarks);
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
        PromptManager.showToast(_mActivity, message);
    }


    @Override
    public String getChildrentype() {
        return childrentype;
    }

    @Override
    public String getChildrenId() {
        return childrenId;
    }

    @Override
    public String getRealname() {
        // Trimmed text, so "  abc " gives "abc". The result is empty when the switch is off.
        return IsInsure ? tv_realname_one.getText().toString().trim() : "";
    }

    @Override
    public String getiDcard() {
        return IsInsure ? tv_idcard_one.getText().toString().trim() : "";
    }

    @Override
    public String getRemarks() {
        return remarks;
    }

    @Override
    public void updataOrderSuccess(PlaceOrderBean bean) {
        // Opens payment with the order id from the response and the price kept from the arguments.
        start(OrderPaymentFragment.newInstance(bean.data.oid, "1", "" + price, ""));
    }

}
