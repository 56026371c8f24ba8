/*
 * Maps a list of ranks, each a rankId and rankName string pair.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class RankBean {


    /**
     * code : 200
     * data : [{"rankId":"等级ID","rankName":"等级名字"}]
     */

    public String code;
    public List<Data> data;

    public class Data {
        /**
         * rankId : 等级ID
         * rankName : 等级名字
         */

        public String rankId;
        public String rankName;
    }
}
