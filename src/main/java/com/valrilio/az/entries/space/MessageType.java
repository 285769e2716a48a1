/*
 * Int codes that MessageItemEntity compares its type field with. TYPE_USER_LIKE_BOX (1001) and
 * TYPE_RECENTLY_EMPTY (-1) lie outside 1 to 6, so neither can equal one of the six basic codes.
 */
package com.valrilio.az.entries.space;

public interface MessageType {
    /**
     * 系统公告
     */
    int TYPE_SYSTEM_ANNOUNCEMENT = 1;
    /**
     * 系统通知
     */
    int TYPE_SYSTEM_NOTIFICATION = 2;
    /**
     * 用户回复提醒
     */
    int TYPE_USER_REPLAY = 3;
    /**
     * 用户点赞提醒
     */
    int TYPE_USER_LIKE = 4;
    /**
     * 用户关注提醒
     */
    int TYPE_USER_ATTENTION = 5;
    /**
     * 用户评论提醒
     */
    int TYPE_USER_COMMENT = 6;

    /**
     * 自定义类型：点赞汇总提醒
     */
    int TYPE_USER_LIKE_BOX = 1001;

    /**
     * 没有最近消息
     */
    int TYPE_RECENTLY_EMPTY = -1;
}
