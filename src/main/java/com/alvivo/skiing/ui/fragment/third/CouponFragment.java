/*
 * Lists the user's coupons and lets the user redeem a typed code. initView builds
 * CouponPresenterCompl, and initData asks it for the list, which returns through initList. The
 * exchange button calls exchangeCoupon, which gets the code through getCoupon; on success
 * exchangeSuccess shows a toast and reloads. Tapping a coupon opens a screen chosen by its
 * couponserviceType.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.CouponRecycleAdapter;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.CouponBean;
import com.alvivo.skiing.ui.presenter.CouponPresenterCompl;
import com.alvivo.skiing.ui.view.CouponView;
import com.alvivo.skiing.utils.PromptManager;

import java.util.ArrayList;
import java.util.List;

//优惠券
public class CouponFragment extends BaseSwipeBackFragment implements CouponView {
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.recycle_coupon)
    RecyclerView recycle_coupon;
    @BindView(R.id.et_coupon)
    EditText et_coupon;
    @BindView(R.id.bt_exchange)
    Button bt_exchange;
    private CouponPresenterCompl compl;
    /**
     * Handed to the adapter on the first load and refilled in place on later loads.
     */
    private List<CouponBean.Data> data = new ArrayList<>();
    private CouponRecycleAdapter adapter;

    /**
     * Takes no parameters, so the arguments bundle is always empty.
     */
    public static CouponFragment newInstance() {
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_coupon, null);
        compl = new CouponPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {
        compl.initCouponList();
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        bt_exchange.setOnClickListener(this);
        recycle_coupon.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("我的优惠券");
    }

    @Override
    public void onClick(View v) {
       super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.bt_exchange:  //兑换优惠券
                // The presenter reads the code back through getCoupon.
                compl.exchangeCoupon();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard before the view goes away, since et_coupon may still have it
        // open.
        hideSoftInput();
        super.onDestroyView();
    }

    @Override
    public void exchangeSuccess() {
        showToast("兑换成功!");
        // Reloads so the redeemed coupon appears in the list.
        initData();
    }
    @Override
    public void initList(CouponBean bean) {
        data.clear();
        // A null bean leaves the list empty, so the empty view set below is shown.
        if(bean!=null) {
            data.addAll(bean.data);
        }
        if (adapter == null) {
            adapter = new CouponRecycleAdapter(data);
        } else {
            adapter.notifyDataSetChanged();
        }
        recycle_coupon.setAdapter(adapter);
        // The empty layout is inflated into the RecyclerView's parent and shown whenever data has
        // no items.
        adapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) recycle_coupon.getParent());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponBean.Data item = (CouponBean.Data) adapter.getItem(position);
                // For example, "11" opens CouponWintercampOneFragment. Types not listed in these
                // branches open nothing.
                if (item.couponserviceType.equals("7")){ //模拟练车(7)
                    start(CouponQRcodeFragment.newInstance(item.userCouponId));
                }else if(item.couponserviceType.equals("8")) {  //已预约(8)
                    start(CouponOrderUpdataFragment.newInstance(item.couponName,item.userCouponId));
                }else if(item.couponserviceType.equals("6")){  //模拟练车预约
                    start(SimulationCouponAppointmentFragment.newInstance(item));
                }else if(item.couponserviceType.equals("9")){
                    start(CouponWintercampParentingFragment.newInstance(item));
                }else if(item.couponserviceType.equals("10")||item.couponserviceType.equals("11")) {
                    start(CouponWintercampOneFragment.newInstance(item));
                }

            }
        });
    }

    @Override
    public String getCoupon() {
        // Surrounding spaces are trimmed, so "  AB12 " becomes "AB12" and blank input gives an
        // empty string.
        return et_coupon.getText().toString().trim();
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
