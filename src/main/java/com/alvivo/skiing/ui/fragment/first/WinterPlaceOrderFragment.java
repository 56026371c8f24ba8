/*
 * Collects a winter course order and submits it through WinterPlaceOrderPresenterCompl, which
 * reads the form back through the WinterPlaceOrderView getters. Course name, place, time, agenda
 * id and price arrive as fragment arguments and are read in initView, which also builds the
 * presenter. The adult and child rows open MemberFragment for a result and the remarks row opens
 * RemarksFragment; onFragmentResult copies the answer into fields and views. Radio groups and the
 * insurance switch keep adouttype, childrentype and IsInsure current, and a successful order opens
 * OrderPaymentFragment.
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
import com.alvivo.skiing.ui.presenter.WinterPlaceOrderPresenterCompl;
import com.alvivo.skiing.ui.view.WinterPlaceOrderView;
import com.alvivo.skiing.utils.PromptManager;

public class WinterPlaceOrderFragment extends BaseSwipeBackFragment implements WinterPlaceOrderView {
  @BindView(R.id.img_title_left)
  ImageView img_title_left;
  @BindView(R.id.textView_title)
  TextView textView_title;
  @BindView(R.id.tv_type)
  TextView tv_type;//课程类型
  @BindView(R.id.tv_site)
  TextView tv_site;//滑雪场地
  @BindView(R.id.tv_time)
  TextView tv_time;//课程时间
  @BindView(R.id.rl_adult)
  RelativeLayout rl_adult;//成人
  @BindView(R.id.rl_children)
  RelativeLayout rl_children;//儿童
  @BindView(R.id.tv_nickname)
  TextView tv_nickname;//成人昵称
  @BindView(R.id.tv_realname_one)
  TextView tv_realname_one;//成人真实姓名
  @BindView(R.id.tv_idcard_one)
  TextView tv_idcard_one;//成人身份证号码
  @BindView(R.id.tv_children_nickname)
  TextView tv_children_nickname;//儿童昵称
  @BindView(R.id.tv_realname_two)
  EditText tv_realname_two;//儿童真实姓名
  @BindView(R.id.tv_idcard_two)
  EditText tv_idcard_two;//儿童身份证号码
  @BindView(R.id.radio_adult)
  RadioGroup radio_adult;//成人是否单独住宿
  @BindView(R.id.radio_children)
  RadioGroup radio_children;//儿童是否单独住宿
  @BindView(R.id.sb_md)
  SwitchButton sb_md;//是否购买保险
  @BindView(R.id.rl_insure_one)
  RelativeLayout rl_insure_one;//第一个保险
  @BindView(R.id.rl_insure_two)
  RelativeLayout rl_insure_two;//第二个保险
  @BindView(R.id.tv_insure)
  TextView tv_insure;
  @BindView(R.id.bt_feedback)
  Button bt_feedback;
  @BindView(R.id.rl_remarks)
  RelativeLayout rl_remarks;
  @BindView(R.id.tv_remarks)
  TextView tv_remarks;
  /**
   * Copied from the arguments in initView; price is forwarded to the payment screen after a
   * successful order.
   */
  private String name, place, time, agendaId, price;
  private String adouttype;//成人住宿：1 双人，0 单人
  private String childrentype;//儿童住宿：1 双人，0 单人

  /**
   * These stay null until the matching result arrives, so the id and remark getters return null if
   * the order is submitted before a pick.
   */
  private String adoutId, childrenId, remarks;
  /**
   * Mirrors the insurance switch; when false, the real-name and id-card getters return empty
   * strings whatever the views show.
   */
  private boolean IsInsure;
  private WinterPlaceOrderPresenterCompl compl;


  /**
   * Both member rows share request code 1; onFragmentResult tells adult from child by the returned
   * type string, not by the code.
   */
  private static int REQUSETCODE = 1;
  private static int REMARKSREQUSETCODE = 2;

  public static WinterPlaceOrderFragment newInstance(String name, String place,
                                                     String time, String agendaId, String price) {
    Bundle args = new Bundle();
    args.putString("name", name);
    args.putString("place", place);
    args.putString("time", time);
    args.putString("agendaId", agendaId);
    args.putString("price", price);
    WinterPlaceOrderFragment fragment = new WinterPlaceOrderFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View initView(LayoutInflater inflater) {
    view = inflater.inflate(R.layout.fragment_winter_place_order, null);
    name = getArguments().getString("name");
    place = getArguments().getString("place");
    time = getArguments().getString("time");
    agendaId = getArguments().getString("agendaId");
    price = getArguments().getString("price");
    // The presenter receives the agenda id here, and the bt_feedback click relies on compl having
    // been created.
    compl = new WinterPlaceOrderPresenterCompl(this, agendaId);
    return view;
  }

  @Override
  public void initData() {

  }

  @Override
  public void setListener() {
    img_title_left.setOnClickListener(this);
    rl_adult.setOnClickListener(this);
    rl_children.setOnClickListener(this);
    bt_feedback.setOnClickListener(this);
    rl_remarks.setOnClickListener(this);
    // The default is checked before the listener is attached, so the listener does not fire for it
    // and adouttype is set by hand to match.
    radio_adult.check(R.id.radio_adult_double);
    adouttype = "1";
    radio_adult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
          case R.id.radio_adult_double:
            adouttype = "1";
            break;
          case R.id.radio_adult_single:
            adouttype = "0";
            break;
        }
      }
    });

    radio_children.check(R.id.radio_children_double);
    childrentype = "1";
    radio_children.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
          case R.id.radio_children_double:
            childrentype = "1";
            break;
          case R.id.radio_children_single:
            childrentype = "0";
            break;
        }
      }
    });
    // IsInsure and the switch start in the insured state, set before the listener exists, so the
    // insurance rows change only on the first toggle.
    IsInsure = true;
    sb_md.setChecked(true);
    sb_md.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        IsInsure = isChecked;
        if (isChecked) {
          rl_insure_one.setVisibility(View.VISIBLE);
          rl_insure_two.setVisibility(View.VISIBLE);
          tv_insure.setVisibility(View.VISIBLE);
        } else {
          rl_insure_one.setVisibility(View.GONE);
          rl_insure_two.setVisibility(View.GONE);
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
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.img_title_left:
        pop();
        break;
      case R.id.bt_feedback:
        //提交订单
        compl.updataOrder();
        break;
      case R.id.rl_remarks:
        //填写备注
        startForResult(RemarksFragment.newInstance(remarks), REMARKSREQUSETCODE);
        break;
      case R.id.rl_children:
        //儿童的订单信息
        startForResult(MemberFragment.newInstance("WINTERC", "", "", ""), REQUSETCODE);
        break;
      case R.id.rl_adult:
        //成人的订单信息
        startForResult(MemberFragment.newInstance("WINTERA", "", "", ""), REQUSETCODE);
        break;
    }
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // Results apply only with RESULT_OK; a cancelled pick leaves the earlier selection and ids
    // unchanged.
    if (requestCode == REQUSETCODE && resultCode == RESULT_OK) {
      String type = data.getString("type");
      String id = data.getString("id");
      String name = data.getString("name");
      String idcard = data.getString("idcard");
      String nickname = data.getString("nickname");
      String phone = data.getString("phone");
      // Example: a bundle with type WINTERA, id 7, phone p and nickname n shows "p n" in
      // tv_nickname and sets adoutId to 7; a type matching neither tag is ignored.
      if (type.equals("WINTERA")) {
        tv_nickname.setText(phone + " " + nickname);
        tv_realname_one.setText(name);
        tv_idcard_one.setText(idcard);
        adoutId = id;
      } else if (type.equals("WINTERC")) {
        tv_children_nickname.setText(phone + " " + nickname);
        tv_realname_two.setText(name);
        tv_idcard_two.setText(idcard);
        childrenId = id;
      }
    } else if (requestCode == REMARKSREQUSETCODE && resultCode == RESULT_OK) {
      // The remark is both stored and shown, so reopening RemarksFragment passes this value back
      // in.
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
  public String getAdouttype() {
    return adouttype;
  }

  @Override
  public String getAdoutid() {
    return adoutId;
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
  public String getRealnameOne() {
    // With insurance off, the adult's name and id card are sent as empty strings even when a
    // member was picked.
    return IsInsure ? tv_realname_one.getText().toString().trim() : "";
  }

  @Override
  public String getIdCardOne() {
    return IsInsure ? tv_idcard_one.getText().toString().trim() : "";
  }

  @Override
  public String getReanNameTwo() {
    // The child name and id card come from editable fields, so they can be typed as well as filled
    // by a member pick; they are also blanked when insurance is off.
    return IsInsure ? tv_realname_two.getText().toString().trim() : "";
  }

  @Override
  public String getIdCardTwo() {
    return IsInsure ? tv_idcard_two.getText().toString().trim() : "";
  }

  @Override
  public String getRemarks() {
    return remarks;
  }

  @Override
  public void updataOrderSuccess(PlaceOrderBean bean) {
    // The order id from the presenter's response and this fragment's price open the payment
    // screen; "1" and the empty string are passed as they stand.
    start(OrderPaymentFragment.newInstance(bean.data.oid, "1", "" + price, ""));
  }
}
