/*
 * Plain holder for one feedback type: name, integer key, url, type and report.
 */
package com.valrilio.az.entries.feedback;

public class FeedbackTypeItem {
    public String name;
    public int key;
    public String url;
    public String type;
    public String report;
}
