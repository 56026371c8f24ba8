/*
 * Runs the coupon booking screen for the coupon passed in through newInstance, and holds what the
 * user picks until the order is submitted. The snow field and board type come from tag dialogs
 * built here. The times arrive through a SeltimeinitEvent on the EventBus, and the member comes
 * back as a fragment result from MemberFragment. Each pick is kept in a field and exposed through
 * the getters of SimulationCouponAppointmentView, and the bottom button calls compl.updataOrder().
 * Registering on the EventBus in initView is paired with unregistering in onDestroyView. After a
 * successful booking, closing the status dialog reloads CouponFragment and pops this screen.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.CouponBean;
import com.alvivo.skiing.bean.SnowfieldBean;
import com.alvivo.skiing.event.SeltimeinitEvent;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionTimeFragment;
import com.alvivo.skiing.ui.presenter.SimulationCouponAppointmentPresenterCompl;
import com.alvivo.skiing.ui.view.SimulationCouponAppointmentView;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SimTimeUtils;
import com.maning.mndialoglibrary.MStatusDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SimulationCouponAppointmentFragment extends BaseSwipeBackFragment implements SimulationCouponAppointmentView {
    /**
     * Request code shared by startForResult and onFragmentResult, so only the MemberFragment
     * result is handled.
     */
    private int REQUSETCODE = 1;
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_field)
    TextView tv_field;
    @BindView(R.id.rl_field)
    RelativeLayout rl_field;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_plate)
    TextView tv_plate;
    @BindView(R.id.rl_reservation)
    RelativeLayout rl_reservation;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.bt_appointment)
    Button bt_appointment;
    /**
     * The coupon read from the arguments in initView; changeView and the presenter constructor
     * both depend on it being set first.
     */
    private CouponBean.Data data;
    private SimulationCouponAppointmentPresenterCompl compl;
    /**
     * Backing list for the snow field tag adapter; it is cleared and refilled on each
     * showsnowField, so fiepos always indexes the latest list.
     */
    public List<SnowfieldBean.Data> SnowField = new ArrayList<SnowfieldBean.Data>();
    /**
     * Index of the chosen snow field; it starts at 0, so the first dialog preselects the first
     * entry.
     */
    private int fiepos;
    /**
     * Id of the chosen snow field returned by getSiteid; it stays null until showsnowField has
     * run.
     */
    private String sid;
    /**
     * Either "1" or "0", set by showdialog; it stays null until that dialog has been opened.
     */
    private String skateboardType;
    private List<String> uptimes = new ArrayList<String>();
    /**
     * Member id taken from the MemberFragment result and returned by getMemberid.
     */
    private String appointmentid;
    /**
     * 创建新的fragment
     */
    public static SimulationCouponAppointmentFragment newInstance(CouponBean.Data data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        SimulationCouponAppointmentFragment fragment = new SimulationCouponAppointmentFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_simulation_coupon, null);
        data = (CouponBean.Data) getArguments().getSerializable("data");
        // data.content.get(0) needs the coupon to hold at least one content entry, otherwise this
        // throws before the view is returned.
        compl = new SimulationCouponAppointmentPresenterCompl(this,data.content.get(0).objectId,data.userCouponId);
        // Registering here lets init(SeltimeinitEvent) receive time picks; onDestroyView
        // unregisters, so events stop once the view is gone.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        rl_field.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_type.setOnClickListener(this);
        rl_reservation.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
    }

    @Override
    public void changeView() {
        tv_type.setText(data.couponName);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("提交订单");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.rl_time:
                // An empty list is passed, so no time slot is blocked; the picked times reach this
                // screen through init(SeltimeinitEvent).
                ArrayList<String> cannotSElTimes = new ArrayList<>();
                start(SelectionTimeFragment.newInstance("0", "", cannotSElTimes, 1));
                break;
            case R.id.bt_appointment:
                compl.updataOrder();
                break;
            case R.id.rl_field:
                compl.initRegion();
                break;
            case R.id.rl_type:
                showdialog();
                break;
            case R.id.rl_reservation:
                startForResult(MemberFragment.newInstance("ORDER", "", "", ""), REQUSETCODE);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled pick, leave the member unchanged; only phone and
        // nickname are shown, and the id is kept for getMemberid.
        if (requestCode == REQUSETCODE && resultCode == RESULT_OK) {
            String id = data.getString("id");
            String name = data.getString("name");
            String idcard = data.getString("idcard");
            String nickname = data.getString("nickname");
            String phone = data.getString("phone");
            tv_name.setText(phone + " " + nickname);
            appointmentid=id;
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
    public void showsnowField(SnowfieldBean bean) {
        final Dialog dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_chose_plate_type, null);

        // The dialog is 90% of the window width and half its height; for example, 1080x1920 gives
        // 972x960.
        int width = GlobalParams.winWidth;
        int height = GlobalParams.winHeight;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100, height / 2);
        dialog.setContentView(viewDialog, layoutParams);
        dialog.show();

        TagFlowLayout color_flow_layout = viewDialog.findViewById(R.id.color_flow_layout);
        TextView tv_title = viewDialog.findViewById(R.id.tv_title);
        tv_title.setText("请选择雪场");

        // Clearing before addAll keeps repeated openings from stacking duplicate entries.
        SnowField.clear();
        SnowField.addAll(bean.data);
        color_flow_layout.setAdapter(new TagAdapter<SnowfieldBean.Data>(SnowField) {
            @Override
            public View getView(FlowLayout parent, int position, SnowfieldBean.Data data) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.region_screen_item,
                        color_flow_layout, false);
                tv.setText(data.name);
                return tv;
            }
        });

        color_flow_layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty set, for example after a tag is deselected, leaves the choice as it
                // was; otherwise only the first position the iterator returns is used.
                if (selectPosSet.size() > 0) {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    fiepos = iterator.next();
                    tv_field.setText(SnowField.get(fiepos).name);
                    sid = SnowField.get(fiepos).id;
                    dialog.dismiss();
                }

            }
        });
        // Preselects the stored index, so reopening the dialog highlights the previous choice.
        color_flow_layout.getAdapter().setSelectedList(fiepos);
        // Default to the first snow field when nothing else was chosen yet
        if (fiepos == 0 && !SnowField.isEmpty()) {
            tv_field.setText(SnowField.get(fiepos).name);
            sid = SnowField.get(fiepos).id;
        }
    }

    @Override
    public String getSiteid() {
        return sid;
    }

    @Override
    public String getMemberid() {
        return appointmentid;
    }

    @Override
    public String getskateboardtype() {
        return skateboardType;
    }

    @Override
    public List<String> getUpTimes() {
        return uptimes;
    }

    @Override
    public void updataOrderSuccess() {
        MStatusDialog mMStatusDialog = new MStatusDialog(_mActivity);
        mMStatusDialog.show("预约成功", _mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
        mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
            @Override
            public void dismiss() {
                // Closing the success dialog reloads the coupon list held by CouponFragment before
                // returning to it.
                findFragment(CouponFragment.class).initData();
                pop();
            }
        });
    }
    @Subscribe
    public void init(SeltimeinitEvent event) {
        // The list is replaced rather than appended to; tv_time shows only the first time, so
        // getSeltime must not be empty here.
        uptimes.clear();
        uptimes.addAll(SimTimeUtils.getSeltime());
        tv_time.setText(SimTimeUtils.getSeltime().get(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Kept across openings of showdialog, so the last board type stays preselected.
     */
    int Platepos=0;

    public void showdialog() {
        final Dialog dialogs = new Dialog(_mActivity, R.style.dialog_theme);
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_chose_plate_type, null);

        int width = GlobalParams.winWidth;
        int height = GlobalParams.winHeight;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100, height / 2);
        dialogs.setContentView(viewDialog, layoutParams);
        dialogs.show();

        TagFlowLayout color_flow_layout = viewDialog.findViewById(R.id.color_flow_layout);


        // Two fixed labels: the first maps to skateboardType "1" and the second to "0".
        final List<String> list = new ArrayList<>();
        list.add("双板");
        list.add("单板");
        color_flow_layout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.region_screen_item,
                        color_flow_layout, false);
                tv.setText(data);
                return tv;
            }
        });

        color_flow_layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    Platepos = iterator.next();
                    tv_plate.setText(list.get(Platepos));
                    if (list.get(Platepos).equals("双板")) {
                        skateboardType = "1";
                    } else if (list.get(Platepos).equals("单板")) {
                        skateboardType = "0";
                    }
                    dialogs.dismiss();
                }
            }
        });
        // Preselects the stored board type when the dialog opens.
        color_flow_layout.getAdapter().setSelectedList(Platepos);
        // At index 0, the label and skateboardType are filled in at once, so a type is set even if
        // the user closes the dialog without tapping.
        if (Platepos == 0) {
            tv_plate.setText(list.get(Platepos));
            if (list.get(Platepos).equals("双板")) {
                skateboardType = "1";
            } else if (list.get(Platepos).equals("单板")) {
                skateboardType = "0";
            }
        }
    }

}
