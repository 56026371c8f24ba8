package com.alvivo.skiing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This is an order list response.
 */
public class OrderListBean {


    /**
     * code : 200
     * message : string
     * data : [{"gname":"奥地利夏令营","type":"1","gtimes":[{"stime":1517994000000,"etime":1517994000000}],"peoples":[{"name":"姓名","phone":"+86","nickname":"zhangsan"}],"types":"000","scon":1,"ctypes":"000","days":"1","rname":"雪场名称","ctype":"1","etime":1517994000000,"price":4.5,"ustatus":"1","sname":"驯鹿谷","oid":"我是订单ID","count":"5","siteName":"鸣山3","stime":1517994000000,"name":"教练名称","alonename":"活动名称","stype":"0","nickname":"卡卡西","ustatuss":"未支付","aloneReserveid":"300130","cname":"教练名称","text":"挖煤","cptype":"111","mrid":"666888","memberType":"孕妇","grade":"500","grades":"青铜","grid":"32189201312","skateName":"长板","skateText":"zhan"}]
     */

    public String code;
    public String message;
    public List<Data> data;

    /**
     * Data and its nested classes are inner classes, so serializing them also serializes their
     * enclosing instances.
     */
    public class Data implements Serializable {

        private static final long serialVersionUID = 8421863298986246573L;
        /**
         * gname : 奥地利夏令营
         * type : 1
         *
         * peoples : [{"name":"姓名","phone":"+86","nickname":"zhangsan"}]
         * scon : 1
         * ctypes : 000
         * days : 1
         * rname : 雪场名称
         * ctype : 1
         * price : 4.5
         * ustatus : 1
         * sname : 驯鹿谷
         * oid : 我是订单ID
         * count : 5
         * siteName : 鸣山3
         * stime : 1517994000000
         * name : 年卡/课程名称
         * stype : 0
         * ustatuss : 未支付
         * etime : 1517994000000
         * cname : 教练名称
         * cptype : 111
         * mrid : 666888
         * memberType : 孕妇
         * grade : 500
         * grades : 青铜
         * grid : 原来的生日
         * skateName : 长板
         * skateText : zhan
         * text : 挖煤
         */

        public String gname;
        public String type;
        public String scon;
        public String ctypes;
        public String days;
        public String rname;
        public String ctype;
        /**
         * price is a string, for example "4.5".
         */
        public String price;
        /**
         * ustatus is a code such as "1", and ustatuss is its text such as "未支付".
         */
        public String ustatus;
        public String sname;
        public String oid;
        public String count;
        public String siteName;
        /**
         * stime and etime are epoch milliseconds, for example 1517994000000.
         */
        public long stime;
        public long etime;
        public String name;//年卡和课程的名字
        public String stype;
        public String ustatuss;
        public String cname;//教练名称
        public String cptype;
        public String mrid;
        public String aloneReserveid;//单板id
        public String aloneid;
        public String alonename;
        public String nickname;
        public String memberType; //会员类型,孕妇
        public String grade; //等级积分
        public String grades;//等级积分 青铜
        public String phone;//电话
        /**
         * grid holds a birthday as a string.
         */
        public String grid;//生日!!!
        public String skateName;//滑板类型，长板
        public String skateText; //zhan
        /**
         * This defaults to an empty string so it is not null when the field is absent from the
         * JSON.
         */
        public String text = "";
        public long ctime;
        public String types;//支付类型
        /**
         * gtimes and peoples stay null when absent from the JSON.
         */
        public List<Gtimes> gtimes;
        public List<Peoples> peoples;

        public class Gtimes implements Serializable {
            /**
             * stime : 1517994000000
             * etime : 1517994000000
             */

            private static final long serialVersionUID = 1245391904336516785L;
            public long stime;
            public long etime;
        }

        public class Peoples implements Serializable {
            /**
             * name : 姓名
             * phone : +86
             * nickname : zhangsan
             */

            private static final long serialVersionUID = 1117500336317740160L;
            public String name;
            public String phone;

        }
    }
}
