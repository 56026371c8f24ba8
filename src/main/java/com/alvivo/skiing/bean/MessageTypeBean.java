/*
 * Maps message categories, each with a last time, a badge, a name and a type.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class MessageTypeBean {
    /**
     * code : 200
     * message : string
     * data : [{"last_time":"2017-12-12","badge":"1","category_name":"最新讯息","category_type":"1"},{"last_time":"2017-12-12","badge":"2","category_name":"订单信息","category_type":"2"},{"last_time":"2017-12-12","badge":"3","category_name":"活动资讯","category_type":"3"}]
     */

    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        /**
         * last_time : 2017-12-12
         * badge : 1
         * category_name : 最新讯息
         * category_type : 1
         */

        public String last_time;
        /**
         * badge is a String holding a number in the sample; parse it before counting or checking
         * for zero.
         */
        public String badge;
        public String category_name;
        public String category_type;
    }
}
