/*
 * Drives a coupon booking form in which the user picks an adult member, a child member, a camp
 * shift, optional remarks and an insurance switch, then submits through the presenter. The coupon
 * arrives in the arguments, and its first content entry's objectId and userCouponId are given to
 * CouponWintercampParentingPresenterCompl. Member and remark choices come back from child
 * fragments through onFragmentResult, while the shift list comes from the presenter through
 * getgroupAgenda and is picked in a dialog. The chosen values are kept in fields and exposed
 * through the CouponWintercampParentingView getters. A successful submit shows a status dialog
 * whose dismissal reloads CouponFragment and pops this screen.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.CampShiftRecycleAdapter;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.CampDetailBean;
import com.alvivo.skiing.bean.CampdetailAgendabean;
import com.alvivo.skiing.bean.CouponBean;
import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.custom.SwitchButton;
import com.alvivo.skiing.ui.fragment.first.RemarksFragment;
import com.alvivo.skiing.ui.presenter.CouponWintercampParentingPresenterCompl;
import com.alvivo.skiing.ui.view.CouponWintercampParentingView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.maning.mndialoglibrary.MStatusDialog;

/**
 * 冬令营家长团
 */
public class CouponWintercampParentingFragment extends BaseSwipeBackFragment implements CouponWintercampParentingView {
    /**
     * Both member pickers use this one request code, so onFragmentResult tells adult from child by
     * the returned "type" extra, not by the code.
     */
    private static int REQUSETCODE = 1;
    /**
     * Request code for RemarksFragment, kept apart from the member code so its result goes to the
     * remark branch.
     */
    private static int REMARKSREQUSETCODE = 2;
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.bt_feedback)
    Button bt_feedback;
    @BindView(R.id.rl_selection_time)
    RelativeLayout rl_selection_time;
    @BindView(R.id.imageview_03)
    ImageView imageview_03;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_adult)
    RelativeLayout rl_adult;
    @BindView(R.id.rl_children)
    RelativeLayout rl_children;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_realname_one)
    TextView tv_realname_one;
    @BindView(R.id.tv_idcard_one)
    TextView tv_idcard_one;
    @BindView(R.id.tv_children_nickname)
    TextView tv_children_nickname;
    @BindView(R.id.tv_realname_two)
    EditText tv_realname_two;
    @BindView(R.id.tv_idcard_two)
    EditText tv_idcard_two;
    @BindView(R.id.rl_remarks)
    RelativeLayout rl_remarks;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    @BindView(R.id.radio_adult)
    RadioGroup radio_adult;
    @BindView(R.id.radio_children)
    RadioGroup radio_children;
    @BindView(R.id.sb_md)
    SwitchButton sb_md;
    @BindView(R.id.rl_insure_one)
    RelativeLayout rl_insure_one;
    @BindView(R.id.rl_insure_two)
    RelativeLayout rl_insure_two;
    @BindView(R.id.tv_insure)
    TextView tv_insure;
    /**
     * Created in initView, so initData and every click that uses it depend on initView having run
     * first.
     */
    private CouponWintercampParentingPresenterCompl compl;
    /**
     * Coupon read back from the arguments. couponName fills tv_type, and the first content entry
     * and userCouponId configure the presenter.
     */
    private CouponBean.Data data;
    /**
     * Member id returned by the "WINTERA" picker, null until an adult is chosen, and returned by
     * getAdoutid.
     */
    private String adoutId;
    // 成人类型 1是双人 0是单人
    private String adouttype;
    // 儿童类型 1是双人 0是单人
    private String childrentype;
    /**
     * Member id returned by the "WINTERC" picker, null until a child is chosen.
     */
    private String childrenId;
    /**
     * Row index of the last picked shift, handed to CampShiftRecycleAdapter each time the dialog
     * opens. It starts at 10000 and is replaced by the first item click.
     */
    private int postion = 10000;
    // 是否保险
    private boolean IsInsure;
    /**
     * Shift id taken from the picked row's gagenda, null until a shift is chosen.
     */
    private String agendaId;
    /**
     * Last remark returned by RemarksFragment, also passed back into RemarksFragment.newInstance
     * so the editor reopens with it.
     */
    private String remarks;

    /**
     * Stores the coupon as a Serializable under "data", the key initView reads it back from.
     */
    public static CouponWintercampParentingFragment newInstance(CouponBean.Data data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        CouponWintercampParentingFragment fragment = new CouponWintercampParentingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_winter_place_order, null);
        data = (CouponBean.Data) getArguments().getSerializable("data");
        // Needs data.content to hold at least one entry, because get(0) throws on an empty list.
        compl = new CouponWintercampParentingPresenterCompl(this, data.content.get(0).objectId, data.userCouponId);
        return view;
    }

    @Override
    public void initData() {
        // Delegates loading to the presenter, which reports back through getDataSuccess with the
        // site name.
        compl.initData();
    }

    @Override
    public void setListener() {
        imageview_03.setVisibility(View.VISIBLE);
        // Each registered view is routed by id in onClick.
        img_title_left.setOnClickListener(this);
        rl_selection_time.setOnClickListener(this);
        rl_adult.setOnClickListener(this);
        rl_children.setOnClickListener(this);
        bt_feedback.setOnClickListener(this);
        rl_remarks.setOnClickListener(this);
        // 赋值优惠券类型
        tv_type.setText(data.couponName);
        // check() runs before the listener is attached, so the listener does not fire here and
        // adouttype must be set by hand to match.
        radio_adult.check(R.id.radio_adult_double);
        adouttype = "1";
        radio_adult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only the two known ids change the value, and any other id leaves it as it was.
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
        // Same default as the adult group: the child group is pre-checked on double with
        // childrentype set to "1" by hand.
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
        // The switch is set before its listener is attached, so the insurance rows keep their
        // layout visibility until the user toggles.
        IsInsure = true;
        sb_md.setChecked(true);
        sb_md.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // While this is false, the four real-name and id-card getters return "" in place
                // of the field text.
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

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("订单提交");
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the id switch handles this screen's own views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.bt_feedback:
                // 完善所有信息
                compl.updataorder();
                break;
            case R.id.rl_remarks:
                // 填写备注
                startForResult(RemarksFragment.newInstance(remarks), REMARKSREQUSETCODE);
                break;
            case R.id.rl_selection_time:
                //  选择时间
                compl.getShift();
                break;
            case R.id.rl_children:
                // 选择儿童用户
                startForResult(MemberFragment.newInstance("WINTERC", "", "", ""), REQUSETCODE);
                break;
            case R.id.rl_adult:
                // 选择成人用户
                startForResult(MemberFragment.newInstance("WINTERA", "", "", ""), REQUSETCODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Either member pick lands here, and the returned type decides which side is filled.
        if (requestCode == REQUSETCODE && resultCode == RESULT_OK) {
            String type = data.getString("type");
            String id = data.getString("id");
            String name = data.getString("name");
            String idcard = data.getString("idcard");
            String nickname = data.getString("nickname");
            String phone = data.getString("phone");
            // type is read without a null check, and a type other than the two tags leaves every
            // field unchanged.
            if (type.equals("WINTERA")) {
                // Phone and nickname are joined by one space, so phone "p" and nickname "n" show
                // as "p n".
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
            // Remarks use their own key "remark" and replace any earlier text.
            remarks = data.getString("remark");
            tv_remarks.setText(remarks);
        }
    }

    @Override
    public void getDataSuccess(CampDetailBean bean) {
        tv_site.setText(bean.data.rname);
    }

    @Override
    public void getgroupAgenda(CampdetailAgendabean bean) {
        // Passes the last picked index so the adapter receives the previous choice.
        showChoseShift(bean, postion);
    }

    @Override
    public void updataOrderSuccess(PlaceOrderBean bean) {
        // The follow-up work runs only when the dialog is dismissed: CouponFragment reloads its
        // data, then this screen pops.
        MStatusDialog mMStatusDialog = new MStatusDialog(_mActivity);
        mMStatusDialog.show("预约成功", _mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
        mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
            @Override
            public void dismiss() {
                findFragment(CouponFragment.class).initData();
                pop();
            }
        });
    }

    @Override
    public String getAgendaId() {
        return agendaId;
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
        // 这里判断是否选择了保险
        return IsInsure ? tv_realname_one.getText().toString().trim() : "";
    }


    @Override
    public String getIdCardOne() {
        // Like getRealnameOne, this gives the trimmed adult id card when insured and "" otherwise.
        return IsInsure ? tv_idcard_one.getText().toString().trim() : "";
    }

    @Override
    public String getReanNameTwo() {
        // Reads the editable child name field and follows the same insurance rule.
        return IsInsure ? tv_realname_two.getText().toString().trim() : "";
    }


    @Override
    public String getIdCardTwo() {
        // Reads the editable child id card field and follows the same insurance rule.
        return IsInsure ? tv_idcard_two.getText().toString().trim() : "";
    }


    @Override
    public String getRemarks() {
        return remarks;
    }

    // 选择班次
    public void showChoseShift(CampdetailAgendabean bean, int pos) {
        // Builds a fresh dialog on each call, and the item click below captures it so it can be
        // dismissed.
        final Dialog dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_camp_shift, null);
        int width = GlobalParams.winWidth;
        int height = GlobalParams.winHeight;
        // Sized from the global screen size with integer math, for example 1080 by 1920 gives
        // 1080*90/100 = 972 wide and 1920/2 = 960 high.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100, height / 2);
        dialog.setContentView(viewDialog, layoutParams);
        dialog.show();
        RecyclerView recycleView = viewDialog.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter receives the whole shift list plus the remembered row index.
        CampShiftRecycleAdapter campShiftRecycleAdapter = new CampShiftRecycleAdapter(bean.data, pos);
        recycleView.setAdapter(campShiftRecycleAdapter);
        campShiftRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saves the row so the next showChoseShift call gets it.
                postion = position;
                CampdetailAgendabean.Data data = (CampdetailAgendabean.Data) adapter.getItem(position);
                // The dialog is dismissed before the shift is applied, so the form updates only
                // after it closes.
                dialog.dismiss();
                initshiftdata(data);
            }
        });
    }

    public void initshiftdata(CampdetailAgendabean.Data data) {
        agendaId = data.gagenda;
        // Start and end stamps are each formatted with pattern MM.dd and joined by a hyphen.
        tv_time.setText(DateUtils.stampToDate(data.stime, "MM.dd") + "-" + DateUtils.stampToDate(data.etime, "MM.dd"));
    }

    @Override
    public void showProssdialog() {
        // The progress and toast helpers delegate to PromptManager with the host activity.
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
}
