package com.alvivo.skiing.bean;

/**
 * This is the response to placing an order. oid is the order id, and type with typeText is the
 * method.
 */
public class PlaceOrderBean {

    /**
     * code : 200
     * data : {"oid":"我是错","type":"666","typeText":"方式"}
     * message : string
     */

    public String code;
    public Data data;
    public String message;

    public class Data {
        /**
         * oid : 我是错
         * type : 666
         * typeText : 方式
         */

        public String oid;
        public String type;
        public String typeText;
    }
}
