/*
 * Holds a share count and an up count as strings, set through the constructor.
 */
package com.valrilio.az.entries.live;

/**
 * 点赞数量与分享数量.
 */
public class NewsShareUpInfoBean {
    public String share_count;
    public String up_count;

    public NewsShareUpInfoBean(String shareCount, String upCount) {
        share_count = shareCount;
        up_count = upCount;
    }
}
