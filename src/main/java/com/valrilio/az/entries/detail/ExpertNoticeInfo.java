/*
 * Serializable holder for one notice entry: username, type, text with a text_url, title, and day
 * and night variants of a foreground and background color, plus the ints is_ep and room. Colors
 * stay as the raw strings received, and nothing here parses or validates them, so any conversion
 * to a color value happens where they are read. There is no defaulting: unset strings stay null
 * and unset ints stay 0. The static changeQuickRedirect is never part of the serialized state.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ExpertNoticeInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String username;
    private String type;
    private String text;
    private String text_url;
    private String title;
    private String color;
    private String bg_color;
    private String color_night;
    private String bg_color_night;

    /**
     * is_ep and room are ints, so a missing value reads as 0 rather than null, and nothing here
     * checks their range.
     */
    private int is_ep;

    private int room;

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_color_night() {
        return bg_color_night;
    }

    public String getColor() {
        return color;
    }

    public String getColor_night() {
        return color_night;
    }

    public int getIs_ep() {
        return is_ep;
    }

    public int getRoom() {
        return room;
    }

    public String getText() {
        return text;
    }

    public String getText_url() {
        return text_url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_color_night(String bg_color_night) {
        this.bg_color_night = bg_color_night;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColor_night(String color_night) {
        this.color_night = color_night;
    }

    public void setIs_ep(int is_ep) {
        this.is_ep = is_ep;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText_url(String text_url) {
        this.text_url = text_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
