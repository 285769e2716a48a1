/*
 * Name, logo, type and url record held by MoreListInfo.more.
 */
package com.valrilio.az.entries.more;

public class MoreJumpTextItem {
    public String name;
    public String logo;
    public String type;
    public String url;
}
