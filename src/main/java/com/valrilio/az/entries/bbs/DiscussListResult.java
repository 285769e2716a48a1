/*
 * One page of DiscussItemEntity entries plus a next_data string. Both are null until set, so
 * callers must check getList before iterating.
 */
package com.valrilio.az.entries.bbs;

import java.util.List;

public class DiscussListResult {
    private String next_data;
    private List<DiscussItemEntity> list;

    public List<DiscussItemEntity> getList() {
        return list;
    }

    public String getNext_data() {
        return next_data;
    }

    public void setList(List<DiscussItemEntity> list) {
        this.list = list;
    }

    public void setNext_data(String next_data) {
        this.next_data = next_data;
    }
}
