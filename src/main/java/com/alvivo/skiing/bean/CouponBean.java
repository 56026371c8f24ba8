/*
 * Maps a user's coupon list: code, message and a list of coupon entries. Many fields come in pairs
 * of a code value and a display text, such as couponType with couponTypeText and userCouponStatus
 * with userCouponStatusText. Each entry also carries validity start and end times, rule and term
 * values, a product type, a count and a list of content objects.
 */
package com.alvivo.skiing.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBean {

    /**
     * code : 200
     * message : string
     * data : [{"photo":"图片URL","couponUrl":"优惠券code","couponExchangeCode":"兑换码","couponId":"1","couponName":"优惠劵名称","couponSubTitle":"优惠劵描述","couponType":"10102","couponTypeText":"优惠劵类型描述","beginTime":1514275200000,"beginTimeText":"时间","endTime":1516983625000,"endTimeText":"时间","userCouponId":"用户优惠劵id","userCouponStatus":"10301","userCouponStatusText":"用户优惠劵状态","rules":"1","rulesText":"描述","term":"1","termDiscount":"1","termPrice":1,"termMinus":1,"couponserviceType":"产品类型","couponserviceTypeText":"产品类型描述","count":1,"content":[{"objectType":"1","objectId":"1"}]}]
     */

    public String code;
    public String message;
    public List<Data> data;

    /**
     * Entries implement Serializable with an explicit serialVersionUID, which keeps the id fixed
     * when the class changes, so field changes must stay compatible with already written entries.
     */
    public class Data implements Serializable {
        private static final long serialVersionUID = 6364581067270686260L;
        /**
         * photo : 图片URL
         * couponUrl : 优惠券code
         * couponExchangeCode : 兑换码
         * couponId : 1
         * couponName : 优惠劵名称
         * couponSubTitle : 优惠劵描述
         * couponType : 10102
         * couponTypeText : 优惠劵类型描述
         * beginTime : 1514275200000
         * beginTimeText : 时间
         * endTime : 1516983625000
         * endTimeText : 时间
         * userCouponId : 用户优惠劵id
         * userCouponStatus : 10301
         * userCouponStatusText : 用户优惠劵状态
         * rules : 1
         * rulesText : 描述
         * term : 1
         * termDiscount : 1
         * termPrice : 1
         * termMinus : 1
         * couponserviceType : 产品类型
         * couponserviceTypeText : 产品类型描述
         * count : 1
         * content : [{"objectType":"1","objectId":"1"}]
         */

        public String photo;
        public String intr;
        public String price;
        public String userCouponId;
        public String couponName;
        public String couponType;
        public String couponTypeText;
        /**
         * beginTime and endTime are long; the matching Text fields hold their display strings from
         * the response.
         */
        public long beginTime;
        public String beginTimeText;
        public long endTime;
        public String endTimeText;
        public String userCouponStatus;
        public String userCouponStatusText;
        public String rules;
        public String rulesText;
        /**
         * term and its Discount, Price and Minus values are all Strings, though the sample sends
         * termPrice and termMinus as numbers; parse them before any arithmetic.
         */
        public String term;
        public String termDiscount;
        public String termPrice;
        public String termMinus;
        public String couponserviceType;
        public String couponserviceTypeText;
        public int count;
        public List<Content> content;

        /**
         * Must be Serializable too, or writing an entry with a non-empty content list fails.
         */
        public class Content implements Serializable {
            private static final long serialVersionUID = 6018181588058887691L;
            /**
             * objectType : 1
             * objectId : 1
             */

            public String objectType;
            public String objectId;
        }
    }
}
