/*
 * Holds the current user's details in one Data object created with the bean, so getData does not
 * return null; id and avatar have getters only.
 */
package com.alvivo.skiing.bean;

/**
 * 当前登录用户
 */

public class UserBean {

    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
