/*
 * One page of MessageItemEntity items with a next cursor string. Both fields start null, and the
 * accessors pass them through unchanged, with no copying or defaulting.
 */
package com.valrilio.az.entries.space;

import java.util.List;

public class MessageInnerResultEntity {
    private List<MessageItemEntity> list;
    private String next;

    public List<MessageItemEntity> getList() {
        return list;
    }

    public String getNext() {
        return next;
    }

    public void setList(List<MessageItemEntity> list) {
        this.list = list;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
