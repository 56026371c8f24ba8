package com.alvivo.skiing.bean;

import java.util.List;

/**
 * This is a coach list response. cprice is an integer, while score and creserve are strings.
 */
public class CoachListBean {


    /**
     * code : 200
     * data : [{"murl":"我是突破所有","cprice":1,"clable":[{"lname":"昵称","lib":"我的标签"}],"creserve":"我是可预约天数","aloneid":"我是活动ID","curl":"我是头像","score":"4.5","monomerid":"1499","cname":"教练昵称","serviceType":"参加活动方式","cid":"教练ID"}]
     * message : string
     */

    public String code;
    public List<Data> data;

    public class Data {
        /**
         * murl : 我是突破所有
         * cprice : 1
         * clable : [{"lname":"昵称","lib":"我的标签"}]
         * creserve : 我是可预约天数
         * aloneid : 我是活动ID
         * curl : 我是头像
         * score : 4.5
         * monomerid : 1499
         * cname : 教练昵称
         * serviceType : 参加活动方式
         * cid : 教练ID
         */

        public String murl;
        public int cprice;
        public String creserve;
        public String aloneid;
        public String curl;
        public String score;
        /**
         * monomerid is an id string, for example "1499".
         */
        public String monomerid;
        public String cname;
        public String serviceType;
        public String cid;
        public List<Clable> clable;

        public class Clable {
            /**
             * lname : 昵称
             * lib : 我的标签
             */

            public String lname;
            public String lib;
        }
    }
}
