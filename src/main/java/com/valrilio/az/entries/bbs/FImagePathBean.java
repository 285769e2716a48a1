package com.valrilio.az.entries.bbs;

/** One picture of a post's image grid: the full image and its thumbnail. */
public class FImagePathBean {
    public String url;
    public String thumb_url;
}
