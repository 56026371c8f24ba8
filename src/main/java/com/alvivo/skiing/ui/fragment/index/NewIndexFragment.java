/*
 * Home screen fragment that shows a list of stores, with a banner and two entry rows above the
 * stores, and turns taps into navigation. initView inflates the main layout and a separate header
 * layout, then creates the presenter with this fragment as its NewIndexView. initData only asks
 * the presenter for banners, and the store list arrives through initStotrListSuccess. Navigation
 * is done by posting StartBrotherEvent objects on the default EventBus instead of starting
 * fragments here, and most taps also send a named analytics event.
 */
package com.alvivo.skiing.ui.fragment.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anet.channel.util.Utils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.App;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.IndexStoreRecycleAdapter;
import com.alvivo.skiing.base.BaseMainFragment;
import com.alvivo.skiing.bean.BannerBean;
import com.alvivo.skiing.bean.StoreListItemBean;
import com.alvivo.skiing.custom.RectangleImagevewCamp;
import com.alvivo.skiing.event.StartBrotherEvent;
import com.alvivo.skiing.ui.fragment.first.NationalDetailFragment;
import com.alvivo.skiing.ui.fragment.first.SeasonCardDetailFragment;
import com.alvivo.skiing.ui.fragment.video.VideoDetailsActivity;
import com.alvivo.skiing.ui.fragment.video.VideroListFragment;
import com.alvivo.skiing.ui.presenter.NewIndexPresenterCompl;
import com.alvivo.skiing.ui.view.NewIndexView;
import com.alvivo.skiing.utils.PromptManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.greenrobot.eventbus.EventBus;

public class NewIndexFragment extends BaseMainFragment implements NewIndexView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.store_list)
    RecyclerView store_list;
    private Banner banner;
    private NewIndexPresenterCompl compl;
    private RelativeLayout rl_shipin, rl_ganhuo;
    /**
     * Inflated with no parent and not part of the fragment layout; it only appears once
     * initStotrListSuccess adds it to the list adapter, so the banner and both rows scroll with
     * the stores.
     */
    private View header;

    public static NewIndexFragment newInstance() {
        Bundle args = new Bundle();
        NewIndexFragment fragment = new NewIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_new_index, null);
        header = inflater.inflate(R.layout.index_header, null);
        getViews();
        // initData calls compl, so initView has to run before it or compl is still null.
        compl = new NewIndexPresenterCompl(this);
        return view;
    }

    private void getViews() {
        // These lookups search header, not view, because the banner and both rows are defined in
        // index_header.
        rl_shipin = header.findViewById(R.id.rl_shipin);
        rl_ganhuo = header.findViewById(R.id.rl_ganhuo);
        banner = header.findViewById(R.id.banner);
    }


    @Override
    public void initData() {
        compl.initBanner();
    }

    @Override
    public void setListener() {
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(7);
        rl_shipin.setOnClickListener(this);
        rl_ganhuo.setOnClickListener(this);
        store_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        tv_title.getPaint().setFakeBoldText(true);
    }

    @Override
    public void changeView() {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Integer division happens before the multiply: a 1080 px width gives 1080 / 15 = 72, then
        // 72 * 8 = 576, while 1000 gives 66 * 8 = 528.
        layoutParams.height = GlobalParams.winWidth / 15 * 8;
        banner.setLayoutParams(layoutParams);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_shipin:
                ZhugeSDK.getInstance().track(App.getmContext(), "打开视频集锦");
                // This fragment only builds the target fragment and posts it; whoever handles
                // StartBrotherEvent does the actual navigation.
                EventBus.getDefault().post(new StartBrotherEvent(VideroListFragment.newInstance()));
                break;
            case R.id.rl_ganhuo:
                ZhugeSDK.getInstance().track(App.getmContext(), "打开知识干货");
                EventBus.getDefault().post(new StartBrotherEvent(KnowledgeFragment.newInstance()));
                break;
            default:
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
    public void onSupportVisible() {
        super.onSupportVisible();
        ZhugeSDK.getInstance().track(App.getmContext(), "打开首页");
    }

    @Override
    public void initBannerSuccess(final BannerBean bean) {
        // The list elements themselves are handed to the banner, and GlideImageLoader later casts
        // each one back to BannerBean.Data.Lists to read its image.
        banner.setImages(bean.data.list);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the same list passed to setImages, so the tapped item is looked
                // up directly.
                BannerBean.Data.Lists item = bean.data.list.get(position);
                ZhugeSDK.getInstance().track(App.getmContext(), "打开Banner图详情");
                if (item.type.equals("PRODUCT")) {
                    // PRODUCT content has the form type@id and is split at the first @: "CARD@42"
                    // gives type "CARD" and id "42"; a type that matches none of the four branches
                    // does nothing.
                    String mJumoType = item.content.substring(0, item.content.indexOf("@"));
                    String mJumoId = item.content.substring(item.content.indexOf("@") + 1, item.content.length());
                    if (mJumoType.equals("GROUP"))
                        EventBus.getDefault().post(new StartBrotherEvent(NationalDetailFragment.newInstance(mJumoId)));
                    else if (mJumoType.equals("CARD"))
                        EventBus.getDefault().post(new StartBrotherEvent(SeasonCardDetailFragment.newInstance(mJumoId)));
                    else if (mJumoType.equals("LORE"))
                        EventBus.getDefault().post(new StartBrotherEvent(KonwLedgeDetailsFragment.newInstance(mJumoId)));
                    else if (mJumoType.equals("MOVIE")) {
                        // MOVIE opens an activity instead of a fragment, passing the id as the
                        // "id" extra and sliding in from the right.
                        Intent intent = new Intent(Utils.context, VideoDetailsActivity.class);
                        intent.putExtra("id", mJumoId);
                        _mActivity.startActivity(intent);
                        _mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                } else {
                    // Every type other than PRODUCT opens WebFragment with the raw type and
                    // content.
                    EventBus.getDefault().post(new StartBrotherEvent(WebFragment.newInstance(item.type, item.content)));
                }
            }
        });
        // Called last, once images, loader and click listener are all in place.
        banner.start();
    }

    @Override
    public void initStotrListSuccess(StoreListItemBean bean) {
        // A new adapter is built on every call, and the shared header view is attached to it,
        // which puts the banner and entry rows above the stores.
        IndexStoreRecycleAdapter adapter = new IndexStoreRecycleAdapter(bean.data);
        adapter.addHeaderView(header);
        store_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem resolves the position against the adapter's data list. The store id
                // opens its detail fragment, and its listname is appended to the analytics event
                // name.
                StoreListItemBean.Data data = (StoreListItemBean.Data) adapter.getItem(position);
                EventBus.getDefault().post(new StartBrotherEvent(StoreDetailFragment.newInstance(data.id)));
                ZhugeSDK.getInstance().track(App.getmContext(), "打开门店信息:" + data.listname);
            }
        });
    }

    /**
     * Plugs Glide into the banner: each banner element is a BannerBean.Data.Lists whose img field
     * is loaded into a RectangleImagevewCamp created for each page.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            BannerBean.Data.Lists bean = (BannerBean.Data.Lists) path;
            Glide.with(context).load(bean.img).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            RectangleImagevewCamp imagevewCamp = new RectangleImagevewCamp(context);
            return imagevewCamp;
        }

    }

}
