/*
 * List of shirts, each with an int id and a picture url.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

public class MatchShirtBean {
    public List<ShirtBean> list;

    public class ShirtBean {
        public int id;
        public String picture_url;
    }
}
