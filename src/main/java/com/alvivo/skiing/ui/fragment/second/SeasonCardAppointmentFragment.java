/*
 * Drives the season-card booking screen: it receives a member record through its arguments, hands
 * it to a presenter and acts as the view that the presenter fills and reads. The presenter pushes
 * card details through initdiqu, blocked dates through initCannotTime, level lists through
 * initLevelList and the booking result through updataSucess, and it pulls the chosen site, board
 * type, level id and dates back through the getters. Chosen dates reach uptimes either from
 * SelectionDateFragment's result or from the calendar dialog's confirm button, and the shared
 * StringBuilder sb holds their display text. initdiqu must run before initCannotTime and before
 * the date row does anything, because both need CardDetailsbean, startdate and enddate.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.ChsoeDongzuoAdapter;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.LevelBean;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.bean.SeasonCannotDateBean;
import com.alvivo.skiing.bean.SeasonOrderSuccessBean;
import com.alvivo.skiing.bean.UserSeasonCardDetails;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionDateFragment;
import com.alvivo.skiing.ui.presenter.SeasonCardAppointmentPresenterCompl;
import com.alvivo.skiing.ui.view.SeasonCardAppointmentView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.maning.mndialoglibrary.MStatusDialog;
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

/**
 * 在线预约Fragment
 *
 */
public class SeasonCardAppointmentFragment extends BaseSwipeBackFragment implements SeasonCardAppointmentView {
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_dongzuo)
    TextView tv_dongzuo;
    @BindView(R.id.rl_dongzuo)
    RelativeLayout rl_dongzuo;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.bt_appointment)
    Button bt_appointment;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    private MemberBean.Data data;
    private SeasonCardAppointmentPresenterCompl compl;
    /**
     * Request code for SelectionDateFragment; onFragmentResult acts only on results that carry
     * this code.
     */
    private static int SELDATECODE = 3;
    /**
     * Display buffer for the picked dates, shared by onFragmentResult and the calendar listener,
     * which both rewrite it, and by the confirm button, which checks whether it is empty.
     */
    StringBuilder sb = new StringBuilder();
    private Dialog dialog;

    /**
     * times holds the dates toggled in the calendar dialog; uptimes holds the confirmed set that
     * gettimes hands to the presenter.
     */
    private List<String> times = new ArrayList<>();
    private List<String> uptimes = new ArrayList<>();
    /**
     * archivesid is set only when a row is picked in the level dialog; siteid and skateboardType
     * come from the card details or from the board-type dialog.
     */
    private String archivesid;
    /**
     * Year, month and day arrays built by initdiqu, with index 0 the year and index 1 the month;
     * they bound both date pickers.
     */
    private int[] startdate;
    private int[] enddate;
    private UserSeasonCardDetails CardDetailsbean;
    private String siteid;
    private String skateboardType;
    private List<LevelBean.Data> list;
    private String cardPeopletype;
    /**
     * cannotTimes is rebuilt by each initCannotTime call and may receive fixed extra dates;
     * cannotTimess receives only the server dates, and its size counts toward the five-day limit.
     */
    private ArrayList<String> cannotTimes=new ArrayList<>();
    private ArrayList<String> cannotTimess=new ArrayList<>();

    /**
     * Serializes the member record under the key "data"; initView reads it back, so the fragment
     * must be created through this method.
     */
    public static SeasonCardAppointmentFragment newInstance(MemberBean.Data data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        SeasonCardAppointmentFragment fragment = new SeasonCardAppointmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_season_card_appointment, null);
        data = (MemberBean.Data) getArguments().getSerializable("data");
        // The presenter is bound to this view and to the member's card id and member id; initData
        // only delegates loading to it.
        compl = new SeasonCardAppointmentPresenterCompl(this, data.usercardid, data.memberid);
        return view;
    }

    @Override
    public void initData() {
        compl.initData();
    }

    @Override
    public void setListener() {
        // rl_type is left out here; initdiqu attaches its listener only for cards whose
        // skateboardtype is "2".
        img_title_left.setOnClickListener(this);
        rl_dongzuo.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("季卡预约");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.rl_time:
                // Ignored until initdiqu has stored the card details, because the picker needs the
                // date range and the card type.
                if (CardDetailsbean == null) {
                    break;
                }
                // Passes the blocked dates, the card's date range, its card type and the count of
                // server-blocked days; the picked dates come back through onFragmentResult.
                startForResult(SelectionDateFragment.newInstance(cannotTimes,startdate,enddate,CardDetailsbean.data.cardtypes,true,cannotTimess.size()), SELDATECODE);
                break;
            case R.id.bt_appointment:
                compl.reservaSeasonCard();
                break;
            case R.id.rl_type:
                showdialog();
                break;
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
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Replaces uptimes with the returned "times" list and rebuilds the label with line breaks
        // after the second and fourth dates: for a, b, c, d, e the text is "a b\nc d\ne ".
        if (requestCode == SELDATECODE && resultCode == RESULT_OK) {
            uptimes.clear();
            uptimes.addAll(data.getStringArrayList("times"));
            sb.delete(0,sb.length());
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
        }
    }

    @Override
    public void initdiqu(UserSeasonCardDetails bean) {
        CardDetailsbean = bean;

        // Timestamps become "yyyy.MM.dd" strings and then int arrays through
        // CalendarUtil.strToArray; initdialog reads index 0 and index 1 of startdate for its year
        // and month labels.
        startdate = CalendarUtil.strToArray(DateUtils.stampToDate(bean.data.startdate,"yyyy.MM.dd"));
        enddate = CalendarUtil.strToArray(DateUtils.stampToDate(bean.data.enddate,"yyyy.MM.dd"));

        // Only the first site is used, so sites must hold at least one entry.
        tv_region.setText(bean.data.sites.get(0).name);
        siteid = bean.data.sites.get(0).id;
        cardPeopletype = bean.data.cardpeopletype;
        // For "2" the user must choose the board type, and skateboardType stays unset until
        // showdialog sets it; any other value is taken as given, together with its display text.
        if (bean.data.skateboardtype.equals("2")) {
            img_arrow.setVisibility(View.VISIBLE);
            rl_type.setOnClickListener(this);
            tv_type.setText("请选择板型");
        } else {
            tv_type.setText(bean.data.skateboardtypes);
            skateboardType = bean.data.skateboardtype;
        }
    }

    @Override
    public String getskateboardtype() {
        return skateboardType;
    }

    @Override
    public String getCardpeopletype() {
        return cardPeopletype;
    }

    @Override
    public void initLevelList(LevelBean bean, String skateboardtype) {
        showdialogDongzuo(bean, skateboardtype);
    }

    @Override
    public void initCannotTime(SeasonCannotDateBean bean) {

        //数据处理
        if (CardDetailsbean.data.cardtypes.equals("平日")) {
            cannotTimes.clear();
            for (int i = 0; i < bean.data.dates.size(); i++) {
                cannotTimes.add(DateUtils.stampToDate(bean.data.dates.get(i)));
                cannotTimess.add(DateUtils.stampToDate(bean.data.dates.get(i)));
            }
            cannotTimes.add("2018-1-1");
            cannotTimes.add("2018-2-15");
            cannotTimes.add("2018-2-16");
            cannotTimes.add("2018-2-19");
            cannotTimes.add("2018-2-20");
            cannotTimes.add("2018-2-21");
            cannotTimes.add("2018-4-5");
            cannotTimes.add("2018-4-6");
            initdialog(cannotTimes,startdate,enddate,CardDetailsbean.data.cardtypes);
        } else {
            cannotTimes.clear();
            for (int i = 0; i < bean.data.dates.size(); i++) {

                cannotTimes.add(DateUtils.stampToDate(bean.data.dates.get(i)));
                cannotTimess.add(DateUtils.stampToDate(bean.data.dates.get(i)));
            }
            initdialog(cannotTimes,startdate,enddate,CardDetailsbean.data.cardtypes);
        }



    }

    @Override
    public List<String> gettimes() {
        return uptimes;
    }

    @Override
    public String getarchivesid() {
        return archivesid;
    }

    @Override
    public String getSiteid() {
        return siteid;
    }

    @Override
    public void updataSucess(SeasonOrderSuccessBean bean) {
        // A non-empty server message appears in a non-cancelable alert whose button closes this
        // screen; otherwise a status dialog appears, and dismissing it closes the screen.
        if (!TextUtils.isEmpty(bean.data.message)) {
            new AlertDialog.Builder(_mActivity)
                    .setTitle("预约成功")
                    .setMessage(bean.data.message)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            pop();

                        }
                    })
                    .create()
                    .show();


        } else {
            final MStatusDialog mMStatusDialog = new MStatusDialog(_mActivity);
            mMStatusDialog.show("预约成功", _mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
            mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
                @Override
                public void dismiss() {
                    pop();
                }
            });
        }

    }

    private void showdialogDongzuo(LevelBean bean, String skateboardtype) {
        final Dialog dialogs = new Dialog(_mActivity, R.style.dialog_theme);
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_chose_dongzuo, null);
        // The dialog is 90 percent of the screen width, so 1080 px gives 972 px.
        int width = GlobalParams.winWidth;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogs.setContentView(viewDialog, layoutParams);
        dialogs.show();
        RecyclerView recycle = viewDialog.findViewById(R.id.recycle);

        // This local list shadows the field. It keeps the first levelone+1 entries for board type
        // "0" and leveltwo+1 entries otherwise, so levelone 2 keeps entries 0 to 2, and bean.data
        // must be longer than that level.
        final List<LevelBean.Data> list=new ArrayList<>();
        list.clear();
        if (skateboardtype.equals("0")) {
            for(int i=0;i<data.levelone+1;i++){
                list.add(bean.data.get(i));
            }
        } else {
            for(int i=0;i<data.leveltwo+1;i++){
                list.add(bean.data.get(i));
            }
        }
        recycle.setLayoutManager(new LinearLayoutManager(_mActivity));
        ChsoeDongzuoAdapter adapter = new ChsoeDongzuoAdapter(list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexing bean.data instead of list gives the same item, because list is a prefix
                // of bean.data in the same order.
                LevelBean.Data data = bean.data.get(position);
                archivesid = data.archiveId;
                tv_dongzuo.setText(data.name);
                dialogs.dismiss();
            }
        });
    }

    public void showdialog() {
        final Dialog dialogs = new Dialog(_mActivity, R.style.dialog_theme);
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_chose_plate_type, null);
        int width = GlobalParams.winWidth;
        int height = GlobalParams.winHeight;
        // The dialog is 90 percent of the screen width and half of its height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100, height / 2);
        dialogs.setContentView(viewDialog, layoutParams);
        dialogs.show();
        TagFlowLayout color_flow_layout = viewDialog.findViewById(R.id.color_flow_layout);
        final List<String> list = new ArrayList<>();
        list.add("双板");
        list.add("单板");
        color_flow_layout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.region_screen_item, color_flow_layout, false);
                tv.setText(data);
                return tv;
            }
        });
        color_flow_layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    // Only the first selected index is read; pos keeps it in the field so that the
                    // next opening preselects it.
                    pos = iterator.next();
                    tv_type.setText(list.get(pos));
                    if (list.get(pos).equals("双板")) {
                        skateboardType = "1";
                    } else if (list.get(pos).equals("单板")) {
                        skateboardType = "0";
                    }
                    dialogs.dismiss();
                }
            }
        });
        // Preselects the last choice. When pos is 0, opening the dialog already writes "双板" to
        // tv_type and sets skateboardType to "1", so closing the dialog without a tap still leaves
        // a board type.
        color_flow_layout.getAdapter().setSelectedList(pos);
        if (pos == 0) {
            tv_type.setText(list.get(pos));
            if (list.get(pos).equals("双板")) {
                skateboardType = "1";
            } else if (list.get(pos).equals("单板")) {
                skateboardType = "0";
            }
        }
    }
    /**
     * Index of the last chosen board type, shared between openings of showdialog; it starts at 0,
     * the "双板" entry.
     */
    int pos = 0;

    /**
     * Builds the calendar dialog into the dialog field. Picked dates collect in times and reach
     * uptimes and tv_time only when the confirm button passes its checks.
     */
    private void initdialog(List<String> lists,int[] Startdate,int[] Endtdate,String cardtype) {
        dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_selection_time, null);
        int width = GlobalParams.winWidth;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, layoutParams);
        final TextView tv_year = viewDialog.findViewById(R.id.tv_year);
        final TextView tv_month = viewDialog.findViewById(R.id.tv_month);
        Button bt_determine = viewDialog.findViewById(R.id.bt_determine);
        final CalendarView calendarView = viewDialog.findViewById(R.id.calendar);
        // The calendar receives the blocked dates, the range, a true flag and the card type; the
        // labels start at the first month of the range.
        calendarView.init(lists, Startdate, Endtdate,true,cardtype);
        tv_year.setText("" + Startdate[0]);
        tv_month.setText(Startdate[1] + "月");

        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                tv_year.setText("" + date[0]);
                tv_month.setText(date[1] + "月");
            }
        });
        calendarView.setOnMonthItemChooseListener(new OnMonthItemChooseListener() {
            @Override
            public void onMonthItemChoose(View view, DateBean date, boolean flag) {

                int[] ints = date.getSolar();
                // Dates are joined as year-month-day without zero padding, so month 3 and day 7
                // end in "-3-7".
                String time = ints[0] + "-" + ints[1] + "-" + ints[2];

                // A selected day is appended to times. A deselected day is removed wherever it
                // appears in times, and then the label text is rebuilt with the same line breaks
                // as in onFragmentResult.
                if (flag) {
                    times.add(time);
                } else {
                    iteratorDelete(times.iterator(), time);
                }
                sb.delete(0,sb.length());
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
            public void onClick(View view) {
                // Rejects a confirm with empty label text, then rejects it when server-blocked
                // days plus picked days exceed five, so 3 plus 3 gives 6 and fails.
                if (sb.length()==0) {
                    showToast("请选择预约时间");
                    return;
                }
                if (cannotTimess.size()+times.size()>5) {
                    showToast("您所有已预约超过五天!");
                    return;
                }

                dialog.dismiss();
                tv_time.setText(sb.toString());
                tv_time.setText(sb.toString());
                // uptimes receives a copy of the entries in times, so later toggles change nothing
                // until the next confirm.
                uptimes.clear();
                uptimes.addAll(times);

            }
        });

    }

    /**
     * Removes every entry equal to deleteObject through Iterator.remove, which avoids the
     * ConcurrentModificationException that removing from the list while looping over it would
     * raise.
     */
    private void iteratorDelete(Iterator<String> it, String deleteObject) {
        while (it.hasNext()) {
            String i = it.next();
            if (i.equals(deleteObject)) {
                it.remove();
            }
        }
    }
}
