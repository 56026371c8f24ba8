/*
 * Runs the card appointment screen, built from the MemberBean.Data passed in its arguments, whose
 * card id and member id go into the presenter created in initView. compl.initData starts loading,
 * and the view callbacks initdiqu and initCannotTime store the card's first site, people type,
 * board type and blocked dates in fields. Tapping the time row opens SelectionTimeFragment only
 * after card details have arrived. The chosen times come back as a SeltimeinitEvent on EventBus,
 * which refills the list and the times field. The getters expose all of this state through the
 * view interface, and a successful order shows a status dialog and then closes the screen.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.alvivo.skiing.adapter.SimulationTimeRecycleAdapetr;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.bean.SeasonCannotDateBean;
import com.alvivo.skiing.bean.UserSeasonCardDetails;
import com.alvivo.skiing.event.SeltimeinitEvent;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionTimeFragment;
import com.alvivo.skiing.ui.presenter.SimulationAppointmentPresenterCompl;
import com.alvivo.skiing.ui.view.SimulationAppointmentView;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SimTimeUtils;
import com.maning.mndialoglibrary.MStatusDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 模拟预约
 */

public class SimulationAppointmentFragment extends BaseSwipeBackFragment implements SimulationAppointmentView {
    /**
     * Created in initView; it loads the screen's data (initData) and submits the order
     * (updataOrder).
     */
    private SimulationAppointmentPresenterCompl compl;
    /**
     * 返回
     */
    @BindView(R.id.img_title_left)
    ImageView img_title_left;

    /**
     * 标题
     */
    @BindView(R.id.textView_title)
    TextView textView_title;

    /**
     * 时间列表
     */
    @BindView(R.id.recycle)
    RecyclerView recycle;
    /**
     * 选择时间
     */
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    /**
     * 地区
     */
    @BindView(R.id.tv_region)
    TextView tv_region;
    /**
     * 类型
     */
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * 箭头
     */
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    /**
     * 选择类型
     */
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    /**
     * 动作类型
     */
    @BindView(R.id.tv_dongzuo)
    TextView tv_dongzuo;
    /**
     * 修改动作类型
     */
    @BindView(R.id.rl_dongzuo)
    RelativeLayout rl_dongzuo;
    /**
     * 预约
     */
    @BindView(R.id.bt_appointment)
    Button bt_appointment;

    /**
     * Read back from the "data" argument in initView; its usercardid and memberid seed the
     * presenter.
     */
    private MemberBean.Data data;
    /**
     * Null until initdiqu runs; the rl_time click checks it before opening the time picker.
     */
    private UserSeasonCardDetails CardDetailsbean;

    /**
     * Latest selected times, refreshed in place on each SeltimeinitEvent and returned by gettimes.
     */
    private List<String> tiems = new ArrayList<>();
    /**
     * Blocked dates as strings, rebuilt by initCannotTime and handed to SelectionTimeFragment.
     */
    private ArrayList<String> cannottime = new ArrayList<>();
    private String cardPeopletype;
    /**
     * Set from card details by initdiqu and overwritten with "0" or "1" by the board-type dialog.
     */
    private String skateboardType;//0 ====单板  1 ====双板
    /**
     * Null until a board type is picked in showdialog, which resets it to an empty string.
     */
    private String archivesid;
    /**
     * Request code passed to startForResult when the time picker opens.
     */
    private static int SELTMECODE = 0;
    /**
     * Id of the first site in the card details; empty site lists are not handled.
     */
    private String siteid;

    /**
     * Stores the member data under "data", the key initView reads it back from.
     */
    public static SimulationAppointmentFragment newInstance(MemberBean.Data data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        SimulationAppointmentFragment fragment = new SimulationAppointmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_simulated_appointment, null);
        data = (MemberBean.Data) getArguments().getSerializable("data");
        compl = new SimulationAppointmentPresenterCompl(this, data.usercardid, data.memberid);
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers exactly once.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        compl.initData();
    }

    @Override
    public void setListener() {
        // The fragment itself is the click listener; onClick dispatches on the view id.
        img_title_left.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
        rl_dongzuo.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        // With a fixed size and nested scrolling off, the time list does not resize on adapter
        // changes or take part in nested scrolling.
        recycle.setLayoutManager(new LinearLayoutManager(_mActivity));
        recycle.setFocusableInTouchMode(false);
        recycle.requestFocus();
        recycle.setHasFixedSize(true);
        recycle.setNestedScrollingEnabled(false);
    }

    @Override
    public void changeView() {
    }

    /**
     * 选择时间的返回值
     *
     * @param bean
     */
    @Subscribe
    public void init(SeltimeinitEvent bean) {
        System.out.println(SimTimeUtils.getSeltime().size());
        // A new adapter is built over SimTimeUtils' current selection on every event rather than
        // updating the old one.
        SimulationTimeRecycleAdapetr adapetr = new SimulationTimeRecycleAdapetr(SimTimeUtils.getSeltime());
        recycle.setAdapter(adapetr);
        // Clearing before copying keeps tiems equal to the latest selection instead of piling up
        // earlier picks.
        tiems.clear();
        tiems.addAll(SimTimeUtils.getSeltime());
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("卡片预约");
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views are torn down, so later events cannot reach released
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 显示选择板型
     */
    public void showdialog() {
        final Dialog dialogs = new Dialog(_mActivity, R.style.dialog_theme);
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_chose_plate, null);
        // Dialog width is 90% of the window width, multiplied before dividing to keep integer
        // precision: 1080 * 90 / 100 = 972.
        int i = GlobalParams.winWidth * 90 / 100;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(i, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogs.setContentView(viewDialog, layoutParams);
        dialogs.show();
        // The option views are looked up in the inflated dialog layout, not in the fragment's
        // view.
        TextView tv_singl = viewDialog.findViewById(R.id.tv_singl);
        TextView tv_double = viewDialog.findViewById(R.id.tv_double);
        TextView tv_title = viewDialog.findViewById(R.id.tv_title);
        tv_title.setText("请选择板型");
        tv_singl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
                // Picking single board stores code "0", updates the label and clears archivesid.
                skateboardType = "0";
                tv_type.setText("单板");
                archivesid = "";
            }
        });
        tv_double.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
                tv_type.setText("双板");
                // Picking double board stores code "1"; like the single option it clears
                // archivesid.
                skateboardType = "1";
                archivesid = "";
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.rl_time:
                // CardDetailsbean is set only by initdiqu, so the picker opens only once the card
                // details have loaded.
                if (CardDetailsbean != null) {
                    // The card's deletion type, card types and blocked dates go to the picker,
                    // together with the fixed 20.
                    startForResult(SelectionTimeFragment.newInstance(CardDetailsbean.data.carddeltype, CardDetailsbean.data.cardtypes, cannottime, 20), SELTMECODE);
                }
                break;
            case R.id.bt_appointment://确认预约
                // Order submission is handed to the presenter.
                compl.updataOrder();
                break;
            case R.id.rl_type:
                showdialog();
                break;
        }
    }


    @Override
    public void updataSucess() {
        // pop runs from the dismiss listener, so the screen closes only after the success dialog
        // has gone.
        final MStatusDialog mMStatusDialog = new MStatusDialog(_mActivity);
        mMStatusDialog.show("预约成功", _mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
        mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
            @Override
            public void dismiss() {
                pop();

            }
        });


    }

    @Override
    public void initdiqu(UserSeasonCardDetails bean) {
        // Stored first, so the time picker becomes available even if a later line throws.
        this.CardDetailsbean = bean;
        // Only the first site is used; an empty sites list makes get(0) throw
        // IndexOutOfBoundsException.
        tv_region.setText(bean.data.sites.get(0).name);
        siteid = bean.data.sites.get(0).id;
        cardPeopletype = bean.data.cardpeopletype;
        // The label comes from skateboardtypes, while the stored code comes from skateboardtype.
        tv_type.setText(bean.data.skateboardtypes);
        skateboardType = bean.data.skateboardtype;
    }

    @Override
    public void initCannotTime(SeasonCannotDateBean bean) {
        // Rebuilt from scratch on each load, so repeated loads do not duplicate dates.
        cannottime.clear();
        cannottime.clear();
        for (int i = 0; i < bean.data.dates.size(); i++) {
            // Each date is turned into its string form with String.valueOf before it is stored.
            cannottime.add("" + String.valueOf(bean.data.dates.get(i)));
        }
    }

    @Override
    public List<String> gettimes() {
        // Returns the live list, not a copy, so a later SeltimeinitEvent changes what the caller
        // holds.
        return this.tiems;
    }

    @Override
    public String getskateboardtype() {
        return this.skateboardType;
    }

    @Override
    public String getCardpeopletype() {
        return cardPeopletype;
    }

    @Override
    public String getarchivesid() {
        return archivesid;
    }

    @Override
    public String getSiteid() {
        return siteid;
    }

    /**
     * The progress, dismiss and toast callbacks all delegate to PromptManager with the host
     * activity.
     */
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
}
