/*
 * Holds a code, a message and a list of entries pairing serviceType, serviceTypes and a monomerId.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class TypesBean {

    public String code;
    public String message;
    public List<Data> data;

    public class Data {

        public String serviceType;
        public String serviceTypes;
        public String monomerId;
    }
}
