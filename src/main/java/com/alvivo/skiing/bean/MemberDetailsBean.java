/*
 * Maps one member's details; data holds the same fields as a member list entry, as a single object
 * instead of a list.
 */
package com.alvivo.skiing.bean;

import java.io.Serializable;

public class MemberDetailsBean {


    /**
     * code : 200
     * message : string
     * data : {"name":"","gender":"1002","avatar":"","usercardid":"","genders":"male","nickname":"昵称","levelone":1,"leveltwo":1,"membertypes":"滑手","membertype":"1603","memberid":"","usercardDelType":"in"}
     */

    public String code;
    public String message;
    public Data data;

    public class Data implements Serializable {
        /**
         * Fixed version id, so a changed class keeps the same serialized id.
         */
        private static final long serialVersionUID = 4397994710301936038L;
        /**
         * name :
         * gender : 1002
         * avatar :
         * usercardid :
         * genders : male
         * nickname : 昵称
         * levelone : 1
         * leveltwo : 1
         * membertypes : 滑手
         * membertype : 1603
         * memberid :
         * usercardDelType : in
         */

        public String name;
        /**
         * The sample sends name, avatar, usercardid and memberid as empty strings, so empty must
         * be handled as well as null.
         */
        public String gender;
        public String avatar;
        public String usercardid;
        public String genders;
        public String phone;
        public String nickname;
        public int levelone;
        public int leveltwo;
        public String identification;
        public String membertypes;
        public String membertype;
        public String memberid;
        public String usercardDelType;


    }
}
