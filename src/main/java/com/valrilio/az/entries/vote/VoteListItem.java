/*
 * Plain holder for one vote option with its count, image and voted flag.
 */
package com.valrilio.az.entries.vote;

public class VoteListItem {
    public String id;
    public String sid;
    public String title;
    public String num;
    public boolean voted;
    public String img_url;
}
