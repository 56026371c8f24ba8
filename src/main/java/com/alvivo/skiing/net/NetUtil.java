/*
 * Reports whether either network type queried from ConnectivityManager is connected. When the
 * mobile check passes and a default proxy host is set, it also sets GlobalParams.isWap to true;
 * checkNet never sets it back to false.
 */
package com.alvivo.skiing.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import anet.channel.util.StringUtils;

import com.alvivo.skiing.GlobalParams;

/**
 * 检测网络状态类
 */

public class NetUtil {

    /**
     * 检测网络
     */
    public static boolean checkNet(Context context) {
        // Both checks always run, since each is computed before the if tests them.
        boolean wifi = isWifiConnection(context);
        boolean mobile = isMobileConnection(context);
        boolean isConnected = true;
        if (!wifi && !mobile) {
            isConnected = false;
        } else {
            if (mobile) {
                String host = Proxy.getDefaultHost();
                // Only the mobile branch inspects the proxy, so a wifi-only connection leaves
                // isWap unchanged.
                if (StringUtils.isNotBlank(host)) {
                    GlobalParams.isWap = true;
                }
            }
        }
        return isConnected;
    }

    /**
     * 检测移动网络
     */
    private static boolean isMobileConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo for this type counts as not connected rather than throwing.
        NetworkInfo netInfo = manager.getNetworkInfo(0);
        return netInfo != null ? netInfo.isConnected() : false;
    }

    /**
     * 检测wifi网络
     */
    public static boolean isWifiConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same null rule as isMobileConnection, applied to network type 1.
        NetworkInfo netInfo = manager.getNetworkInfo(1);
        return netInfo != null?netInfo.isConnected():false;
    }
}
