/*
 * Thirteen public string fields and no behavior; even counts such as replies are strings, so
 * callers must parse them.
 */
package com.valrilio.az.entries.bbs;

public class FFavItem {
    public String favid;
    public String id;
    public String idtype;
    public String spaceuid;
    public String title;
    public String description;
    public String dateline;
    public String forum_name;
    public String fid;
    public String authorid;
    public String author;
    public String replies;
    public String uid;
}
