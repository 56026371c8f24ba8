package com.alvivo.skiing.bean;

import java.util.List;

/**
 * This is a response listing collected classes. Every field, including gprice and score, is a
 * string.
 */
public class ClassCollectBean {


    /**
     * code : 200
     * data : [{"pic":"图片地址","type":"类型标识","gname":"奥地利夏令营","rname":"长白山","gprice":"价格","score":"4.5","gid":"商品ID","snum":"人数","groupType":"我是产品类型"}]
     * message : string
     */

    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        /**
         * pic : 图片地址
         * type : 类型标识
         * gname : 奥地利夏令营
         * rname : 长白山
         * gprice : 价格
         * score : 4.5
         * gid : 商品ID
         * snum : 人数
         * groupType : 我是产品类型
         */

        public String pic;
        /**
         * type is an identifying code for the kind of item collected.
         */
        public String type;
        public String gname;
        public String rname;
        public String gprice;
        public String score;
        public String gid;
        public String snum;
        public String groupType;
    }
}
