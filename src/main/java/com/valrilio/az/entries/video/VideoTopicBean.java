/*
 * A topic's id and name, which getTopicAndTitle joins into anchor links.
 */
package com.valrilio.az.entries.video;

import java.io.Serializable;

/**
 * description: 视频话题的实体类
 */

public class VideoTopicBean implements Serializable {
    public String id;
    public String name;
}
