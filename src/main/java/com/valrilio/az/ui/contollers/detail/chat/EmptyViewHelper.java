package com.valrilio.az.ui.contollers.detail.chat;

import android.view.View;

/**
 * Shows the chat room's empty view in place of the content while the room has no messages.
 */
public class EmptyViewHelper {

    private final View contentView;
    private final View emptyView;

    public EmptyViewHelper(View contentView, View emptyView) {
        this.contentView = contentView;
        this.emptyView = emptyView;
    }

    public void update(boolean empty) {
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
