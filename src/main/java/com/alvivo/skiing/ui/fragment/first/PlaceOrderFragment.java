/*
 * Lets the user build a ski lesson order: a site, visit dates, the person booked (with optional
 * insurance ID fields) and a remark, then hands the result on for payment. Child screens are
 * opened with request codes, and onFragmentResult copies their results into fields. Picking a
 * region sets sid and the date range, and unlocks date selection. Confirmed dates go into uptimes,
 * the unit price times their count gives prices, and the getters expose these values to
 * PlaceOrderPresenterCompl, which was built with this fragment. EventBus registration in initView
 * is paired with unregistration in onDestroyView.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.CannotDateBean;
import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.bean.RegionBean;
import com.alvivo.skiing.custom.SwitchButton;
import com.alvivo.skiing.event.ClearDateEvent;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionDateFragment;
import com.alvivo.skiing.ui.fragment.third.MemberFragment;
import com.alvivo.skiing.ui.presenter.PlaceOrderPresenterCompl;
import com.alvivo.skiing.ui.view.PlaceOrderView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.listener.OnMonthItemChooseListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlaceOrderFragment extends BaseSwipeBackFragment implements PlaceOrderView {

    /**
     * Request codes that let onFragmentResult tell apart results from the member, remarks and
     * date-selection screens.
     */
    private static int REQUSETCODE = 1;
    private static int REMARKSREQUSETCODE = 2;
    private static int SELDATECODE = 3;
    /**
     * These view fields are filled by PlaceOrderFragment_ViewBinding and set back to null by its
     * unbind, so they are valid only while the view is bound.
     */
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.bt_appointment)
    Button bt_appointment;
    @BindView(R.id.rl_selection_time)
    RelativeLayout rl_selection_time;
    @BindView(R.id.rl_select_sites)
    RelativeLayout rl_select_sites;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_reservation)
    RelativeLayout rl_reservation;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_lnsure)
    TextView tv_lnsure;
    @BindView(R.id.ll_lnsure)
    LinearLayout ll_lnsure;
    @BindView(R.id.sb_md)
    SwitchButton sb_md;
    @BindView(R.id.tv_realname)
    EditText tv_realname;
    @BindView(R.id.tv_idcard)
    EditText tv_idcard;
    @BindView(R.id.rl_remarks)
    RelativeLayout rl_remarks;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    /**
     * Calendar dialog built by initdialog, replaced each time a region or the unavailable dates
     * change.
     */
    private Dialog dialog;
    /**
     * "0" or "1" selects the type label in changeView; any other value leaves the label as it is.
     */
    private String tag;
    /**
     * Per-date unit price as a string; it is parsed with Integer.parseInt at each total, so
     * non-integer text throws NumberFormatException there.
     */
    private String price;
    /**
     * Mirrors the insurance switch and decides whether getRealName and getIdcard return the typed
     * text or "".
     */
    private boolean IsInsure;
    private String coachId;
    private String sid;
    private String monomerId;
    private String appointmentid;
    private String remarks = "";
    /**
     * Dates toggled in the calendar dialog and not yet confirmed; they are copied into uptimes
     * only by the dialog's confirm button.
     */
    private List<String> times = new ArrayList<>();
    /**
     * Confirmed dates returned by getTimes, filled either from the dialog confirm or from the
     * date-selection screen's result.
     */
    private List<String> uptimes = new ArrayList<>();
    /**
     * Shared display buffer rebuilt by both date paths; the dialog confirm checks its length to
     * see whether anything is selected.
     */
    StringBuilder sb = new StringBuilder();
    private PlaceOrderPresenterCompl placeOrderPresenterCompl;
    /**
     * Index of the last chosen region; it persists between calls of showSelectorRegion so the list
     * opens with that region preselected.
     */
    int pos = 0;
    private boolean isresult;
    /**
     * Order total, price times confirmed date count, passed to the payment screen on success.
     */
    private int prices;
    /**
     * Year/month/day arrays for the chosen region's open range; null until a region has been
     * applied.
     */
    private int[] startdate, enddate;
    /**
     * Unavailable dates first taken from the arguments, then refilled in place by initCannotDate.
     */
    private ArrayList<String> cannotTimes;
    private AlertDialog.Builder builder;
    /**
     * Set once a region is applied; the date row refuses to open until then, because the range
     * arrays would still be null.
     */
    private boolean ischoswArea;

    /**
     * Only way to supply the arguments that initView reads back under the same keys, so creating
     * the fragment without it leaves getArguments() null.
     */
    public static PlaceOrderFragment newInstance(String coachId, String monomerId, String tag, String price, ArrayList<String> times) {
        Bundle args = new Bundle();
        args.putString("coachId", coachId);
        args.putString("monomerId", monomerId);
        args.putString("tag", tag);
        args.putString("price", price);
        args.putSerializable("times", times);
        PlaceOrderFragment fragment = new PlaceOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Registered here and unregistered in onDestroyView, so clearDate events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_place_order, null);
        coachId = getArguments().getString("coachId");
        monomerId = getArguments().getString("monomerId");
        tag = getArguments().getString("tag");
        price = getArguments().getString("price");
        cannotTimes = (ArrayList<String>) getArguments().getSerializable("times");
        placeOrderPresenterCompl = new PlaceOrderPresenterCompl(this, coachId);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
        rl_selection_time.setOnClickListener(this);
        rl_select_sites.setOnClickListener(this);
        rl_reservation.setOnClickListener(this);
        rl_remarks.setOnClickListener(this);
        // The switch is set checked before its listener is attached, so the listener does not run
        // for this initial state and IsInsure is set by hand to match.
        sb_md.setChecked(true);
        IsInsure = true;
        sb_md.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also hides the name and ID rows, and the getters then report empty
                // strings even if text was typed.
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
    }

    @Override
    public void changeView() {
        switch (tag) {
            case "0":
                tv_type.setText("单板");
                break;
            case "1":
                tv_type.setText("双板");
                break;
        }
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
            case R.id.bt_appointment:
                // The order is built by the presenter, which reads the getters below; success
                // comes back through updataOrderSuccess.
                placeOrderPresenterCompl.updataOrder();
                break;
            case R.id.rl_reservation:
                // The member list's result arrives in onFragmentResult under REQUSETCODE.
                startForResult(MemberFragment.newInstance("ORDER", "", "", ""), REQUSETCODE);
                break;
            case R.id.rl_remarks:
                // The current remark is passed in so the remarks screen opens with it prefilled.
                startForResult(RemarksFragment.newInstance(remarks), REMARKSREQUSETCODE);
                break;
            case R.id.rl_select_sites:
                placeOrderPresenterCompl.initRegion();
                break;
            case R.id.rl_selection_time:
                if (ischoswArea) {
                    // Passes the unavailable dates and the region's range so only bookable days
                    // can be picked.
                    startForResult(SelectionDateFragment.newInstance(cannotTimes, startdate, enddate, "", true, 0), SELDATECODE);
                } else {
                    showToast("请先选择滑雪场地");
                }
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == REQUSETCODE && resultCode == RESULT_OK) {
            String id = data.getString("id");
            String name = data.getString("name");
            String idcard = data.getString("idcard");
            String nickname = data.getString("nickname");
            String phone = data.getString("phone");
            // The booked person's id becomes appointmentid; name and ID number go into the
            // editable fields used when insurance is on.
            isresult = data.getBoolean("isResult");
            tv_nickname.setText(phone + " " + nickname);
            tv_realname.setText(name);
            tv_idcard.setText(idcard);
            appointmentid = id;
        } else if (requestCode == REMARKSREQUSETCODE && resultCode == RESULT_OK) {
            remarks = data.getString("remark");
            tv_remarks.setText(remarks);
        } else if (requestCode == SELDATECODE && resultCode == RESULT_OK) {
            // This result replaces uptimes only; the dialog's times list is left unchanged.
            uptimes.clear();
            uptimes.addAll(data.getStringArrayList("times"));
            sb.delete(0, sb.length());
            // Index 1 and index 3 end with a line break and all others with a space, so dates
            // a,b,c,d,e show as "a b\nc d\ne ".
            for (int i = 0; i < uptimes.size(); i++) {
                if (i == 1) {
                    sb.append(uptimes.get(i) + "\n");
                } else if (i == 3) {
                    sb.append(uptimes.get(i) + "\n");
                } else {
                    sb.append(uptimes.get(i) + " ");
                }
            }
            tv_time.setText(sb.toString());
            // Example: price "200" with 3 dates gives prices 600 and shows "¥600".
            prices = Integer.parseInt(price) * uptimes.size();
            tv_price.setText("¥" + Integer.parseInt(price) * uptimes.size());
        }
    }

    @Override
    public void updataOrderSuccess(PlaceOrderBean bean) {
        // The total is sent as a string together with the server's order id; it is the last value
        // computed by a date confirm or a region change.
        start(OrderPaymentFragment.newInstance(bean.data.oid, "0", prices + "", ""));
    }

    @Override
    public void showprossDialog() {
        PromptManager.showProgreeDialog(_mActivity);
    }

    @Override
    public void dimissprossDialig() {
        PromptManager.dismissDialog();
    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(_mActivity, message);
    }

    @Override
    public List<String> getTimes() {
        return uptimes;
    }

    @Override
    public String getAppointmentId() {
        return appointmentid;
    }

    @Override
    public String getSiteId() {
        return sid;
    }

    @Override
    public String getmonomerId() {
        return monomerId;
    }

    @Override
    public String getRemarks() {
        return remarks;
    }

    @Override
    public String getRealName() {
        // Trimmed name when insurance is on, otherwise an empty string whatever the field holds.
        return IsInsure ? tv_realname.getText().toString().trim() : "";
    }

    @Override
    public String getIdcard() {
        return IsInsure ? tv_idcard.getText().toString().trim() : "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //初始化时间选择器
    private void initdialog(List<String> lists, int[] Startdate, int[] Endtdate) {
        // Builds the calendar dialog and stores it in dialog, replacing any earlier one; the code
        // here never calls show on it.
        dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_selection_time, null);
        int width = GlobalParams.winWidth;
        // Dialog is 90% of the stored window width, e.g. 1080 gives 972, with height fitting its
        // content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, layoutParams);
        TextView tv_year = viewDialog.findViewById(R.id.tv_year);
        TextView tv_month = viewDialog.findViewById(R.id.tv_month);
        Button bt_determine = viewDialog.findViewById(R.id.bt_determine);
        CalendarView calendarView = viewDialog.findViewById(R.id.calendar);
        // The calendar gets the unavailable dates and the region's start and end arrays; the
        // header starts at the start year and month.
        calendarView.init(lists, Startdate, Endtdate, true, "");
        tv_year.setText(Startdate[0] + "");
        tv_month.setText(Startdate[1] + "月");
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                tv_year.setText(date[0] + "");
                tv_month.setText(date[1] + "月");
            }
        });
        calendarView.setOnMonthItemChooseListener(new OnMonthItemChooseListener() {
            @Override
            public void onMonthItemChoose(View view, DateBean date, boolean flag) {
                int[] ints = date.getSolar();
                // Builds year-month-day from the solar date with no zero padding, so month 3
                // appears as "-3-".
                String time = ints[0] + "-" + ints[1] + "-" + ints[2];
                if (flag) {
                    // A true flag means the day was selected and is added; false removes every
                    // copy of that day.
                    times.add(time);
                } else {
                    iteratorDelete(times.iterator(), time);
                }
                // The display text is rebuilt on each tap with the same break rule as
                // onFragmentResult, but it only reaches tv_time on confirm.
                sb.delete(0, sb.length());
                for (int i = 0; i < times.size(); i++) {
                    if (i == 1) {
                        sb.append(times.get(i) + "\n");
                    } else if (i == 3) {
                        sb.append(times.get(i) + "\n");
                    } else {
                        sb.append(times.get(i) + " ");
                    }
                }
            }
        });
        bt_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty buffer means no date is selected, so a toast is shown and the dialog
                // stays open.
                if (sb.length() == 0) {
                    showToast("请选择预约时间");
                } else {
                    dialog.dismiss();
                    tv_time.setText(sb.toString());
                    uptimes.clear();
                    // Confirming copies the pending dates into uptimes and computes the total from
                    // their count, e.g. "150" and 2 dates gives 300.
                    uptimes.addAll(times);
                    prices = Integer.parseInt(price) * times.size();
                    tv_price.setText("¥" + Integer.parseInt(price) * times.size());
                }
            }
        });
    }

    @Subscribe
    public void clearDate(ClearDateEvent event) {
        // Only the "CLEAR" payload resets dates and price; other strings are ignored.
        if (event.string.equals("CLEAR")) {
            times.clear();
            uptimes.clear();
            tv_time.setText("");
            tv_price.setText("¥0");
            // Asks the presenter for the unavailable dates again; initCannotDate is the view
            // callback that receives them.
            placeOrderPresenterCompl.getCannotdate();
        }
    }

    @Override
    public void initCannotDate(CannotDateBean bean) {
        // Clears and refills the same list object, so holders of this list see the new contents.
        cannotTimes.clear();
        for (int i = 0; i < bean.data.times.size(); i++) {
            cannotTimes.add(DateUtils.stampToDate(bean.data.times.get(i).time));
        }
        // Rebuilds the calendar with the new unavailable dates and the current range arrays, which
        // are still null if no region has been applied.
        initdialog(cannotTimes, startdate, enddate);
    }

    /**
     * Removes every element equal to deleteObject, not only the first; it uses the iterator's
     * remove so the list can change during the loop.
     */
    private void iteratorDelete(Iterator<String> it, String deleteObject) {
        while (it.hasNext()) {
            String i = it.next();
            if (i.equals(deleteObject)) {
                it.remove();
            }
        }
    }


    @Override
    public void showSelectorRegion(final RegionBean bean) {
        final Dialog dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_region_selector, null);
        int width = GlobalParams.winWidth;
        int height = GlobalParams.winHeight;
        // Region dialog is 90% of the window width and half its height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 9 / 10, height / 2);
        dialog.setContentView(viewDialog, layoutParams);
        dialog.show();
        final TagFlowLayout color_flow_layout = viewDialog.findViewById(R.id.color_flow_layout);
        color_flow_layout.setAdapter(new TagAdapter<RegionBean.Data>(bean.data) {
            @Override
            public View getView(FlowLayout parent, int position, RegionBean.Data data) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.region_screen_item,
                        color_flow_layout, false);
                tv.setText(data.sname);
                return tv;
            }
        });
        color_flow_layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Runs only when something is selected; tapping the selected tag again gives an
                // empty set and changes nothing.
                if (selectPosSet.size() > 0) {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    System.out.println(selectPosSet.size());
                    // Uses the set's first element as the chosen region, the only one when the
                    // layout allows a single choice.
                    pos = iterator.next();
                    RegionBean.Data data = bean.data.get(pos);
                    tv_site.setText(data.rname + " " + data.sname);
                    sid = data.sid;
                    // The region's start and end stamps become "yyyy.MM.dd" text and then
                    // year/month/day arrays for the calendar and the date screen.
                    startdate = CalendarUtil.strToArray(DateUtils.stampToDate(data.starttime, "yyyy.MM.dd"));
                    enddate = CalendarUtil.strToArray(DateUtils.stampToDate(data.endtime, "yyyy.MM.dd"));
                    initdialog(cannotTimes, startdate, enddate);
                    // A new region discards all chosen dates and resets the total to 0, because
                    // the old dates may fall outside the new range.
                    times.clear();
                    uptimes.clear();
                    sb.delete(0, sb.length());
                    prices = 0;
                    tv_price.setText("¥0");
                    tv_time.setText("请选择预约时间");
                    ischoswArea = true;
                    dialog.dismiss();
                }
            }
        });
        // Highlights the region chosen last time, or the first one on the first opening.
        color_flow_layout.getAdapter().setSelectedList(pos);
        // When pos is 0 the first region is applied at once, before any tap, so opening the list
        // is enough to unlock date selection; this path clears times but leaves uptimes and the
        // price as they were.
        if (pos == 0) {
            RegionBean.Data data = bean.data.get(pos);
            tv_site.setText(data.rname + " " + data.sname);
            sid = data.sid;
            startdate = CalendarUtil.strToArray(DateUtils.stampToDate(data.starttime, "yyyy.MM.dd"));
            enddate = CalendarUtil.strToArray(DateUtils.stampToDate(data.endtime, "yyyy.MM.dd"));
            initdialog(cannotTimes, startdate, enddate);
            times.clear();
            tv_time.setText("请选择预约时间");
            ischoswArea = true;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
