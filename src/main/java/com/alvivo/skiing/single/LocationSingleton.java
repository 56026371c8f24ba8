/*
 * Keeps one process-wide holder for a BDLocation and a SnowAreaBean.Data value so that screens can
 * share them. getInstance creates the holder on its first call and returns that same object after
 * that, and both values stay null until their setters run.
 */
package com.alvivo.skiing.single;

import com.baidu.location.BDLocation;
import com.alvivo.skiing.bean.SnowAreaBean;

/**
 * 单例模式的一个类
 */

public class LocationSingleton {
    private static LocationSingleton instance = null;

    public static LocationSingleton getInstance() {
        if (instance == null) {
            instance = new LocationSingleton();
        }
        return instance;
    }

    private LocationSingleton() {

    }

    private BDLocation bdLocation;

    public BDLocation getCity() {
        return bdLocation;
    }

    public void setCity(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    private SnowAreaBean.Data data;

    public SnowAreaBean.Data getData() {
        return data;
    }

    public void setData(SnowAreaBean.Data data) {
        this.data = data;
    }


}
