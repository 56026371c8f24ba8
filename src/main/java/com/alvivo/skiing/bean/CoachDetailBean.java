package com.alvivo.skiing.bean;

import java.util.List;

/**
 * This is a coach detail response. creserve is kept as a string here.
 */
public class CoachDetailBean {

    /**
     * code : 200
     * data : {"bpic":"图片地址","purl":"我是头像","coachId":"教练ID","cname":"昵称","creserve":"我是可预约天数","cprice":1,"raname":"雪场1","rname":"职业","cintro":"教练简介","cnotice":"预约须知","begindate":0,"enddate":0,"clable":[{"lid":"id","lname":"昵称"}]}
     * message : string
     */

    public String code;
    public Data data;

    public class Data {
        /**
         * bpic : 图片地址
         * purl : 我是头像
         * coachId : 教练ID
         * cname : 昵称
         * creserve : 我是可预约天数
         * cprice : 1
         * raname : 雪场1
         * rname : 职业
         * cintro : 教练简介
         * cnotice : 预约须知
         * begindate : 0
         * enddate : 0
         * clable : [{"lid":"id","lname":"昵称"}]
         */

        public String bpic;
        public String purl;
        public String coachId;
        public String cname;
        public String creserve;
        public int cprice;
        public String raname;
        public String rname;
        public String cintro;
        public String cnotice;
        /**
         * begindate and enddate are longs, and the sample shows 0 for both.
         */
        public long begindate;
        public long enddate;
        public List<Clable> clable;

        public class Clable {
            /**
             * lid : id
             * lname : 昵称
             */

            public String lid;
            public String lname;
        }
    }
}
