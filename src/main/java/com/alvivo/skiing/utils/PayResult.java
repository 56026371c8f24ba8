package com.alvivo.skiing.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果，解析 PayTask.payV2 返回的 Map
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Keys other than resultStatus, result and memo are ignored; a null map leaves all three null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    /**
     * "9000" 代表支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
