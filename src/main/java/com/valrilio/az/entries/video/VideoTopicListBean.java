/*
 * A page of videos under a topic: the topic name, a list of VideoItemInfo, the last_id cursor, and
 * a NameBottom with text plus light and night icons.
 */
package com.valrilio.az.entries.video;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description: 话题列表的实体类
 */

public class VideoTopicListBean implements Serializable {
    public String name;
    public String last_id;//下一页的请求参数
    public ArrayList<VideoItemInfo> list;
    public NameBottom name_bottom;

    public static class NameBottom {
        public String text;
        public String left_icon_night;
        public String left_icon_light;
    }
}
