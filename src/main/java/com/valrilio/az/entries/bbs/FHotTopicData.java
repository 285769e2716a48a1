/*
 * Pairs an image URL string with a list of FHotTopicItem. Both are null until their setters run,
 * and the setter keeps the caller's list reference.
 */
package com.valrilio.az.entries.bbs;

import java.util.List;

public class FHotTopicData {
    private String topicImgUrl;
    private List<FHotTopicItem> topicItems;

    public String getTopicImgUrl() {
        return topicImgUrl;
    }

    public List<FHotTopicItem> getTopicItems() {
        return topicItems;
    }

    public void setTopicImgUrl(String topicImgUrl) {
        this.topicImgUrl = topicImgUrl;
    }

    public void setTopicItems(List<FHotTopicItem> topicItems) {
        this.topicItems = topicItems;
    }
}
