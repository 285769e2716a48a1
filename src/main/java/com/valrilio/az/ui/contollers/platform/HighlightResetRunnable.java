/*
 * Ends a chat-room row highlight: run() restores the row's background colour and clears the
 * adapter's highlightActive flag.
 */
package com.valrilio.az.ui.contollers.platform;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//高亮重置过程控制
public class HighlightResetRunnable extends MatchDetailChatRoomFragmentOld.ChatRoomAdapter1.HighlightRunnable {
    /**
     * Enclosing adapter whose highlightActive flag run() clears.
     */
    final MatchDetailChatRoomFragmentOld.ChatRoomAdapter1 adapter;

    public static ChangeQuickRedirect changeQuickRedirect;

    HighlightResetRunnable(MatchDetailChatRoomFragmentOld.ChatRoomAdapter1 chatRoomadapter1, View view1, int i) {
        // HighlightRunnable is an inner class of ChatRoomAdapter1, so its constructor has to be
        // invoked on an adapter instance with qualified super syntax.
        chatRoomadapter1.super(view1, i);
        this.adapter = chatRoomadapter1;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The int given to the constructor, stored as backgroundColor, is applied as the colour, but only
        // when the background is a GradientDrawable.
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(backgroundColor);
        }
        // The flag is cleared even when the background is not a GradientDrawable and no colour was
        // set.
        adapter.highlightActive = false;
    }

}
