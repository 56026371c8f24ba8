/*
 * Holds a code, a message and a Data wrapper whose catalogue_list gives id, img, title and
 * describe for each entry.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class VideoListBean {


    public String code;
    public Data data;
    public String message;

    public class Data {
        public List<Catalogue> catalogue_list;

        public class Catalogue {
            public String id;
            public String img;
            public String title;
            public String describe;
        }

    }

}
