/*
 * Generic reply with status and mesg strings and an FBaseData payload created eagerly, so data is
 * non-null unless it is overwritten.
 */
package com.valrilio.az.entries.bbs;

import java.util.ArrayList;

public class FBaseObject {
    public String status;
    public String mesg;
    public FBaseData data =new FBaseData();
    /**
     * A non-static inner class, so each instance belongs to an FBaseObject; bind_platform starts
     * as an empty list.
     */
    public class FBaseData{

        public boolean bind_force;

        public ArrayList<String> bind_platform =new ArrayList<String>();

        public String verify_id;
        public String gateway_verify;
        public String tid;
        public FThemeItem list_item;
        public String title;
        public String act;
        public String content;
    }

}
