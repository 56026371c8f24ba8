/*
 * Shows one knowledge article. newInstance stores the article id in the arguments, initView reads
 * it back to build the presenter, and initData asks that presenter to load. The presenter reports
 * through the view methods below: it shows or hides a progress dialog, shows a toast, or hands
 * over the loaded bean, whose title, time and HTML content fill the three text views.
 */
package com.alvivo.skiing.ui.fragment.index;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.LoreDetailsBean;
import com.alvivo.skiing.custom.MyImageGetter;
import com.alvivo.skiing.ui.presenter.KonwLedgeDetailsPresenterCompl;
import com.alvivo.skiing.ui.view.KonwLedgeDetailsView;
import com.alvivo.skiing.utils.PromptManager;

/**
 * 知识干货详情
 */

public class KonwLedgeDetailsFragment extends BaseSwipeBackFragment implements KonwLedgeDetailsView {

    private ImageView img_title_left;
    private TextView tv_title, tv_time, tv_content;
    /**
     * Created in initView, so initData must not run before initView.
     */
    private KonwLedgeDetailsPresenterCompl compl;

    public static KonwLedgeDetailsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        KonwLedgeDetailsFragment fragment = new KonwLedgeDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_knowledge_details, null);
        img_title_left = view.findViewById(R.id.img_title_left);
        tv_title = view.findViewById(R.id.tv_title);
        tv_time = view.findViewById(R.id.tv_time);
        tv_content = view.findViewById(R.id.tv_content);
        ((TextView) view.findViewById(R.id.textView_title)).setText("知识干货");
        // The id comes from the bundle that newInstance built, so this presenter serves that one
        // article.
        compl = new KonwLedgeDetailsPresenterCompl(this, getArguments().getString("id"));
        return view;
    }

    @Override
    public void initData() {
        compl.initData();
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back arrow pops this fragment off the stack.
        if (v.getId() == R.id.img_title_left) {
            pop();
        }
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
    public void initDataSuccess(LoreDetailsBean loreDetails) {
        tv_title.setText(loreDetails.data.title);
        tv_time.setText(loreDetails.data.time_create);
        // Html.fromHtml calls the image getter for each <img> tag, so the article's pictures are
        // requested through MyImageGetter, which is also given the text view.
        tv_content.setText(Html.fromHtml(loreDetails.data.content, new MyImageGetter(_mActivity, tv_content), null));
    }

    @Override
    public void showToast(String s) {
        PromptManager.showToast(_mActivity, s);
    }
}
