package com.valrilio.az.entries.bbs;

import java.util.List;

public class FMessageObject {

    public int cur_page;
    public int max_page;
    public int per_page_num;

    /**
     * Null until assigned. The paging ints default to zero.
     */
    public List<FMessageItem> list;

}
