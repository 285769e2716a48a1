/*
 * Serializable video entry for one channel, holding a single url and a list of definition
 * variants.
 */
package com.valrilio.az.entries.live;

import com.valrilio.az.entries.detail.Channel;

import java.io.Serializable;
import java.util.List;

/**
 * 直播视频页-分辨率list
 */
public class LiveItemVideoListBean implements Serializable {

    public String channel_id;
    public String url ;
    public List<Channel.VideoDefinition> url_list;
}
