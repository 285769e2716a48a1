/*
 * Serializable holder of two public strings, icon_img and topic_link, both null until set.
 */
package com.valrilio.az.entries.bbs;

import java.io.Serializable;

public class BottomTopicItem implements Serializable {
    public String icon_img;
    public String topic_link;
}
