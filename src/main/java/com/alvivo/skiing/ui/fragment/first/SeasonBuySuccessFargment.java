/*
 * Shows a payment-success screen with a card image loaded from the URL given to newInstance, and
 * offers two exits: back to MainFragment or on to SeasonCardFragment. The URL travels through the
 * fragment arguments, is read in initView and used in setListener, so initView has to run first.
 * The back key and the back-to-main link both pop the stack down to MainFragment rather than
 * returning to the previous screen.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.ui.fragment.MainFragment;
import com.alvivo.skiing.ui.fragment.third.SeasonCardFragment;

public class SeasonBuySuccessFargment extends BaseSwipeBackFragment {
  @BindView(R.id.img_title_left)
  ImageView img_title_left;
  @BindView(R.id.textView_title)
  TextView textView_title;
  @BindView(R.id.tv_back_to_main)
  TextView tv_back_to_main;
  @BindView(R.id.tv_kapian)
  TextView tv_kapian;
  @BindView(R.id.img_card)
  ImageView img_card;
  private String imgurl;

  public static SeasonBuySuccessFargment newInstance(String imgurl) {
    Bundle args = new Bundle();
    args.putString("imgurl", imgurl);
    SeasonBuySuccessFargment fragment = new SeasonBuySuccessFargment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View initView(LayoutInflater inflater) {
    view = inflater.inflate(R.layout.fragment_season_buy_success, null);
    imgurl = getArguments().getString("imgurl");
    cansw = false;
    return view;
  }

  @Override
  public void initData() {

  }

  @Override
  public void setListener() {
    // Glide ties the image request to this fragment's lifecycle and loads the URL read in initView
    // into img_card.
    Glide.with(this).load(imgurl).into(img_card);
    tv_back_to_main.setOnClickListener(this);
    tv_kapian.setOnClickListener(this);
  }

  @Override
  public void changeView() {

  }

  @Override
  protected void initTitle() {
    super.initTitle();
    img_title_left.setVisibility(View.GONE);
    textView_title.setText("支付成功");
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tv_back_to_main:
        // The false argument leaves MainFragment itself in place while every fragment above it is
        // popped.
        popTo(MainFragment.class, false);
        break;
      case R.id.tv_kapian:
        // Opens the card list on top of this screen with an empty string and null as its
        // arguments.
        start(SeasonCardFragment.newInstance("", null));
        break;
    }
  }

  @Override
  public boolean onBackPressedSupport() {
    popTo(MainFragment.class, false);
    return true;
  }
}
