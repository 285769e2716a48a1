package com.valrilio.az.ui.adapters.space;

import android.view.View;

import com.valrilio.az.entries.space.MessageItemEntity;

/**
 * Row callbacks of the message lists (message centre and inner message pages). The holders call
 * the taps they see; each page overrides the ones it handles. Header taps go to the avatar
 * handler, reply-bar taps to the reply handler, copy taps to the WeChat-copy handler.
 */
public interface MessageActionListener {

    void onReplyClick(View v, MessageItemEntity item);

    void onItemClick(MessageItemEntity item);

    void onAvatarClick(MessageItemEntity item);

    default void onHeaderClick(MessageItemEntity item) {
        onAvatarClick(item);
    }

    default void onLinkClick(MessageItemEntity item) {
    }

    default void onDetailClick(MessageItemEntity item) {
    }

    default void onFkClick(MessageItemEntity item) {
        onDetailClick(item);
    }

    default void onContentClick(MessageItemEntity item) {
    }

    default void onMessageClick(View v, MessageItemEntity item) {
        onReplyClick(v, item);
    }

    default void onExpertClick(MessageItemEntity item) {
    }

    default void onCopyWechat(String wechat) {
    }

    default void onCopyClick(String content) {
        onCopyWechat(content);
    }
}
