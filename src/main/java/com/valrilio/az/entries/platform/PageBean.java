/*
 * Generic page of T items with page number, total pages, row counts and a String timestamp.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

public class PageBean<T> {

    public int define_rows;
    public int result_rows;
    public String timestamp;
    public int page;
    public int total_page;
    public List<T> list;
}
