/*
 * Drives the order screen for a one-on-one booking, from choosing a site, dates, traveler and
 * remarks to handing the total to payment. The arguments set in newInstance are read in initView,
 * which also builds the presenter and registers for EventBus events until onDestroyView. Choosing
 * a site opens a dialog that sets the date range and unlocks the date picker. Dates come back
 * either from SelectionDateFragment or from the calendar dialog opened after unavailable dates
 * reload. Both paths write the confirmed list uptimes and the total prices. The getters expose the
 * chosen site, traveler id, confirmed dates and remarks to the presenter, and a successful order
 * opens the payment fragment with prices.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.alvivo.skiing.ui.presenter.OneonOneOrderPresenterCompl;
import com.alvivo.skiing.ui.view.OneonOneOrderView;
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

public class OneonOneOrderFragment extends BaseSwipeBackFragment implements OneonOneOrderView {
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_lnsure)
    TextView tv_lnsure;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.sb_md)
    SwitchButton sb_md;
    @BindView(R.id.rl_reservation)
    RelativeLayout rl_reservation;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.bt_appointment)
    Button bt_appointment;
    @BindView(R.id.rl_remarks)
    RelativeLayout rl_remarks;
    @BindView(R.id.rl_select_sites)
    RelativeLayout rl_select_sites;
    @BindView(R.id.rl_selection_time)
    RelativeLayout rl_selection_time;
    @BindView(R.id.ll_lnsure)
    LinearLayout ll_lnsure;

    private Dialog dialog;
    /**
     * The three request codes tell apart the child screens in onFragmentResult, so each must stay
     * distinct.
     */
    private static int REQUSETCODE=1;
    private static int REMARKSREQUSETCODE=2;
    private static int SELDATECODE=3;
    /**
     * Starts empty, so before any editing RemarksFragment receives "" and getRemarks returns ""
     * rather than null.
     */
    private String remarks="";
    private String name;
    private String aloneId;
    private String price;
    private OneonOneOrderPresenterCompl compl;
    /**
     * Dates toggled in the calendar dialog but not yet confirmed; uptimes, below, is the confirmed
     * list that getTimes hands out.
     */
    private List<String> times = new ArrayList<>();
    private List<String> uptimes = new ArrayList<>();
    /**
     * Year, month, day arrays parsed from the chosen site's start and end times; they stay null
     * until a site is picked, and initdialog reads [0] as the year and [1] as the month.
     */
    private int[] startdate,enddate;
    private String appointmentid;
    private String sid,rid;
    /**
     * Unavailable dates, first from the arguments and later refilled in place by initCannotDate;
     * passed to both date pickers.
     */
    private ArrayList<String> cannotTimes;
    /**
     * Set once a site is chosen; the time row refuses to open the picker until then, because
     * startdate and enddate would still be null.
     */
    private boolean ischoswArea;
    /**
     * Total price handed to payment; 0 until dates are confirmed, and reset to 0 when a different
     * site is selected.
     */
    private int prices;

    /**
     * Shared by the picker result and the calendar dialog to build the dates text; each use
     * empties it first so old text never carries over.
     */
    StringBuilder sb = new StringBuilder();
    /**
     * times here is the list of unavailable dates, stored as a Serializable so the ArrayList
     * survives in the Bundle.
     */
    public static OneonOneOrderFragment newInstance(String name, String aloneId,
                                                    String price,String rid,ArrayList<String> times) {

        Bundle args = new Bundle();
        args.putString("name",name);
        args.putString("aloneId",aloneId);
        args.putString("price",price);
        args.putString("rid",rid);
        args.putSerializable("times",times);

        OneonOneOrderFragment fragment = new OneonOneOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Registration here is paired with unregister in onDestroyView so clearDate only fires
        // while the view exists.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_place_order,null);
        name = getArguments().getString("name");
        aloneId = getArguments().getString("aloneId");
        price = getArguments().getString("price");
        rid= getArguments().getString("rid");
        cannotTimes= (ArrayList<String>) getArguments().getSerializable("times");
        // The presenter is built with aloneId, so it must come after the arguments are read.
        compl = new OneonOneOrderPresenterCompl(this, aloneId);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setListener() {
        tv_type.setText(name);
        img_title_left.setOnClickListener(this);
        rl_select_sites.setOnClickListener(this);
        rl_selection_time.setOnClickListener(this);
        rl_reservation.setOnClickListener(this);
        rl_remarks.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
        // Checked before the listener is attached, so this initial state does not run the
        // listener; the insurance views keep whatever visibility the layout gives them until the
        // switch is toggled.
        sb_md.setChecked(true);
        sb_md.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
            case R.id.bt_appointment://立即预约
                compl.updataOrder();
                break;
            case R.id.rl_reservation://出行人
                startForResult(MemberFragment.newInstance("ORDER","","",""),REQUSETCODE);
                break;
            case R.id.rl_remarks://备注
                startForResult(RemarksFragment.newInstance(remarks),REMARKSREQUSETCODE);
                break;
            case R.id.rl_select_sites://选择滑雪场地
                compl.getSites();
                break;
            case R.id.rl_selection_time://选择预约时间
                // The date picker needs the site's range, so without a chosen site only a prompt
                // is shown.
                if (ischoswArea){
                    startForResult(SelectionDateFragment.newInstance(cannotTimes,startdate,enddate,"",true,0), SELDATECODE);
                }else {
                    showToast("请先选择滑雪场地");
                }

                break;
        }
    }
    @Subscribe
    public void clearDate(ClearDateEvent event){
        // A "CLEAR" event drops the unconfirmed dates, resets the labels, and asks the presenter
        // for unavailable dates again, whose answer arrives in initCannotDate and reopens the
        // calendar dialog.
        if (event.string.equals("CLEAR")){
            times.clear();
            tv_time.setText("请选择");
            tv_price.setText("¥0");
            compl.getCannotdate();
        }
    }
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode==REQUSETCODE && resultCode==RESULT_OK){
            String id = data.getString("id");
            String name = data.getString("name");
            String idcard = data.getString("idcard");
            String nickname = data.getString("nickname");
            String phone = data.getString("phone");
            tv_nickname.setText(phone + " " + nickname);
            tv_nickname.setText(nickname);
            tv_realname.setText(name);
            tv_idcard.setText(idcard);
            // The member id is kept as the reservation id that getRecerve returns.
            appointmentid = id;

        }else if (requestCode == REMARKSREQUSETCODE && resultCode ==RESULT_OK){
            remarks = data.getString("remark");
            tv_remarks.setText(remarks);

        }else if (requestCode==SELDATECODE && resultCode==RESULT_OK){
            // The returned list replaces uptimes, so the order uses only the dates chosen on this
            // pass.
            uptimes.clear();
            uptimes.addAll(data.getStringArrayList("times"));
            sb.delete(0,sb.length());
            // A line break follows the second and fourth dates, a space follows all others; five
            // dates a to e give "a b\nc d\ne ".
            for (int i=0;i<uptimes.size();i++){
                if (i==1){
                    sb.append(uptimes.get(i)+"\n");
                }else if (i==3){
                    sb.append(uptimes.get(i)+"\n");
                }else {
                    sb.append(uptimes.get(i)+" ");
                }

            }
            tv_time.setText(sb.toString());
            // price must be an integer string, or Integer.parseInt throws; with price "300" and
            // three dates the total is 900.
            prices= Integer.parseInt(price)*uptimes.size();
            tv_price.setText("¥"+Integer.parseInt(price)*uptimes.size());
        }
    }

    /**
     * Index of the last chosen site, kept across dialog openings so the same tag is preselected
     * next time.
     */
    int  pos=0;
    @Override
    public void showSelectorRegion(final RegionBean bean) {
       final Dialog dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_region_selector, null);
        int width = GlobalParams.winWidth;
        int height = GlobalParams.winHeight;
        // The dialog is 90 percent of the window width and half its height, taken from
        // GlobalParams.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100,
                (height / 2));
        dialog.setContentView(viewDialog, layoutParams);
        dialog.show();
        final TagFlowLayout color_flow_layout = viewDialog.findViewById(R.id.color_flow_layout);
        color_flow_layout.setAdapter(new TagAdapter<RegionBean.Data>(bean.data){
            @Override
            public View getView(FlowLayout parent, int position, RegionBean.Data data) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.region_screen_item, color_flow_layout, false);
                tv.setText(data.sname);
                return tv;
            }
        });

        color_flow_layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size()>0){
                    Iterator<Integer> iterator = selectPosSet.iterator();

                    System.out.println(selectPosSet.size());
                    // Only the first index the set's iterator yields is used, so one site is taken
                    // even if several are marked.
                    pos = iterator.next();

                    RegionBean.Data data = bean.data.get(pos);
                    tv_site.setText(data.rname+" "+ data.sname);
                    sid = data.sid;
                    startdate = CalendarUtil.strToArray(DateUtils.stampToDate(data.starttime, "yyyy.MM.dd"));
                    enddate = CalendarUtil.strToArray(DateUtils.stampToDate(data.endtime, "yyyy.MM.dd"));
                    // Dates, confirmed dates and total are all cleared, because dates from the
                    // previous site's range may not fit the new one.
                    times.clear();
                    uptimes.clear();
                    prices = 0;
                    tv_price.setText("¥0");
                    tv_time.setText("请选择预约时间");
                    ischoswArea = true;
                    dialog.dismiss();
                }

            }
        });

        // Preselects the remembered tag; while pos is still 0 the first site is applied at once,
        // so opening the dialog alone yields a default site, which needs bean.data to have at
        // least one entry.
        color_flow_layout.getAdapter().setSelectedList(new int[]{pos});
        if (pos==0){
            RegionBean.Data data = bean.data.get(pos);
            tv_site.setText(data.rname+" "+ data.sname);
            sid = data.sid;
            startdate = CalendarUtil.strToArray(DateUtils.stampToDate(data.starttime, "yyyy.MM.dd"));
            enddate = CalendarUtil.strToArray(DateUtils.stampToDate(data.endtime, "yyyy.MM.dd"));
            times.clear();
            tv_time.setText("请选择预约时间");
            ischoswArea = true;
        }
    }

    @Override
    public void initCannotDate(CannotDateBean bean) {
        // Timestamps are converted with the one-argument stampToDate and replace the list in
        // place, then the calendar opens with the current site range, so startdate must already be
        // set.
        cannotTimes.clear();
        for (int i=0;i<bean.data.times.size();i++){
            cannotTimes.add(DateUtils.stampToDate(bean.data.times.get(i).time));
        }
        initdialog(cannotTimes,startdate,enddate);
    }

    @Override
    public void updataOrderSuccess(PlaceOrderBean bean) {
        // The order id from the response and the total as text are passed on; prices holds
        // whatever the last confirmed selection set.
        start(OrderPaymentFragment.newInstance(bean.data.oid,"4",prices+"",""));

    }

    @Override
    public String getsid() {
        return sid;
    }

    @Override
    public String getRecerve() {
        return appointmentid;
    }

    @Override
    public List<String> getTimes() {
        return uptimes;
    }

    @Override
    public String getRemarks() {
        return remarks;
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
     * The dialog is kept in the field so the confirm handler can dismiss it; the calendar is
     * limited to Startdate through Endtdate and marks the dates in lists.
     */
    private void initdialog(List<String> lists,int[] Startdate, int[] Endtdate) {

        dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_selection_time, null);
        int width = GlobalParams.winWidth;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100,
                 ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, layoutParams);

        final TextView tv_year = viewDialog.findViewById(R.id.tv_year);
        final TextView tv_month = viewDialog.findViewById(R.id.tv_month);
        Button bt_determine = viewDialog.findViewById(R.id.bt_determine);
        CalendarView calendarView= viewDialog.findViewById(R.id.calendar);
        calendarView.init(lists,Startdate,Endtdate,true,"");
        // The header starts at the range's first month and follows the calendar as it pages.
        tv_year.setText(""+Startdate[0]);
        tv_month.setText(Startdate[1]+"月");
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                tv_year.setText(""+date[0]);
                tv_month.setText(date[1]+"月");
            }
        });

        calendarView.setOnMonthItemChooseListener(new OnMonthItemChooseListener() {
            @Override
            public void onMonthItemChoose(View view, DateBean date, boolean flag) {
                int ints[] = date.getSolar();
                // The key is year-month-day without zero padding, so month 3 day 7 ends in "-3-7";
                // removal must build the same form to match.
                String time = ints[0]+"-"+ints[1]+"-"+ints[2];
                // flag true adds the tapped day and false removes every copy of it; the text is
                // then rebuilt with the same line-break pattern as the picker result so confirm
                // can show it.
                if (flag){
                    times.add(time);
                }else {
                    iteratorDelete(times.iterator(),time);
                }
                sb.delete(0,sb.length());
                for (int i=0;i<times.size();i++){
                    if (i==1){
                        sb.append(times.get(i)+"\n");
                    }else if (i==3){
                        sb.append(times.get(i)+"\n");
                    }else {
                        sb.append(times.get(i)+" ");
                    }
                }
            }
        });

        bt_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection means no date is currently picked.
                if (times.isEmpty()){
                    showToast("请选择预约时间");
                }else {
                    dialog.dismiss();
                    tv_time.setText(sb.toString());
                    // times is swapped in, so uptimes holds only the dates picked here.
                    uptimes.clear();
                    uptimes.addAll(times);
                    // Like the picker result, the total is the unit price times the number of
                    // dates, with no scaling.
                    prices=Integer.parseInt(price)*times.size();
                    tv_price.setText("¥"+prices);
                }

            }
        });
    }
    /**
     * Removes every element equal to deleteObject through Iterator.remove, which avoids the
     * ConcurrentModificationException that removing through the list during iteration would raise.
     */
    private void iteratorDelete(Iterator<String> it,String deleteObject){
        while(it.hasNext()){
            String i = it.next();
            if(i.equals(deleteObject)){
                it.remove();
            }
        }
    }
}
