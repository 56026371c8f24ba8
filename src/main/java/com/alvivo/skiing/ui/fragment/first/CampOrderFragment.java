/*
 * Shows a camp booking form and submits the order through CampOrderPresenterCompl. newInstance
 * packs seven strings into the arguments, and initView unpacks them and builds the presenter with
 * agendaId. setListener fills the texts, sets up the insurance switch and routes clicks to
 * onClick, where bt_appointment asks the presenter to place the order. The CampOrderView getters
 * expose the chosen member id, remarks, real name and ID card. MemberFragment and RemarksFragment
 * send their values back through onFragmentResult, which tells them apart by the two request
 * codes, and a successful order moves on to OrderPaymentFragment.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.custom.SwitchButton;
import com.alvivo.skiing.ui.fragment.third.MemberFragment;
import com.alvivo.skiing.ui.presenter.CampOrderPresenterCompl;
import com.alvivo.skiing.ui.view.CampOrderView;
import com.alvivo.skiing.utils.PromptManager;

public class CampOrderFragment extends BaseSwipeBackFragment implements CampOrderView {
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    @BindView(R.id.tv_realname)
    EditText tv_realname;
    @BindView(R.id.tv_idcard)
    EditText tv_idcard;
    @BindView(R.id.tv_lnsure)
    TextView tv_lnsure;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    private String name;//滑雪名称
    private String place;//滑雪场所
    private String time;//滑雪时间
    private String agendaId;
    private String price;
    private String originalpri;
    private String activeStatus;
    private String appointmentid;//预定人ID
    private String remarks;//备注
    /**
     * Request codes passed to startForResult. onFragmentResult branches on them, so the two values
     * must stay different.
     */
    private static int REQUSETCODE = 1;
    private static int REMARKSREQUSETCODE = 2;
    private CampOrderPresenterCompl campOrderPresenterCompl;
    @BindView(R.id.bt_appointment)
    Button bt_appointment;
    @BindView(R.id.sb_md)
    SwitchButton sb_md;
    @BindView(R.id.rl_reservation)
    RelativeLayout rl_reservation;
    @BindView(R.id.ll_lnsure)
    LinearLayout ll_lnsure;
    @BindView(R.id.rl_remarks)
    RelativeLayout rl_remarks;
    @BindView(R.id.imageview_02)
    ImageView imageview_02;
    @BindView(R.id.imageview_03)
    ImageView imageview_03;
    /**
     * Starts true in setListener and then follows the switch. While it is false, getRelaname and
     * getIdcard return empty strings whatever the fields hold.
     */
    private boolean IsInsure;//是否选择了保险

    /**
     * Every value is passed as a string, price included. activeStatus "1" later turns on the
     * struck-through original price.
     */
    public static CampOrderFragment newInstance(String name, String place, String time, String agendaId, String price, String originalpri, String activeStatus) {

        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("place", place);
        args.putString("time", time);
        args.putString("agendaId", agendaId);
        args.putString("price", price);
        args.putString("originalpri", originalpri);
        args.putString("activeStatus", activeStatus);
        CampOrderFragment fragment = new CampOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getArguments must hold the bundle from newInstance. The presenter is created here and
     * onClick uses it without a null check.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_place_order, null);
        name = getArguments().getString("name");
        place = getArguments().getString("place");
        time = getArguments().getString("time");
        agendaId = getArguments().getString("agendaId");
        price = getArguments().getString("price");
        originalpri = getArguments().getString("originalpri");
        activeStatus = getArguments().getString("activeStatus");
        campOrderPresenterCompl = new CampOrderPresenterCompl(this, agendaId);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // Only activeStatus "1" shows the old price. For example, originalpri "299" is shown as
        // 原价¥299 with a line through it. Any other status leaves the view as the layout defines
        // it.
        if (activeStatus.equals("1")) {
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("原价¥" + originalpri);
            // setFlags replaces every paint flag at once, so anti-aliasing has to be part of the
            // same mask as the strikethrough.
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price.getPaint().setAntiAlias(true);
        }
        // All four clickable views share this fragment's onClick, which chooses the action by view
        // id.
        rl_reservation.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
        img_title_left.setOnClickListener(this);
        rl_remarks.setOnClickListener(this);

        tv_type.setText(name);
        tv_site.setText(place);
        tv_time.setText(time);
        tv_price.setText("¥" + price);

        // The switch starts on, and IsInsure is set by hand to match. The listener is attached
        // only after setChecked, so it does not see this first change.
        sb_md.setChecked(true);
        IsInsure = true;
        sb_md.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off hides both the label and the input row. From then on the
                // getters report an empty name and ID card.
                IsInsure = isChecked;
                if (isChecked) {
                    tv_lnsure.setVisibility(View.VISIBLE);
                    ll_lnsure.setVisibility(View.VISIBLE);
                } else {
                    tv_lnsure.setVisibility(View.GONE);
                    ll_lnsure.setVisibility(View.GONE);
                }
            }
        });
        imageview_02.setVisibility(View.INVISIBLE);
        imageview_03.setVisibility(View.INVISIBLE);
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("提交订单");
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click. An id with no case below does nothing further here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.bt_appointment:
                campOrderPresenterCompl.uddaptaOrder();
                break;
            case R.id.rl_reservation:
                // Opens the member picker with mode "ORDER". Its answer comes back under
                // REQUSETCODE.
                startForResult(MemberFragment.newInstance("ORDER", "", "", ""), REQUSETCODE);
                break;
            case R.id.rl_remarks:
                // Passes the current remarks, which are null until a remark result has come back.
                startForResult(RemarksFragment.newInstance(remarks), REMARKSREQUSETCODE);
                break;
        }
    }

    @Override
    public void updataorderSuccess(PlaceOrderBean bean) {
        // Uses the order id from the response but the price from this fragment's arguments, not a
        // price from the response. The "1" and the empty fourth argument are passed as they stand.
        start(OrderPaymentFragment.newInstance(bean.data.oid, "1", "" + price, ""));
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Any result other than RESULT_OK, or an unknown request code, leaves the form unchanged.
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == REQUSETCODE && resultCode == RESULT_OK) {
            String id = data.getString("id");
            String name = data.getString("name");
            String idcard = data.getString("idcard");
            String nickname = data.getString("nickname");
            String phone = data.getString("phone");

            // Puts phone and nickname on one line, so phone "123" and nickname "ann" show as "123
            // ann". The member id is kept in appointmentid for the order.
            tv_nickname.setText(phone + " " + nickname);
            // The name and ID card fill editable fields, so the user can still change them before
            // submitting.
            tv_realname.setText(name);
            tv_idcard.setText(idcard);
            appointmentid = id;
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
    public String getAppointmentid() {
        return appointmentid;
    }

    @Override
    public String getRemarks() {
        return remarks;
    }

    @Override
    public String getRelaname() {
        // Returns the trimmed text only while insurance is on. Otherwise it returns an empty
        // string.
        return IsInsure ? tv_realname.getText().toString().trim() : "";
    }

    @Override
    public String getIdcard() {
        return IsInsure ? tv_idcard.getText().toString().trim() : "";
    }

}
