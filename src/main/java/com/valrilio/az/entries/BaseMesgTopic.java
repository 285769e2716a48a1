/*
 * Response wrapper whose data is a list of FHotTopicItem, adding one topic_img string; the success
 * check and other fields come from BaseMesg.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.bbs.FHotTopicItem;

import java.util.List;

public class BaseMesgTopic extends BaseMesg<List<FHotTopicItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String topic_img;

    public String getTopic_img () {
        return topic_img;
    }

    public void setTopic_img (String topic_img) {
        this.topic_img = topic_img;
    }
}
