/*
 * Lists a member's history videos for the aid passed in the arguments. initView builds the
 * presenter from aid and the "memberID" value in SharedPreferences, not from the memberId
 * argument, which is only stored. compl.initData starts the load, and results arrive through
 * initList. initList refills a shared list, builds the adapter on the first call and reuses it
 * afterwards. Tapping an item's video area opens VideoAvtivity with that item's archivesVideo URL.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.VideoListAdapetr;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.VideoBean;
import com.alvivo.skiing.ui.presenter.VideoPresenterCompl;
import com.alvivo.skiing.ui.view.VideoView;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史视频页面
 */

public class VideoFragment extends BaseSwipeBackFragment implements VideoView {

    /**
     * 返回
     */
    @BindView(R.id.img_title_left)
    ImageView img_title_left;

    /**
     * 标题
     */
    @BindView(R.id.textView_title)
    TextView textView_title;

    /**
     * 列表
     */
    @BindView(R.id.recycle)
    RecyclerView recycle;
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private List<VideoBean.Data> data = new ArrayList<>();
    /**
     * Created lazily on the first initList; null before any result arrives.
     */
    private VideoListAdapetr adapetr;
    private VideoPresenterCompl compl;

    /**
     * Puts aid and memberId into the arguments under the keys initView reads.
     */
    public static VideoFragment newInstance(String aid, String memberId) {
        Bundle args = new Bundle();
        args.putString("aid", aid);
        args.putString("memberId", memberId);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String aid;
    private String memberId;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_history_vide, null);
        aid = getArguments().getString("aid");
        memberId = getArguments().getString("memberId");
        // Defaults to null when no member ID is stored, and null is then what the presenter
        // receives.
        String memberID = SharedPreferencesUtils.getString(_mActivity, "memberID", null);
        compl = new VideoPresenterCompl(this, aid, memberID);
        return view;
    }

    @Override
    public void initData() {
        compl.initData();
    }

    @Override
    public void setListener() {
        // The layout manager is set here, before initList attaches an adapter.
        recycle.setLayoutManager(new LinearLayoutManager(_mActivity));
        img_title_left.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("历史视频");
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

    @Override
    public void initList(VideoBean bean) {
        // bean.data must be non-null, since ArrayList.addAll(null) throws NullPointerException.
        data.clear();
        data.addAll(bean.data);
        // The first result builds the adapter over data; later results only notify it, because
        // data was already changed in place.
        if (adapetr == null)
            adapetr = new VideoListAdapetr(data);
        else {
            adapetr.notifyDataSetChanged();
        }
        // Setting the adapter again on each call is harmless, because it is the same instance.
        recycle.setAdapter(adapetr);
        // The listener is set again on each result, replacing the previous one.
        adapetr.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's list, so it reflects the latest refill.
                VideoBean.Data data = (VideoBean.Data) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rl_video:
                        Intent intent = new Intent(_mActivity, VideoAvtivity.class);
                        intent.putExtra("url", data.archivesVideo);
                        startActivity(intent);
                        // Uses a top-open enter animation and 0 for no exit animation, and must
                        // follow startActivity to apply.
                        _mActivity.overridePendingTransition(R.anim.activity_top_open, 0);
                        break;
                }
            }
        });
    }
}
