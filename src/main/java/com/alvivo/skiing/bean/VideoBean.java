/*
 * Holds a code, a message and a list of entries. Each entry links an archive's video and text with
 * a coach's id, name and url, a long createTime and two status strings.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class VideoBean {

    public String code;
    public String message;
    public List<Data> data;

    public class Data {

        public String archivesInfoId;
        public String archivesVideo;
        public String archivesCommon;
        public String coachUrl;
        public String coachId;
        public String coachName;
        public long createTime;
        public String archivesName;
        public String archivesPasstime;
        public String archivesStatuss;
        public String archivesStatus;
    }
}
