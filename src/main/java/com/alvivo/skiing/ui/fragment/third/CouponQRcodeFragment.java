/*
 * Shows a coupon's id both as text and as a QR code built from it. The id arrives through
 * newInstance's arguments, is read in initView, and is rendered in initData.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.utils.ZxingUtils;

public class CouponQRcodeFragment extends BaseSwipeBackFragment {

    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.img_qrcode)
    ImageView img_qrcode;
    @BindView(R.id.tv_id)
    TextView tv_id;

    private String id;


    /**
     * Stores id under the "id" key that initView reads back.
     */
    public static CouponQRcodeFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        CouponQRcodeFragment fragment = new CouponQRcodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_coupon_qrcode, null);
        id = getArguments().getString("id");
        return view;
    }

    @Override
    public void initData() {
        // The text view shows the bare id, without the prefix used in the QR code.
        tv_id.setText(id);

        // The QR payload is the id prefixed with "7,", so an id of "A1" encodes "7,A1". A null id
        // becomes "7,null" through string concatenation.
        img_qrcode.setImageBitmap(ZxingUtils.createBitmap(_mActivity,"7,"+id));
        
    }

    @Override
    public void setListener() {
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
