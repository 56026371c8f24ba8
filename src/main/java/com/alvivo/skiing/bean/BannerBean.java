/*
 * Maps the banner response, where data wraps a list of entries, each with an image, a type string
 * and content.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class BannerBean {

    /**
     * code : 200
     * data : {"list":[{"img":"图片地址","type":"1","content":"bbb"},{"img":"图片地址","type":"1","content":"bbb"},{"img":"图片地址","type":"1","content":"bbb"}]}
     * message : string
     */

    public String code;
    public Data data;
    public String message;

    public class Data {
        /**
         * img : 图片地址
         * type : 1
         * content : bbb
         */

        public List<Lists> list;


        /**
         * Banner entry; declared as an inner class, so each instance needs an enclosing Data.
         */
        public class Lists {
            public String img;
            public String type;
            public String content;
        }
    }
}
