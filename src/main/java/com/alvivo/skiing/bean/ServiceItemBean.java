/*
 * Holds a code, a message and a list of goods entries with ids, images, names, type and status
 * texts, region name, useday and score.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class ServiceItemBean {


    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        public String goodsId;
        public String goodsimg;
        public String goodsname;
        /**
         * price is an int while originalpri is a string.
         */
        public int price;
        public String groupType;
        public String groupTypeText;
        public String goodsType;
        public String activeStatus;
        public String regionname;
        public String originalpri;
        public String goodsTypeText;
        public String activeStatusText;
        public String activeText;
        public String useday;
        public String score;

        /**
         * priceDou and originalpriDou are separate string fields beside price and originalpri, and
         * nothing here keeps the four in step.
         */
        public String priceDou;
        public String originalpriDou;
    }

}
