/*
 * Lets the user pick a ski area from a grid, saves the choice and announces it. initData asks
 * ChoseSnowAreaPresenterCompl to load the areas. loadSuccess fills list, sets the grid adapter
 * and, when LocationSingleton has a location, shows the area that DistanceUtils.ss picks in
 * tv_select_area. Tapping a grid item or tv_select_area writes CITY and CITYID to shared
 * preferences, posts a ChoseAreaEvent with the name on EventBus and pops the fragment. img_close
 * pops without saving anything.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.SnowAreaAdapter;
import com.alvivo.skiing.base.BaseFragment;
import com.alvivo.skiing.bean.SnowAreaBean;
import com.alvivo.skiing.event.ChoseAreaEvent;
import com.alvivo.skiing.single.LocationSingleton;
import com.alvivo.skiing.ui.presenter.ChoseSnowAreaPresenterCompl;
import com.alvivo.skiing.ui.view.ChoseSnowAreaView;
import com.alvivo.skiing.utils.DistanceUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoseSnowAreaFragment extends BaseFragment implements ChoseSnowAreaView{

    @BindView(R.id.grid_all_area)
    GridView grid_all_area;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.tv_select_area)
    TextView tv_select_area;

    private  boolean isclick;

    private  BDLocation bdLocation;//获取当前位置
    private ChoseSnowAreaPresenterCompl choseSnowAreaPresenterCompl;
    /**
     * Filled only by loadSuccess. Grid positions index into it directly, so the adapter must be
     * built on this same list.
     */
    private   List<SnowAreaBean.Data> list = new ArrayList<>();
    public static ChoseSnowAreaFragment newInstance() {
        
        Bundle args = new Bundle();
        
        ChoseSnowAreaFragment fragment = new ChoseSnowAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The area matched to the current location. It stays null when no location was available, and
     * tv_select_area then stores the fixed default instead.
     */
    private  SnowAreaBean.Data data;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_chose_snow_area, null);
        choseSnowAreaPresenterCompl = new ChoseSnowAreaPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {
        choseSnowAreaPresenterCompl.initData();
    }

    @Override
    public void setListener() {
        //设置透明色 去掉选择item时系统默认的背景色
        grid_all_area.setSelector(new ColorDrawable(0));
        img_close.setOnClickListener(this);
        tv_select_area.setOnClickListener(this);
        grid_all_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position comes from the adapter built on list, so it is a valid index into
                // list.
                SnowAreaBean.Data data = list.get(position);
                // Uses the same keys as the tv_select_area path. Both preferences are written
                // before the event is posted.
                SharedPreferencesUtils.saveString(_mActivity,"CITY",data.name);
                SharedPreferencesUtils.saveString(_mActivity,"CITYID",data.id);

                EventBus.getDefault().post(new ChoseAreaEvent(data.name));
                isclick = true;
                pop();
            }
        });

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
        switch (v.getId()){
            case R.id.img_close:
               pop();
                break;
            case R.id.tv_select_area:
                isclick = true;
                // With a located area, both values come from that area. Otherwise a fixed 崇礼 name
                // and id pair is stored, which matches the text loadSuccess shows when no location
                // is known.
                if (data !=null){
                    SharedPreferencesUtils.saveString(_mActivity,"CITY",data.name);
                    SharedPreferencesUtils.saveString(_mActivity,"CITYID",data.id);
                    EventBus.getDefault().post(new ChoseAreaEvent(data.name));
                }else {
                    SharedPreferencesUtils.saveString(_mActivity,"CITY","崇礼");
                    SharedPreferencesUtils.saveString(_mActivity,"CITYID","5a25f4c979f24905bd70d50da013e290");
                    EventBus.getDefault().post(new ChoseAreaEvent("崇礼"));
                }

                pop();
                break;
        }
        
    }

    @Override
    public void loadSuccess(SnowAreaBean snowAreaBean) {
        // Appends the loaded areas to list and builds a new adapter on it each time it is called.
        list.addAll(snowAreaBean.data);
        SnowAreaAdapter areaAdapter = new SnowAreaAdapter(_mActivity,list);
        grid_all_area.setAdapter(areaAdapter);

        // Without a location, "崇礼" is shown as the default.
        bdLocation = LocationSingleton.getInstance().getCity();
        if(bdLocation != null){
            // The index DistanceUtils.ss returns for the current coordinates goes straight into
            // list.get, so it has to fall within the loaded areas.
            int pos = DistanceUtils.ss(bdLocation.getLatitude(),bdLocation.getLongitude(),list);

             data = list.get(pos);
             tv_select_area.setText(data.name);
            // The stored city stays the user's last choice. The shown area is only saved when the
            // user confirms through tv_select_area.
        }else {
            tv_select_area.setText("崇礼");
        }

    }

    @Override
    public void showProssDialog() {
        PromptManager.showProgreeDialog(_mActivity);
    }

    @Override
    public void dismissProssDialog() {
        PromptManager.dismissDialog();
    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(_mActivity,message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }
}
