/*
 * Store detail screen for the id passed to newInstance. It shows the store's picture, name, label
 * and description, a list of customer contacts and a list of service items. initView reads the id
 * argument and builds the presenter with it; initData hands off to the presenter, and results come
 * back through initDataSuccess and initServiceSuccess. initDataSuccess also keeps the details in
 * the bean field, and the map dialog later reads name, description and coordinates from it.
 * Tapping a contact dials its phone, tapping a service item posts a StartBrotherEvent, and the
 * page-level rl_call view opens a two-button map chooser.
 */
package com.alvivo.skiing.ui.fragment.index;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.CustomerRecycleAdapetr;
import com.alvivo.skiing.adapter.ServiceItemsRecycleAdapetr;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.ServiceItemBean;
import com.alvivo.skiing.bean.StoreDetailsBean;
import com.alvivo.skiing.event.StartBrotherEvent;
import com.alvivo.skiing.ui.fragment.first.NationalDetailFragment;
import com.alvivo.skiing.ui.fragment.first.SeasonCardDetailFragment;
import com.alvivo.skiing.ui.presenter.StoreDetailPresenterCompl;
import com.alvivo.skiing.ui.view.StoreDetailView;
import com.alvivo.skiing.utils.PromptManager;

import org.greenrobot.eventbus.EventBus;

public class StoreDetailFragment extends BaseSwipeBackFragment implements StoreDetailView {

    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;

    @BindView(R.id.img_store)
    ImageView img_store;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_detailed_address)
    TextView tv_detailed_address;
    @BindView(R.id.recycle_customer)
    RecyclerView recycle_customer;
    @BindView(R.id.recycle_service)
    RecyclerView recycle_service;
    @BindView(R.id.rl_call)
    RelativeLayout rl_call;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_remen)
    TextView tv_remen;

    private StoreDetailPresenterCompl compl;
    private String id;
    /**
     * Set only in initDataSuccess; the map buttons in SelectMap read it when tapped.
     */
    private StoreDetailsBean bean;

    public static StoreDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        StoreDetailFragment fragment = new StoreDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_store_details, null);
        // Read back under the same "id" key that newInstance writes, then handed to the presenter.
        id = getArguments().getString("id");
        compl = new StoreDetailPresenterCompl(this, id);
        return view;
    }

    @Override
    public void initData() {
        compl.initData();
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        rl_call.setOnClickListener(this);

        // Each list gets its own layout manager because one manager can serve only one
        // RecyclerView. Auto-measure lets each list size itself to its items, and nested scrolling
        // is turned off for both.
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycle_customer.setLayoutManager(layoutManager);
        recycle_customer.setNestedScrollingEnabled(false);
        recycle_customer.setHasFixedSize(true);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(_mActivity);
        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);
        recycle_service.setLayoutManager(layoutManager1);
        recycle_service.setNestedScrollingEnabled(false);
        recycle_service.setHasFixedSize(true);

        textView2.getPaint().setFakeBoldText(true);
        tv_remen.getPaint().setFakeBoldText(true);
    }

    @Override
    public void changeView() {
        ViewGroup.LayoutParams layoutParams = img_store.getLayoutParams();
        // Integer division happens first: a 1080 px width gives 360 * 2 = 720, while 1000 gives
        // 333 * 2 = 666.
        layoutParams.height = GlobalParams.winWidth / 3 * 2;
        img_store.setLayoutParams(layoutParams);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("门店详情");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            // The page-level rl_call opens the map chooser; the rl_call inside each customer row
            // is handled separately by the adapter's child-click listener below.
            case R.id.rl_call:
                SelectMap();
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
    public void initDataSuccess(StoreDetailsBean bean) {
        this.bean = bean;
        Glide.with(this).load(bean.data.detailsimg).into(img_store);
        tv_store_name.setText(bean.data.listname);
        tv_store_name.getPaint().setFakeBoldText(true);
        tv_region.setText(bean.data.labelname);
        tv_detailed_address.setText(bean.data.describe);
        // A new customer adapter is built for each result, and only child clicks are listened for.
        CustomerRecycleAdapetr adapetr = new CustomerRecycleAdapetr(bean.data.customer);
        recycle_customer.setAdapter(adapetr);
        adapetr.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks from any other view in the row are ignored.
                if (view.getId() == R.id.rl_call) {
                    // This local bean is the tapped customer and hides the bean field inside the
                    // listener.
                    StoreDetailsBean.Data.Customer bean = (StoreDetailsBean.Data.Customer) adapter.getItem(position);
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initServiceSuccess(ServiceItemBean bean) {
        // Declared final so the listener can read items from it directly instead of from its
        // adapter argument.
        final ServiceItemsRecycleAdapetr adapetr = new ServiceItemsRecycleAdapetr(bean.data);
        recycle_service.setAdapter(adapetr);
        adapetr.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceItemBean.Data data = (ServiceItemBean.Data) adapetr.getItem(position);
                // goodsType "1" opens NationalDetailFragment and "3" opens
                // SeasonCardDetailFragment, both keyed by goodsId; any other value is ignored.
                if (data.goodsType.equals("1"))
                    EventBus.getDefault().post(new StartBrotherEvent(NationalDetailFragment.newInstance(data.goodsId)));
                else if (data.goodsType.equals("3"))
                    EventBus.getDefault().post(new StartBrotherEvent(SeasonCardDetailFragment.newInstance(data.goodsId)));
            }
        });
    }

    private void SelectMap() {
        // Reuses the photo_choose_dialog layout. Its camera and gallery buttons are relabelled
        // below as the two map choices, and the dismiss button just closes the dialog.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(_mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is the full display height, read at the moment the dialog opens.
        wl.y = _mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button bt_camera = view.findViewById(R.id.bt_camera);
        Button bt_gallery = view.findViewById(R.id.bt_gallery);
        Button bt_dismiss = view.findViewById(R.id.bt_dismiss);
        bt_camera.setText("高德地图");
        bt_gallery.setText("百度地图");
        bt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The map intent is sent only if the package is installed; otherwise a toast
                    // is shown and the dialog stays open.
                    if (isInstallByread("com.autonavi.minimap")) {

                        Intent i1 = new Intent(Intent.ACTION_VIEW);

                        // The URI carries the store name, with latitude from data.latitude and
                        // longitude from data.accuracy. The dialog closes only if startActivity
                        // returns without throwing.
                        i1.setData(Uri.parse("androidamap://viewMap?sourceApplication=学滑雪&poiname=" + bean.data.listname + "&lat=" + bean.data.latitude + "&lon=" + bean.data.accuracy + "&dev=0"));

                        startActivity(i1);
                        dialog.dismiss();
                    } else {
                        PromptManager.showToast(_mActivity, "未安装高德地图客户端");
                    }
                } catch (Exception e) {
                    // Any exception, including one from startActivity, is only printed, and the
                    // dialog stays open.
                    e.printStackTrace();
                }
            }
        });

        bt_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isInstallByread("com.baidu.BaiduMap")) {
                        Intent i1 = new Intent();
                        // Uses the same coordinates joined as lat,lon with gcj02 as the declared
                        // coordinate type, plus name and description; setPackage sends the intent
                        // to that app alone.
                        i1.setData(Uri.parse("baidumap://map/marker?coord_type=gcj02&src=学滑雪&location=" + bean.data.latitude + "," + bean.data.accuracy + "&title=" + bean.data.listname + "&content=" + bean.data.describe + "&traffic=on"));
                        i1.setPackage("com.baidu.BaiduMap");
                        startActivity(i1);
                        dialog.dismiss();
                    } else {
                        PromptManager.showToast(_mActivity, "未安装百度地图客户端");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bt_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks for an installed app by asking the package manager for its package info.
     */
    private boolean isInstallByread(String packageName) {
        try {
            _mActivity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
