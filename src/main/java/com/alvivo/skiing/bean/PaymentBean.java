/*
 * Maps the payment response: a code and data with the fields a payment call needs, such as app id,
 * partner id, prepay id, nonce, timestamp and signature, plus a real price and a result.
 */
package com.alvivo.skiing.bean;

public class PaymentBean {

    /**
     * code : 200
     * data : {"packages":"2323","noncestr":"nonce_str","appid":"appid","timestamp":"当前unix时间戳","realprice":1,"signature":"sign","partnerid":"签名partnerid","prepayid":"通过这个统一下单Prepay_id","result":"1"}
     */

    public String code;
    public Data data;

    public class Data {

        /**
         * packages is the only private field and is reached through its getter and setter; the
         * rest are public.
         */
        private String packages;

        public String getPackages() {
            return packages;
        }

        public void setPackages(String packages) {
            this.packages = packages;
        }

        /**
         * packages : 2323
         * noncestr : nonce_str
         * appid : appid
         * timestamp : 当前unix时间戳
         * realprice : 1
         * signature : sign
         * partnerid : 签名partnerid
         * prepayid : 通过这个统一下单Prepay_id
         * result : 1
         */

        public String noncestr;
        public String appid;
        public String timestamp;
        public int realprice;
        public String signature;
        public String partnerid;
        public String prepayid;
        public String result;

    }
}
