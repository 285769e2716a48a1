/*
 * Message carrying a post's id, new like count and like state to whoever tracks likes.
 */
package com.valrilio.az.entries.equipment;

public class EquipmentLikeEvent {
    public String id;
    /**
     * 赞数
     */
    public String up_count;
    /**
     * 是否赞
     */
    public boolean is_up;
}
