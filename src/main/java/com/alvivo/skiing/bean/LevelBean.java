/*
 * Maps a list of level entries, each with an int grade, an archiveId string and a name.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class LevelBean {

    /**
     * code : 200
     * message : string
     * data : [{"grade":1,"archiveId":"001543034625648","name":"白段"}]
     */

    public String code;
    public String message;
    public List<Data> data;

    public class Data {
        /**
         * grade : 1
         * archiveId : 001543034625648
         * name : 白段
         */

        public int grade;
        /**
         * archiveId stays a String, which keeps the leading zeros the sample ids have.
         */
        public String archiveId;
        public String name;
    }
}
