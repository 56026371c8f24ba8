/*
 * Maps a card operation response, whose data carries only a usercardid.
 */
package com.alvivo.skiing.bean;

public class OperationCardBean {

    /**
     * code : 200
     * message : string
     * data : {"usercardid":""}
     */

    public String code;
    public String message;
    public Data data;

    public class Data {
        /**
         * usercardid :
         */

        public String usercardid;
    }
}
