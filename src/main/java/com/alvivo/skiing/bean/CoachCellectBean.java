package com.alvivo.skiing.bean;

import java.util.List;

/**
 * This is a response listing collected coaches, with each entry carrying labels in clable.
 */
public class CoachCellectBean {


    /**
     * code : 200
     * data : [{"cid":"id","cname":"昵称","cprice":1,"score":4.5,"curl":"教练头像","raname":"雪场1","creserve":0,"type":"404","aloneONE":"我是教练一对一的ID","aloneTWO":"我是教练单板的ID","clable":[{"lid":"id","lname":"标签"}],"skateboardType":"参加活动的方式"}]
     * message : string
     */

    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        /**
         * cid : id
         * cname : 昵称
         * cprice : 1
         * score : 4.5
         * curl : 教练头像
         * raname : 雪场1
         * creserve : 0
         * type : 404
         * aloneONE : 我是教练一对一的ID
         * aloneTWO : 我是教练单板的ID
         * clable : [{"lid":"id","lname":"标签"}]
         * skateboardType : 参加活动的方式
         */

        public String cid;
        public String coachId;
        public String cname;
        public String cprice;
        public String score;
        public String curl;
        public String raname;
        /**
         * creserve is an integer count, for example 0.
         */
        public int creserve;
        public String type;
        /**
         * aloneONE and aloneTWO each hold an id, as shown in the sample.
         */
        public String aloneONE;
        public String aloneTWO;
        public String skateboardType;
        public List<Clable> clable;

        public class Clable {
            /**
             * lid : id
             * lname : 标签
             */

            public String lid;
            public String lname;
        }
    }
}
