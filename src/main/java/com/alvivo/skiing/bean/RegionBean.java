package com.alvivo.skiing.bean;

import java.util.List;

/**
 * This is a region list response.
 */
public class RegionBean {

    /**
     * code : 200
     * message : string
     * data : [{"endtime":1513060851000,"rname":"黑雪淡漠","sid":"xuchang","starttime":1513060971000,"sname":"长白山百花谷"}]
     */

    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        /**
         * endtime : 1513060851000
         * rname : 黑雪淡漠
         * sid : xuchang
         * starttime : 1513060971000
         * sname : 长白山百花谷
         */

        public long endtime;
        public String rname;
        public String sid;
        public long starttime;
        public String sname;
    }
}
