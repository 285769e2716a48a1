/*
 * Shows a single-choice list of discussion rooms and pre-checks the row whose id matches a room
 * saved in local settings. A tap takes one of two paths. With no auth cookie, only the room's id
 * and name are saved locally. Otherwise any unfinished earlier task is cancelled, the listener is
 * told, and a ChatRoomSelectTask starts. Either way the dialog then dismisses. When the dialog is
 * not cancelable, dismissing it without a tap finishes the host activity.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;

/**
 * 聊天室选择对话框
 *
 */
public class RoomDialog extends BaseDialog {


    /**
     * Hook field that PatchProxy.proxy reads so a loaded Robust patch can take over the methods
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static interface RoomSelectListener {
        public void onRoomSelected(DiscussRoom room);
    }

    private ListView roomListView;
    private Button cancelButton;
    private RoomSelectListener listener;
    /**
     * Holds the last ChatRoomSelectTask started by a tap, so that a later tap can cancel it while
     * it still runs.
     */
    private AsyncTask<?, ?, ?> runningTask;
    /**
     * 用户有没有手动按下选择
     */
    private boolean userSelected = false;

    public RoomSelectListener getListener() {
        return listener;
    }

    public void setListener(RoomSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The order of rooms sets both the row order and the position used on click. cancelable
     * controls outside-touch cancelling, whether the cancel button shows, and whether a dismiss
     * without a choice finishes the activity.
     */
    public RoomDialog(Activity activity, final ArrayList<DiscussRoom> rooms, final boolean cancelable) {
        super(activity, true);
        setCanceledOnTouchOutside(cancelable);
        setContentView(R.layout.dialog_room);
        roomListView = (ListView) this
                .findViewById(R.id.dialog_room_listview);
        cancelButton = (Button) this
                .findViewById(R.id.dialog_room_cancle_button);
        if (cancelable) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        String[] roomNames = new String[rooms.size()];
        for (int i = 0; i < rooms.size(); ++i) {
            // Rows are numbered from 1. For example, the room at index 0 named "Lobby" shows as
            // "1、Lobby".
            roomNames[i] = (i + 1) + "、" + rooms.get(i).name;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.item_dialog_room, roomNames);
        roomListView.setAdapter(adapter);
        roomListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The saved value has the form "id,name", and only the part before the first comma is
        // matched against room ids. For example, "42,Lobby" checks the row whose id is "42". "42,"
        // splits to a single part, because split drops trailing empty strings, so no row is
        // checked.
        String savedRoom = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
        if (!TextUtils.isEmpty(savedRoom)) {
            String[] parts = savedRoom.split(",");
            if (parts.length > 1) {
                int index = -1;
                for (int i = 0; i < rooms.size(); ++i) {
                    if (rooms.get(i).id.equals(parts[0])) {
                        index = i;
                        break;
                    }
                }
                // If no room id matches, index stays -1 and no row starts checked.
                if (index != -1) {
                    roomListView.setItemChecked(index, true);
                }

            }
        }
        roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If a patch handles this call, the patch replaces the whole body.
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 11860, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Set before dismiss() below, so the dismiss listener sees a choice and does not
                // finish the activity.
                userSelected = true;
                // Without an auth cookie the choice is only stored locally: the listener is not
                // called and no task starts.
                if (!ConfigManager.hasAuthCookie()) {
                    // 只在本地保存所选房间的 ID 和名称
                    LocalStorageProvider.settingsStorage().putAndCommit("live_discuss_room_value", rooms.get(position).id + "," + rooms.get(position).name);
                } else {
                    // Cancels a still-running task from an earlier tap, so that two selection
                    // requests do not run at once.
                    if (runningTask != null && runningTask.getStatus() != AsyncTask.Status.FINISHED) {
                        runningTask.cancel(true);
                    }
                    if (listener != null) {
                        listener.onRoomSelected(rooms.get(position));
                    }
                    runningTask = new ChatRoomSelectTask(rooms.get(position).id, rooms.get(position).name, getOwnerActivity()).execute();
                }
                RoomDialog.this.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11861, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                RoomDialog.this.dismiss();
            }

        });
        // Runs on every dismissal, including the one that follows a tap and the one from the
        // cancel button.
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 11862, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 如果是那种必须选的情况且用户没有选择，那么就关闭当前 Activity
                if (!cancelable && !userSelected) {
                    RoomDialog.this.getActivity().finish();
                }
            }
        });
    }

}
