/*
 * Runs the home screen: a tab strip and a ViewPager whose pages are built from a menu list that
 * the presenter delivers to initMenuSuccess, plus a right-hand filter drawer and a coach-name
 * search box that only act on pages of type "1" and "2". Tapping the filter icon asks the
 * presenter for ranks, and initScreenDialog fills the drawer, restores the last choices kept in
 * SeachConditionSingle and opens it. Confirm and reset turn the selection fields into a
 * SearchBean, store it in that singleton and call seach() on the current page. A ChoseAreaEvent
 * from EventBus wipes every filter and reloads the menu. The selection fields are shared between
 * the tag listeners and the click handlers, and they exist only after the drawer has been opened
 * once.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alvivo.skiing.App;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.IndexPagerAdapter;
import com.alvivo.skiing.base.BaseMainFragment;
import com.alvivo.skiing.base.BasePager;
import com.alvivo.skiing.bean.MenuBean;
import com.alvivo.skiing.bean.RankBean;
import com.alvivo.skiing.bean.SearchBean;
import com.alvivo.skiing.custom.SoftKeyboardStateHelper;
import com.alvivo.skiing.custom.TabEntity;
import com.alvivo.skiing.event.ChoseAreaEvent;
import com.alvivo.skiing.event.TransactionEvent;
import com.alvivo.skiing.single.SeachConditionSingle;
import com.alvivo.skiing.ui.fragment.indexpager.CampPager;
import com.alvivo.skiing.ui.fragment.indexpager.NationalPager;
import com.alvivo.skiing.ui.fragment.indexpager.SeasonCardPager;
import com.alvivo.skiing.ui.fragment.indexpager.indexPager;
import com.alvivo.skiing.ui.presenter.IndexFragmentPresenterCompl;
import com.alvivo.skiing.ui.view.IndexFragmentView;
import com.alvivo.skiing.utils.DensityUtil;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zhuge.analysis.stat.ZhugeSDK;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the IndexFragmentView for IndexFragmentPresenterCompl: the presenter calls back into
 * initMenuSuccess, initScreenDialog and the progress and toast methods at the end of the class.
 */
public class IndexFragment extends BaseMainFragment implements IndexFragmentView {

    /**
     * Highlight colour for whichever sort condition (evaluate or be-about) is active; gray marks
     * the inactive one.
     */
    @BindColor(R.color.arrowred)
    int arrowred;
    @BindColor(R.color.person_center_text_color)
    int gray;
    @BindView(R.id.bt_determine)
    Button bt_determine;
    @BindView(R.id.et_seach_name)
    EditText et_seach_name;
    @BindView(R.id.sl_tab)
    CommonTabLayout sl_tab;
    @BindView(R.id.img_screen)
    ImageView img_screen;
    /**
     * Starts locked closed, so it can only be opened from code in initScreenDialog; the listener
     * in setListener changes the lock while it is open.
     */
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.flow_layout_time)
    TagFlowLayout flow_layout_time;
    @BindView(R.id.flow_layout_sex)
    TagFlowLayout flow_layout_sex;
    @BindView(R.id.flow_layout_grade)
    TagFlowLayout flow_layout_grade;
    @BindView(R.id.bt_reset)
    Button bt_reset;
    @BindView(R.id.tv_choice)
    TextView tv_choice;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_be_about)
    TextView tv_be_about;
    @BindView(R.id.img_arrow_evaluate)
    ImageView img_arrow_evaluate;
    @BindView(R.id.img_arrow_be_about)
    ImageView img_arrow_be_about;
    /**
     * Right-hand drawer panel; setListener sizes it to eight ninths of the screen width.
     */
    @BindView(R.id.left)
    RelativeLayout left;
    /**
     * Pager objects in menu order, used at the same index as the tabs and pagername when every
     * menu type is one of the five handled in initMenuSuccess.
     */
    private List<BasePager> list = new ArrayList<>();
    /**
     * Type code of each page; the adapter is built from this list, and every check of the form
     * getPageTitle(...).equals("1") or "2" compares against these codes.
     */
    private List<String> pagername = new ArrayList<>();
    /**
     * Time labels shown in the drawer; position i pairs with timesUp.get(i), so picking the second
     * label sends "3".
     */
    private List<String> SelectionTimes = new ArrayList<>();
    private List<String> timesUp = new ArrayList<>();
    /**
     * Sex labels; position i pairs with sexup.get(i), so the first label sends "1" and the second
     * sends "0".
     */
    private List<String> sex = new ArrayList<>();
    private List<String> sexup = new ArrayList<>();
    /**
     * Null until initScreenDialog runs; holds at most one tag position, because the time listener
     * keeps only one element.
     */
    private List<Integer> timeSel;
    private List<Integer> sexSel;
    /**
     * Positions of the chosen grade tags, each an index into bean.data; it can hold several
     * positions.
     */
    private Set<Integer> rankSel;
    /**
     * Holds at most one value, "1" for evaluate or "2" for be-about, as set by the tv_evaluate and
     * tv_be_about toggles.
     */
    private List<String> conditionSel;
    /**
     * Rank names in the same order as bean.data, so a tag position is also an index into
     * bean.data.
     */
    private List<String> ranks = new ArrayList<>();
    /**
     * At most one of these two flags is true; they mirror the highlighting of tv_evaluate and
     * tv_be_about.
     */
    private boolean ischeckEvaluate;
    private boolean ischeckBeAbout;
    /**
     * Fallback beans for type-"1" and type-"2" pages; they are stored in SeachConditionSingle when
     * it has no bean yet, or on every confirm and reset.
     */
    private SearchBean singlesearchBean = new SearchBean();
    private SearchBean doublesearchBean = new SearchBean();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private IndexFragmentPresenterCompl indexFragmentPresenterCompl;
    private IndexPagerAdapter pagerAdapter;
    /**
     * Set only by showScreenDialog.
     */
    private AlertDialog dialog;
    /**
     * Last rank list received from the presenter; confirm and reset read rankId from it by
     * position, so it must be set before either runs.
     */
    private RankBean bean;
    /**
     * True from initScreenDialog until the drawer closes; onBackPressedSupport uses it to close
     * the drawer instead of leaving.
     */
    private boolean isOpen;

    /**
     * The arguments Bundle is empty; the fragment takes no parameters.
     */
    public static IndexFragment newInstance() {
        Bundle args = new Bundle();
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Registers for ChoseAreaEvent; onDestroyView unregisters, so each view creation must be
        // paired with one destruction.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_index, null);
        // The presenter receives this fragment as its view and reports back through the
        // IndexFragmentView methods.
        indexFragmentPresenterCompl = new IndexFragmentPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {
        // Starts the menu request; the pages and tabs are built only when initMenuSuccess receives
        // the result.
        indexFragmentPresenterCompl.initMenuList();
    }

    private void initPager() {

    }

    /**
     * Rebuilds tabs and pages from the menu, shows the page the pager is already on, and wires tab
     * and page changes to each other.
     */
    @Override
    public void initMenuSuccess(MenuBean bean) {
        // Cleared first so that a reload after an area change replaces the pages rather than
        // appending to them.
        list.clear();
        pagername.clear();
        mTabEntities.clear();
        // Every entry adds a tab and a type code, but only types "1" to "5" add a pager, so an
        // unknown type leaves list shorter than the tabs.
        for (int i = 0; i < bean.data.size(); i++) {
            MenuBean.Data data = bean.data.get(i);
            mTabEntities.add(new TabEntity(data.text, 0, 0));
            pagername.add(data.type);
            // Types "1" and "2" both use indexPager and differ only in the "0" or "1" argument;
            // types "3" to "5" get an empty argument.
            if (data.type.equals("1")) {
                list.add(new indexPager(_mActivity, "0"));
            } else if (data.type.equals("2")) {
                list.add(new indexPager(_mActivity, "1"));
            } else if (data.type.equals("3")) {
                list.add(new CampPager(_mActivity, ""));
            } else if (data.type.equals("4")) {
                list.add(new NationalPager(_mActivity, ""));
            } else if (data.type.equals("5")) {
                list.add(new SeasonCardPager(_mActivity, ""));
            }
        }
        // Uses a fifth of the screen width per tab, with integer division: 1080 px gives 216 px,
        // converted to dip before it is passed to the tab layout.
        sl_tab.setTabWidth(DensityUtil.px2dip(_mActivity, GlobalParams.winWidth / 5));
        sl_tab.setTabData(mTabEntities);
        sl_tab.setIndicatorAnimEnable(false);
        // The adapter is created once; later reloads refill list and pagername in place and only
        // notify it.
        if (pagerAdapter == null) {
            pagerAdapter = new IndexPagerAdapter(list, pagername);
            vp.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // Guards an empty menu; the current page's data is loaded here because onPageSelected does
        // not fire for the page already shown.
        if (list.size() > 0) {
            list.get(vp.getCurrentItem()).initData();
            sl_tab.setCurrentTab(vp.getCurrentItem());
        }
        // The filter icon is shown only on type "1" and "2" pages, the only ones the drawer and
        // search box act on.
        if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("1") || vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("2")) {
            img_screen.setVisibility(View.VISIBLE);
        } else {
            img_screen.setVisibility(View.INVISIBLE);
        }
        // Tab taps move the pager; the page listener below then moves the tab back into sync and
        // loads the page.
        sl_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page loads its data when selected, and the filter icon is shown or hidden for
            // the new page type.
            @Override
            public void onPageSelected(int position) {
                sl_tab.setCurrentTab(position);
                list.get(position).initData();
                if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("1") || vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("2")) {
                    img_screen.setVisibility(View.VISIBLE);
                } else {
                    img_screen.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void setListener() {
        // Wires every click target to onClick, sets up the search box and drawer, and installs the
        // tag listeners that write into the selection fields.
        ViewGroup.LayoutParams para;
        para = left.getLayoutParams();
        // Divides before multiplying, so the width drops any remainder: 1000 / 9 = 111, times 8
        // gives 888 px.
        para.width = GlobalParams.winWidth / 9 * 8;
        left.setLayoutParams(para);
        tv_choice.setOnClickListener(this);
        tv_evaluate.setOnClickListener(this);
        tv_be_about.setOnClickListener(this);
        img_screen.setOnClickListener(this);
        bt_reset.setOnClickListener(this);
        bt_determine.setOnClickListener(this);
        // The cursor stays hidden until the keyboard opens; the keyboard listener switches it on
        // and off along with the hint.
        et_seach_name.setCursorVisible(false);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(view);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                et_seach_name.setCursorVisible(true);
                et_seach_name.setHint("");
            }

            @Override
            public void onSoftKeyboardClosed() {
                et_seach_name.setCursorVisible(false);
                et_seach_name.setHint("请输入教练名称");
            }
        });
        et_seach_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; returning true consumes it, and any
                // other action returns false to keep default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput();
                    if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("1")) {
                        // Writes the name into the bean already held by the singleton, so filters
                        // stored there stay in place; otherwise the fragment's own bean is
                        // registered.
                        if (SeachConditionSingle.getInstance().getSingledBean() != null) {
                            SeachConditionSingle.getInstance().getSingledBean().setName(et_seach_name.getText().toString().trim());
                        } else {
                            singlesearchBean.setName(et_seach_name.getText().toString().trim());
                            SeachConditionSingle.getInstance().setSingledBean(singlesearchBean);
                        }
                        // On other page types the text is ignored and no search runs.
                        list.get(vp.getCurrentItem()).seach();
                    } else if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("2")) {
                        if (SeachConditionSingle.getInstance().getDoubleBean() != null) {
                            SeachConditionSingle.getInstance().getDoubleBean().setName(et_seach_name.getText().toString().trim());
                        } else {
                            doublesearchBean.setName(et_seach_name.getText().toString().trim());
                            SeachConditionSingle.getInstance().setDoubleBean(doublesearchBean);
                        }
                        list.get(vp.getCurrentItem()).seach();
                    }
                    return true;
                }
                return false;
            }
        });
        // Codes sent for the three time labels, in the same order as SelectionTimes.
        timesUp.clear();
        timesUp.add("1");
        timesUp.add("3");
        timesUp.add("7");

        sexup.clear();
        sexup.add("1");
        sexup.add("0");
        // Locked closed so a swipe cannot open the drawer; only initScreenDialog opens it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//禁用滑动手势
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe it shut; onDrawerClosed locks it again
                // and clears isOpen.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isOpen = false;
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Keeps a single time position, the first the iterator yields; an empty set clears the
        // choice. timeSel exists by then, since these layouts get their adapters only in
        // initScreenDialog.
        flow_layout_time.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    timeSel.clear();
                    timeSel.add(iterator.next());
                } else {
                    timeSel.clear();
                }
            }
        });
        flow_layout_sex.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    sexSel.clear();
                    sexSel.add(iterator.next());
                } else {
                    sexSel.clear();
                }
            }
        });
        flow_layout_grade.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Grades allow several picks, so the set the layout passes in replaces rankSel
                // whole.
                rankSel = selectPosSet;
            }
        });
    }

    @Override
    public void changeView() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Shows the saved area name under the "CITY" key, or the default label when none is saved.
        String city = SharedPreferencesUtils.getString(_mActivity, "CITY", "雪区");
        tv_choice.setText(city);
        // Records an analytics event each time the fragment becomes visible.
        ZhugeSDK.getInstance().track(App.getmContext(), "打开服务");
    }

    /**
     * Runs when another screen posts the chosen area: resets all filters and the search text, then
     * reloads the menu for the new area.
     */
    @Subscribe
    public void changerChoice(ChoseAreaEvent event) {
        tv_choice.setText(event.string);
        // Clears each pager's load flag before the menu reload rebuilds the pages.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsload(false);
        }
        // The selection fields are null until the drawer has been opened once, so each clear is
        // guarded.
        if (timeSel != null)
            timeSel.clear();
        if (sexSel != null)
            sexSel.clear();
        if (rankSel != null)
            rankSel.clear();
        if (conditionSel != null)
            conditionSel.clear();
        // Clears the stored beans too, so a later drawer open restores nothing from the old area.
        if (SeachConditionSingle.getInstance().getSingledBean() != null)
            SeachConditionSingle.getInstance().getSingledBean().clear();
        if (SeachConditionSingle.getInstance().getDoubleBean() != null)
            SeachConditionSingle.getInstance().getDoubleBean().clear();
        et_seach_name.setText("");
        indexFragmentPresenterCompl.initMenuList();
    }


    @Override
    protected void initTitle() {
        super.initTitle();
    }

    /**
     * Handles the drawer buttons, the area chooser, the filter icon and the two sort toggles; all
     * drawer paths use fields that initScreenDialog creates.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Confirm: turns the drawer choices into search fields for the current page type,
            // stores the bean and searches. For example, timeSel [2] sends "7", sexSel [1] sends
            // "0", and rankSel {0, 3} sends the rankId values of bean.data entries 0 and 3.
            case R.id.bt_determine:
                if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("1")) {
                    singlesearchBean.setTimeSel(timeSel);
                    if (timeSel.size() > 0)
                        singlesearchBean.setTime(timesUp.get(timeSel.get(0)));
                    else singlesearchBean.setTime("");
                    singlesearchBean.setSexSel(sexSel);
                    if (sexSel.size() > 0)
                        singlesearchBean.setSex(sexup.get(sexSel.get(0)));
                    else singlesearchBean.setSex("");
                    singlesearchBean.setRankSel(rankSel);
                    singlesearchBean.setConditionSel(conditionSel);
                    if (conditionSel.size() > 0)
                        singlesearchBean.setCondition(conditionSel.get(0));
                    else singlesearchBean.setCondition("");
                    List<String> rankid = new ArrayList<>();
                    for (int i : rankSel
                            ) {
                        rankid.add(bean.data.get(i).rankId);
                    }
                    singlesearchBean.setRankid(rankid);
                    SeachConditionSingle.getInstance().setSingledBean(singlesearchBean);
                    list.get(vp.getCurrentItem()).seach();
                } else if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("2")) {
                    doublesearchBean.setTimeSel(timeSel);
                    if (timeSel.size() > 0)
                        doublesearchBean.setTime(timesUp.get(timeSel.get(0)));
                    else doublesearchBean.setTime("");
                    doublesearchBean.setSexSel(sexSel);
                    if (sexSel.size() > 0)
                        doublesearchBean.setSex(sexup.get(sexSel.get(0)));
                    else doublesearchBean.setSex("");
                    doublesearchBean.setRankSel(rankSel);
                    doublesearchBean.setConditionSel(conditionSel);
                    if (conditionSel.size() > 0)
                        doublesearchBean.setCondition(conditionSel.get(0));
                    else doublesearchBean.setCondition("");
                    List<String> rankid = new ArrayList<>();
                    for (int i : rankSel
                            ) {
                        rankid.add(bean.data.get(i).rankId);
                    }
                    doublesearchBean.setRankid(rankid);
                    SeachConditionSingle.getInstance().setDoubleBean(doublesearchBean);
                    list.get(vp.getCurrentItem()).seach();
                }
                // Closes the drawer even on a page of another type, where no search was run.
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_choice:
                // Opens the area picker through EventBus; the choice comes back here as a
                // ChoseAreaEvent.
                EventBus.getDefault().post(new TransactionEvent(ChoseSnowAreaFragment.newInstance()));
                break;
            case R.id.img_screen:
                // Asks for the rank list; the presenter's reply arrives in initScreenDialog, which
                // fills and opens the drawer.
                indexFragmentPresenterCompl.initRanklist();
                break;
            // Reset: clears the tag highlighting and every selection, then runs the same mapping
            // as confirm. With empty lists, time, sex and condition become "" and rankid is empty,
            // so the search runs with no filters.
            case R.id.bt_reset:
                flow_layout_time.getAdapter().clear();
                flow_layout_sex.getAdapter().clear();
                flow_layout_grade.getAdapter().clear();
                timeSel.clear();
                sexSel.clear();
                rankSel.clear();
                conditionSel.clear();
                if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("1")) {
                    singlesearchBean.setTimeSel(timeSel);
                    if (timeSel.size() > 0)
                        singlesearchBean.setTime(timesUp.get(timeSel.get(0)));
                    else singlesearchBean.setTime("");
                    singlesearchBean.setSexSel(sexSel);
                    if (sexSel.size() > 0)
                        singlesearchBean.setSex(sexup.get(sexSel.get(0)));
                    else singlesearchBean.setSex("");
                    singlesearchBean.setRankSel(rankSel);
                    singlesearchBean.setConditionSel(conditionSel);
                    if (conditionSel.size() > 0)
                        singlesearchBean.setCondition(conditionSel.get(0));
                    else singlesearchBean.setCondition("");
                    List<String> rankid = new ArrayList<>();
                    for (int i : rankSel
                            ) {
                        rankid.add(bean.data.get(i).rankId);
                    }
                    singlesearchBean.setRankid(rankid);
                    SeachConditionSingle.getInstance().setSingledBean(singlesearchBean);
                    list.get(vp.getCurrentItem()).seach();
                } else if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("2")) {
                    doublesearchBean.setTimeSel(timeSel);
                    if (timeSel.size() > 0)
                        doublesearchBean.setTime(timesUp.get(timeSel.get(0)));
                    else doublesearchBean.setTime("");
                    doublesearchBean.setSexSel(sexSel);
                    if (sexSel.size() > 0)
                        doublesearchBean.setSex(sexup.get(sexSel.get(0)));
                    else doublesearchBean.setSex("");
                    doublesearchBean.setRankSel(rankSel);
                    doublesearchBean.setConditionSel(conditionSel);
                    if (conditionSel.size() > 0)
                        doublesearchBean.setCondition(conditionSel.get(0));
                    else doublesearchBean.setCondition("");
                    List<String> rankid = new ArrayList<>();
                    for (int i : rankSel
                            ) {
                        rankid.add(bean.data.get(i).rankId);
                    }
                    doublesearchBean.setRankid(rankid);
                    SeachConditionSingle.getInstance().setDoubleBean(doublesearchBean);
                    list.get(vp.getCurrentItem()).seach();
                }
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            // Toggles evaluate: a second tap clears the condition, and a first tap selects "1" and
            // turns be-about off, so at most one condition is ever held.
            case R.id.tv_evaluate:
                if (ischeckEvaluate) {
                    ischeckEvaluate = false;
                    ischeckBeAbout = false;
                    conditionSel.clear();
                    tv_evaluate.setTextColor(gray);
                    tv_be_about.setTextColor(gray);
                    img_arrow_evaluate.setVisibility(View.INVISIBLE);
                    img_arrow_be_about.setVisibility(View.INVISIBLE);
                } else {
                    ischeckEvaluate = true;
                    ischeckBeAbout = false;
                    conditionSel.clear();
                    conditionSel.add("1");
                    tv_evaluate.setTextColor(arrowred);
                    tv_be_about.setTextColor(gray);
                    img_arrow_evaluate.setVisibility(View.VISIBLE);
                    img_arrow_be_about.setVisibility(View.INVISIBLE);
                }
                break;
            // Mirror of the evaluate toggle, selecting "2" and turning evaluate off.
            case R.id.tv_be_about:
                if (ischeckBeAbout) {
                    ischeckBeAbout = false;
                    ischeckEvaluate = false;
                    conditionSel.clear();
                    tv_evaluate.setTextColor(gray);
                    tv_be_about.setTextColor(gray);
                    img_arrow_evaluate.setVisibility(View.INVISIBLE);
                    img_arrow_be_about.setVisibility(View.INVISIBLE);
                } else {
                    ischeckBeAbout = true;
                    ischeckEvaluate = false;
                    conditionSel.clear();
                    conditionSel.add("2");
                    tv_evaluate.setTextColor(gray);
                    tv_be_about.setTextColor(arrowred);
                    img_arrow_evaluate.setVisibility(View.INVISIBLE);
                    img_arrow_be_about.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes the open drawer and is consumed; otherwise the base class decides.
        if (isOpen) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    /**
     * Fills the drawer from the rank list: keeps the list for rankId lookups, restores the stored
     * choices for the current page type into the tag layouts and sort toggles, then opens the
     * drawer.
     */
    @Override
    public void initScreenDialog(RankBean bean) {
        this.bean = bean;
        ranks.clear();
        for (int i = 0; i < bean.data.size(); i++) {
            ranks.add(bean.data.get(i).rankName);
        }
        // Fresh containers are used first, so a page with no stored bean, or a bean missing a
        // field, starts with empty choices.
        timeSel = new ArrayList<>();
        sexSel = new ArrayList<>();
        rankSel = new HashSet<>();
        conditionSel = new ArrayList<>();
        // Restores the choices from the bean of the current page type; pages of other types keep
        // the empty containers.
        if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("1")) {
            if (SeachConditionSingle.getInstance().getSingledBean() != null) {
                if (SeachConditionSingle.getInstance().getSingledBean().getTimeSel() != null) {
                    timeSel = SeachConditionSingle.getInstance().getSingledBean().getTimeSel();
                }
                if (SeachConditionSingle.getInstance().getSingledBean().getSexSel() != null) {
                    sexSel = SeachConditionSingle.getInstance().getSingledBean().getSexSel();
                }
                if (SeachConditionSingle.getInstance().getSingledBean().getRankSel() != null) {
                    rankSel = SeachConditionSingle.getInstance().getSingledBean().getRankSel();
                }
                if (SeachConditionSingle.getInstance().getSingledBean().getConditionSel() != null) {
                    conditionSel = SeachConditionSingle.getInstance().getSingledBean().getConditionSel();
                }
            }
        } else if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("2")) {
            if (SeachConditionSingle.getInstance().getDoubleBean() != null) {
                if (SeachConditionSingle.getInstance().getDoubleBean().getTimeSel() != null) {
                    timeSel = SeachConditionSingle.getInstance().getDoubleBean().getTimeSel();
                }
                if (SeachConditionSingle.getInstance().getDoubleBean().getSexSel() != null) {
                    sexSel = SeachConditionSingle.getInstance().getDoubleBean().getSexSel();
                }
                if (SeachConditionSingle.getInstance().getDoubleBean().getRankSel() != null) {
                    rankSel = SeachConditionSingle.getInstance().getDoubleBean().getRankSel();
                }
                if (SeachConditionSingle.getInstance().getDoubleBean().getConditionSel() != null) {
                    conditionSel = SeachConditionSingle.getInstance().getDoubleBean().getConditionSel();
                }
            }
        }
        // Set before the drawer opens; onDrawerClosed clears it.
        isOpen = true;
        SelectionTimes.clear();
        SelectionTimes.add("明天");
        SelectionTimes.add("近三天");
        SelectionTimes.add("近一周");
        flow_layout_time.setAdapter(new TagAdapter<String>(SelectionTimes) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_screen_item, flow_layout_time, false);

                tv.setText(s);
                return tv;
            }
        });
        sex.clear();
        sex.add("男");
        sex.add("女");
        flow_layout_sex.setAdapter(new TagAdapter<String>(sex) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_screen_item, flow_layout_sex, false);
                tv.setText(s);
                return tv;
            }
        });
        // The limit equals the number of ranks, so every grade can be selected at once.
        flow_layout_grade.setMaxSelectCount(ranks.size());
        flow_layout_grade.setAdapter(new TagAdapter<String>(ranks) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_screen_item, flow_layout_grade, false);
                tv.setText(s);
                return tv;
            }
        });
        // Time and sex hold one position each, so only the first entry is restored as the selected
        // tag.
        if (timeSel.size() > 0) {
            flow_layout_time.getAdapter().setSelectedList(timeSel.get(0));
        }
        if (sexSel.size() > 0) {
            flow_layout_sex.getAdapter().setSelectedList(sexSel.get(0));
        }
        flow_layout_grade.getAdapter().setSelectedList(rankSel);
        // Highlights the stored sort condition, "1" for evaluate or "2" for be-about; with no
        // condition both are shown inactive.
        if (conditionSel.size() > 0) {
            if (conditionSel.get(0).equals("1")) {
                ischeckBeAbout = false;
                ischeckEvaluate = true;
                tv_evaluate.setTextColor(arrowred);
                tv_be_about.setTextColor(gray);
                img_arrow_evaluate.setVisibility(View.VISIBLE);
                img_arrow_be_about.setVisibility(View.INVISIBLE);
            } else if (conditionSel.get(0).equals("2")) {
                ischeckBeAbout = true;
                ischeckEvaluate = false;
                tv_evaluate.setTextColor(gray);
                tv_be_about.setTextColor(arrowred);
                img_arrow_evaluate.setVisibility(View.INVISIBLE);
                img_arrow_be_about.setVisibility(View.VISIBLE);
            }
        } else {
            ischeckBeAbout = false;
            ischeckEvaluate = false;
            tv_evaluate.setTextColor(gray);
            tv_be_about.setTextColor(gray);
            img_arrow_evaluate.setVisibility(View.INVISIBLE);
            img_arrow_be_about.setVisibility(View.INVISIBLE);
        }
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Popup-dialog form of the filter: it builds its own tag layouts from dialog_screen, which
     * shadow the drawer fields, and restores and applies choices like the drawer. It handles time,
     * sex and grade only, with no sort condition.
     */
    @Deprecated
    private void showScreenDialog(RankBean bean) {
        LayoutInflater inflater = LayoutInflater.from(_mActivity);
        View viewDialog = inflater.inflate(R.layout.dialog_screen, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity, R.style.dialog_theme);
        builder.setView(viewDialog);
        dialog = builder.create();
        dialog.show();
        TagFlowLayout flow_layout_time = viewDialog.findViewById(R.id.flow_layout_time);
        TagFlowLayout flow_layout_sex = viewDialog.findViewById(R.id.flow_layout_sex);
        TagFlowLayout flow_layout_grade = viewDialog.findViewById(R.id.flow_layout_grade);
        RelativeLayout rl_time = viewDialog.findViewById(R.id.rl_time);
        RelativeLayout rl_sex = viewDialog.findViewById(R.id.rl_sex);
        RelativeLayout rl_rank = viewDialog.findViewById(R.id.rl_rank);
        View timeline = viewDialog.findViewById(R.id.timeline);
        View sexline = viewDialog.findViewById(R.id.sexline);
        View rankline = viewDialog.findViewById(R.id.rankline);
        TextView tv_time = viewDialog.findViewById(R.id.tv_time);
        TextView tv_sex = viewDialog.findViewById(R.id.tv_sex);
        TextView tv_grade = viewDialog.findViewById(R.id.tv_grade);
        ImageView img_clear = viewDialog.findViewById(R.id.img_clear);
        ImageView img_close = viewDialog.findViewById(R.id.img_close);
        final Button bt_determine = viewDialog.findViewById(R.id.bt_determine);
        // The three header rows act as tabs: each shows its own tag layout and underline, hides
        // the other two and colours its label with appColor.
        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flow_layout_time.setVisibility(View.VISIBLE);
                timeline.setVisibility(View.VISIBLE);
                flow_layout_sex.setVisibility(View.GONE);
                flow_layout_grade.setVisibility(View.GONE);
                sexline.setVisibility(View.GONE);
                rankline.setVisibility(View.GONE);
                tv_time.setTextColor(ContextCompat.getColor(_mActivity, R.color.appColor));
                tv_sex.setTextColor(ContextCompat.getColor(_mActivity, R.color.turn_card));
                tv_grade.setTextColor(ContextCompat.getColor(_mActivity, R.color.turn_card));
            }
        });
        rl_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flow_layout_time.setVisibility(View.GONE);
                timeline.setVisibility(View.GONE);
                flow_layout_sex.setVisibility(View.VISIBLE);
                sexline.setVisibility(View.VISIBLE);
                flow_layout_grade.setVisibility(View.GONE);
                rankline.setVisibility(View.GONE);
                tv_time.setTextColor(ContextCompat.getColor(_mActivity, R.color.turn_card));
                tv_sex.setTextColor(ContextCompat.getColor(_mActivity, R.color.appColor));
                tv_grade.setTextColor(ContextCompat.getColor(_mActivity, R.color.turn_card));
            }
        });
        rl_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flow_layout_time.setVisibility(View.GONE);
                timeline.setVisibility(View.GONE);
                flow_layout_sex.setVisibility(View.GONE);
                sexline.setVisibility(View.GONE);
                flow_layout_grade.setVisibility(View.VISIBLE);
                rankline.setVisibility(View.VISIBLE);
                tv_time.setTextColor(ContextCompat.getColor(_mActivity, R.color.turn_card));
                tv_sex.setTextColor(ContextCompat.getColor(_mActivity, R.color.turn_card));
                tv_grade.setTextColor(ContextCompat.getColor(_mActivity, R.color.appColor));
            }
        });

        // Refills the label and code lists here too, since this path does not rely on setListener
        // having filled them.
        SelectionTimes.clear();
        SelectionTimes.add("明天");
        SelectionTimes.add("近三天");
        SelectionTimes.add("近一周");

        timesUp.clear();
        timesUp.add("1");
        timesUp.add("3");
        timesUp.add("7");

        sex.clear();
        sex.add("男");
        sex.add("女");

        sexup.clear();
        sexup.add("1");
        sexup.add("0");


        // Same restore as initScreenDialog, but conditionSel is left as it was.
        timeSel = new ArrayList<>();
        sexSel = new ArrayList<>();
        rankSel = new HashSet<>();
        if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("1")) {
            if (SeachConditionSingle.getInstance().getSingledBean() != null) {
                if (SeachConditionSingle.getInstance().getSingledBean().getTimeSel() != null) {
                    timeSel = SeachConditionSingle.getInstance().getSingledBean().getTimeSel();
                }
                if (SeachConditionSingle.getInstance().getSingledBean().getSexSel() != null) {
                    sexSel = SeachConditionSingle.getInstance().getSingledBean().getSexSel();
                }
                if (SeachConditionSingle.getInstance().getSingledBean().getRankSel() != null) {
                    rankSel = SeachConditionSingle.getInstance().getSingledBean().getRankSel();
                }
            }
        } else if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("2")) {
            if (SeachConditionSingle.getInstance().getDoubleBean() != null) {
                if (SeachConditionSingle.getInstance().getDoubleBean().getTimeSel() != null) {
                    timeSel = SeachConditionSingle.getInstance().getDoubleBean().getTimeSel();
                }
                if (SeachConditionSingle.getInstance().getDoubleBean().getSexSel() != null) {
                    sexSel = SeachConditionSingle.getInstance().getDoubleBean().getSexSel();
                }
                if (SeachConditionSingle.getInstance().getDoubleBean().getRankSel() != null) {
                    rankSel = SeachConditionSingle.getInstance().getDoubleBean().getRankSel();
                }
            }
        }

        flow_layout_time.setAdapter(new TagAdapter<String>(SelectionTimes) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_screen_item, flow_layout_time, false);

                tv.setText(s);
                return tv;
            }
        });
        if (timeSel.size() > 0) {
            flow_layout_time.getAdapter().setSelectedList(timeSel.get(0));
        }
        flow_layout_sex.setAdapter(new TagAdapter<String>(sex) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_screen_item, flow_layout_sex, false);
                tv.setText(s);
                return tv;
            }
        });
        if (sexSel.size() > 0) {
            flow_layout_sex.getAdapter().setSelectedList(sexSel.get(0));
        }
        flow_layout_grade.setMaxSelectCount(ranks.size());
        flow_layout_grade.setAdapter(new TagAdapter<String>(ranks) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater mInflater = LayoutInflater.from(_mActivity);
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_screen_item, flow_layout_grade, false);
                tv.setText(s);
                return tv;
            }
        });
        flow_layout_grade.getAdapter().setSelectedList(rankSel);
        // Listeners go on the dialog's own layouts and write into the same fields that the drawer
        // uses.
        flow_layout_time.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    timeSel.clear();
                    timeSel.add(iterator.next());
                } else {
                    timeSel.clear();
                }
            }
        });
        flow_layout_sex.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    sexSel.clear();
                    sexSel.add(iterator.next());
                } else {
                    sexSel.clear();
                }
            }
        });
        flow_layout_grade.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                rankSel = selectPosSet;
            }
        });
        // Clear: empties every choice, closes the dialog and searches with empty filters; it
        // searches pager 0 for type "1" and pager 1 for type "2", not the current item.
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flow_layout_time.getAdapter().clear();
                flow_layout_sex.getAdapter().clear();
                flow_layout_grade.getAdapter().clear();
                timeSel.clear();
                sexSel.clear();
                rankSel.clear();
                dialog.dismiss();
                if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("1")) {
                    singlesearchBean.setTimeSel(timeSel);
                    if (timeSel.size() > 0)
                        singlesearchBean.setTime(timesUp.get(timeSel.get(0)));
                    else singlesearchBean.setTime("");
                    singlesearchBean.setSexSel(sexSel);
                    if (sexSel.size() > 0)
                        singlesearchBean.setSex(sexup.get(sexSel.get(0)));
                    else singlesearchBean.setSex("");
                    singlesearchBean.setRankSel(rankSel);
                    List<String> rankid = new ArrayList<>();
                    for (int i : rankSel
                            ) {
                        rankid.add(bean.data.get(i).rankId);
                    }
                    singlesearchBean.setRankid(rankid);
                    SeachConditionSingle.getInstance().setSingledBean(singlesearchBean);
                    list.get(0).seach();
                } else if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("2")) {
                    doublesearchBean.setTimeSel(timeSel);
                    if (timeSel.size() > 0)
                        doublesearchBean.setTime(timesUp.get(timeSel.get(0)));
                    else doublesearchBean.setTime("");
                    doublesearchBean.setSexSel(sexSel);
                    if (sexSel.size() > 0)
                        doublesearchBean.setSex(sexup.get(sexSel.get(0)));
                    else doublesearchBean.setSex("");
                    doublesearchBean.setRankSel(rankSel);
                    List<String> rankid = new ArrayList<>();
                    for (int i : rankSel
                            ) {
                        rankid.add(bean.data.get(i).rankId);
                    }
                    doublesearchBean.setRankid(rankid);
                    SeachConditionSingle.getInstance().setDoubleBean(doublesearchBean);
                    list.get(1).seach();
                }
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm: closes the dialog first, then applies the same mapping as the drawer's confirm
        // button and searches the current page.
        bt_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("1")) {
                    singlesearchBean.setTimeSel(timeSel);
                    if (timeSel.size() > 0)
                        singlesearchBean.setTime(timesUp.get(timeSel.get(0)));
                    else singlesearchBean.setTime("");
                    singlesearchBean.setSexSel(sexSel);
                    if (sexSel.size() > 0)
                        singlesearchBean.setSex(sexup.get(sexSel.get(0)));
                    else singlesearchBean.setSex("");
                    singlesearchBean.setRankSel(rankSel);
                    List<String> rankid = new ArrayList<>();
                    for (int i : rankSel
                            ) {
                        rankid.add(bean.data.get(i).rankId);
                    }
                    singlesearchBean.setRankid(rankid);
                    SeachConditionSingle.getInstance().setSingledBean(singlesearchBean);
                    list.get(vp.getCurrentItem()).seach();
                } else if (vp.getAdapter().getPageTitle(vp.getCurrentItem()).equals("2")) {

                    doublesearchBean.setTimeSel(timeSel);
                    if (timeSel.size() > 0)
                        doublesearchBean.setTime(timesUp.get(timeSel.get(0)));
                    else doublesearchBean.setTime("");
                    doublesearchBean.setSexSel(sexSel);
                    if (sexSel.size() > 0)
                        doublesearchBean.setSex(sexup.get(sexSel.get(0)));
                    else doublesearchBean.setSex("");
                    doublesearchBean.setRankSel(rankSel);
                    List<String> rankid = new ArrayList<>();
                    for (int i : rankSel
                            ) {
                        rankid.add(bean.data.get(i).rankId);
                    }
                    doublesearchBean.setRankid(rankid);
                    SeachConditionSingle.getInstance().setDoubleBean(doublesearchBean);
                    list.get(vp.getCurrentItem()).seach();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView; done before the base teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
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

}
