/*
 * Public-field record for one entry of MoreListInfo.list: key, flags, name, logo, url, type and an
 * optional BubbleTipBean tip.
 */
package com.valrilio.az.entries.more;

import com.valrilio.az.entries.config.BubbleTipBean;

public class MoreItem {
    public String unique_key;
    public boolean is_top;
    public String id;
    public String is_new;
    public boolean notify_flag;
    public int notify_code;
    public String name;
    public String logo;
    public String url;
    public String type;
    public BubbleTipBean tip;
}
