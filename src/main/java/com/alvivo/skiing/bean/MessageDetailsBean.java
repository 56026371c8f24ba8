package com.alvivo.skiing.bean;

/**
 * This is the detail of one message. release_time is a date string.
 */
public class MessageDetailsBean {

    /**
     * code : 200
     * message : string
     * data : {"title":"DL-0A 官网","body":"detailsbbb","describe":"xxxxxxxxxxxxxxxx","message_type":"1","release_time":"2017-12-06"}
     */

    public String code;
    public String message;
    public Data data;

    public class Data {
        /**
         * title : DL-0A 官网
         * body : detailsbbb
         * describe : xxxxxxxxxxxxxxxx
         * message_type : 1
         * release_time : 2017-12-06
         */

        public String title;
        public String body;
        public String describe;
        public String message_type;
        public String release_time;
    }
}
