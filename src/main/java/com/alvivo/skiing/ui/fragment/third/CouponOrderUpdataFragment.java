/*
 * Lets the user turn a coupon into a booking by filling in a form and submitting it through a
 * CouponOrderUpdataPresenterCompl built around this fragment. The form collects a plate type, a
 * snow area and field, a date and a member. Picking a field goes through a chain of dialogs. The
 * region dialog hands the chosen region id to the presenter, showsnowField then lists fields, and
 * choosing a field fixes sid and the field's bookable date range. The form state lives in time,
 * sid, skateboardtype and memberId and is exposed through the CouponOrderUpdataView getters at the
 * end. A date can only be chosen after a field, because the range comes from it.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.alvivo.skiing.adapter.SnowAreaRegionTagAdapter;
import com.alvivo.skiing.adapter.SnowfieldAdapter;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.SnowAreaBean;
import com.alvivo.skiing.bean.SnowfieldBean;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionDateFragment;
import com.alvivo.skiing.ui.presenter.CouponOrderUpdataPresenterCompl;
import com.alvivo.skiing.ui.view.CouponOrderUpdataView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagClickListener;
import com.maning.mndialoglibrary.MStatusDialog;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.listener.OnMonthItemClickListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CouponOrderUpdataFragment extends BaseSwipeBackFragment implements CouponOrderUpdataView {

    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rl_field)
    RelativeLayout rl_field;
    @BindView(R.id.tv_field)
    TextView tv_field;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_reservation)
    RelativeLayout rl_reservation;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.bt_appointment)
    Button bt_appointment;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_plate)
    TextView tv_plate;

    /**
     * Request codes that onFragmentResult uses to tell the member picker's result (1) from the
     * date picker's result (0).
     */
    private static int REQUSETCODE = 1;
    private static int SELDATECODE = 0;

    private CouponOrderUpdataPresenterCompl compl;
    private String couponName, userCouponId;
    private String time;
    private String[] mTitles = {"单板", "双板"};
    private Dialog dialog;
    /**
     * Holds the last date tapped in the calendar dialog. Because it is a field, it keeps its value
     * across dialogs, so bt_determine accepts an earlier pick without a new tap.
     */
    StringBuilder sb = new StringBuilder();
    /**
     * Bookable range of the chosen field as int arrays; initdialog reads index 0 as the year and
     * index 1 as the month. Both stay null until a field is picked.
     */
    private int[] startdate, enddate;
    /**
     * Passed as the first argument to both date pickers; it starts empty.
     */
    private ArrayList<String> list = new ArrayList<>();
    private List<SnowAreaBean.Data> data = new ArrayList<>();
    /**
     * Plate type sent with the order: "0" for "单板" and "1" for "双板", as showdialog maps them.
     */
    private String skateboardtype = "0";//单板
    public List<SnowfieldBean.Data> SnowField = new ArrayList<>();
    /**
     * Snowarea keeps the region name for the field label. sid is the chosen field's id; it stays
     * null until a field is picked, which is what the rl_time click checks.
     */
    private String Snowarea, sid;
    /**
     * Set from the member picker's result in onFragmentResult; both are null until then.
     */
    public String memberId, nickName;

    /**
     * Packs both values into the arguments bundle under the keys initView reads them back with.
     */
    public static CouponOrderUpdataFragment newInstance(String couponName, String userCouponId) {
        Bundle args = new Bundle();
        args.putString("couponName", couponName);
        args.putString("userCouponId", userCouponId);
        CouponOrderUpdataFragment fragment = new CouponOrderUpdataFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_coupon_order_updata, null);
        // The presenter is handed this fragment as its CouponOrderUpdataView, so it can reach the
        // show and get methods below.
        compl = new CouponOrderUpdataPresenterCompl(this);
        couponName = getArguments().getString("couponName");
        // initTitle writes couponName into tv_type, so it depends on this line having run first.
        userCouponId = getArguments().getString("userCouponId");
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        // Every clickable row routes to onClick, which dispatches on the view id.
        img_title_left.setOnClickListener(this);
        rl_field.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_reservation.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
        rl_type.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }


    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("提交订单 ");
        tv_type.setText(couponName);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.rl_time:
                // The date picker needs startdate and enddate, which are only set once a field is
                // chosen, so an empty or null sid blocks it with a toast.
                if (TextUtils.isEmpty(sid)) {
                    showToast("请先选择教学场地");
                } else {
                    startForResult(SelectionDateFragment.newInstance(list, startdate, enddate, "", false, 0), SELDATECODE);
                }
                break;
            case R.id.bt_appointment:
                // Submits the order; the form values are available to the presenter through the
                // getters at the end of this class.
                compl.updataOrder();
                break;
            case R.id.rl_field:
                // Starts the chain of region, field and date dialogs that showSelectorRegion and
                // showsnowField display.
                compl.initRegion();
                break;
            case R.id.rl_type:
                showdialog();
                break;
            case R.id.rl_reservation:
                // Opens the member picker in "ORDER" mode. Its id, nickname and phone come back in
                // onFragmentResult under REQUSETCODE.
                startForResult(MemberFragment.newInstance("ORDER", "", "", ""), REQUSETCODE);
                break;
        }
    }

    /**
     * Shows a tag dialog for the plate type, sized to 90% of the screen width and half its height
     * (a 1080 by 1920 screen gives 972 by 960). Picking a tag writes its label to tv_plate, maps
     * it to skateboardtype and closes the dialog.
     */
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

        // Index 0 is "双板" and index 1 is "单板"; Platepos indexes this order.
        final List<String> list = new ArrayList<>();
        list.add("双板");
        list.add("单板");
        TagAdapter<String> adapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.region_screen_item, color_flow_layout, false);
                tv.setText(data);
                return tv;
            }
        };
        color_flow_layout.setAdapter(adapter);
        color_flow_layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty selection set changes nothing, so the last choice stands.
                if (selectPosSet.size() > 0) {
                    Iterator<Integer> it = selectPosSet.iterator();
                    // Only the first selected position is used. Platepos keeps it so that the
                    // dialog reopens with the same tag selected.
                    Platepos = it.next();
                    tv_plate.setText(list.get(Platepos));

                    if (list.get(Platepos).equals("双板")) {
                        skateboardtype = "1";
                    } else if (list.get(Platepos).equals("单板")) {
                        skateboardtype = "0";
                    }
                    dialogs.dismiss();
                }
            }
        });
        // Preselects the last choice. While it is still 0, the label and type are set to "双板" and
        // "1" at once, even if the dialog is then closed without a tap.
        color_flow_layout.getAdapter().setSelectedList(Platepos);
        if (Platepos == 0) {
            tv_plate.setText(list.get(Platepos));

            if (list.get(Platepos).equals("双板")) {
                skateboardtype = "1";
            } else if (list.get(Platepos).equals("单板")) {
                skateboardtype = "0";
            }
        }
    }

    /**
     * Index into showdialog's list of the chosen plate type; starts at 0.
     */
    int Platepos = 0;

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Member picker result: memberId feeds getMemberId, and tv_name shows the phone, then a
        // space, then the nickname.
        if (requestCode == REQUSETCODE && resultCode == RESULT_OK) {
            String id = data.getString("id");
            String nickname = data.getString("nickname");
            String phone = data.getString("phone");
            memberId = id;
            nickName = nickname;
            tv_name.setText(phone + " " + nickname);
        } else if (requestCode == SELDATECODE && resultCode == RESULT_OK) {
            ArrayList<String> times = data.getStringArrayList("times");
            time = times.get(0);
            tv_time.setText(time);
        }
    }

    /**
     * Shows a success status dialog. Only when that dialog is dismissed does it rerun
     * CouponFragment's initData and pop back.
     */
    @Override
    public void updataSuccess() {
        MStatusDialog mMStatusDialog = new MStatusDialog(_mActivity);
        mMStatusDialog.show("预约成功", _mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
        //设置消失监听
        mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
            @Override
            public void dismiss() {
                findFragment(CouponFragment.class).initData();
                pop();
            }
        });
    }

    /**
     * Shows the regions from bean in a tag dialog. Tapping a region stores its name in Snowarea
     * for the later field label and passes its id to the presenter's initsnowField; showsnowField
     * then lists that region's fields.
     */
    @Override
    public void showSelectorRegion(SnowAreaBean bean) {
        final Dialog dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_region_sel, null);
        int width = GlobalParams.winWidth;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, layoutParams);
        dialog.show();

        FlowTagLayout color_flow_layout = viewDialog.findViewById(R.id.color_flow_layout);
        TextView tv_title = viewDialog.findViewById(R.id.tv_title);

        SnowAreaRegionTagAdapter adapter = new SnowAreaRegionTagAdapter(_mActivity);
        color_flow_layout.setAdapter(adapter);

        // data is a field that is refilled on each call, so the adapter sees only this response.
        data.clear();
        data.addAll(bean.data);

        // Drops the region named "北京" before the list is shown.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).name.equals("北京")) {
                data.remove(i);
            }
        }

        adapter.onlyAddAll(data);

        tv_title.setText("请选择雪区");

        color_flow_layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                SnowAreaBean.Data data = (SnowAreaBean.Data) parent.getAdapter().getItem(position);
                compl.initsnowField(data.id);
                Snowarea = data.name;
                dialog.dismiss();
            }
        });

    }

    /**
     * Lists only the fields whose name equals one of two fixed names. SnowField is cleared first,
     * so each response replaces the previous one.
     */
    @Override
    public void showsnowField(SnowfieldBean bean) {
        final Dialog dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_region_sel, null);
        int width = GlobalParams.winWidth;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, layoutParams);
        dialog.show();

        FlowTagLayout color_flow_layout = viewDialog.findViewById(R.id.color_flow_layout);
        TextView tv_title = viewDialog.findViewById(R.id.tv_title);

        SnowfieldAdapter adapter = new SnowfieldAdapter(_mActivity);
        color_flow_layout.setAdapter(adapter);
        SnowField.clear();

        for (int i = 0; i < bean.data.size(); i++) {
            if (bean.data.get(i).name.equals("万龙")) {
                SnowField.add(bean.data.get(i));
            } else if (bean.data.get(i).name.equals("将军山")) {
                SnowField.add(bean.data.get(i));
            }
        }
        adapter.onlyAddAll(SnowField);

        tv_title.setText("请选择雪场");

        color_flow_layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Picking a field labels tv_field as the region and field names joined by a space
                // and stores sid. It then turns the field's begin and end timestamps into
                // yyyy.MM.dd strings, and those strings into int arrays for the date range.
                SnowfieldBean.Data data = (SnowfieldBean.Data) parent.getAdapter().getItem(position);
                tv_field.setText(Snowarea + " " + data.name);
                sid = data.id;
                dialog.dismiss();
                startdate = CalendarUtil.strToArray(DateUtils.stampToDate(data.beginTimeNumber, "yyyy.MM.dd"));
                enddate = CalendarUtil.strToArray(DateUtils.stampToDate(data.endTimeNumber, "yyyy.MM.dd"));
                // Builds the calendar dialog on that range into the dialog field, which
                // bt_determine later dismisses.
                initdialog(list, startdate, enddate);
            }
        });
    }

    /**
     * Sets up a calendar limited to Startdate through Endtdate, with year and month headers that
     * follow paging. A tapped day is held in sb and is copied to time and tv_time only when
     * bt_determine is pressed.
     */
    private void initdialog(List<String> lists, int[] Startdate, int[] Endtdate) {
        dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_selection_time, null);
        int width = GlobalParams.winWidth;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, layoutParams);

        final TextView tv_year = viewDialog.findViewById(R.id.tv_year);
        final TextView tv_month = viewDialog.findViewById(R.id.tv_month);
        Button bt_determine = viewDialog.findViewById(R.id.bt_determine);
        CalendarView calendarView = viewDialog.findViewById(R.id.calendar);
        calendarView.init(lists, Startdate, Endtdate, true, "");
        // Headers start at the range's first month.
        tv_year.setText(Startdate[0] + "");
        tv_month.setText(Startdate[1] + "月");

        //设置日历滑动监听
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                tv_year.setText(date[0] + "");
                tv_month.setText(date[1] + "月");
            }
        });

        //设置日历点击监听
        calendarView.setOnItemClickListener(new OnMonthItemClickListener() {
            @Override
            public void onMonthItemClick(View view, DateBean date) {
                int[] ints = date.getSolar();
                // Builds year-month-day without zero padding, so month 3 and day 7 end in "-3-7".
                // sb is emptied first so that it holds only the latest tap.
                String time = ints[0] + "-" + ints[1] + "-" + ints[2];
                sb.delete(0, sb.length());
                sb.append(time);
            }
        });

        bt_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing has been tapped yet, the dialog stays open and a toast is shown.
                if (sb.length() == 0) {
                    showToast("请选择预约日期");
                } else {
                    dialog.dismiss();
                    time = sb.toString();
                    tv_time.setText(sb.toString());
                }
            }
        });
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

    /**
     * Getters backing CouponOrderUpdataView. time, sid and memberId stay null until their step of
     * the form is done, and skateboardtype starts at "0".
     */
    @Override
    public String getTimes() {
        return time;
    }

    @Override
    public String getSkateboardtype() {
        return skateboardtype;
    }

    @Override
    public String getUserCouponId() {
        return userCouponId;
    }

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public String getMemberId() {
        return memberId;
    }
}
