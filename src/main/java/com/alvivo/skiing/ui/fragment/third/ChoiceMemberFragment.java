/*
 * Shows the account's members and, depending on the source argument given to newInstance, hands a
 * tapped member back: as a fragment result for "ORDER", as a GrowMemberEvent on EventBus for
 * "GROW", or by opening an appointment screen picked by the member's card type for
 * "cardappointment". initView reads the arguments and builds the presenter. initData asks the
 * presenter to load, and the list comes back through initlist, which refills the shared data list
 * and rewires the adapter's listeners. Row buttons let the user edit a member, delete one (confirm
 * dialog, then deleteMember, then deleteSuccess reloads) or open card binding and activation.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.MemberRecycleAdapter;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.DeleteMemberBean;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.event.GrowMemberEvent;
import com.alvivo.skiing.ui.fragment.second.NewGrowUpFragment;
import com.alvivo.skiing.ui.fragment.second.SeasonCardAllAppointment;
import com.alvivo.skiing.ui.fragment.second.SeasonCardAppointmentFragment;
import com.alvivo.skiing.ui.fragment.second.SimulationAppointmentFragment;
import com.alvivo.skiing.ui.presenter.MembrePresenterCompl;
import com.alvivo.skiing.ui.view.MemberView;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.maning.mndialoglibrary.MStatusDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择成员
 */
public class ChoiceMemberFragment extends BaseSwipeBackFragment implements MemberView {

    /**
     * These four views are set from the inflated layout by ChoiceMemberFragment_ViewBinding and
     * set back to null by its unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.recy_member)
    RecyclerView recy_member;

    /**
     * Created in initView with this fragment as its view, so it must exist before initData runs;
     * its results arrive through initlist, deleteSuccess and the dialog and toast methods below.
     */
    MembrePresenterCompl membrePresenterCompl;
    private MemberRecycleAdapter adapter;
    /**
     * Inflated in initView only to reach the add-member button that setListener wires to onClick.
     */
    private View footview;
    private MStatusDialog mMStatusDialog;
    private boolean isEditable;//是否是编辑
    /**
     * The same list instance is handed to the adapter on the first load, so later loads clear and
     * refill it in place instead of replacing it.
     */
    public List<MemberBean.Data> data = new ArrayList<>();
    /**
     * Chooses what a row tap does: "ORDER", "GROW" or "cardappointment". Any other value makes a
     * tap do nothing.
     */
    private String source;
    /**
     * The card passed in by the caller; null or empty means no card is open, which sends the
     * rl_usually tap to SeasonCardFragment instead of activation.
     */
    String usercardid;
    String cardDelType;       // 卡种类型
    String cardpeople;        // 卡限制的成员类型
    /**
     * Passed as the request code when SeasonCardFragment is started for a result.
     */
    int RequestCode =1;       //去激活标识


    /**
     * Stores the four strings under the keys initView reads back. Any of them may be null, but
     * source must not be null, because row taps call equals on it.
     */
    public static ChoiceMemberFragment newInstance(String source,String usercardid,String cardpeople,String cardDelType) {
        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString("usercardid",usercardid);
        args.putString("cardpeople",cardpeople);
        args.putString("cardDelType",cardDelType);
        ChoiceMemberFragment fragment = new ChoiceMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_member, null);
        footview = inflater.inflate(R.layout.recycle_foot_view, null, false);
        // getArguments is non-null only when the fragment was built through newInstance.
        source = getArguments().getString("source");
        usercardid =getArguments().getString("usercardid");
        cardpeople =getArguments().getString("cardpeople");
        cardDelType =getArguments().getString("cardDelType");
        membrePresenterCompl = new MembrePresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {
        // Asynchronous from this fragment's side: the member list arrives later through initlist.
        membrePresenterCompl.initData();
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        // The footer button's clicks reach onClick, where the switch handles only img_title_left.
        // Every other id is left to super.onClick.
        TextView tv_add_member = footview.findViewById(R.id.tv_add_member);
        tv_add_member.setOnClickListener(this);
        // The layout manager is set here, before initlist first attaches the adapter.
        recy_member.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("请选择成员");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
        }
    }

    @Override
    public void deleteSuccess(DeleteMemberBean bean) {
        // The list is reloaded whether or not the deleted member was the stored one.
        membrePresenterCompl.initData();
        // Example: if "memberID" holds "42" and the deleted bean's memberid is "42", the key is
        // cleared so it no longer points at a removed member. Any other id leaves it untouched.
        String memberID = SharedPreferencesUtils.getString(_mActivity, "memberID", null);
        if (memberID != null) {
            if (bean.data.memberid.equals(memberID)) {
                SharedPreferencesUtils.saveString(_mActivity, "memberID", null);
                // The growth screen that runs is NewGrowUpFragment; if it is open it reloads.
                NewGrowUpFragment growUp = findFragment(NewGrowUpFragment.class);
                if (growUp != null) {
                    growUp.initData();
                }
            }
        }
    }

    @Override
    public void initlist(MemberBean bean) {
        // A bean is expected here: bean.data is read without a null check, and its items replace
        // the previous contents.
        data.clear();
        data.addAll(bean.data);

        // Only the first load creates the adapter; later loads just notify it. The adapter is
        // reattached and its listeners are set again on every load, and each new listener replaces
        // the previous one.
        if (adapter == null) {
            adapter = new MemberRecycleAdapter(data, source);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.openLoadAnimation(1);
        recy_member.setAdapter(adapter);
        // Any footer is removed, so the list shows no add-member footer.
        adapter.removeAllFooterView();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberBean.Data data = (MemberBean.Data) adapter.getItem(position);
                //点击订单 捎信返回数据
                if (source.equals("ORDER")) {
                    Bundle bundle = new Bundle();
                    // The caller reads these keys in its fragment-result callback. "isResult" lets
                    // it tell this result apart from a plain return.
                    bundle.putString("id", data.memberid);
                    bundle.putString("nickname", data.nickname);
                    bundle.putString("name", data.name);
                    bundle.putString("phone", data.phone);
                    bundle.putString("idcard", data.identification);
                    bundle.putBoolean("isResult", true);
                    setFragmentResult(RESULT_OK, bundle);
                    pop();
                }else if (source.equals("GROW")) {
                    GrowMemberEvent memberEvent = new GrowMemberEvent(data);
                    // Subscribers to GrowMemberEvent get the member; the screen then closes
                    // without a fragment result.
                    EventBus.getDefault().post(memberEvent);
                    pop();
                }else if (source.equals("cardappointment")){
                  //首先验证数据
                    if(null==data){
                        PromptManager.showToast(_mActivity,"请先选择成员");
                    }else if (TextUtils.isEmpty(data.usercardid)){
                        PromptManager.showToast(_mActivity,"成员没有绑定季卡");
                    }else if (data.usercardDelType.equals("1") || data.usercardDelType.equals("0") || data.usercardDelType.equals("4")) {//走模拟练车预约界面
                        start(SimulationAppointmentFragment.newInstance(data));
                    }else if (data.usercardDelType.equals("6")){//走无限次次卡预约流程
                        start(SeasonCardAllAppointment.newInstance(data));
                    }else {//其他卡种走季卡逻辑
                        start(SeasonCardAppointmentFragment.newInstance(data));
                    }

                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // One builder shared by both confirmation steps. Confirming the first dialog
            // reconfigures this same builder with the plain delete message and shows a second
            // dialog, so deleting a member with an active card takes two confirmations.
            AlertDialog.Builder builder;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final MemberBean.Data data = (MemberBean.Data) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.img_member_edit:
                        // true is passed along with the member, so AddMemberFragment opens for
                        // this existing member.
                        start(AddMemberFragment.newInstance(true, data));
                        break;
                    case R.id.img_member_delete:

                        //如果有卡激活则提示信息
                        if (!TextUtils.isEmpty(data.usercardid)) {
                            builder = new AlertDialog.Builder(_mActivity);
                            builder.setTitle("提示").setMessage("此用户有卡激活,确定删除成员?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    builder.setTitle("提示").setMessage("确定删除此成员?").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The list refreshes only after the presenter reports
                                            // success through deleteSuccess.
                                            membrePresenterCompl.deleteMember(data.memberid);
                                        }
                                    }).setNegativeButton("取消", null);
                                    builder.create().show();
                                }
                            }).setNegativeButton("取消", null);
                            builder.create().show();
                        } else {
                            //否则进行普通删除
                            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
                            builder.setTitle("提示").setMessage("确定删除此成员?").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    membrePresenterCompl.deleteMember(data.memberid);
                                }
                            }).setNegativeButton("取消", null);
                            builder.create().show();

                        }
                        break;
                    case R.id.rl_usually:
                        // This checks the fragment's own usercardid from the arguments, not the
                        // tapped member's card.
                        if (TextUtils.isEmpty(usercardid)) {//没开卡
                            // The member goes to SeasonCardFragment with "GROW", and any result
                            // comes back under RequestCode.
                            startForResult(SeasonCardFragment.newInstance("GROW",data),RequestCode);
                        } else {//有开卡
                            //判断卡种类型
                            if(cardDelType.equals("3")){
                                //卡种成员类型要与用户成员类型匹配
                               if(data.membertypes.equals(cardpeople)){
                                   start(ActivationCardFragment.newInstance(data,usercardid));
                               }else {
                                   showToast("绑卡成员类型与卡片成员类型不匹配");
                               }
                            }else{
                            //不是单独卡种 激活
                            start(ActivationCardFragment.newInstance(data,usercardid));
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showProssdialog() {
        // MemberView's dialog and toast callbacks all go through PromptManager with the host
        // activity.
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
