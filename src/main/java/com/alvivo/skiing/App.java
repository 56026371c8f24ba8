/*
 * Application subclass that, when the process starts, keeps the application context, initialises
 * the OkGo HTTP client and ErrorMessageUtils, registers with WeChat under AppConst.WEIXINAPPID,
 * obtains the Umeng PushAgent and asks Baidu location for one fix. The context, WeChat API and
 * push agent sit in static fields that are set only once onCreate has run, so their getters return
 * null before that. The shared UserBean exists from class load.
 */
package com.alvivo.skiing;

import android.app.Application;
import android.content.Context;

import com.alvivo.skiing.bean.UserBean;
import com.alvivo.skiing.single.LocationSingleton;
import com.alvivo.skiing.utils.AppConst;
import com.alvivo.skiing.utils.ErrorMessageUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

/**
 * 应用入口: 初始化网络, 微信, 推送
 */

public class App extends Application {

    /**
     * Static so that code without a Context can read it through getmContext.
     */
    private static Context mContext;
    private static IWXAPI mWxApi;
    private static PushAgent mPushAgent;
    private static UserBean userbean = new UserBean();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        anet.channel.util.Utils.context = mContext;
        OkGo.getInstance().init(this);
        ErrorMessageUtils.init(this);
        //注册到微信
        mWxApi = WXAPIFactory.createWXAPI(this, AppConst.WEIXINAPPID, true);
        mWxApi.registerApp(AppConst.WEIXINAPPID);
        mPushAgent = PushAgent.getInstance(this);
        //定位, 选择雪场时用来找最近的雪场
        final LocationClient locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only one fix is wanted, so the client stops at the first callback.
                locationClient.stop();
                // A fix with no city name is not passed on to LocationSingleton.
                if (location.getCity() != null) {
                    LocationSingleton.getInstance().setCity(location);
                }
            }
        });
        locationClient.start();
    }

    public static Context getmContext() {
        return mContext;
    }

    public static IWXAPI getmWxApi() {
        return mWxApi;
    }

    public static PushAgent getmPushAgent() {
        return mPushAgent;
    }

    public static UserBean getUserbean() {
        return userbean;
    }
}
