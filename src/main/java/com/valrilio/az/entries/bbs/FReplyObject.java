/*
 * One page of replies: per-page size as a string, current and last page numbers, and a list that
 * starts empty.
 */
package com.valrilio.az.entries.bbs;

import java.util.ArrayList;
import java.util.List;

public class FReplyObject {
    public String per_page_num;
    public int cur_page;
    public int max_page;
    public List<FReplyItem> list = new ArrayList<>();
}
