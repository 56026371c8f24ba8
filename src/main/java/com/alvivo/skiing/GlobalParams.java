/*
 * Static screen size plus login and network flags that any class reads and writes directly; all
 * start at zero or false.
 */
package com.alvivo.skiing;

/**
 * 全局参数
 */

public class GlobalParams {
    /**
     * 屏幕宽高(像素), 启动页设置
     */
    public static int winWidth;
    public static int winHeight;
    /**
     * 是否已登录
     */
    public static boolean isLogin;
    /**
     * 是否是wap网络
     */
    public static boolean isWap;
}
