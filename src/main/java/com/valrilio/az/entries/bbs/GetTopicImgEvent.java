/*
 * Wraps a single topicImgUrl string given to the constructor; the getter and setter read and
 * replace it.
 */
package com.valrilio.az.entries.bbs;

import com.meituan.robust.ChangeQuickRedirect;

public class GetTopicImgEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetTopicImgEvent(String topicImgUrl) {
        this.topicImgUrl = topicImgUrl;
    }

    private String topicImgUrl;

    public String getTopicImgUrl() {
        return topicImgUrl;
    }

    public void setTopicImgUrl(String topicImgUrl) {
        this.topicImgUrl = topicImgUrl;
    }
}
