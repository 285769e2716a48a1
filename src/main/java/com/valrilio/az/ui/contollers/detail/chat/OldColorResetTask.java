/*
 * Runnable tied to one row view of ChatRoomFragmentOld.ChatRoomAdapter1. It resets the row's
 * background fill and then clears the adapter's found flag.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OldColorResetTask extends ChatRoomFragmentOld.ChatRoomAdapter1.HighlightTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatRoomFragmentOld.ChatRoomAdapter1 adapter;

    OldColorResetTask(ChatRoomFragmentOld.ChatRoomAdapter1 adapter2, View view, int i) {
        // HighlightTask is an inner class of ChatRoomAdapter1, so this qualified super call
        // supplies the enclosing adapter. run reads view and position back from that superclass.
        adapter2.super(view, i);
        this.adapter = adapter2;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12461, new Class[0], Void.TYPE).isSupported) {
            Drawable background = this.view.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(this.position);
            }
            this.adapter.found = false;
        }
    }
}
