/*
 * A titled list, with an icon, of Item entries that each hold a name and a val string.
 * DraftPickPlanInfo groups these plans under tabs.
 */
package com.valrilio.az.entries.data.bean;

import java.util.List;

public class DraftPickPlan extends BaseDataBean {

    private String icon;
    private String title;
    private List<Item> list;

    public String getIcon() {
        return icon;
    }

    public List<Item> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * val stays a String even when it is numeric, so ordering items by it compares text: "12"
     * sorts before "3".
     */
    public static class Item extends BaseDataBean {
        private String val;
        private String name;

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
