/*
 * Identifies a child reply by the id of its parent reply and its own id, both plain strings with
 * no checks; each stays null until it is set.
 */
package com.valrilio.az.entries.detail;

/**
 * 记录子评论的位置
 */
public class DiscussChildPositionBean {
    private String parentDiscussId;
    private String childDiscussId;

    public String getChildDiscussId() {
        return childDiscussId;
    }

    public String getParentDiscussId() {
        return parentDiscussId;
    }

    public void setChildDiscussId(String childDiscussId) {
        this.childDiscussId = childDiscussId;
    }

    public void setParentDiscussId(String parentDiscussId) {
        this.parentDiscussId = parentDiscussId;
    }
}
