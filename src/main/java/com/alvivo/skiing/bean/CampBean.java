package com.alvivo.skiing.bean;

import java.util.List;

/**
 * This is a camp list response mapped from JSON by field name. code is a string such as "200".
 */
public class CampBean {

    /**
     * code : 200
     * data : [{"url":"图片地址","gname":"奥地利夏令营","rname":"黑雪神山","price":4.23,"score":4.5,"groupid":"我是订单ID","activeText":"活动描述","activeStatus":"1001","groupType":"我是产品类型","serviceType":"1015 ","serviceTypes":"毕业雪场"}]
     * message : string
     */

    public String code;
    public List<Data> data;
    public String message;

    public class Data {
        /**
         * url : 图片地址
         * gname : 奥地利夏令营
         * rname : 黑雪神山
         * price : 4.23
         * score : 4.5
         * groupid : 我是订单ID
         * activeText : 活动描述
         * activeStatus : 1001
         * groupType : 我是产品类型
         * serviceType : 1015
         * serviceTypes : 毕业雪场
         */

        public String url;
        public String gname;
        public String rname;
        public int price;
        /**
         * score is kept as a string, for example "4.5".
         */
        public String score;
        public String groupid;
        public String activeText;
        public String activeStatus;
        public String groupType;
        /**
         * serviceType is a code string and serviceTypes is its display text.
         */
        public String serviceType;
        public String serviceTypes;
    }
}
