/*
 * Public-field holder for a title, an is_show flag and a HeadlineItem list that starts empty.
 */
package com.valrilio.az.entries.live;

import java.util.ArrayList;

public class HeadlineObject {
    public boolean is_show;

    public String title;

    public ArrayList<HeadlineItem> list;

    public HeadlineObject() {
        list = new ArrayList<>();
    }
}
