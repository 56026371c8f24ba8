package com.alvivo.skiing.bean;

/**
 * This is the generic response shape, with data kept as a raw string.
 */
public class BaseBean {

    /**
     * code : 200
     * data : string
     * message : string
     */

    public String code;
    /**
     * 这个东西根据必要的时候去定义。
     */
    public String data;
    public String message;

}
