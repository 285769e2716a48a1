/*
 * Plain record of one feedback entry: content, status, time, types, attachments, size and a
 * customer-service contact.
 */
package com.valrilio.az.entries.feedback;

import com.valrilio.az.entries.guess.WechatInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackItem {
    public  String uuid;
    public  String id;
    public String content;
    public String status;
    public String add_time;
    public FeedbackHotData hot;
    /**
     * Starts empty, so it can be iterated without a null check unless replaced.
     */
    public List<FeedbackTypeItem> types = new ArrayList<>();
    public String pic_id;
    public String file_id;
    public String url;
    public String thumb_url;
    public WechatInfoEntity customer_service;
    public int width;
    public int height;
}
