/*
 * Carries a code, a message and a Data entry holding only an orderid.
 */
package com.alvivo.skiing.bean;

public class SeasonCardOrderBean {


    public String code;
    public Data data;
    public String message;

    public class Data {
        public String orderid;
    }

}
