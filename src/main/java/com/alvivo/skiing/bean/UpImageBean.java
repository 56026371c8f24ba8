/*
 * Carries a code, a message and a Data entry holding one url.
 */
package com.alvivo.skiing.bean;

public class UpImageBean {


    public String code;
    public Data data;
    public String message;

    public class Data {
        public String url;
    }

}
