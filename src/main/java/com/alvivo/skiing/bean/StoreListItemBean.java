/*
 * Holds a code, a message and a list of entries with the same summary fields as
 * StoreDetailsBean.Data, without detailsimg and customers.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class StoreListItemBean {


    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        public String id;
        public String listimg;
        public String listname;
        public String regionid;
        public String accuracy;
        public String describe;
        public String labelname;
        public String latitude;
    }
}
