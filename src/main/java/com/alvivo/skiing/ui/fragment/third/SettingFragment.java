/*
 * Runs the settings screen. It shows the cache size and app version, and it opens the personal
 * data and feedback screens. It clears the cache after the user confirms, and it logs out through
 * SettingPresenterCompl. Logout goes from the confirm dialog to compl.logout with the stored login
 * type. On success, logoutSuccess wipes the stored session values, pops this screen, calls
 * checkIndex on MainFragment if one is found, and starts LoginActivity. Progress and messages
 * during logout go through the SettingView methods.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.App;
import com.alvivo.skiing.GlobalParams;
import com.alvivo.skiing.LoginActivity;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.ui.fragment.MainFragment;
import com.alvivo.skiing.ui.presenter.SettingPresenterCompl;
import com.alvivo.skiing.ui.view.SettingView;
import com.alvivo.skiing.utils.DataCleanManager;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.alvivo.skiing.utils.Utils;

public class SettingFragment extends BaseSwipeBackFragment implements SettingView {

    @BindView(R.id.img_title_left)
    ImageView img_title_left;//返回
    @BindView(R.id.textView_title)
    TextView title;//标题
    @BindView(R.id.bt_logout)
    Button bt_logout;//注销登录
    @BindView(R.id.rl_feedback)
    RelativeLayout rl_feedback;//意见反馈
    @BindView(R.id.tv_cache)
    TextView tv_cache;//缓存数据
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;//版本号
    @BindView(R.id.rl_personal_settings)
    RelativeLayout rl_personal_settings;//个人资料
    @BindView(R.id.rl_cleara_cache)
    RelativeLayout rl_cleara_cache;//清除缓存

    //mvp
    private SettingPresenterCompl compl;

    /**
     * The arguments bundle is empty, so no values are passed to this screen.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_setting,null);
        //初始化mvp
        compl = new SettingPresenterCompl(this);
        return view;
    }

    /**
     * If the size cannot be read, the exception is only printed and tv_cache keeps whatever text
     * the layout gave it.
     */
    @Override
    public void initData() {
        try {
            tv_cache.setText(DataCleanManager.getTotalCacheSize(_mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        rl_personal_settings.setOnClickListener(this);
        rl_cleara_cache.setOnClickListener(this);
        bt_logout.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);//意见反馈
    }

    /**
     * The version name gets a "v" prefix, so a version name of 1.0 shows as v1.0.
     */
    @Override
    public void changeView() {
        //获取版本
        tv_version_name.setText("v"+Utils.getAppVersionName(_mActivity));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("设置");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_title_left:
                pop();
                break;
            case R.id.rl_personal_settings:
                //跳转到个人资料
                start(PersonalSettingFragment.newInstance());
                break;
            case R.id.rl_cleara_cache:
                AlertDialog.Builder builder=new AlertDialog.Builder(_mActivity).setTitle("提示")
                        .setMessage("确定清除缓存?\n图片可能需要重新下载")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The label is set to "0K" directly instead of measuring the cache
                                // again after clearing.
                                DataCleanManager.clearAllCache(_mActivity);
                                tv_cache.setText("0K");
                            }
                        })
                        .setNegativeButton("取消",null);
                builder.create().show();
                break;
            case R.id.rl_feedback:
                //跳转意见反馈
                start(FeedbackFragment.newInstance());
                break;
            case R.id.bt_logout:
                //注销登录
                AlertDialog.Builder logoutbuilder=new AlertDialog.Builder(_mActivity).setTitle("提示")
                        .setMessage("确定退出当前账号?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads back the login type saved in shared preferences; if none
                                // is stored, null is passed to the presenter.
                                String logintype=SharedPreferencesUtils.getString(_mActivity,"logintype",null);
                                compl.logout(logintype);
                            }
                        })
                        .setNegativeButton("否",null);
                logoutbuilder.create().show();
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
        PromptManager.showToast(_mActivity,message);
    }

    /**
     * The SettingView callback for a successful logout. token_id, logintype and cookie are
     * overwritten with null, and the cookie is written through the application context rather than
     * the activity.
     */
    @Override
    public void logoutSuccess() {
        //清除数据
        SharedPreferencesUtils.saveString(_mActivity,"token_id",null);
        SharedPreferencesUtils.saveString(_mActivity,"logintype",null);
        SharedPreferencesUtils.saveString(App.getmContext(),"cookie",null);

        //删除当前Fragment
        pop();
        // The null check skips checkIndex when no MainFragment is found.
        MainFragment mainFragment=findFragment(MainFragment.class);
        if (mainFragment!=null){
            //回到首页
            ((MainFragment) mainFragment).checkIndex();
        }
        //跳转到登录
        startActivity(new Intent(_mActivity,LoginActivity.class));
        // The global login flag is cleared last, after LoginActivity has been started.
        GlobalParams.isLogin = false;
    }
}
