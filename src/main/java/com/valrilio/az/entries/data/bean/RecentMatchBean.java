/*
 * Bean holding one value string and a list of strings.
 */
package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;

public class RecentMatchBean extends BaseDataBean {

    private String value;
    /**
     * Starts as an empty list, so getList is non-null unless setList is given null.
     */
    private ArrayList<String> list = new ArrayList<>();

    public ArrayList<String> getList() {
        return list;
    }

    public String getValue() {
        return value;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
