/*
 * Paging ints that default to 0, plus an FFavItem list left null until set.
 */
package com.valrilio.az.entries.bbs;

import java.util.List;

public class FFavObject {

    public int cur_page;
    public int max_page;
    public int per_page_num;
    public List<FFavItem> list;

}
