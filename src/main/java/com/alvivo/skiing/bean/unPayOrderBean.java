/*
 * Carries a code, a message and Data with a long ctime and a string price.
 */
package com.alvivo.skiing.bean;

public class unPayOrderBean {

    public String code;
    public String message;
    public Data data;

    public class Data {

        public long ctime;
        public String price;
    }
}
