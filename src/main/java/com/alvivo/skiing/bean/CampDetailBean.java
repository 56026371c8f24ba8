package com.alvivo.skiing.bean;

import java.util.List;

/**
 * This is a camp detail response. pics holds the image addresses in display order.
 */
public class CampDetailBean {

    /**
     * code : 200
     * data : {"pics":["图片地址1","图片地址2","图片地址3","图片地址4","图片地址5"],"gname":"奥地利夏令营","rname":"黑雪神山","gprice":4.23,"score":4.5,"groupid":"我是订单ID","tice":"报名截止描述","activeStatus":"1001","groupType":"我是产品类型","originalpri":1,"winterType":"1001","winterTypeText":"名称","stype":"1501","stypes":"名称","tails":"精品夏令营注意事项","snum":"1"}
     * message : string
     */

    public String code;
    public Data data;
    public String message;

    public class Data {
        /**
         * pics : ["图片地址1","图片地址2","图片地址3","图片地址4","图片地址5"]
         * gname : 奥地利夏令营
         * rname : 黑雪神山
         * gprice : 4.23
         * score : 4.5
         * groupid : 我是订单ID
         * tice : 报名截止描述
         * activeStatus : 1001
         * groupType : 我是产品类型
         * originalpri : 1
         * winterType : 1001
         * winterTypeText : 名称
         * stype : 1501
         * stypes : 名称
         * tails : 精品夏令营注意事项
         * snum : 1
         */

        public String gname;
        public String rname;
        public int gprice;
        public String groupid;
        public String tice;
        public String activeStatus;
        public String groupType;
        /**
         * originalpri is the integer original price, for example 1.
         */
        public int originalpri;
        public String winterType;
        public String winterTypeText;
        /**
         * stype is a code such as "1501", and stypes is its display name.
         */
        public String stype;
        public String stypes;
        public String tails;
        public String snum;
        public List<String> pics;
    }
}
