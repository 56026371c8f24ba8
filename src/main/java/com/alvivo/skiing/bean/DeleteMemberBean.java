package com.alvivo.skiing.bean;

/**
 * This is the response to deleting a member. data.memberid echoes the member that was removed.
 */
public class DeleteMemberBean {


    /**
     * code : 200
     * data : {"memberid":"成员Id"}
     * message : string
     */

    public String code;
    public Data data;
    public String message;

    public class Data {
        /**
         * memberid : 成员Id
         */

        public String memberid;
    }
}
