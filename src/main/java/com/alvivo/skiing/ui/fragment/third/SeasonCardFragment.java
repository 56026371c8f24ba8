/*
 * Shows the user's season cards in a two-page ViewPager. tv_one and tv_two act as tabs, and their
 * text colour marks the selected page. The source string and member data come from the arguments
 * and are passed to the pager adapter. The fragment registers with EventBus in initView and
 * unregisters in onDestroyView; while it is registered, a StartSeasonCardDonation event opens the
 * fragment that the event carries. Its ref method reloads the ActivationFragment and
 * InvalidFragment child pages, and the donation screen calls it after a successful transfer.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.SeasonCardFragmentAdapter;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.event.StartSeasonCardDonation;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.fragment.season.ActivationFragment;
import com.alvivo.skiing.ui.fragment.season.InvalidFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//季卡界面
public class SeasonCardFragment extends BaseSwipeBackFragment {


    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.viewpager_card)
    ViewPager viewpager_card;

    //从哪跳转过来的
    private String source;

    //用户个人信息
    private MemberBean.Data data;

    /**
     * Text colours for an unselected tab and a selected tab. setListener reads them from resources
     * before it attaches the page listener that uses them.
     */
    private int normal;
    private int check;


    /**
     * MemberBean.Data is stored with putSerializable, so it must be Serializable; initView casts
     * it back.
     */
    public static SeasonCardFragment newInstance(String source,MemberBean.Data data) {
        Bundle args = new Bundle();
        args.putString("source",source);
        args.putSerializable("data",data);
        SeasonCardFragment fragment = new SeasonCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // This is paired with the unregister in onDestroyView, because EventBus throws if the same
        // object registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_season_card,null);
        source=getArguments().getString("source");
        data=(MemberBean.Data) getArguments().getSerializable("data");
        return view;
    }

    @Override
    public void initData() {
        HttpUtils.getNoCache(UrlAPi.CARDRECEIVE, "CARDRECEIVE", null, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {

            }

            @Override
            public void onFailure(int stausCode) {

            }
        });
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);

        //颜色
        check = ContextCompat.getColor(_mActivity,R.color.appColor);
        normal = ContextCompat.getColor(_mActivity,R.color.order_title);

        // The pager starts on page 0, so tab one is highlighted up front; onPageSelected fires
        // only on later page changes.
        tv_one.setTextColor(check);
        //viewpager
        viewpager_card.setAdapter(new SeasonCardFragmentAdapter(getChildFragmentManager(),source,data));
        viewpager_card.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both tabs are reset first so that only one stays highlighted. For example,
                // selecting position 1 leaves tv_one in the normal colour and sets tv_two to the
                // check colour, while any other position leaves both in the normal colour.
                tv_one.setTextColor(normal);
                tv_two.setTextColor(normal);

                switch (position){
                    case 0:
                        tv_one.setTextColor(check);
                        break;
                    case 1:
                        tv_two.setTextColor(check);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void changeView() {

    }

    /**
     * Receives events posted on EventBus. With the default thread mode it runs on the posting
     * thread, and it opens the fragment carried by the event.
     */
    @Subscribe
    public void start(StartSeasonCardDonation seasonCardDonation){
        start(seasonCardDonation.targetFragment);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("选择季卡");
    }

    //刷新数据
    public void ref(){
        //激活季卡界面数据
        findChildFragment(ActivationFragment.class).initData();
        //失效季卡界面数据
        findChildFragment(InvalidFragment.class).initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_title_left:
                pop();
                break;
            case R.id.tv_one:
                // Jumps to the page without animation; the change still reaches onPageSelected,
                // which updates the tab colours.
                viewpager_card.setCurrentItem(0,false);
                break;
            case R.id.tv_two:
                viewpager_card.setCurrentItem(1,false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The fragment unregisters before the base class tears down the view, so no event reaches
        // it afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
