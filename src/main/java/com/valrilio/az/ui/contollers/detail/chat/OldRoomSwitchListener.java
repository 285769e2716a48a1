/*
 * Dialog click handler that switches ChatRoomFragmentOld into the chosen room. It reports the
 * click, sets the adapter's keyword to the room id, updates the header, reports entry and
 * dispatches the change. Next it saves the choice, locally or through a select task. Last, it
 * refreshes the adapter with a callback that locates the stored discussion position when the
 * refresh completes.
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

public class OldRoomSwitchListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatRoomFragmentOld.ChatRoomAdapter1 adapter;
    final DiscussPositionBean bean;
    final DiscussRoom selectedRoom;

    OldRoomSwitchListener(ChatRoomFragmentOld.ChatRoomAdapter1 adapter2, DiscussRoom discussRoom, DiscussPositionBean discussPositionBean) {
        this.adapter = adapter2;
        this.selectedRoom = discussRoom;
        this.bean = discussPositionBean;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 12457, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Analytics.StatisticsReporter.reportEvent("综合内页", "点击切换", null);
            this.adapter.fragment.adapter.setKeyword(this.selectedRoom.id);
            this.adapter.fragment.updateRoomHeader(this.selectedRoom.id);
            this.adapter.fragment.reportEnterRoom(this.selectedRoom.id);
            this.adapter.fragment.dispatchRoomChange(this.selectedRoom.id);
            // Without an auth cookie the choice is only written to local settings as id and name
            // joined by a comma. For example, id 7 and name Lobby give "7,Lobby". With a cookie, a
            // ChatRoomSelectTask is started with the id, name and activity instead.
            if (!ConfigManager.hasAuthCookie()) {
                LocalStorageProvider.settingsStorage().putAndCommit("live_discuss_room_value", this.selectedRoom.id + "," + this.selectedRoom.name);
            } else {
                // Only an existing task that has not reached FINISHED is cancelled, so a pending
                // or running earlier select task is stopped before the new one replaces it in
                // loadTask.
                if (!(this.adapter.fragment.loadTask == null || this.adapter.fragment.loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
                    this.adapter.fragment.loadTask.cancel(true);
                }
                this.adapter.fragment.loadTask = new ChatRoomSelectTask(this.selectedRoom.id, this.selectedRoom.name, this.adapter.fragment.getActivity()).execute(new Void[0]);
            }
            // Runs after the keyword, header and dispatch steps. OldSwitchDoneCallback then
            // locates bean in the fragment once refreshAndNotify reports completion.
            this.adapter.refreshAndNotify(new OldSwitchDoneCallback(this));
        }
    }
}
