/*
 * Maps a message list, each entry with title, description, release time, message id and an unread
 * value.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class MessageListBean {
    /**
     * code : 200
     * message : string
     * data : [{"title":"aaaaaa","describe":"看到了巅峰之作，逍遥自在。","release_time":"2017-10-10","message_id":"1","unread":"1"},{"title":"bbbbb","describe":"欲尝佳果，先历艰险。","release_time":"2017-10-10","message_id":"2","unread":"2"}]
     */

    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        /**
         * title : aaaaaa
         * describe : 看到了巅峰之作，逍遥自在。
         * release_time : 2017-10-10
         * message_id : 1
         * unread : 1
         */

        public String title;
        public String describe;
        public String release_time;
        public String message_id;
        /**
         * unread is a String in the sample, not a boolean or int, so it must be compared or parsed
         * as text.
         */
        public String unread;
    }
}
