/*
 * Dialog click handler that moves ChatRoomFragmentNew into the chosen room. It reports the click,
 * sets the adapter's current room, shows the room header, enters the room and notifies the change.
 * Then it persists the choice. Finally it refreshes the adapter's data with a callback that
 * scrolls to the stored discussion position after the refresh.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.ui.contollers.detail.ChatRoomSelectTask;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class RoomSwitchListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatRoomFragmentNew.ChatRoomAdapter1 adapter;
    final DiscussPositionBean bean;
    final DiscussRoom selectedRoom;

    RoomSwitchListener(ChatRoomFragmentNew.ChatRoomAdapter1 adapter2, DiscussRoom discussRoom, DiscussPositionBean discussPositionBean) {
        this.adapter = adapter2;
        this.selectedRoom = discussRoom;
        this.bean = discussPositionBean;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 12235, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Analytics.StatisticsReporter.reportEvent("综合内页", "点击切换", null);
            this.adapter.fragment.adapter.setCurrentRoom(this.selectedRoom.id);
            this.adapter.fragment.showRoomHeader(this.selectedRoom.id);
            this.adapter.fragment.enterChatRoom(this.selectedRoom.id);
            this.adapter.fragment.notifyRoomChanged(this.selectedRoom.id);
            // Without an auth cookie the choice is saved only in local settings as id and name
            // joined by a comma. For example, id 7 and name Lobby become "7,Lobby". With a cookie,
            // a ChatRoomSelectTask is started with the id, name and activity.
            if (!ConfigManager.hasAuthCookie()) {
                LocalStorageProvider.settingsStorage().putAndCommit("live_discuss_room_value", this.selectedRoom.id + "," + this.selectedRoom.name);
            } else {
                // A null task and a FINISHED task are left alone. A pending or running earlier
                // select task is cancelled before the new one takes its place in loadTask.
                if (!(this.adapter.fragment.loadTask == null || this.adapter.fragment.loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
                    this.adapter.fragment.loadTask.cancel(true);
                }
                this.adapter.fragment.loadTask = new ChatRoomSelectTask(this.selectedRoom.id, this.selectedRoom.name, this.adapter.fragment.getActivity()).execute(new Void[0]);
            }
            // Comes after the room state is set. NewSwitchDoneCallback scrolls the fragment to
            // bean once refreshData calls onDone.
            this.adapter.refreshData(new NewSwitchDoneCallback(this));
        }
    }
}
