/*
 * Maps the add-member response: code and message, plus a data object carrying only the new
 * memberid.
 */
package com.alvivo.skiing.bean;

public class AddmemberBean {

    /**
     * code : 200
     * data : {"memberid":"12345"}
     * message : string
     */

    public String code;
    public Data data;
    public String message;

    public class Data {
        /**
         * memberid : 12345
         */

        public String memberid;
    }
}
