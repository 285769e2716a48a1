/*
 * Public fields for one comment: its text, author name, jump URL and set_way.
 */
package com.valrilio.az.entries.live;

public class BestCommentBean {
    public String comment_text;
    public String jump_url;
    public String set_way;
    public String user_name;
}
