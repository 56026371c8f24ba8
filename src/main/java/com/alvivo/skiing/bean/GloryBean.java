package com.alvivo.skiing.bean;

/**
 * This is an honours response. serviceType is a code such as "001", and serviceTypes is its text.
 */
public class GloryBean {

    /**
     * code : 200
     * data : {"glory":"荣誉","serviceTypes":"服务类型描述","serviceType":"001","monomerId":"产品ID"}
     */

    public String code;
    public Data data;

    public class Data {
        /**
         * glory : 荣誉
         * serviceTypes : 服务类型描述
         * serviceType : 001
         * monomerId : 产品ID
         */

        public String glory;
        public String serviceTypes;
        public String serviceType;
        public String monomerId;
    }
}
