/*
 * Holder for a message page: a type string and data with an id plus a list of records, each with
 * id, content and time.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class MessageBean {

    /**
     * type : 1
     * data : {"id":"1","records":[{"id":"1","content":"aaa","time":"2017-10-11"},{"id":"2","content":"bbb","time":"2017-11-11"},{"id":"3","content":"ccc","time":"2017-12-13"}]}
     */
    public String type;
    public Data data;

    public class Data {
        /**
         * id : 1
         * records : [{"id":"1","content":"aaa","time":"2017-10-11"},{"id":"2","content":"bbb","time":"2017-11-11"},{"id":"3","content":"ccc","time":"2017-12-13"}]
         */
        public String id;//标识获取更多的参数
        public List<Records> records;

        public class Records {
            public String id;
            public String content;
            public String time;

            /**
             * Sets only content and id, leaving time null; as a non-static inner class it needs an
             * enclosing Data, as in data.new Records(...).
             */
            public Records(String content, String id) {
                this.content = content;
                this.id = id;
            }
        }
    }
}
