package com.alvivo.skiing.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Json 解析
 */
public class GsonUtils {
    /**
     * Gson instances are thread-safe, so one shared instance serves every caller.
     */
    private static Gson gson = new Gson();

    /**
     * Plain Gson.fromJson: keys missing from the JSON leave their fields null, and text that is
     * not valid JSON throws JsonSyntaxException. Empty text gives null.
     */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * 把 Map 转成 Json 字符串，用作请求体
     */
    public static String mapToJson(Map<String, Object> map) {
        // Gson skips map entries whose value is null unless nulls are serialized.
        return gson.toJson(map);
    }
}
