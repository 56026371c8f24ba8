/*
 * Drives the order-submission screen that redeems a winter-camp coupon. The coupon arrives through
 * the fragment arguments. initView builds the presenter from the coupon's first content objectId
 * and its userCouponId. The presenter is wired to this class as its CouponWintercampOneView, which
 * receives the camp details, the shift list and the order result, and which exposes the form state
 * through getters. The user picks a shift in a dialog, a child through MemberFragment, and remarks
 * through RemarksFragment. The ticket-type radio group and the insurance switch set childrentype
 * and IsInsure. Tapping bt_feedback hands the order to the presenter.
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
import com.alvivo.skiing.ui.presenter.CouponWintercampOnePresenterCompl;
import com.alvivo.skiing.ui.view.CouponWintercampOneView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.maning.mndialoglibrary.MStatusDialog;

/**
 * info：冬令营选择门票
 */

public class CouponWintercampOneFragment extends BaseSwipeBackFragment implements CouponWintercampOneView {
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.imageview_03)
    ImageView imageview_03;
    @BindView(R.id.rl_selection_time)
    RelativeLayout rl_selection_time;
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
     * Request codes that tell the two startForResult calls apart; onFragmentResult matches on them
     * to decide which result arrived.
     */
    private static int REQUSETCODE = 1;
    private static int REMARKSREQUSETCODE = 2;
    private CouponWintercampOnePresenterCompl compl;
    /**
     * The coupon passed to newInstance. The order form belongs to this coupon, and changeView
     * shows its name.
     */
    private CouponBean.Data data;

    private String agendaId;
    private String childrenId;//儿童id
    private String childrentype;//儿童是否为双人票
    private boolean IsInsure;//是否为保险
    private String remarks;// 备注信息
    /**
     * Index of the last shift tapped in the dialog, passed to the adapter when the dialog is
     * rebuilt. It stays 10000 until the first pick.
     */
    private int postion = 10000;

    public static CouponWintercampOneFragment newInstance(CouponBean.Data data) {
        Bundle args = new Bundle();
        // initView reads the coupon back under the same "data" key, so the two keys must match.
        args.putSerializable("data", data);

        CouponWintercampOneFragment fragment = new CouponWintercampOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_winter_palce_order_one, null);
        data = (CouponBean.Data) getArguments().getSerializable("data");
        // content.get(0) needs at least one content entry, or it throws before the view is
        // returned.
        compl = new CouponWintercampOnePresenterCompl(this, data.content.get(0).objectId, data.userCouponId);
        return view;
    }

    @Override
    public void initData() {
        compl.initData();
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        rl_selection_time.setOnClickListener(this);
        rl_children.setOnClickListener(this);
        rl_remarks.setOnClickListener(this);
        bt_feedback.setOnClickListener(this);
        // check() runs before the listener is attached, so the listener does not see this default;
        // childrentype is therefore set to "1" by hand to match the double-ticket selection.
        radio_children.check(R.id.radio_children_double);
        childrentype = "1";
        radio_children.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.radio_children_double://双人票
                        childrentype = "1";
                        break;
                    case R.id.radio_children_single://单人票
                        childrentype = "0";
                        break;
                    default:
                        break;
                }
            }
        });

         /*开关监听*/
        IsInsure = true;
        // The listener is attached after this call, so the insurance rows keep their layout
        // visibility until the first toggle.
        sb_md.setChecked(true);
        sb_md.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Besides showing or hiding the insurance rows, this flag makes getRealname and
                // getiDcard return "" while insurance is off.
                IsInsure = checked;
                if (checked) {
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
        tv_type.setText(data.couponName);
        imageview_03.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("订单提交");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.bt_feedback:
                // Submits the order; the presenter reads the form through the getters below.
                compl.updataorder();
                break;
            case R.id.rl_remarks:
                startForResult(RemarksFragment.newInstance(remarks), REMARKSREQUSETCODE);
                break;
            case R.id.rl_selection_time:
                // Asks the presenter for the shift list, which getgroupAgenda then shows as a
                // dialog.
                compl.getShift();
                break;
            case R.id.rl_children:
                // The picked member comes back through onFragmentResult under REQUSETCODE.
                startForResult(MemberFragment.newInstance("WINTERC", "", "", ""), REQUSETCODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Inside this method the Bundle parameter data hides the coupon field of the same name. A
        // result with any other code or without RESULT_OK is ignored.
        if (requestCode == REQUSETCODE && resultCode == RESULT_OK) {
            String id = data.getString("id");
            String name = data.getString("name");
            String idcard = data.getString("idcard");
            String nickname = data.getString("nickname");
            String phone = data.getString("phone");
            // Shows phone and nickname joined by one space, while the real name and ID card fill
            // the editable fields.
            tv_children_nickname.setText(phone + " " + nickname);
            tv_realname_one.setText(name);
            tv_idcard_one.setText(idcard);
            childrenId = id;
        } else if (requestCode == REMARKSREQUSETCODE && resultCode == RESULT_OK) {
            // Kept in the field so that reopening RemarksFragment starts from the current text and
            // getRemarks can return it.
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
    public void getDataSuccess(CampDetailBean bean) {
        tv_site.setText(bean.data.rname);
    }

    @Override
    public void getgroupAgenda(CampdetailAgendabean bean) {
        // Passes the last tapped position so the rebuilt list can reflect the earlier choice.
        showChoseShift(bean, postion);
    }

    /**
     * 选择班次
     */
    public void showChoseShift(CampdetailAgendabean bean, int pos) {
        final Dialog dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_camp_shift, null);

        int w = GlobalParams.winWidth;
        int h = GlobalParams.winHeight;

        // Sizes the dialog to 90% of the screen width and half its height. The multiplication
        // comes before the division, so a width of 1080 gives 972 and a height of 1920 gives 960.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w * 90 / 100, h / 2);
        dialog.setContentView(viewDialog, layoutParams);
        dialog.show();

        RecyclerView recycleView = viewDialog.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(_mActivity));

        CampShiftRecycleAdapter campShiftRecycleAdapter = new CampShiftRecycleAdapter(bean.data, pos);
        recycleView.setAdapter(campShiftRecycleAdapter);

        campShiftRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The index is saved before the dialog closes, so the next getgroupAgenda call can
                // pass it back to the adapter.
                postion = position;
                CampdetailAgendabean.Data data = (CampdetailAgendabean.Data) adapter.getItem(position);
                dialog.dismiss();
                initshiftdata(data);
            }
        });
    }

    /**
     * 给班次赋值
     */
    public void initshiftdata(CampdetailAgendabean.Data data) {
        agendaId = data.gagenda;
        // Formats the shift's start and end timestamps as a range such as "01.15-01.22"; agendaId
        // records which shift was chosen.
        tv_time.setText(DateUtils.stampToDate(data.stime, "MM.dd") + "-" + DateUtils.stampToDate(data.etime, "MM.dd"));
    }

    @Override
    public String getAgendaId() {
        return agendaId;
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
        // With insurance off this returns "" whatever text is left in the field, and getiDcard
        // below does the same.
        return IsInsure ? tv_realname_one.getText().toString().trim() : "";
    }

    @Override
    public String getiDcard() {
        return IsInsure ? tv_idcard_one.getText().toString().trim() : "";
    }

    @Override
    public String getRemarks() {
        // Stays null until RemarksFragment returns a remark.
        return remarks;
    }

    @Override
    public void updataOrderSuccess(PlaceOrderBean bean) {
        MStatusDialog mMStatusDialog = new MStatusDialog(_mActivity);
        mMStatusDialog.show("预约成功", _mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
        mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
            @Override
            public void dismiss() {
                // Refreshes the coupon list before leaving. CouponFragment must still be on the
                // fragment stack, or findFragment yields nothing to call initData on.
                findFragment(CouponFragment.class).initData();
                pop();
            }
        });
    }
}
