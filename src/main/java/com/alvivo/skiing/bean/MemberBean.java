/*
 * Maps a list of members, each with name, avatar, gender, card id, nickname, two int levels,
 * member type and member id.
 */
package com.alvivo.skiing.bean;

import java.io.Serializable;
import java.util.List;

public class MemberBean {

    /**
     * code : 200
     * data : [{"name":"张三","avatar":"头像","genders":"male","gender":"1002","usercardid":"1234","nickname":"昵称","levelone":1,"leveltwo":1,"membertypes":"滑手","membertype":"1603","memberid":"12345","usercardDelType":"1"}]
     */

    public String code;
    public List<Data> data;

    /**
     * Entries can be written with Java serialization under this fixed version id.
     */
    public class Data implements Serializable {
        private static final long serialVersionUID = -5040938050009134725L;
        /**
         * name : 张三
         * avatar : 头像
         * genders : male
         * gender : 1002
         * usercardid : 1234
         * nickname : 昵称
         * levelone : 1
         * leveltwo : 1
         * membertypes : 滑手
         * membertype : 1603
         * memberid : 12345
         * usercardDelType : 1
         */

        public String name;
        public String avatar;
        /**
         * genders and gender, like membertypes and membertype, pair a text with a code in the
         * sample.
         */
        public String genders;
        public String phone;
        public String gender;
        public String usercardid;
        public String nickname;
        /**
         * levelone and leveltwo are ints, unlike the string codes around them.
         */
        public int levelone;
        public int leveltwo;
        public String identification;
        public String membertypes;
        public String membertype;
        public String memberid;
        public String usercardDelType;


    }
}
