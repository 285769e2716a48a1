/*
 * Maps a message entity's numeric type to a fixed display label through a chain of type
 * comparisons, with a static PatchProxy check that can return a patched result first.
 */
package com.valrilio.app.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.space.MessageItemEntity;

/**
 * 根据消息类型返回对应的显示名称
 */

public class MessageTypeLabels {
    private MessageTypeLabels() {
    }

    /**
     * Expects a non-null entity, since getType() is called on it directly.
     */
    public static String getTypeLabel(MessageItemEntity itemEntity) {
        if (PatchProxy.isSupport(new Object[]{itemEntity}, null, changeQuickRedirect, true, 33798, new Class[]{MessageItemEntity.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{itemEntity}, null, changeQuickRedirect, true, 33798, new Class[]{MessageItemEntity.class}, String.class);
        }
        if (itemEntity.getType() == 1) {
            return "系统公告";
        } else if (itemEntity.getType() == 2) {
            return "系统通知";
        } else if (itemEntity.getType() == 3) {
            return "用户回复";
        } else if (itemEntity.getType() == 4) {
            // Type 4 has two labels: the like-box one when isUserLikeBoxType() is true, otherwise
            // the plain user-like one.
            return itemEntity.isUserLikeBoxType() ? "点赞盒子" : "用户点赞";
        } else if (itemEntity.getType() == 5) {
            return "用户关注";
        } else if (itemEntity.getType() == 6) {
            return "用户评论";
        }
        // Any type outside 1 to 6, such as 0 or 7, yields null, so callers must handle a missing
        // label.
        return null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
