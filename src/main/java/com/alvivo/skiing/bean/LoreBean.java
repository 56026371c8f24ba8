package com.alvivo.skiing.bean;

import java.util.List;

/**
 * This is a list of knowledge items. mark_type is a code such as "1", and mark_name is its label.
 */
public class LoreBean {

    /**
     * code : 200
     * message : string
     * data : [{"title":"DL-0A 官网","describe":"xxxxxxxxxxxxxxxx","mark_name":"知识小百科","time_create":"2017-12-06","mark_type":"1","id":"1"},{"title":"技巧","describe":"极限运动 专注生活","mark_name":"竞技介绍","time_create":"2017-12-06","mark_type":"2","id":"2"}]
     */

    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        /**
         * title : DL-0A 官网
         * describe : xxxxxxxxxxxxxxxx
         * mark_name : 知识小百科
         * time_create : 2017-12-06
         * mark_type : 1
         * id : 1
         */

        public String title;
        public String img;
        public String describe;
        public String mark_name;
        /**
         * time_create is a date string, for example "2017-12-06".
         */
        public String time_create;
        public String mark_type;
        public String id;
    }
}
