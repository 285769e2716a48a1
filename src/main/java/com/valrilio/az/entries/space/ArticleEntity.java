/*
 * Pairs a last_time string with a list of NewsInfoItem that starts empty.
 */
package com.valrilio.az.entries.space;

import com.valrilio.az.entries.live.NewsInfoItem;

import java.util.ArrayList;

public class ArticleEntity {
    public String last_time;
    public ArrayList<NewsInfoItem> list = new ArrayList<>();
}
