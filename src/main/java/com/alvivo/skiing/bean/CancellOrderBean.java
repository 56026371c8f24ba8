package com.alvivo.skiing.bean;

/**
 * This is the response to an order cancellation. The server's message may appear both at the top
 * level and inside data.
 */
public class CancellOrderBean {


    /**
     * code : 200
     * data : {"message":"string"}
     * message : string
     */

    public String code;
    public Data data;
    public String message;

    public class Data {
        /**
         * message : string
         */

        public String message;
    }
}
