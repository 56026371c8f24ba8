/*
 * Carries a code and a message, with a second message nested in Data.
 */
package com.alvivo.skiing.bean;

public class SeasonOrderSuccessBean {

    public String code;
    public Data data;
    public String message;

    public class Data {
        public String message;
    }

}
