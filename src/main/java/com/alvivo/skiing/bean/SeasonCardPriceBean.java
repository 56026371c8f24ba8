/*
 * Carries a code and a Data entry pairing a cardcategoryid with a double price.
 */
package com.alvivo.skiing.bean;

public class SeasonCardPriceBean {


    public String code;
    public Data data;

    public class Data {
        public String cardcategoryid;
        public double price;
    }

}
