/*
 * Maps unavailable dates, sent as a flat list of long values under data.dates rather than as
 * objects.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class SeasonCannotDateBean {

    /**
     * code : 200
     * message : string
     * data : {"dates":[1512045578631,1512045254593]}
     */

    public String code;
    public String message;
    public Data data;

    public class Data {
        /**
         * dates : [1512045578631,1512045254593]
         */

        public List<Long> dates;
    }
}
