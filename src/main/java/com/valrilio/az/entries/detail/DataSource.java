/*
 * One playback source: a quality string, a main url, a list of further urls created empty, and a
 * selected flag.
 */
package com.valrilio.az.entries.detail;

import java.util.ArrayList;

public class DataSource {

    public ArrayList<String> urllist = new ArrayList<String>();
    public String quality;
    public String url;
    public boolean selected;

}
