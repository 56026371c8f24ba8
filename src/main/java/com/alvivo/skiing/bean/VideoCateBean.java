/*
 * Holds a code, a message and a Data wrapper whose category_list gives id and name pairs.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class VideoCateBean {

    public String code;
    public Data data;
    public String message;

    public class Data {

        public List<Category> category_list;

        public class Category {
            public String id;
            public String name;
        }

    }

}
