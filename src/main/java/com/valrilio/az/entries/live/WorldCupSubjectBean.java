/*
 * Holds a top text image string and a list of news items.
 */
package com.valrilio.az.entries.live;

import java.util.ArrayList;

public class WorldCupSubjectBean {
    public String top_text_img;
    public ArrayList<NewsInfoItem> list;
}
