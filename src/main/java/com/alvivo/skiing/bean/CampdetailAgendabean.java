/*
 * Maps a camp agenda response: a code and a list of sessions, each with start and end times, a
 * name, two counts, training content and a list of pictures tied to member ids.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class CampdetailAgendabean {

    /**
     * code : 200
     * data : [{"stime":1517994000000,"sname":"名称","etime":1517994000000,"count":1,"gnumber":1,"gagenda":"训练内容","pics":[{"pic":"1","memberid":"教练ID"}]}]
     */

    public String code;
    public List<Data> data;

    public class Data {
        /**
         * stime : 1517994000000
         * sname : 名称
         * etime : 1517994000000
         * count : 1
         * gnumber : 1
         * gagenda : 训练内容
         * pics : [{"pic":"1","memberid":"教练ID"}]
         */

        public long stime;
        public String sname;
        /**
         * stime and etime are long because the sample values have 13 digits and would overflow an
         * int.
         */
        public long etime;
        public int count;
        public int gnumber;
        public String gagenda;
        public List<Pics> pics;

        public class Pics {
            /**
             * pic : 1
             * memberid : 教练ID
             */

            public String pic;
            public String memberid;
        }
    }
}
