/*
 * Serializable response holder for times that cannot be booked, nested as data.times, a list of
 * objects each holding one long time.
 */
package com.alvivo.skiing.bean;

import java.io.Serializable;
import java.util.List;

public class CannotDateBean implements Serializable{
    private static final long serialVersionUID = -6137167526808013650L;

    /**
     * code : 200
     * data : {"times":[{"time":1514361600000},{"time":1514448000000},{"time":1514793600000}]}
     */

    public String code;
    public Data data;

    /**
     * Data and Times are inner classes, so serializing them also writes their enclosing instance;
     * every level therefore implements Serializable.
     */
    public class Data implements Serializable {
        private static final long serialVersionUID = 6943735953716400969L;
        public List<Times> times;

        public class Times implements Serializable{
            private static final long serialVersionUID = -4944011387987849895L;
            /**
             * time as long类型，不可预约的时间点
             */

            public long time;
        }
    }
}
