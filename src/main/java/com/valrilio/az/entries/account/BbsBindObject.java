/*
 * Holds a status, an info string and a nested BBSBindData with the bind fields.
 */
package com.valrilio.az.entries.account;

import java.util.ArrayList;

public class BbsBindObject {
    public BBSBindData data;
    public String info;
    public String status;

    public class BBSBindData {
        public String act;
        public ArrayList<String> bind_platform = new ArrayList<>();
        public boolean bind_force;
        public String gateway_verify;
        public String openid;
        public String pic;
        public String platform;
        public String title;
        public String userid;
        public String username;
        public String verify_id;

        public BBSBindData() {
        }
    }

    /**
     * Creates data at construction, so a new object starts with non-null data. BBSBindData is an
     * inner class, so it can only be built through an enclosing instance like this one.
     */
    public BbsBindObject() {
        this.data = new BBSBindData();
    }
}
