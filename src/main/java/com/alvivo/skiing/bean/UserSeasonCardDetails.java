/*
 * Holds a code, a message and one Data record for a season card. The record has int day counts,
 * status, type and people-type strings, long start and end dates, and a list of Sites.
 */
package com.alvivo.skiing.bean;

import java.util.List;

public class UserSeasonCardDetails {

    public String code;
    public Data data;
    public String message;

    public class Data {
        public int useday;
        public String cardstatus;
        public String cardname;
        public String statusdate;
        public String cardtype;
        public String cardtypes;
        public String cardpeopletype;
        public String cardpeopletypes;
        public String listimg;
        public int residueday;
        public String carddeltype;
        public String skateboardtypes;
        public String skateboardtype;
        public List<Sites> sites;
        public long startdate;
        public long enddate;

        /**
         * Each Sites entry carries its own startdate and enddate, separate from the card-wide
         * dates in Data.
         */
        public class Sites {
            public String sitetype;
            public String name;
            public String id;
            public long startdate;
            public long enddate;

        }

    }

}
