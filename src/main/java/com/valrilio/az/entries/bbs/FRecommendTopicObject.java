/*
 * Response wrapper for recommended topics: string status and mesg plus data, a list that starts
 * empty rather than null.
 */
package com.valrilio.az.entries.bbs;

import java.util.ArrayList;
import java.util.List;

public class FRecommendTopicObject {
    public String mesg;
    public String status;
    public List<FRecommendTopic> data = new ArrayList<>();
    /**
     * One topic entry; flags such as is_new, is_hot and is_up are kept as raw strings, and only
     * t_type is numeric.
     */
    public class FRecommendTopic {
        public String topic_id;
        public String topic_name;
        public String show_start_time;
        public String show_end_time;
        public String position;
        public String status;
        public String is_show;
        public String is_new;
        public String is_hot;
        public String v_hot;
        public String is_up;
        public String forum_name;
        public String forum_icon;
        public String forum_id;
        public int t_type;
    }
}
