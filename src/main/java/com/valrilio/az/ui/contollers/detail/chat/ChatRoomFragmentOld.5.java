package com.valrilio.az.ui.contollers.detail.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Chat room fragment that adds the room-switch dialog, per-user icon rows and the ChatRoomAdapter1
 * feed on top of ChatRoomFragment.
 */
public class ChatRoomFragmentOld extends ChatRoomFragment {

    public interface DiscussActionListener {
        void onItemClick(View view, DiscussBean bean);

        void onItemLongClick(View view, DiscussBean bean);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshRecylerview pullToRefreshView;
    private RecyclerView recyclerView;
    private View anchorView;
    private View overlayView;
    private TextView hintView;
    ChatRoomAdapter1 adapter;
    private ListMvcHelper<DetailData> dataAdapter;
    private DetailParam detailParam;
    private DetailActivity detailActivity;
    private ChatRewardController chatCallback;
    private boolean loading, closed;
    private ChatRoomSwitchDialogFragment switchDialog;

    private String controlDiscuss = "";
    /**
     * Shows the room-switch dialog. The closed flag is raised only when a FragmentManager exists
     * and show has been called. The dismiss listener lowers it again. With no manager, nothing is
     * shown and closed keeps its old value.
     */
    private void showSwitchDialog(ArrayList<DiscussRoom> rooms, boolean isCancelable) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while its signature entry
        // stays boolean.class. When a patch handles the call, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{rooms, new Byte(isCancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12364, new Class[]{ArrayList.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        switchDialog = new ChatRoomSwitchDialogFragment();
        switchDialog.setAnchorView(anchorView);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_parcelable_discussroom", rooms);
        bundle.putString("intent_string_control_discussromm", controlDiscuss);
        // These extras are optional. The source is added only when the host is a DetailActivity,
        // the URL only when detailParam is set, and the match id only when detailActivity is set.
        // A missing value means the key is left out of the bundle.
        if (getActivity() instanceof DetailActivity) {
            bundle.putString("intent_string_from", ((DetailActivity) getActivity()).getFrom());
        }
        if (detailParam != null) {
            bundle.putString("intent_string_url", detailParam.getDetailUrl());
        }
        if (detailActivity != null) {
            bundle.putString("intent_string_match_id", detailActivity.getMatchId());
        }
        switchDialog.setArguments(bundle);
        // When isCancelable is false, the dialog cannot be dismissed by back press or an outside
        // tap.
        switchDialog.setCancelable(isCancelable);
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            switchDialog.setDismissListener(new ChatRoomSwitchDialogFragment.DismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.valrilio.az.ui.contollers.detail.chat.ChatRoomSwitchDialogFragment.DismissListener
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12404, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    closed = false;
                }
            });
            switchDialog.show(manager, "chat_room_switch_dialog_fragment");
            // Set after show so closed stays true exactly while the dialog is up. onDismiss above
            // resets it.
            closed = true;
        }
    }

    private void postShowSwitchDialog(ArrayList<DiscussRoom> rooms) {
        if (PatchProxy.proxy(new Object[]{rooms}, this, changeQuickRedirect, false, 12365, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Defers the dialog by 200 ms on the main handler. The task keeps a reference to this
        // fragment and the room list until it runs.
        App.getMainHandler().postDelayed(new OldLoadRoomsTask(this, rooms), 200L);
    }

    /**
     * Fills targetView with one ImageView per icon entry. Each entry is read as [width, height,
     * url]. For example, ["20", "14", url] gives a 20 by 14 icon. Entries with fewer than three
     * items are skipped, and a size that fails to parse becomes 0.0f.
     */
    private void renderUserIcons(DiscussBean bean, ViewGroup targetView) {
        if (PatchProxy.proxy(new Object[]{bean, targetView}, this, changeQuickRedirect, false, 12366, new Class[]{DiscussBean.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so that rebinding the same row does not stack icons from an earlier
        // message.
        targetView.removeAllViews();
        DiscussBean.UserNameIconShowData iconShowData = bean.user_style;
        if (iconShowData == null || CollectionUtils.isEmpty(iconShowData.ico)) {
            // Hidden only when there is no icon list at all. If every entry is malformed, the view
            // stays visible but empty.
            targetView.setVisibility(View.GONE);
            return;
        }
        targetView.setVisibility(View.VISIBLE);
        for (int i = 0; i < bean.user_style.ico.size(); i++) {
            List<String> list = bean.user_style.ico.get(i);
            if (!CollectionUtils.isEmpty(list) && list.size() >= 3) {
                float width = ParseUtils.parseFloatOrDefault(list.get(0), 0.0f);
                float height = ParseUtils.parseFloatOrDefault(list.get(1), 0.0f);
                String imgUrl = list.get(2);
                ImageView iconView = new ImageView(getContext());
                // -2 is WRAP_CONTENT in both directions. The 5 dp left margin spaces the icons
                // apart.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-2, -2);
                lp.leftMargin = ScreenUtils2.dpToPx(App.getContext(), 5);
                targetView.addView(iconView, lp);
                ImageLoader.loadSizedImage(iconView, width, height, imgUrl, null);
            }
        }
    }

    @Override
    public void showReward(RewardItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12374, new Class[]{RewardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read into a local so that the null check and the call see the same controller.
        ChatRewardController cb = this.chatCallback;
        if (cb != null) {
            cb.showReward(item);
        }
    }

    private boolean isDisabled() {
        return false;
    }

    public interface DiscussFilter {
        boolean matches(DiscussBean bean);
    }

    public interface RefreshCallback {
        void onComplete();
    }

    /**
     * Feed adapter. allDiscuss holds every received message, pendingBeans holds messages queued
     * for display, and beans is the list currently bound to rows. Each list wraps itself in its
     * own lock.
     */
    public class ChatRoomAdapter1 extends ChatRoomAdapter {
        public static final int VIEW_TYPE_NOTICE = 2;
        public static final int VIEW_TYPE_NOTICE_ENTER = 4;
        public static final int VIEW_TYPE_VIP_ENTER = 3;
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int minSpeed = 200;
        private DiscussActionListener itemListener;
        private boolean active;
        boolean delayEnabled;
        private long lastRefreshTime;

        private final List<DiscussBean> allDiscuss = Collections.synchronizedList(new ArrayList<>());
        private final List<DiscussBean> pendingBeans = Collections.synchronizedList(new ArrayList<>());
        private final List<DiscussBean> beans = Collections.synchronizedList(new ArrayList<>());
        private String highlightId = "";
        private String currentRoom;
        private final boolean isLoading;
        private float fontScale = 1;
        boolean refreshing = false;
        private Lock lock = new ReentrantLock();
        int speedStep = 1;
        int minInterval = 50;
        int maxInterval = 400;
        int refreshDelay = 200;
        /**
         * Drains the pending queue. After each drain it reschedules itself with refreshDelay as
         * long as messages remain. Only the first drain skips the delay when delayEnabled is
         * false.
         */
        private final Runnable refreshTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12475, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RefreshCallback callback = new RefreshCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12476, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // keep draining while messages are still queued
                        if (!pendingBeans.isEmpty()) {
                            ChatRoomAdapter1.this.scheduleLoad(refreshDelay);
                        }
                    }
                };
                ChatRoomAdapter1.this.drainPending(callback, delayEnabled ? refreshDelay : 0);
            }
        };

        ChatRoomAdapter1() {
            loadFontSize();
            // isLoading holds the night-mode setting. It is read once, when the adapter is built,
            // and defaults to false.
            isLoading = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        }

        private void refreshDiscuss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12436, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            removeTask(refreshTask);
        }

        private int countVisibleDiscuss() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12444, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            int count = 0;
            // The order does not matter here. The result is simply how many entries pass
            // shouldShowBean.
            for (int i = allDiscuss.size() - 1; i >= 0; i--) {
                if (shouldShowBean(allDiscuss.get(i))) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public void addLocalDiscuss(DiscussBean bean) {
            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 12424, new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // A locally sent message is tagged with the current room keyword before it is
            // appended. Once appended, the list scrolls to the bottom and the load view is
            // restored.
            bean.room = ChatRoomFragmentOld.this.adapter.getKeyword();
            appendBean(bean, new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12456, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    scrollToBottom(true);
                    dataAdapter.getLoadView().restore();
                }
            }, false);
        }

        @Override
        public int getItemCountHF() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12455, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return beans.size();
        }

        @Override
        public int getItemViewTypeHF(int position) {
            int myUserCode;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12448, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // Types 2, 3 and 4 are passed through unchanged. Any other message gives 1 when its
            // m_uid or username matches the stored account, and 0 otherwise. A position past the
            // end also gives 0.
            if (position < beans.size()) {
                DiscussBean discussBean = beans.get(position);
                int i = discussBean.viewType;
                if (i == 2) {
                    return 2;
                }
                if (i == 3) {
                    return 3;
                }
                if (i == 4) {
                    return 4;
                }
                String currentUserName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
                String currentUserCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                if (TextUtils.equals(discussBean.m_uid, currentUserCode) || TextUtils.equals(discussBean.username, currentUserName)) {
                    myUserCode = 1;
                } else {
                    myUserCode = 0;
                }
                return myUserCode;
            }
            return 0;
        }

        @Override
        public boolean isEmpty() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12446, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            return beans.isEmpty() || hasMore2();
        }

        @Override
        public void notifyDataSetChangedHF() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12428, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The visible list is built before taking the lock. The clear, refill and notify then
            // happen under the lock of beans, which is also the lock its size() and get() use.
            // Readers therefore never see the list empty or half refilled.
            List<DiscussBean> visible = getVisibleList();
            synchronized (beans) {
                beans.clear();
                beans.addAll(visible);
                super.notifyDataSetChangedHF();
            }
        }

    }
}
