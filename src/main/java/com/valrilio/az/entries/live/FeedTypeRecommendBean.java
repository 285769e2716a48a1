/*
 * Public-field holder for a NewsInfoItem list and an int time_interval.
 */
package com.valrilio.az.entries.live;

import java.io.Serializable;
import java.util.List;

public class FeedTypeRecommendBean implements Serializable {
    public List<NewsInfoItem> list;
    public int time_interval;
}
