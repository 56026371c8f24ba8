/*
 * Lists the user's members and lets the user pick, edit, delete or add one, or bind a card to one.
 * The arguments from newInstance set the behavior: source selects what a row tap returns and how,
 * while usercardid, cardpeople and cardDelType decide what a row's rl_usually area opens. initData
 * asks MembrePresenterCompl to load, and the MemberView callbacks initlist and deleteSuccess
 * rebuild the list and handle a removed member. A pick goes back either as a fragment result or as
 * a GrowMemberEvent on EventBus, and then the screen pops.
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
import com.alvivo.skiing.ui.presenter.MembrePresenterCompl;
import com.alvivo.skiing.ui.view.MemberView;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.maning.mndialoglibrary.MStatusDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员fragment
 */

public class MemberFragment extends BaseSwipeBackFragment implements MemberView {
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.recy_member)
    RecyclerView recy_member;
    MembrePresenterCompl membrePresenterCompl;
    /**
     * Backing list handed to the adapter on first load; initlist refills this same list in place,
     * so the adapter keeps seeing it.
     */
    public List<MemberBean.Data> data = new ArrayList<>();
    /**
     * Footer row holding the add-member button, inflated once in initView and re-attached on every
     * initlist.
     */
    private View footview;
    private MemberRecycleAdapter adapter;
    /**
     * "ORDER", "GROW", "WINTERA" or "WINTERC" decides what a row tap does; any other non-null
     * value makes row taps do nothing.
     */
    private String source;
    /**
     * Request code passed to startForResult when the season card screen is opened.
     */
    int RequestCode = 1;
    /**
     * An empty or null usercardid means no card is being bound, so a row's rl_usually area opens
     * the season card screen instead of activation.
     */
    String usercardid;
    String cardpeople;
    /**
     * Only the value "3" makes binding check that the member's membertypes equals cardpeople.
     */
    String cardDelType;
    private boolean isEditable;

    private MStatusDialog mMStatusDialog;

    public static MemberFragment newInstance(String source, String usercardid, String cardpeople, String cardDelType) {
        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString("usercardid", usercardid);
        args.putString("cardpeople", cardpeople);
        args.putString("cardDelType", cardDelType);

        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_member, null);
        // Inflated without a parent so the adapter can attach it as a footer later.
        footview = inflater.inflate(R.layout.recycle_foot_view, null, false);
        source = getArguments().getString("source");
        usercardid = getArguments().getString("usercardid");
        cardpeople = getArguments().getString("cardpeople");
        cardDelType = getArguments().getString("cardDelType");
        membrePresenterCompl = new MembrePresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {
        membrePresenterCompl.initData();
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        // The footer's button can be wired here, before the footer is added to any adapter,
        // because footview already exists from initView; its click is handled in onClick.
        TextView tv_add_member = footview.findViewById(R.id.tv_add_member);
        tv_add_member.setOnClickListener(this);
        recy_member.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("我的成员");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_member:
                // Opens the add screen with false and no member, whereas the edit icon passes true
                // and the tapped row.
                start(AddMemberFragment.newInstance(false, null));
                break;
            case R.id.img_title_left:
                pop();
                break;
        }
    }

    @Override
    public void deleteSuccess(DeleteMemberBean bean) {
        // The list is reloaded first, whichever member was removed.
        membrePresenterCompl.initData();
        String memberID = SharedPreferencesUtils.getString(_mActivity, "memberID", null);
        // With no saved id there is nothing to compare against, so only the reload happens.
        if (null != memberID) {
            // If the deleted member is the one stored as "memberID", the saved id is cleared and
            // the growth screen, if open, reloads so it no longer shows that member.
            if (bean.data.memberid.equals(memberID)) {
                SharedPreferencesUtils.saveString(_mActivity, "memberID", null);
                NewGrowUpFragment growUp = findFragment(NewGrowUpFragment.class);
                if (growUp != null) {
                    growUp.initData();
                }
            }
        }

    }

    @Override
    public void initlist(MemberBean bean) {
        //数据列表
        data.clear();
        // Clearing and refilling the same list keeps the reference given to the adapter on first
        // load, so notifyDataSetChanged on later loads shows the new rows.
        data.addAll(bean.data);
        if (adapter == null) {
            // Created once, and the adapter also receives source.
            adapter = new MemberRecycleAdapter(data, source);
        } else {
            adapter.notifyDataSetChanged();
        }
        //加载动画
        adapter.openLoadAnimation(1);
        // setAdapter runs on every load, including the reload after a delete.
        recy_member.setAdapter(adapter);
        //新增成员布局
        adapter.removeAllFooterView();
        // Footers are removed first, so repeated loads leave exactly one add-member footer.
        adapter.addFooterView(footview);
        // Both listeners are set again on each load.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberBean.Data data = (MemberBean.Data) adapter.getItem(position);
                // ORDER sends the member back to the caller as a fragment result with code -1 and
                // isResult true, then pops.
                if (source.equals("ORDER")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.memberid);
                    bundle.putString("nickname", data.nickname);
                    bundle.putString("name", data.name);
                    bundle.putString("phone", data.phone);
                    bundle.putString("idcard", data.identification);
                    bundle.putBoolean("isResult", true);
                    setFragmentResult(-1, bundle);
                    pop();
                } else if (source.equals("GROW")) {
                    // GROW delivers the member through EventBus rather than a fragment result, so
                    // any subscriber to GrowMemberEvent receives it.
                    EventBus.getDefault().post(new GrowMemberEvent(data));
                    pop();
                } else if (source.equals("WINTERA")) {
                    // WINTERA accepts only membertype "0"; any other member keeps this screen open
                    // and shows a toast asking for an adult member.
                    if (data.membertype.equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.memberid);
                        bundle.putString("nickname", data.nickname);
                        bundle.putString("name", data.name);
                        bundle.putString("phone", data.phone);
                        bundle.putString("idcard", data.identification);
                        bundle.putBoolean("isResult", true);
                        // The extra "type" entry tells the receiver which of the two winter
                        // sources produced the result.
                        bundle.putString("type", "WINTERA");
                        setFragmentResult(-1, bundle);
                        pop();
                    } else {
                        showToast("请选择成人成员");
                    }
                } else if (source.equals("WINTERC")) {
                    // WINTERC mirrors WINTERA but accepts only membertype "1", and otherwise asks
                    // for a child member.
                    if (data.membertype.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.memberid);
                        bundle.putString("nickname", data.nickname);
                        bundle.putString("name", data.name);
                        bundle.putString("phone", data.phone);
                        bundle.putString("idcard", data.identification);
                        bundle.putBoolean("isResult", true);
                        bundle.putString("type", "WINTERC");
                        setFragmentResult(-1, bundle);
                        pop();
                    } else {
                        showToast("请选择儿童成员");
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Shared by the two nested dialogs of a delete for a member with a card, and created
            // anew on each such delete.
            AlertDialog.Builder builder;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MemberBean.Data data = (MemberBean.Data) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.rl_usually:
                        // With no card to bind, a tap starts the season card screen for a result
                        // under RequestCode, passing "GROW" and the member.
                        if (TextUtils.isEmpty(usercardid)) {
                            startForResult(SeasonCardFragment.newInstance("GROW", data), RequestCode);
                        } else {
                            // Type "3" cards must match the member type: with cardpeople "1", a
                            // member whose membertypes is "0" gets the mismatch toast and nothing
                            // opens.
                            if (cardDelType.equals("3")) {
                                if (data.membertypes.equals(cardpeople)) {
                                    start(ActivationCardFragment.newInstance(data, usercardid));
                                } else {
                                    showToast("绑卡成员类型与卡片成员类型不匹配");
                                }
                            } else {
                                // Other card types skip the type check and open activation
                                // directly.
                                start(ActivationCardFragment.newInstance(data, usercardid));
                            }
                        }
                        break;
                    case R.id.img_member_edit:
                        start(AddMemberFragment.newInstance(true, data));
                        break;
                    case R.id.img_member_delete:
                        // A member with a card gets two confirmations. deleteMember runs only
                        // after the second positive button, and either cancel button closes its
                        // dialog without deleting.
                        if (!TextUtils.isEmpty(data.usercardid)) {
                            // the field builder is reused by the second confirmation dialog
                            builder = new AlertDialog.Builder(_mActivity);
                            builder.setTitle("提示")
                                    .setMessage("此用户有卡激活,确定删除成员?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            builder.setTitle("提示")
                                                    .setMessage("确定删除此成员?")
                                                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            membrePresenterCompl.deleteMember(data.memberid);
                                                        }
                                                    })
                                                    .setNegativeButton("取消", null);
                                            builder.create().show();
                                        }
                                    })
                                    .setNegativeButton("取消", null);
                            builder.create().show();
                        } else {
                            // This local builder shadows the field; a member without a card needs
                            // only this one confirmation.
                            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
                            builder.setTitle("提示")
                                    .setMessage("确定删除此成员?")
                                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            membrePresenterCompl.deleteMember(data.memberid);
                                        }
                                    })
                                    .setNegativeButton("取消", null);
                            builder.create().show();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showProssdialog() {
        // The dialog and toast helpers all go through PromptManager with the host activity.
        PromptManager.showProgreeDialog(_mActivity);
    }

    @Override
    public void dismssProssdialog() {
        PromptManager.dismissDialog();
    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(_mActivity,message);
    }
}
