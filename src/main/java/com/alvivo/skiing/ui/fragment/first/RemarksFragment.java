/*
 * Small screen for editing the order remark: it opens with the text passed to newInstance, and the
 * submit button returns the edited text under the key "remark" before closing. PlaceOrderFragment
 * reads that key when its remarks request succeeds; the back button closes with no result.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;

public class RemarksFragment extends BaseSwipeBackFragment {
  @BindView(R.id.img_title_left)
  ImageView img_title_left;
  @BindView(R.id.textView_title)
  TextView textView_title;
  @BindView(R.id.bt_updata)
  Button bt_updata;
  @BindView(R.id.et_remarks)
  EditText et_remarks;
  private String remarks;

  public static RemarksFragment newInstance(String remarks) {
    Bundle args = new Bundle();
    args.putString("remarks",remarks);
    RemarksFragment fragment = new RemarksFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View initView(LayoutInflater inflater) {
    view = inflater.inflate(R.layout.fragment_remarks, null);
    // The remark is shown in the edit field only in setListener, after the views are bound.
    remarks = getArguments().getString("remarks");
    return view;
  }

  @Override
  public void initData() {

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void setListener() {
    img_title_left.setOnClickListener(this);
    bt_updata.setOnClickListener(this);
    et_remarks.setText(remarks);
  }

  @Override
  public void changeView() {

  }

  @Override
  protected void initTitle() {
    super.initTitle();
    textView_title.setText("备注");
  }

  @Override
  public void onClick(View v) {
    // The keyboard is hidden before any click is handled, so it does not remain after the screen
    // closes.
    hideSoftInput();
    super.onClick(v);
    switch (v.getId()) {
      case R.id.img_title_left:
        pop();
        break;
      case R.id.bt_updata:
        Bundle bundle = new Bundle();
        bundle.putString("remark", et_remarks.getText().toString());
        // The result must be set before pop so the caller's onFragmentResult receives the text
        // with RESULT_OK.
        setFragmentResult(RESULT_OK, bundle);
        pop();
        break;
    }
  }
}
