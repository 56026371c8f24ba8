/*
 * Holds a code, a message and one Data record with images, list name, region id, accuracy,
 * description, label and latitude strings, plus a nested list of Customer contacts.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class StoreDetailsBean {


    public String code;
    public Data data;
    public String message;

    // data
    public class Data {
        public String detailsimg;
        public String id;
        public String listimg;
        public String listname;
        public String regionid;
        public String accuracy;
        public String describe;
        public String labelname;
        public String latitude;
        //customer
        public List<Customer> customer;

        /**
         * Customer is a non-static inner class of Data, so each instance needs an enclosing Data
         * object.
         */
        public class Customer {
            public String costomerimg;
            public String name;
            public String phone;
            public String jobContent;
        }

    }

}
