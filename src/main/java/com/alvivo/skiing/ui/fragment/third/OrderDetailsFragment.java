/*
 * Shows the details of one booking order and, for one status, a QR code for it. newInstance stores
 * the order and a status string as arguments, and initView reads them back. initData fills the
 * view in two passes: first the status label and QR code, chosen by status, then the project,
 * region, time, person and remarks, chosen by the order's type string. Types "0" and "4" are
 * filled the same way, "1" adds an end date, and "2" uses other fields and hides the price and
 * remarks rows; any other type leaves those views as inflated.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.OrderListBean;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.ZxingUtils;

public class OrderDetailsFragment extends BaseSwipeBackFragment {
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_reservation_person)
    TextView tv_reservation_person;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rl_price)
    RelativeLayout rl_price;
    @BindView(R.id.img_qr_code)
    ImageView img_qr_code;
    @BindView(R.id.rl_remarks)
    RelativeLayout rl_remarks;
    private OrderListBean.Data data;
    private String status;

    public static OrderDetailsFragment newInstance(OrderListBean.Data data, String status) {
        final Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putString("status", status);
        final OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Collects the formatted dates of data.gtimes before they are written to tv_time; as a field,
     * its contents last for the life of the fragment instance.
     */
    StringBuilder sb = new StringBuilder();

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_order_details, null);
        data = (OrderListBean.Data) getArguments().getSerializable("data");
        status = getArguments().getString("status");
        return view;
    }

    @Override
    public void initData() {
        // Only status "2" makes the QR view visible and draws a code. "4" and "6" blank the label,
        // "0" gets the 待支付 text and anything else gets 已支付.
        if (status.equals("0")) {
            tv_status.setText("待支付：");
        } else if (status.equals("4")) {
            tv_status.setText("");
        } else if (status.equals("6")) {
            tv_status.setText("");
        } else if (status.equals("2")) {
            tv_status.setText("已支付：");
            // With a type other than "0", "1", "2" or "4", the QR view is made visible but no
            // bitmap is set.
            img_qr_code.setVisibility(View.VISIBLE);
            // QR code content is "<type>,<id of the order for that type>"
            if (data.type.equals("0")) {
                img_qr_code.setImageBitmap(ZxingUtils.createBitmap(_mActivity, data.type + "," + data.mrid));
            } else if (data.type.equals("1")) {
                // For example, type "1" with grid 37 encodes the text "1,37".
                img_qr_code.setImageBitmap(ZxingUtils.createBitmap(_mActivity, data.type + "," + data.grid));
            } else if (data.type.equals("2")) {
                img_qr_code.setImageBitmap(ZxingUtils.createBitmap(_mActivity, data.type + "," + data.oid));
            } else if (data.type.equals("4")) {
                img_qr_code.setImageBitmap(ZxingUtils.createBitmap(_mActivity, data.type + "," + data.aloneReserveid));
            }
        } else {
            tv_status.setText("已支付：");
        }
        // The price gets a yen sign in front, so price 120 shows ¥120; it is set for every type,
        // though type "2" then hides its row.
        tv_price.setText("¥" + data.price);
        if (data.type.equals("0")) {
            // An empty or null scon falls back to stype.
            if (TextUtils.isEmpty(data.scon)) {
                tv_project.setText(data.stype);
            } else {
                tv_project.setText(data.scon);
            }
            tv_region.setText(data.rname + " " + data.sname);
            // With a gtimes list, each entry's stime is formatted as yyyy/MM/dd and followed by a
            // space; without one, the order's single stime is shown.
            if (data.gtimes != null) {
                for (OrderListBean.Data.Gtimes s : data.gtimes) {
                    sb.append(DateUtils.stampToDate(s.stime, "yyyy/MM/dd") + " ");
                }
                tv_time.setText(sb.toString());
            } else {
                tv_time.setText(DateUtils.stampToDate(data.stime, "yyyy/MM/dd"));
            }
            // The first entry of peoples is shown as the reservation person; when there is no
            // list, the order's own name and phone are used.
            if (data.peoples != null) {
                tv_reservation_person.setText(data.peoples.get(0).name + " " + data.peoples.get(0).phone);
            } else {
                tv_reservation_person.setText(data.name + " " + data.phone);
            }
            tv_remarks.setText(data.text);
        } else if (data.type.equals("1")) {
            tv_project.setText(data.gname);
            tv_region.setText(data.rname + " " + data.sname);
            // Both ends of the range are formatted as yyyy/MM/dd and joined by a hyphen.
            tv_time.setText(DateUtils.stampToDate(data.stime, "yyyy/MM/dd") + "-" + DateUtils.stampToDate(data.etime, "yyyy/MM/dd"));
            tv_remarks.setText(data.text);
            if (data.peoples != null) {
                tv_reservation_person.setText(data.peoples.get(0).name + " " + data.peoples.get(0).phone);
            } else {
                tv_reservation_person.setText(data.name + " " + data.phone);
            }
        } else if (data.type.equals("2")) {
            tv_project.setText(data.types);
            tv_region.setText(data.siteName);
            tv_time.setText(DateUtils.stampToDate(data.stime, "yyyy/MM/dd"));
            tv_reservation_person.setText(data.name + " " + data.phone);
            tv_remarks.setText(data.text);
            // INVISIBLE keeps the price row's space in the layout, while GONE removes the remarks
            // row entirely.
            rl_price.setVisibility(View.INVISIBLE);
            rl_remarks.setVisibility(View.GONE);
        } else if (data.type.equals("4")) {
            if (TextUtils.isEmpty(data.scon)) {
                tv_project.setText(data.stype);
            } else {
                tv_project.setText(data.scon);
            }
            tv_region.setText(data.rname + " " + data.sname);
            if (data.gtimes != null) {
                for (OrderListBean.Data.Gtimes s : data.gtimes) {
                    sb.append(DateUtils.stampToDate(s.stime, "yyyy/MM/dd"));
                }
                tv_time.setText(sb.toString());
            } else {
                tv_time.setText(DateUtils.stampToDate(data.stime, "yyyy/MM/dd"));
            }
            if (data.peoples != null) {
                tv_reservation_person.setText(data.peoples.get(0).name + " " + data.peoples.get(0).phone);
            } else {
                tv_reservation_person.setText(data.name + " " + data.phone);
            }
            tv_remarks.setText(data.text);
        }
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("订单详情");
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
}
