/*
 * Maps season card details: text fields for rules, notice, introduction, prices and activation
 * range, codes paired with display text, a purchase count and a list of sites with id and name.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class SeasonCardDetailBean {


    /**
     * code : 200
     * data : {"about":"规则","cardpeopletypes":"个人","count":"1","detailsimg":[{"bimg":"http://我是大图","simg":"http://我是小图"}],"activatebegindate":"2017-12-20","cardname":"雪具租赁套餐月卡","notice":"使用须知","minprice":"100","originalminprice":"400","introduce":"年卡介绍","cardpeopletype":"1701","carddeltype":"in","useday":"3","sites":[{"id":"1234","name":"黑雪场"}],"activateenddate":"2017-12-20","purchasecount":0,"activeStatus":"1001"}
     * message : string
     */

    public String code;
    public Data data;
    public String message;

    public class Data {
        /**
         * about : 规则
         * cardpeopletypes : 个人
         * count : 1
         * detailsimg : [{"bimg":"http://我是大图","simg":"http://我是小图"}]
         * activatebegindate : 2017-12-20
         * cardname : 雪具租赁套餐月卡
         * notice : 使用须知
         * minprice : 100
         * originalminprice : 400
         * introduce : 年卡介绍
         * cardpeopletype : 1701
         * carddeltype : in
         * useday : 3
         * sites : [{"id":"1234","name":"黑雪场"}]
         * activateenddate : 2017-12-20
         * purchasecount : 0
         * activeStatus : 1001
         */

        public String about;
        public String cardpeopletypes;
        public String detailsimg;
        public String activatebegindate;
        public String cardname;
        public String notice;
        /**
         * minprice and originalminprice are Strings and need parsing before any price comparison.
         */
        public String minprice;
        public String originalminprice;
        public String introduce;
        /**
         * cardpeopletype is the code and cardpeopletypes its display text, as in the sample.
         */
        public String cardpeopletype;
        public String carddeltype;
        public String useday;
        /**
         * Activation begin and end arrive as date strings, not as long times like the other beans
         * use.
         */
        public String activateenddate;
        /**
         * purchasecount is the only int here; the sample sends it as 0.
         */
        public int purchasecount;
        public String activeStatus;
        public List<Sites> sites;

        /**
         * Site entries; an inner class, so each needs an enclosing Data.
         */
        public class Sites {
            /**
             * id : 1234
             * name : 黑雪场
             */

            public String id;
            public String name;
        }
    }
}
