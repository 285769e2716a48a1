/*
 * Response wrapper holding status, info and a list of NewsRelationItem entries.
 */
package com.valrilio.az.entries.video;

import com.valrilio.az.entries.detail.NewsRelationItem;

import java.util.List;

public class ReleationVideoInfo {

    public List<NewsRelationItem> data;
    public String info;
    public String status;
}
