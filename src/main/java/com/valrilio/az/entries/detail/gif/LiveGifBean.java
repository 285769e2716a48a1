/*
 * Holds a list of GifItem entries plus day and night text colours shared by the list, exposed
 * through plain getters and setters.
 */
package com.valrilio.az.entries.detail.gif;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class LiveGifBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Begins as an empty list, but setList stores whatever reference it is given, so setList(null)
     * makes getList return null.
     */
    private ArrayList<GifItem> list = new ArrayList<>();
    private String text_color;
    private String text_color_night;

    public ArrayList<GifItem> getList() {
        return list;
    }

    public void setList(ArrayList<GifItem> list) {
        this.list = list;
    }

    public String getText_color_night() {
        return text_color_night;
    }

    public void setText_color_night(String text_color_night) {
        this.text_color_night = text_color_night;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }
}
