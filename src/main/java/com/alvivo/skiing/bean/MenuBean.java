package com.alvivo.skiing.bean;

import java.util.List;

/**
 * Maps a menu of choices, each a type code string with its display text.
 */
public class MenuBean {

    /**
     * code : 200
     * data : [{"type":"101","text":"我以前的老师"},{"type":"105","text":"朋友介绍"},{"type":"109","text":"官方活动"},{"type":"80","text":"其他"}]
     * message : string
     */

    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        /**
         * type : 101
         * text : 我以前的老师
         */

        public String type;
        /**
         * type stays a String, so codes compare as text.
         */
        public String text;
    }
}
