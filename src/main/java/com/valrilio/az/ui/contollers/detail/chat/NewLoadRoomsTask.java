/*
 * Schedules the room switch dialog for a ChatRoomFragmentNew. It wraps itself in a
 * NewDelayedRefreshTask and records that task on the fragment. It then posts the task through the
 * detail player view found for the fragment's context. When no player view is found, it runs the
 * task at once on the calling thread.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;

import java.util.ArrayList;

public class NewLoadRoomsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatRoomFragmentNew fragment;
    final ArrayList rooms;

    NewLoadRoomsTask(ChatRoomFragmentNew chatRoomFragmentNew, ArrayList arrayList) {
        this.fragment = chatRoomFragmentNew;
        this.rooms = arrayList;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12182, new Class[0], Void.TYPE).isSupported) {
            // The task is assigned before it is posted or run, so pendingRunnable always names the
            // latest deferred task. Each run of this task replaces the earlier reference.
            this.fragment.pendingRunnable = new NewDelayedRefreshTask(this);
            DetailPlayerView playerView = ManagerLocator.findDetailPlayerView(this.fragment.getContext());
            if (playerView != null) {
                playerView.postTask(this.fragment.pendingRunnable);
            } else {
                // Without a player view the dialog is opened synchronously, inside this run call.
                this.fragment.pendingRunnable.run();
            }
        }
    }
}
