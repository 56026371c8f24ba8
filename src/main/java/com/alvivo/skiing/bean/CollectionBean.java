package com.alvivo.skiing.bean;

/**
 * This is the result of a collect toggle. status is "1" for collected and "2" for cancelled, as
 * statusText states.
 */
public class CollectionBean {

    /**
     * code : 200
     * data : {"status":"1","statusText":" 1已收藏 2 取消收藏 "}
     * message : string
     */

    public String code;
    public Data data;
    public String message;

    public class Data {
        /**
         * status : 1
         * statusText : 1已收藏 2 取消收藏
         */

        public String status;
        public String statusText;
    }

}
