/*
 * Wraps a list of related news items together with info and status strings.
 */
package com.valrilio.az.entries.detail;

import java.util.List;

public class NewsRelationObject {
    public String info;
    public List<NewsRelationItem> data;
    public String status;
}
