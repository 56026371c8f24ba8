/*
 * Runs a booking screen for the member card passed in its arguments. The user picks a site, a
 * board type, and dates or times, and a presenter sends the booking. The presenter first calls
 * initdiqu with the card details and initCannotTime with blocked dates. Later it reads the picks
 * back through getsiteId, getsitetype, getskateboardType and getUpTimes. The chosen site's type
 * sets the path: type "1" opens a time picker and books with reservaCiCard, and any other type
 * opens a date picker for a result and books with reservaSeasonCard. Picked times arrive either as
 * a fragment result or as a SeltimeinitEvent, and both fill uptimes and the tag row under the time
 * field.
 */
package com.alvivo.skiing.ui.fragment.second;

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
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.bean.SeasonCannotDateBean;
import com.alvivo.skiing.bean.UserSeasonCardDetails;
import com.alvivo.skiing.event.SeltimeinitEvent;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionDateFragment;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionTimeFragment;
import com.alvivo.skiing.ui.presenter.SeasonCardAllPresenterCompl;
import com.alvivo.skiing.ui.view.SeasonCardAllView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SimTimeUtils;
import com.maning.mndialoglibrary.MStatusDialog;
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

/**
 * 类名：SeasonCardAllAppointment
 * 描述：季卡预约页
 */
public class SeasonCardAllAppointment extends BaseSwipeBackFragment implements SeasonCardAllView {

	@BindView(R.id.img_title_left)
	ImageView img_title_left;
	@BindView(R.id.textView_title)
	TextView textView_title;
	@BindView(R.id.rl_choice_field)
	RelativeLayout rl_choice_field;
	@BindView(R.id.tv_region)
	TextView tv_region;
	@BindView(R.id.tv_type)
	TextView tv_type;
	@BindView(R.id.rl_type)
	RelativeLayout rl_type;
	@BindView(R.id.rl_time)
	RelativeLayout rl_time;
	@BindView(R.id.bt_appointment)
	Button bt_appointment;
	@BindView(R.id.color_flow_layout)
	TagFlowLayout color_flow_layout_sel;
	@BindView(R.id.img_arrow)
	ImageView img_arrow;

	private SeasonCardAllPresenterCompl compl;
	private MemberBean.Data data;
	private List<String> uptimes = new ArrayList<>();
	/**
	 * Request code for the date picker; onFragmentResult only handles results that carry this
	 * code.
	 */
	private static int SELDATECODE = 0;
	private TagAdapter tagAdapter;
    private Dialog fielddialog;
	private UserSeasonCardDetails seasonCardDetails;
	/**
	 * Blocked dates formatted by DateUtils.stampToDate, handed to the date picker.
	 */
	private ArrayList<String> cannotTimes = new ArrayList<>();
	/**
	 * The same blocked dates as raw timestamp strings, handed to the time picker.
	 */
	private ArrayList<String> cannotSElTimes = new ArrayList<>();
	/**
	 * Card validity bounds parsed from "yyyy.MM.dd" strings in initdiqu; the date picker gets them
	 * as its range.
	 */
	private int[] startdate, enddate;
	private String sitetype;
	private String skateboardType;
	//默认预约场地
	private String siteid;
	/**
	 * Index of the last chosen site; it is preselected when the site dialog opens again.
	 */
	int fiepos = 0;
	/**
	 * Index of the last chosen board type; it is preselected in the board dialog.
	 */
	int Platepos = 0;
	public static SeasonCardAllAppointment newInstance(MemberBean.Data data){
		Bundle args = new Bundle();
		args.putSerializable("data", data);
		SeasonCardAllAppointment fragment = new SeasonCardAllAppointment();
		fragment.setArguments(args);
		return fragment;
	}



	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.fragment_season_all_appointment, null);
		// Assumes the fragment was built by newInstance; without the "data" argument the next line
		// would fail on a null bean.
		data=(MemberBean.Data)getArguments().getSerializable("data");
		compl = new SeasonCardAllPresenterCompl(this,data.usercardid,data.memberid);
		// Registered here and unregistered in onDestroyView, so init receives time-picker events
		// only while the view exists.
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void initData() {
		 compl.initData();
	}

	@Override
	public void setListener() {
		rl_choice_field.setOnClickListener(this);
		img_title_left.setOnClickListener(this);
		rl_time.setOnClickListener(this);
		bt_appointment.setOnClickListener(this);
	}

	@Override
	public void changeView() {

	}

	@Override
	protected void initTitle() {
		super.initTitle();
		textView_title.setText("卡片预约");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_title_left:
			pop();
			break;
		case R.id.rl_time:
			// sitetype is set only by the site dialog, so the pickers cannot open before a site is
			// known.
			if(TextUtils.isEmpty(sitetype)){
				showToast("请先选择预约场地");
				return;
			}
			// Site type "1" uses the time picker with the raw blocked timestamps; other types use
			// the date picker with formatted dates and the card's date range.
			if(sitetype.equals("1")){
				start(SelectionTimeFragment.newInstance(seasonCardDetails.data.carddeltype,
						seasonCardDetails.data.cardtypes, cannotSElTimes,20));
			}else{
				startForResult(SelectionDateFragment.newInstance(cannotTimes,
						startdate, enddate, "", true, 0), SELDATECODE);
			}
			
			break;
		case R.id.bt_appointment:
			if(TextUtils.isEmpty(sitetype)){
				showToast("请先选择预约场地");
				return;
			}
			// The same site-type split picks the presenter booking call; the presenter then reads
			// the picks through the getters below.
			if(sitetype.equals("1")){
				compl.reservaCiCard();
			}else{
				compl.reservaSeasonCard();
			}
			
			break;
		// rl_type only gets this listener in initdiqu, when the card's board type is "2".
		case R.id.rl_type:
			showdialog();
			break;
			case R.id.rl_choice_field: //选择的区域
				// Also needs seasonCardDetails with at least one site, as showFielddialog reads
				// sites.get(0).
				if(seasonCardDetails==null||seasonCardDetails.data==null
						||seasonCardDetails.data.sites==null||seasonCardDetails.data.sites.isEmpty()){
					showToast("暂无可选场地");
					break;
				}
				showFielddialog(seasonCardDetails.data.sites);
				break;
		default:
			break;
		}
	}
	
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// Cancelled or unrelated results leave the current times untouched.
		if (requestCode == SELDATECODE && resultCode == RESULT_OK) {
			 uptimes.clear();
			 uptimes.addAll(data.getStringArrayList("times"));
			 // The adapter is built once over uptimes; later results refill that same list and
			 // notify it. setAdapter then runs on both paths so the row redraws.
			 if(tagAdapter==null){
				 tagAdapter = new TagAdapter<String>(uptimes) {
						@Override
						public View getView(FlowLayout parent, int position, String data) {
							LayoutInflater mInflater = LayoutInflater.from(_mActivity);
							TextView tv = (TextView) mInflater.inflate(
									R.layout.layout_season_all_seltime_item,
									color_flow_layout_sel, false);
							// Entries holding ':' are formatted as date-time stamps; plain date
							// strings are shown as they are.
							if (data.contains(":")) {
								tv.setText(DateUtils.formatTime(data, "yyyy年MM月dd日 HH:mm"));
							} else {
								tv.setText(data);
							}
							return tv;
						}
					};
			 }else{
				 tagAdapter.notifyDataChanged();
			 }
			color_flow_layout_sel.setAdapter(tagAdapter);
		}
	}
	
	@Subscribe
	public void init(SeltimeinitEvent event) {
		System.out.println(SimTimeUtils.getSeltime().size());
		uptimes.clear();
		// Copies the shared selection into uptimes so getUpTimes returns it; the adapter itself is
		// built over the SimTimeUtils list.
		uptimes.addAll(SimTimeUtils.getSeltime());
		color_flow_layout_sel.setAdapter(new TagAdapter<String>(
				SimTimeUtils.getSeltime()) {
			@Override
			public View getView(FlowLayout parent, int position, String data) {
				LayoutInflater mInflater = LayoutInflater.from(_mActivity);
				TextView tv = (TextView) mInflater.inflate(
						R.layout.layout_season_all_seltime_item,
						color_flow_layout_sel, false);
				if (data.contains(":")) {
					tv.setText(DateUtils.formatTime(data, "yyyy年MM月dd日 HH:mm"));
				} else {
					tv.setText(data);
				}
				return tv;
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

	@Override
	public void initdiqu(UserSeasonCardDetails bean) {
		seasonCardDetails=bean;
		startdate = CalendarUtil.strToArray(DateUtils.stampToDate(bean.data.startdate,
				"yyyy.MM.dd"));
		enddate = CalendarUtil.strToArray(DateUtils.stampToDate(bean.data.enddate,
				"yyyy.MM.dd"));
		// Board type "2" lets the user choose: the arrow shows and the type row becomes clickable.
		// Any other value fixes the type from the server, and skateboardType is stored directly.
		if(bean.data.skateboardtype.equals("2")){
			img_arrow.setVisibility(View.VISIBLE);
			rl_type.setOnClickListener(this);
			tv_type.setText("请选择板型");
		}else{
			img_arrow.setVisibility(View.GONE);
			tv_type.setText(bean.data.skateboardtypes);
			skateboardType=bean.data.skateboardtype;
		}
	}

	@Override
	public void initCannotTime(SeasonCannotDateBean bean) {
		// Each blocked date is stored twice, in the two forms the two pickers expect.
		for (int i = 0; i < bean.data.dates.size(); i++) {
			cannotTimes.add(DateUtils.stampToDate(bean.data.dates.get(i).longValue()));
		}
		for (int i = 0; i < bean.data.dates.size(); i++) {
			cannotSElTimes.add(bean.data.dates.get(i) + "");
		}
	}

	@Override
	public String getsiteId() {
		return siteid;
	}

	@Override
	public String getsitetype() {
		
		return sitetype;
	}

	@Override
	public String getskateboardType() {
		return skateboardType;
	}

	@Override
	public List<String> getUpTimes() {
		return uptimes;
	}

	@Override
	public void updataSucess() {
		// On success a status dialog is shown, and the page closes once that dialog is dismissed.
		MStatusDialog mMStatusDialog = new MStatusDialog(_mActivity);
		mMStatusDialog.show("预约成功",_mActivity.getResources().getDrawable(R.drawable.mn_icon_dialog_ok));
		mMStatusDialog.setOnDialogDismissListener(new MStatusDialog.OnDialogDismissListener() {
			@Override
			public void dismiss() {
				pop();
			}
		});
	}



	/**
	 * Shows the site list in a dialog. Choosing a site sets tv_region, sitetype and siteid, and
	 * clears any times already picked.
	 */
	public void showFielddialog(final List<UserSeasonCardDetails.Data.Sites> sites) {
		this.fielddialog = new Dialog(_mActivity, R.style.dialog_theme);
		fielddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View viewDialog = LayoutInflater.from(_mActivity).inflate(
				R.layout.dialog_chose_plate_type, null);
		int width = GlobalParams.winWidth;
		int height = GlobalParams.winHeight;
		// The dialog spans 90% of the screen width and half its height; for example, a 1080x1920
		// screen gives 1080*90/100 = 972 by 1920/2 = 960.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100,
				height / 2);
		fielddialog.setContentView(viewDialog, layoutParams);
		fielddialog.show();
		final TagFlowLayout color_flow_layout = (TagFlowLayout) viewDialog
				.findViewById(R.id.color_flow_layout);
		//设置标题
		TextView tv_title=viewDialog.findViewById(R.id.tv_title);
		tv_title.setText("请选择场地");
		color_flow_layout.setAdapter(new TagAdapter<UserSeasonCardDetails.Data.Sites>(sites) {
			@Override
			public View getView(FlowLayout parent, int position, UserSeasonCardDetails.Data.Sites data) {
				LayoutInflater mInflater = LayoutInflater.from(_mActivity);
				TextView tv = (TextView) mInflater.inflate(
						R.layout.region_screen_item, color_flow_layout, false);
				tv.setText(data.name);
				return tv;
			}
		});
		// 为flowLayout添加一个监听事件
		color_flow_layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {
				// Only the first selected position is used, and an empty set (a deselect) changes
				// nothing.
				if (selectPosSet.size() > 0) {
					Iterator<Integer> it = selectPosSet.iterator();
					fiepos = it.next();
					tv_region.setText(sites.get(fiepos).name);
					sitetype=sites.get(fiepos).sitetype;
					siteid=sites.get(fiepos).id;
					// A new site can change the picker and its blocked dates, so the time row,
					// uptimes and the shared SimTimeUtils selection are all reset.
					color_flow_layout_sel.clearViews();
					uptimes.clear();
					SimTimeUtils.getSeltime().clear();
					fielddialog.dismiss();
				}
			}
		});
		// 设置默认选中的场地
		color_flow_layout.getAdapter().setSelectedList(new int[] { fiepos });
		// While the index is 0, opening the dialog alone fills the site fields from sites.get(0).
		// So a first open without a tap still leaves sitetype set and unblocks the time and
		// booking actions.
		if (fiepos == 0) {
			tv_region.setText(sites.get(fiepos).name);
			sitetype=sites.get(fiepos).sitetype;
			siteid=sites.get(fiepos).id;
		}
	}

	/**
	 * Shows a two-option board-type dialog. The choice sets tv_type and skateboardType.
	 */
	public void showdialog() {
		final Dialog dialogs = new Dialog(_mActivity, R.style.dialog_theme);
		dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View viewDialog = LayoutInflater.from(_mActivity).inflate(
				R.layout.dialog_chose_plate_type, null);
		int width = GlobalParams.winWidth;
		int height = GlobalParams.winHeight;
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 90 / 100,
				height / 2);
		dialogs.setContentView(viewDialog, layoutParams);
		dialogs.show();
		final TagFlowLayout color_flow_layout = (TagFlowLayout) viewDialog
				.findViewById(R.id.color_flow_layout);
		final List<String> list = new ArrayList<>();
		list.add("双板");
		list.add("单板");
		color_flow_layout.setAdapter(new TagAdapter<String>(list) {
			@Override
			public View getView(FlowLayout parent, int position, String data) {
				LayoutInflater mInflater = LayoutInflater.from(_mActivity);
				TextView tv = (TextView) mInflater.inflate(
						R.layout.region_screen_item, color_flow_layout, false);
				tv.setText(data);
				return tv;
			}
		});
		// 为flowLayout添加一个监听事件
		color_flow_layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {
				if (selectPosSet.size() > 0) {
					Iterator<Integer> it = selectPosSet.iterator();
					Platepos = it.next();
					tv_type.setText(list.get(Platepos));
					// "双板" maps to "1" and "单板" maps to "0"; the presenter reads this value
					// through getskateboardType.
					if(list.get(Platepos).equals("双板")){
						skateboardType="1";
					}else if(list.get(Platepos).equals("单板")){
						skateboardType="0";
					}
					dialogs.dismiss();
				}
			}
		});
		// 设置默认选中的板型
		color_flow_layout.getAdapter().setSelectedList(new int[] { Platepos });
		// As in the site dialog, index 0 applies the first option when the dialog opens, so
		// skateboardType becomes "1" without a tap.
		if (Platepos == 0) {
			tv_type.setText(list.get(Platepos));
			if(list.get(Platepos).equals("双板")){
				skateboardType="1";
			}else if(list.get(Platepos).equals("单板")){
				skateboardType="0";
			}
		}
	}
	
 @Override
public void onDestroyView() {
	super.onDestroyView();
	 // Matches the register call in initView, so events stop reaching a destroyed view.
	 EventBus.getDefault().unregister(this);
}


}
