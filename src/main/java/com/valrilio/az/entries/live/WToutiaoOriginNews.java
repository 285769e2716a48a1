/*
 * Holds thumbnail, title and url strings; NewsInfoItem keeps one as wtoutiao_origin_news.
 */
package com.valrilio.az.entries.live;

/**
 * 来自原新闻.
 */
public class WToutiaoOriginNews {
    public String thumbnail;
    public String title;
    public String url;
}
