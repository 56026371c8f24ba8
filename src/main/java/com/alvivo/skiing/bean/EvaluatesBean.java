/*
 * Maps a review response: three summary scores and a list of individual reviews, each with
 * nickname, content, time, user id, avatar and score.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class EvaluatesBean {

    /**
     * code : 200
     * data : {"mscore":"4.5","tscore":"4.2","sscore":"4.0","evaluates":[{"unickname":"用户昵称","content":"评论内容","time":"评论时间","uid":"评论用户ID","uavatar":"用户头像","uscore":"4.5"}]}
     * message : string
     */

    public String code;
    public Data data;
    public String message;

    public class Data {
        /**
         * mscore : 4.5
         * tscore : 4.2
         * sscore : 4.0
         * evaluates : [{"unickname":"用户昵称","content":"评论内容","time":"评论时间","uid":"评论用户ID","uavatar":"用户头像","uscore":"4.5"}]
         */

        public String mscore;
        /**
         * The scores arrive as Strings such as 4.5, so they need parsing before comparison or
         * averaging.
         */
        public String tscore;
        public String sscore;
        public List<Evaluates> evaluates;

        public class Evaluates {
            /**
             * unickname : 用户昵称
             * content : 评论内容
             * time : 评论时间
             * uid : 评论用户ID
             * uavatar : 用户头像
             * uscore : 4.5
             */

            public String unickname;
            public String content;
            /**
             * time is kept as the String sent, not converted to a timestamp.
             */
            public String time;
            public String uid;
            public String uavatar;
            public String uscore;
        }
    }
}
