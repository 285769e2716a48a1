/*
 * Response shape for a category list: a status string and a list of id and name pairs.
 */
package com.valrilio.az.entries.market;

import java.util.List;

public class CategoryInfoEntiry {

    public String status;

    public Data data;

    public static class Data {

        public List<CategoryInfo> list;

        public static class CategoryInfo {
            public String id;
            public String name;
        }
    }
}
