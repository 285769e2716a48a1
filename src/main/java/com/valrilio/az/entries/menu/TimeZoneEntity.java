/*
 * Response envelope with status and info around a Dada payload, which holds a version number and a
 * list of TimeZone entries (gmt, id and name strings). The nested classes are static, so each one
 * can be created without an outer instance.
 */
package com.valrilio.az.entries.menu;

import java.util.List;

public class TimeZoneEntity {

    public Dada data;
    public String info;
    public String status;

    public static class Dada {
        public List<TimeZone> list;
        public int version;

        public static class TimeZone {
            public String gmt;
            public String id;
            public String name;
        }
    }

}
