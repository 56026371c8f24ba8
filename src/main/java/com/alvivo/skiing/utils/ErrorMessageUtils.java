/*
 * Loads error codes and messages from the error.json asset into a shared static list and looks up
 * a message by code. init must run before getMessage, which returns an empty string for an unknown
 * code; when a code repeats, the last entry wins.
 */
package com.alvivo.skiing.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 错误信息集合
 *
 */

public class ErrorMessageUtils {
    private static ErrorBean bean;
    public static List<ErrorBean.Data> data = new ArrayList<>();


    public static void init(Context ctx) {
        String s = Utils.getAssetsString("error.json",ctx);
        bean = GsonUtils.json2Bean(s,ErrorBean.class);
        // Clearing first makes a repeated init replace the list rather than append to it.
        data.clear();
        if(bean.data != null){
            data.addAll(bean.data);
        }

    }

    public static String getMessage(String code) {
        String message = "";
        for(int i = 0;i < data.size(); i ++) {
            if(data.get(i).code.equals(code)) {
                message = data.get(i).msg;
            }
        }
        return message;
    }



    public class ErrorBean{
        public List<Data> data;

        public class Data{
            public String code;
            public String msg;
            public String description;
        }
    }

}
