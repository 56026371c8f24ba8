/*
 * Holds a code, a message and a list of named areas, each with an id and a double longitude and
 * latitude.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class SnowAreaBean {


    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        public double longitude;
        public double latitude;
        public String name;
        public String id;
    }

}
