/*
 * Holds a code, a message and one Data record of token, session and ticket ids and expiries as
 * strings, plus status and user_id.
 */
package com.alvivo.skiing.bean;

public class WechatLoginBean {


    public String code;
    public Data data;
    public String message;

    public class Data {
        public String token_id;
        public String token_expire;
        public String session_id;
        public String session_expire;
        public String ticket_expire;
        public String status;
        public String ticket_id;
        public String user_id;
    }

}
