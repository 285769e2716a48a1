/*
 * Groups message items under a display name and an int kind, with TYPE_NEW_MSG and TYPE_OLD_MSG as
 * the two kinds defined here. The list starts null and is filled only through setList.
 */
package com.valrilio.az.entries.space;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MessageListEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor and setType store any int without checking it against these two values.
     */
    public static final int TYPE_NEW_MSG = 0x1;
    public static final int TYPE_OLD_MSG = 0x2;

    private String name;
    private int type;

    private List<MessageItemEntity> list;

    public MessageListEntity(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public List<MessageItemEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setList(List<MessageItemEntity> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
