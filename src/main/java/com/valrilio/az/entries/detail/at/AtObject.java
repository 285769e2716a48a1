/*
 * Holds a parsed list of users in two parts: a paged follow list with page counters, and a recent
 * list, both using the same item type.
 */
package com.valrilio.az.entries.detail.at;

import java.util.ArrayList;
import java.util.List;

public class AtObject {

    public String status;

    public AtFollow follow = new AtFollow();
    public AtRecent at = new AtRecent();

    /**
     * These nested classes are not static, so each instance needs an enclosing AtObject; the
     * preset follow and at fields provide that.
     */
    public class AtFollow {
        public int current_page;
        public int page_max;
        public int total;
        public List<AtItem> list = new ArrayList<>();
    }
    public class AtRecent {
        public List<AtItem> list = new ArrayList<>();
    }
    public class AtItem {
        public String userid;
        public String username;
        public String logo;
        public String platform;
        public String updatetime;
        public String author_v_auth;
    }

}
