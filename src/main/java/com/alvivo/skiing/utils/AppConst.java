/*
 * Holds WEIXINAPPID as a public static but non-final String, so any code can reassign it.
 */
package com.alvivo.skiing.utils;

public class AppConst {
    public static String WEIXINAPPID = "YOUR_WEIXIN_APP_ID";
}
