/*
 * Groups DraftPickPlan lists under keyed tabs, along with a title, a position string and a
 * position_list of strings. No code here links position to position_list or to the tab keys, so
 * any lookup between them is left to the caller, which must also handle a null list.
 */
package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;
import java.util.List;

public class DraftPickPlanInfo extends BaseDataBean {

    private String position;
    private String title;
    private List<String> position_list;
    private List<Tab> tab;

    public String getPosition() {
        return position;
    }

    public List<String> getPosition_list() {
        return position_list;
    }

    public List<Tab> getTab() {
        return tab;
    }

    public String getTitle() {
        return title;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPosition_list(List<String> position_list) {
        this.position_list = position_list;
    }

    public void setTab(List<Tab> tab) {
        this.tab = tab;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class Tab extends BaseDataBean {

        private String key;
        /**
         * Typed as ArrayList, so setList needs an ArrayList; any other List implementation has to
         * be copied into one first.
         */
        private ArrayList<DraftPickPlan> list;

        public String getKey() {
            return key;
        }

        public ArrayList<DraftPickPlan> getList() {
            return list;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setList(ArrayList<DraftPickPlan> list) {
            this.list = list;
        }
    }
}
