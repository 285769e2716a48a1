/*
 * Holds one fetched result of messages split into list and more_list, together with the unread
 * count as text, real_unread_num and max_num as ints, and a next string for the following request.
 */
package com.valrilio.az.entries.space;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class MessageOriginResultEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String unread_num;
    /**
     * Both lists start as empty ArrayLists, so they stay non-null until a setter stores null.
     */
    private List<MessageItemEntity> list = new ArrayList<>();

    private List<MessageItemEntity> more_list = new ArrayList<>();

    /**
     * Stored as an opaque string; nothing in this class parses or checks it.
     */
    private String next;
    private int max_num;
    /**
     * Kept beside the string unread_num; the two are set independently and never reconciled here.
     */
    private int real_unread_num;

    public int getMax_num() {
        return max_num;
    }

    public int getReal_unread_num() {
        return real_unread_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public void setReal_unread_num(int real_unread_num) {
        this.real_unread_num = real_unread_num;
    }

    /**
     * 新消息
     */
    public List<MessageItemEntity> getList() {
        return list;
    }

    /**
     * 旧消息
     */
    public List<MessageItemEntity> getMore_list() {
        return more_list;
    }

    public String getNext() {
        return next;
    }

    public String getUnread_num() {
        return unread_num;
    }

    public void setList(List<MessageItemEntity> list) {
        this.list = list;
    }

    public void setMore_list(List<MessageItemEntity> more_list) {
        this.more_list = more_list;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setUnread_num(String unread_num) {
        this.unread_num = unread_num;
    }
}
