/*
 * Holds a code, a message and one Data record with an Introduce header, a course_list of title and
 * video pairs, and an evaluate_list of comments. Each Evaluate has its own reply_list of Reply
 * entries with the same fields, so replies nest one level deep.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class VideoDetailsBean {

    public String code;
    public Data data;
    public String message;

    public class Data {
        public Introduce introduce;
        public List<Course> course_list;
        public List<Evaluate> evaluate_list;

        public class Introduce {
            public String id;
            public String img;
            public String brief;
            public String title;
        }

        public class Course {
            public String title;
            public String video;
        }

        public class Evaluate {
            public String id;
            public String avatar;
            public String nickname;
            public String time;
            public String content;
            /**
             * is_control appears on both Evaluate and Reply as a plain boolean that defaults to
             * false.
             */
            public boolean is_control;
            public List<Reply> reply_list;

            public class Reply {
                public String id;
                public String avatar;
                public String nickname;
                public String time;
                public String content;
                public boolean is_control;
            }
        }

    }

}
