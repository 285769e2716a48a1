package com.valrilio.az.entries.detail;

/**
 * Counts, durations and times stay strings; nothing here converts them.
 */
public class NewsRelationItem {
    public String url; //视频链接
    public String title; //标题
    public String video_duration; //时长
    public String thumbnail; //图片
    public String pinglun; //评论数字
    public String createtime; //创建时间
    public String video_id;
    public String tag; //标签
}
