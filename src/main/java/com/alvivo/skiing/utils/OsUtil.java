package com.alvivo.skiing.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * 系统判断
 */
public class OsUtil {

    /**
     * 是否是小米 MIUI 系统
     */
    public static boolean isMIUI() {
        try {
            // MIUI sets this system property; other systems leave it empty.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // The method is static, so invoke gets null as its target. The "" argument is the
            // value returned when the property is unset.
            String name = (String) clazz.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.miui.ui.version.name", "");
            return !TextUtils.isEmpty(name);
        } catch (Exception e) {
            // Without access to the properties, fall back on the maker's name.
            return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
        }
    }
}
