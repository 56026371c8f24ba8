/*
 * Shows the user's collected coaches in a pull-to-refresh list and routes taps to detail screens.
 * The presenter loads the data and hands it back through initList, and the first time the page
 * becomes visible it triggers one automatic refresh. A tapped item with type "1" opens its
 * one-on-one details either directly or after a single/double choice dialog. A tapped item with
 * type "0" makes the presenter fetch that coach's service types, which come back through initTypes
 * and either navigate at once or show a choice dialog. Navigation is done by posting a
 * CollectEvent that wraps the target fragment on EventBus rather than by starting the fragment
 * here.
 */
package com.alvivo.skiing.ui.fragment.collection;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.CollectionCoachRecycleAdapter;
import com.alvivo.skiing.base.BaseFragment;
import com.alvivo.skiing.bean.CoachCellectBean;
import com.alvivo.skiing.bean.TypesBean;
import com.alvivo.skiing.custom.MyRefreshLayout;
import com.alvivo.skiing.event.CollectEvent;
import com.alvivo.skiing.ui.fragment.first.CoachDetailsFragment;
import com.alvivo.skiing.ui.fragment.first.OneonOneDetailsFragment;
import com.alvivo.skiing.ui.presenter.CollectCoachPresenterCompl;
import com.alvivo.skiing.ui.view.CollectCoachView;
import com.alvivo.skiing.utils.PromptManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoachPagerFragment extends BaseFragment implements CollectCoachView {
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.swipeLayout)
    MyRefreshLayout swipeLayout;

    private CollectionCoachRecycleAdapter adapter;
    /**
     * Created in initView with this fragment as its view, so the refresh listener set up in
     * setListener relies on initView having run first.
     */
    private CollectCoachPresenterCompl compl;

    /**
     * Backing list handed to the adapter; initList refills it in place so the same adapter sees
     * the new rows.
     */
    private List<CoachCellectBean.Data> list = new ArrayList<>();
    /**
     * Holds whichever choice dialog was shown last, and the button listeners dismiss it through
     * this field.
     */
    private Dialog dialog;
    /**
     * Set once the automatic refresh has fired; each item tap clears it so that returning to this
     * page refreshes again.
     */
    private boolean isload;

    public static CoachPagerFragment newInstance() {
        Bundle args = new Bundle();
        CoachPagerFragment fragment = new CoachPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_recyclerview, null);
        compl = new CollectCoachPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        recycle_view.setLayoutManager(new LinearLayoutManager(_mActivity));
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull reloads from the presenter, which reports back through initList and
                // then dismssProssdialog.
                compl.initData();
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes only on the first visibility, or on the first one after an item tap, not on
        // every page switch.
        if (!isload) {
            swipeLayout.autoRefresh();
            isload = true;
        }
    }

    @Override
    public void changeView() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initList(CoachCellectBean bean) {
        // Clearing and refilling keeps the same list instance the adapter was built with;
        // assigning a new list would leave the adapter showing the old rows.
        list.clear();
        list.addAll(bean.data);
        // The adapter is built from the first result only, and later results just notify it.
        if (adapter == null) {
            adapter = new CollectionCoachRecycleAdapter(list);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) recycle_view.getParent());
        adapter.openLoadAnimation(1);//开启动画
        // The adapter and its click listener are set again on every load, replacing the previous
        // ones.
        recycle_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isload = false;
                CoachCellectBean.Data data = (CoachCellectBean.Data) adapter.getItem((position));
                // Both fields are compared as strings; an item whose type or skateboardType
                // matches none of the listed values does nothing on tap.
                if (data.type.equals("1")) {//一对一
                    if (data.skateboardType.equals("0")) {//单板
                        EventBus.getDefault().post(new CollectEvent(OneonOneDetailsFragment.newInstance(data.aloneONE,"0")));
                    } else if (data.skateboardType.equals("1")) {//双板
                        EventBus.getDefault().post(new CollectEvent(OneonOneDetailsFragment.newInstance(data.aloneTWO,"1")));
                    } else if (data.skateboardType.equals("2")) {//都会
                       // When the coach teaches both, the user picks in the dialog, which then
                       // uses aloneONE or aloneTWO.
                       showChoseOneTypeDialog(data);
                    }
                } else if (data.type.equals("0")) {
                    // The answer arrives later in initTypes with this same coach id.
                    compl.getCocachType(data.coachId);
                }
            }
        });
    }

    @Override
    public void initTypes(TypesBean bean, String cid) {
        // Exactly one type navigates at once with its own monomerId and serviceType; any other
        // count, including zero, shows the dialog.
        if (bean.data.size() == 1) {
            TypesBean.Data data = bean.data.get(0);
            EventBus.getDefault().post(new CollectEvent(CoachDetailsFragment.newInstance(cid, data.monomerId, data.serviceType)));
        } else {
            showChoseTypeDialog(bean, cid);
        }

    }

    public void showChoseTypeDialog(final TypesBean bean, final String cid) {
        dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_chose_plate, null);
        int width = GlobalParams.winWidth;
        // The dialog is 90 percent of the stored window width, for example 1080 gives 972;
        // multiplying before dividing keeps integer precision.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(90 * width / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, layoutParams);
        dialog.show();
        TextView tv_singl = viewDialog.findViewById(R.id.tv_singl);
        TextView tv_double = viewDialog.findViewById(R.id.tv_double);
        //单板
        tv_singl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Posts one event for each entry whose serviceType is "0", so no match navigates
                // nowhere and several matches post several events.
                for (int i = 0; i < bean.data.size(); i++) {
                    if (bean.data.get(i).serviceType.equals("0")) {
                        EventBus.getDefault().post(new CollectEvent(CoachDetailsFragment.newInstance(cid, bean.data.get(i).monomerId, "0")));
                    }
                }
            }
        });
        //双板
        tv_double.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same rule as the single button, matching serviceType "1".
                for (int i = 0; i < bean.data.size(); i++) {
                    if (bean.data.get(i).serviceType.equals("1")) {
                        EventBus.getDefault().post(new CollectEvent(CoachDetailsFragment.newInstance(cid, bean.data.get(i).monomerId, "1")));
                    }
                }

            }
        });
    }

    /**
     * Uses the same dialog layout as showChoseTypeDialog, but both choices come from the item
     * itself and no server lookup is needed.
     */
    public void showChoseOneTypeDialog(CoachCellectBean.Data data) {
        dialog = new Dialog(_mActivity, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_chose_plate, null);
        int width = GlobalParams.winWidth;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(90 * width / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, layoutParams);
        dialog.show();
        TextView tv_singl = viewDialog.findViewById(R.id.tv_singl);
        TextView tv_double = viewDialog.findViewById(R.id.tv_double);
        //单板
        tv_singl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CollectEvent(OneonOneDetailsFragment.newInstance(data.aloneONE,"0")));
                dialog.dismiss();

            }
        });
        //双板
        tv_double.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CollectEvent(OneonOneDetailsFragment.newInstance(data.aloneTWO,"1")));
                dialog.dismiss();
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
        // Also ends the pull-to-refresh animation, whether it was started by a pull or by
        // autoRefresh.
        swipeLayout.finishRefresh();
    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(_mActivity, message);
    }
}
