/*
 * Small helpers that read the app's own data: the installed version name from the package manager,
 * and a UTF-8 text file from assets. Both print the exception and return an empty or partial
 * string rather than throwing.
 */
package com.alvivo.skiing.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 获取版本名，读不到时返回空字符串
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty name, not null, when the package lookup fails.
            return "";
        }
    }

    /**
     * 读取 assets 下的文本文件（UTF-8），读不到时返回空字符串
     */
    public static String getAssetsString(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last included, gets a newline, so a file holding the single line
                // "a" yields "a\n"; a read that fails midway returns the lines read so far.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
