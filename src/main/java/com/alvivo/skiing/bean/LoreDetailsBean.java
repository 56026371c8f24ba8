package com.alvivo.skiing.bean;

/**
 * This is the detail for one knowledge item, and content holds the body.
 */
public class LoreDetailsBean {

    /**
     * code : 200
     * message : string
     * data : {"title":"DL-0A 官网","content":"detailsbbb","describe":"xxxxxxxxxxxxxxxx","time_create":"2017-12-06"}
     */

    public String code;
    public String message;
    public Data data;

    public class Data {
        /**
         * title : DL-0A 官网
         * content : detailsbbb
         * describe : xxxxxxxxxxxxxxxx
         * time_create : 2017-12-06
         */

        public String title;
        public String content;
        public String describe;
        public String time_create;
    }
}
