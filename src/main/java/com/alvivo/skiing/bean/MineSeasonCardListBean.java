/*
 * Maps the user's season cards: a code and a list of Serializable card entries with status, type,
 * usage and site data.
 */
package com.alvivo.skiing.bean;

import java.io.Serializable;
import java.util.List;

public class MineSeasonCardListBean {

    /**
     * code : 200
     * data : [{"usercardid":"我是会员ID","listimg":"我是图标","cardstatuss":"生效中","cardstatus":"1000","cardpeopletype":"2001","cardname":"年卡","cardtype":"2101","useday":"3","skateboardtype":"62","activateenddate":"2017-12-21","count":3,"sitenames":["黑雪1","鸣山3"],"cardDelType":"in"}]
     */

    public String code;
    public List<Data> data;

    public class Data implements Serializable {
        private static final long serialVersionUID = 1512032551593729038L;
        /**
         * usercardid : 我是会员ID
         * listimg : 我是图标
         * cardstatuss : 生效中
         * cardstatus : 1000
         * cardpeopletype : 2001
         * cardname : 年卡
         * cardtype : 2101
         * useday : 3
         * skateboardtype : 62
         * activateenddate : 2017-12-21
         * count : 3
         * sitenames : ["黑雪1","鸣山3"]
         * cardDelType : in
         */

        public String usercardid;
        public String listimg;
        /**
         * cardstatuss holds the display text for the cardstatus code, as in the sample.
         */
        public String cardstatuss;
        public String cardstatus;
        public String cardpeopletype;
        public String cardname;
        public String cardtype;
        /**
         * useday is a String while count is an int, so only count can be used as a number
         * directly.
         */
        public String useday;
        public String skateboardtype;
        public String activateenddate;
        public int count;
        public String cardDelType;
        /**
         * sitenames is a plain list of site names, not objects with ids.
         */
        public List<String> sitenames;
    }
}
