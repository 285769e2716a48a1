/*
 * Pairs a season string with an ArrayList of RowBean rows. Both fields are null until their
 * setters run, and setRow only accepts an ArrayList.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class ListDataBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String season;
    private ArrayList<RowBean> row;

    public ArrayList<RowBean> getRow() {
        return row;
    }

    public String getSeason() {
        return season;
    }

    public void setRow(ArrayList<RowBean> row) {
        this.row = row;
    }

    public void setSeason(String season) {
        this.season = season;
    }
}
