/*
 * Shows a dialog listing the discussion rooms passed in its arguments and lets the user pick one.
 * onCreateView reads the rooms, URL, match id and night mode, then wires the close area and the
 * row clicks. It then places the list beside an optional anchor view. onStart sizes the window and
 * starts timing, and onDismiss logs how long the dialog was open. A pick is saved under the
 * settings key live_discuss_room_value; for a signed-in user it also goes to the SelectListener
 * and, for a different room, to ChatRoomSelectTask. When the dialog is not cancelable, closing it
 * without a pick finishes the host activity.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ChatRoomSelectTask;

import java.util.ArrayList;

public class ChatRoomSwitchDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "chat_room_switch_dialog_fragment";

    /**
     * These argument keys hold the page URL and match id, which are only sent with the enter and
     * exit analytics events.
     */
    public static final String EXTRA_URL = "intent_string_url";

    public static final String EXTRA_MATCH_ID = "intent_string_match_id";
    private RecyclerView recyclerView;

    private Adapter adapter;

    /**
     * The argument list replaces this in onCreateView. The adapter is given that same list, and
     * click positions index into it.
     */
    private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();

    /**
     * Read at each view creation; the adapter uses it to choose night or day icons.
     */
    private boolean nightMode;

    private SelectListener selectListener;

    private DismissListener dismissListener;

    /**
     * Set in onStart and used in onDismiss to compute the time the dialog stayed open.
     */
    private long openTime;

    private String url;

    private String matchId;

    /**
     * Set by a row click and checked in onDismiss, so a pick keeps a non-cancelable dialog from
     * finishing the activity.
     */
    private boolean roomSelected = false;

    /**
     * Holds the last ChatRoomSelectTask started; an unfinished one is cancelled when another room
     * is picked.
     */
    private AsyncTask loadTask;

    /**
     * This is read only while the window is laid out in onCreateView, so it must be set before
     * then. If it is unset or unmeasured, the list goes to the top right.
     */
    private View anchorView;

    public SelectListener getSelectListener() {
        return selectListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12515, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // getArguments must be non-null here, and the room list is read from the key
        // intent_parcelable_discussroom.
        Bundle bundle = getArguments();
        discussRooms = bundle.getParcelableArrayList("intent_parcelable_discussroom");
        url = bundle.getString(EXTRA_URL);
        matchId = bundle.getString(EXTRA_MATCH_ID);
        nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        Window window = null;
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }
        // requestWindowFeature works only before the dialog gets content, which DialogFragment
        // adds after this view is returned. The transparent background and zero decor padding let
        // the layout fill the window.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (window.getDecorView() != null) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                }
            }
        }
        View view = inflater.inflate(R.layout.dialog_chat_room_switch, container, false);
        // Tapping tool_ll closes the dialog only when it is cancelable: the list plays
        // view_scale_out and dismisses when that ends, and without a list it dismisses at once.
        // Otherwise the tap does nothing.
        view.findViewById(R.id.tool_ll).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressWarnings({"MethodLength", "checkstyle:magicnumber"})
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12520, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isCancelable()) {
                    if (recyclerView != null) {
                        // Cancels a scale-in that may still be running before the scale-out
                        // starts.
                        recyclerView.clearAnimation();
                        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_scale_out);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12521, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dismiss();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        recyclerView.startAnimation(animation);
                    } else {
                        dismiss();
                    }
                }
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.switch_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new Adapter(getActivity(), discussRooms);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressWarnings({"MethodLength", "checkstyle:magicnumber"})
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, vh, new Integer(position)}, this, changeQuickRedirect, false, 12522, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The pick is marked first, so onDismiss keeps the activity. Two events are
                // logged, one of them with the chosen room id.
                roomSelected = true;
                Analytics.StatisticsReporter.trackEvent("综合内页", "点击切换", null);
                Analytics.StatisticsReporter.trackEvent("综合内页", "选择房间", new StatisticsParams().setChatRoom(discussRooms.get(position).id));
                // Without an auth cookie the pick is only saved as "id,name"; no listener is
                // called and no task runs.
                if (!ConfigManager.hasAuthCookie()) {
                    String liveRoomShow = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
                    String newLiveRoomShow = discussRooms.get(position).id + "," + discussRooms.get(position).name;
                    // a trailing space makes the stored value differ so that a change is still committed
                    LocalStorageProvider.settingsStorage().putAndCommit("live_discuss_room_value", TextUtils.equals(liveRoomShow, newLiveRoomShow) ? newLiveRoomShow + " " : newLiveRoomShow);
                } else {
                    // An earlier select task that has not finished is cancelled before the new
                    // pick is handled.
                    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                        loadTask.cancel(true);
                    }
                    if (selectListener != null) {
                        selectListener.onRoomSelected(discussRooms.get(position));
                    }
                    // Compares the stored id, which is the text before the first comma, with the
                    // picked id; a different id starts ChatRoomSelectTask with the room's id and
                    // name. A stored "," splits to an empty array, so then the whole string is
                    // compared.
                    String liveRoomShow = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
                    String[] liveRoomShowStrs = liveRoomShow.split(",");
                    if (!TextUtils.equals(liveRoomShowStrs.length > 0 ? liveRoomShowStrs[0] : liveRoomShow, discussRooms.get(position).id)) {
                        loadTask = new ChatRoomSelectTask(discussRooms.get(position).id, discussRooms.get(position).name, getActivity()).execute();
                    } else {
                        // For the same room, the stored value is rewritten with the trailing space
                        // toggled. Example: stored "12,Room A" plus a pick of id 12 named "Room A"
                        // stores "12,Room A ", and picking it again stores "12,Room A".
                        String liveRoomShows = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
                        String newLiveRoomShow = discussRooms.get(position).id + "," + discussRooms.get(position).name;
                        LocalStorageProvider.settingsStorage().putAndCommit("live_discuss_room_value", TextUtils.equals(liveRoomShows, newLiveRoomShow) ? newLiveRoomShow + " " : newLiveRoomShow);
                    }
                }
                // Closes in every branch; since roomSelected is already true, the activity is
                // kept.
                dismiss();
            }
        });
        // Plays the scale-in on the list each time the view is created.
        recyclerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.view_scale_in));
        // With no dialog window, layoutWindow returns without changing anything.
        layoutWindow(window, view);
        return view;
    }

    /**
     * super.onDismiss runs first. If the dialog is not cancelable and no room was picked, the host
     * activity is then finished. The exit event carries the time since the latest onStart, and the
     * DismissListener is called last.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 12517, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        if (!isCancelable() && !roomSelected) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        String duration = Analytics.StatisticsReporter.formatDuration(openTime, System.currentTimeMillis());
        Analytics.StatisticsReporter.trackPageEvent("综合内页", "退出选择房间弹窗", new StatisticsParams().setChatRoom(matchId, url, duration));
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Runs after onCreateView, so this full-width, wrap-content size replaces the MATCH_PARENT
     * size set by layoutWindow. openTime resets at every start, so the logged duration counts from
     * the most recent start.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        openTime = System.currentTimeMillis();
        Analytics.StatisticsReporter.trackPageEvent("综合内页", "进入选择房间弹窗", new StatisticsParams().setChatRoom(matchId, url, null));
    }

    /**
     * An IllegalStateException from super.show is dropped and the call simply returns.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 12519, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * The list's layout params are cast to LinearLayout.LayoutParams, so its parent in
     * dialog_chat_room_switch must be a LinearLayout.
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    private void layoutWindow(Window window, View view) {
        if (PatchProxy.proxy(new Object[]{window, view}, this, changeQuickRedirect, false, 12516, new Class[]{Window.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        // With no anchor, or one not yet measured, the list is pinned to the top right and the
        // view_top view is made visible.
        if (anchorView == null || anchorView.getMeasuredHeight() == 0) {
            ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).gravity = Gravity.RIGHT | Gravity.TOP;
            view.findViewById(R.id.view_top).setVisibility(View.VISIBLE);
        } else {
            // center the room list vertically on the anchor view
            int[] position = new int[2];
            anchorView.getLocationOnScreen(position);
            LinearLayout.LayoutParams recyclerViewLayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            recyclerViewLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            // The anchor's top on screen plus half its height, minus the status bar, 3dp and half
            // the list height, counting rows as 50dp each. Example at 3 px per dp: an anchor at
            // y=600 px that is 100 px tall, a 72 px status bar and 4 rooms give
            // 600+50−72−9−4×150/2 = 269 px.
            recyclerViewLayoutParams.topMargin = position[1] + anchorView.getMeasuredHeight() / 2
                    - ScreenUtils2.getStatusBarHeight(getContext())
                    - ScreenUtils2.dpToPx(getContext(), 3) - adapter.getItemCountHF() * ScreenUtils2.dpToPx(getContext(), 50) / 2;
        }
        // The window fills the screen with top-right gravity; the list's own margin and gravity
        // place it inside.
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public class Adapter extends HFAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        LayoutInflater inflater;

        ArrayList<DiscussRoom> rooms;

        /**
         * Keeps the list object it is given, so the rows shown and the list used by click handling
         * are the same.
         */
        public Adapter(Context context, ArrayList<DiscussRoom> rooms) {
            inflater = LayoutInflater.from(context);
            this.rooms = rooms;
        }

        @Override
        public int getItemCountHF() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12525, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return rooms.size();
        }

        /**
         * Night mode uses night_icon with the ic_8_n drawable, and day mode uses day_icon with
         * ic_8. An empty URL sets the drawable directly; otherwise the drawable serves as
         * placeholder, error and fallback while the URL loads.
         */
        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, final int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12524, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ItemHolder holder1 = (ItemHolder) holder;
            if (nightMode) {
                if (TextUtils.isEmpty(rooms.get(position).night_icon)) {
                    holder1.icon.setImageResource(R.drawable.ic_8_n);
                } else {
                    ImageLoader.loadImage(holder1.icon.getContext(), holder1.icon,
                            rooms.get(position).night_icon, new ImageSetting.ImageSettingBuilder()
                                    .placeholder(R.drawable.ic_8_n)
                                    .error(R.drawable.ic_8_n)
                                    .fallback(R.drawable.ic_8_n)
                                    .build(), null, null);
                }
            } else {
                if (TextUtils.isEmpty(rooms.get(position).day_icon)) {
                    holder1.icon.setImageResource(R.drawable.ic_8);
                } else {
                    ImageLoader.loadImage(holder1.icon.getContext(), holder1.icon,
                            rooms.get(position).day_icon, new ImageSetting.ImageSettingBuilder()
                                    .placeholder(R.drawable.ic_8)
                                    .error(R.drawable.ic_8)
                                    .fallback(R.drawable.ic_8)
                                    .build(), null, null);
                }
            }
            holder1.nameText.setText(rooms.get(position).name);
        }

        /**
         * Every row uses dialog_item_chat_room; viewType is not consulted.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12523, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            return new ItemHolder(inflater.inflate(R.layout.dialog_item_chat_room, parent, false));
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        TextView nameText;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_switch);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Called only when an auth cookie exists, with the picked room, even when it is the stored
     * room, and before any select task starts.
     */
    public interface SelectListener {
        void onRoomSelected(DiscussRoom requestRoomName);
    }

    /**
     * Called at the end of onDismiss, after the exit event is logged.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
