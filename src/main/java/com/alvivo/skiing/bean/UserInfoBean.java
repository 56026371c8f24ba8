/*
 * Holds a code and one Data record for a user: uid, name, purl, an int message, an ordermark list
 * of integers and a list of badges.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class UserInfoBean {


    public String code;
    public Data data;

    public class Data {
        public String uid;
        public String name;
        public String purl;
        public int message;
        public List<Integer> ordermark;
        //badge
        public List<Badge> badge;

        public class Badge {
            public String badageImg;
            public String badgeName;
            public String userBadgeId;//徽章id
        }

    }

}
