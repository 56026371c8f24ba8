/*
 * Carries a code, a message and a Data entry with status, describes text and a url.
 */
package com.alvivo.skiing.bean;

public class UpdataBean {

    public String code;
    public Data data;
    public String message;

    public class Data {
        public String status;
        public String describes;
        public String url;
    }

}
