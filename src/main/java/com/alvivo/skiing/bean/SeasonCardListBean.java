/*
 * Holds a code string and a list of season card entries. All fields are public and mutable, with
 * no logic or checks, and prices such as minprice are kept as strings.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class SeasonCardListBean {

    public String code;
    public List<Data> data;

    public class Data {
        public String cardid;
        public String cardname;
        public String activeStatus;
        public String activeText;
        public List<String> sitenames;
        public String useday;
        public String listimg;
        public String minprice;
        public String cardpeopletype;
        public String cardpeopletypes;
    }

}
