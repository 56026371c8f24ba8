/*
 * Maps the login response: code, message, session and token ids with their expiry values, and the
 * user id.
 */
package com.alvivo.skiing.bean;

public class LoginBean {

    /**
     * code : 200
     * message : 信息
     * data : {"session_id":"order#session#001473477407274f045c17c138af568dad57bceb4b521","session_expire":"6660","token_id":"order#token#001473477407274f045c17c138af568dad57bceb4b521","token_expire":"2590000","user_id":"001473477407274f045c17c138af568dad57bceb4b521"}
     */

    public String code;
    public String message;
    public Data data;

    public class Data {
        /**
         * session_id : order#session#001473477407274f045c17c138af568dad57bceb4b521
         * session_expire : 6660
         * token_id : order#token#001473477407274f045c17c138af568dad57bceb4b521
         * token_expire : 2590000
         * user_id : 001473477407274f045c17c138af568dad57bceb4b521
         */

        public String session_id;
        /**
         * Both expiry values are Strings in the response and need parsing before use as numbers.
         */
        public String session_expire;
        /**
         * Field names keep the underscored keys so they line up with the response as sent.
         */
        public String token_id;
        public String token_expire;
        public String user_id;
    }
}
