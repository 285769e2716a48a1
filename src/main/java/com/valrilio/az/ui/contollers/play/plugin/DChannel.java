/*
 * Serializable holder of a channel's id, name, url, image and icon strings, its current and next
 * Epg entries, and an int type that starts at 1.
 */
package com.valrilio.az.ui.contollers.play.plugin;

import java.io.Serializable;

/**
 * 电视台对象
 */
public class DChannel implements Serializable {
    public long id;
    public String name;
    public String url;
    public String captureImg;
    public Epg currentEpg, nextEpg;
    public String icon;
    public long url_id;
    public int type = 1;
}
