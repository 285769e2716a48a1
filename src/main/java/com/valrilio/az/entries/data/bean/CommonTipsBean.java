/*
 * A title with a list of content strings. getContent returns the stored ArrayList itself, which
 * stays null until it is set.
 */
package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;

public class CommonTipsBean{
    private ArrayList<String> content;
    private String title;

    public ArrayList<String> getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(ArrayList<String> content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
