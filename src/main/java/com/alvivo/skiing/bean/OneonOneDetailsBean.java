package com.alvivo.skiing.bean;

import java.util.List;

/**
 * This is a one-on-one activity detail response.
 */
public class OneonOneDetailsBean {

    /**
     * code : 200
     * data : {"aloneid":"活动Id","serviceType":"7812","cname":"单板大冒险","cprice":1,"creserve":1,"begindate":0,"glory":"我的荣誉","raname":"上大壁","bpic":["我是图片1"],"cnotice":"我是注意事项","cintro":"活动详情","purl":"1000","rname":"雪场2","rid":"雪场ID","clable":[{"lid":"我是ID:","lname":"我是标签"}],"enddate":0}
     * message : string
     */

    public String code;
    public Data data;
    public String message;

    public class Data {
        /**
         * aloneid : 活动Id
         * serviceType : 7812
         * cname : 单板大冒险
         * cprice : 1
         * creserve : 1
         * begindate : 0
         * glory : 我的荣誉
         * raname : 上大壁
         * bpic : ["我是图片1"]
         * cnotice : 我是注意事项
         * cintro : 活动详情
         * purl : 1000
         * rname : 雪场2
         * rid : 雪场ID
         * clable : [{"lid":"我是ID:","lname":"我是标签"}]
         * enddate : 0
         */

        public String aloneid;
        public String serviceType;
        public String serviceTypeText;
        public String cname;
        /**
         * cprice and creserve are integers here.
         */
        public int cprice;
        public int creserve;
        /**
         * begindate and enddate are longs, and the sample shows 0.
         */
        public long begindate;
        public String glory;
        public String raname;
        public String cnotice;
        public String cintro;
        public String purl;
        public String rname;
        public String rid;
        public long enddate;
        /**
         * bpic is a list of picture addresses.
         */
        public List<String> bpic;
        public List<Clable> clable;

        public class Clable {
            /**
             * lid : 我是ID:
             * lname : 我是标签
             */

            public String lid;
            public String lname;
        }
    }
}
