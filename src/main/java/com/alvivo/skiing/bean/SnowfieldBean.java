/*
 * Holds a code, a message and entries, each with an id, a name, and begin and end times stored
 * both as longs and as strings.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class SnowfieldBean {


    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        public long beginTimeNumber;
        public long endTimeNumber;
        public String beginTime;
        public String endTime;
        public String id;
        public String name;
    }

}
