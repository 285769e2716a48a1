package com.valrilio.az.ui.contollers.detail.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.ui.views.htmlview.HtmlRegister;
import com.valrilio.ui.views.htmlview.HtmlTagBuilder;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// This file is a slice of one large class, the new chat room fragment. It covers the room
// switch dialog, building icon HTML for messages, and the inner adapter's pending message
// queue and refresh handling. Members this slice calls but does not declare:
//   synchronized List<DiscussBean> getFilteredDiscuss()
//   public String getTopicId()
//   public void loadFontSize()
//   public boolean hasMore2()
//   public void flushPending(ActionCallback callback)
//   public void enqueueMessage(DiscussBean bean, ActionCallback callback, boolean flag)
//   private void scheduleRefresh(int position)
public class ChatRoomFragmentNew extends ChatRoomFragment {
    public interface ActionCallback {
        void onDone();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    ChatRoomAdapter1 adapter;
    private ChatRoomSwitchDialogFragment switchDialog;
    private PullToRefreshRecylerview refreshView;
    private String controlRoomId = "";
    private DetailActivity detailActivity;
    private DetailParam detailParam;
    private boolean pendingRefresh;
    private View loadingView;
    private RecyclerView recyclerView;
    private ChatRoomBatchScheduler discussState = new ChatRoomBatchScheduler();
    private long lastUpdateTime;
    private ListMvcHelper<DetailData> dataController;
    private View contentView2;
    private ChatRewardController chatListener;

    public class ChatRoomAdapter1 extends ChatRoomAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * All three lists are synchronized wrappers. allDiscuss holds every message,
         * pendingDiscuss holds messages not yet flushed, and discussList holds what the adapter
         * displays.
         */
        private final List<DiscussBean> allDiscuss = Collections
                .synchronizedList(new ArrayList<DiscussBean>());
        private final List<DiscussBean> pendingDiscuss = Collections
                .synchronizedList(new ArrayList<DiscussBean>());
        private final List<DiscussBean> discussList = Collections
                .synchronizedList(new ArrayList<DiscussBean>());
        private DiscussItemListener itemListener;
        private float fontScale = 1.0f;
        private long lastEnterTime;
        private String chatRoomId;
        private int discussMargin;
        private boolean highlighted;
        private String highlightId = "";
        boolean headerShown = false;
        private final boolean darkMode;
        private Lock lock = new ReentrantLock();

        private final Runnable refreshTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // When a hot patch is registered for this method, PatchProxy reports it as
                // supported and the patched code replaces the body. Every method here follows this
                // pattern.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12253, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                flushPending(new ActionCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDone() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12254, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (!pendingDiscuss.isEmpty()) {
                            // Re-arm only while messages are still queued, waiting
                            // discussState.nextWaitTime() between batches; the loop ends once a
                            // flush leaves pendingDiscuss empty.
                            scheduleRefresh(discussState.nextWaitTime());
                        }
                    }
                });
            }
        };

        ChatRoomAdapter1() {
            loadFontSize();
            // Night mode is read once here, so a theme change made later is not picked up by this
            // adapter instance.
            darkMode = AppThemeModeManager.getInstance().isNightModeSaved();
            // The margin is held in pixels, already converted from the dimension resource.
            discussMargin = App.getContext().getResources().getDimensionPixelSize(R.dimen.chatroom_discuss_margin);
        }

        public static final int VIEW_TYPE_NOTICE = 2;
        public static final int VIEW_TYPE_VIP_ENTER = 3;
        public static final int VIEW_TYPE_NOTICE_ENTER = 4;

        /**
         * Counts the entries of allDiscuss that pass isVisibleBean. An empty list gives 0.
         */
        private int countVisibleDiscuss() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12221, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            int count = 0;
            for (int i = allDiscuss.size() - 1; i >= 0; i--) {
                DiscussBean item = allDiscuss.get(i);
                if (isVisibleBean(item)) {
                    count++;
                }
            }
            return count;
        }

        private void flushPendingDiscuss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12211, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Nothing is scheduled when the queue is empty. Otherwise the refresh is requested
            // with 0.
            if (pendingDiscuss.isEmpty()) {
                return;
            }
            scheduleRefresh(0);
        }

        @Override
        public void addLocalDiscuss(DiscussBean discussBean) {
            if (PatchProxy.proxy(new Object[]{discussBean}, this, changeQuickRedirect, false, 12201, new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // The message is tagged with the current topic before it is queued. On completion the
            // list scrolls to the bottom and the load view is restored.
            discussBean.room = adapter.getTopicId();
            enqueueMessage(discussBean, new ActionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDone() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12234, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    scrollToBottom(true);
                    dataController.getLoadView().restore();
                }
            }, false);
        }

        @Override
        public int getItemCountHF() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12233, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return discussList.size();
        }

        @Override
        public int getItemViewTypeHF(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12225, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            if (position < discussList.size()) {
                DiscussBean chatData = discussList.get(position);
                if (chatData.viewType == VIEW_TYPE_NOTICE) {
                    return VIEW_TYPE_NOTICE;
                } else if (chatData.viewType == VIEW_TYPE_VIP_ENTER) {
                    return VIEW_TYPE_VIP_ENTER;
                } else if (chatData.viewType == VIEW_TYPE_NOTICE_ENTER) {
                    return VIEW_TYPE_NOTICE_ENTER;
                }

                String uname = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
                String uid = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                // A match on either the stored user code or the stored user name marks the message
                // as the user's own and gives view type 1. Every other message gets 0, which stays
                // clear of the notice types 2 to 4.
                if (TextUtils.equals(chatData.m_uid, uid) || TextUtils.equals(chatData.username, uname)) {
                    return 1;
                } else {
                    return 0;
                }
            }
            // Positions past the end of discussList fall back to view type 0 rather than throwing.
            return 0;
        }

        @Override
        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12223, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Reports empty not only when discussList has no items but also whenever hasMore2() is
            // true.
            return discussList.isEmpty() || hasMore2();
        }

        @Override
        public void notifyDataSetChangedHF() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12205, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The filtered list is built before taking the discussList lock. The clear, refill and
            // notify then run under that lock, so code that locks discussList never sees the list
            // half rebuilt.
            List<DiscussBean> filteredList = getFilteredDiscuss();
            synchronized (discussList) {
                discussList.clear();
                discussList.addAll(filteredList);
                super.notifyDataSetChangedHF();
            }
        }
    }

    private void showSwitchDialog(ArrayList<DiscussRoom> rooms, boolean cancelable) {
        if (PatchProxy.proxy(new Object[]{rooms, new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12140, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switchDialog = new ChatRoomSwitchDialogFragment();
        switchDialog.setAnchorView(loadingView);
        Bundle args = new Bundle();
        args.putSerializable("intent_parcelable_discussroom", rooms);
        args.putString("intent_string_control_discussromm", controlRoomId);
        // Origin, URL and match id are added only when their sources exist, so the dialog must
        // accept a bundle without them.
        if (getActivity() instanceof DetailActivity) {
            args.putString("intent_string_from", ((DetailActivity) getActivity()).getFrom());
        }
        if (detailParam != null) {
            args.putString("intent_string_url", detailParam.getDetailUrl());
        }
        if (detailActivity != null) {
            args.putString("intent_string_match_id", detailActivity.getMatchId());
        }
        switchDialog.setArguments(args);
        switchDialog.setCancelable(cancelable);
        FragmentManager fragmentManager = getFragmentManager();
        if (null != fragmentManager) {
            // The listener is attached before show() so that any dismissal of this dialog instance
            // resets pendingRefresh.
            switchDialog.setDismissListener(new ChatRoomSwitchDialogFragment.DismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12181, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    pendingRefresh = false;
                }
            });
            switchDialog.show(fragmentManager, "chat_room_switch_dialog_fragment");
            // pendingRefresh is set only when the dialog was actually shown. The dismiss listener
            // clears it again. Without a FragmentManager, nothing is shown and the flag is left as
            // it was.
            pendingRefresh = true;
        }
    }

    private void showSwitchDialogDelayed(ArrayList<DiscussRoom> rooms) {

        if (PatchProxy.proxy(new Object[]{rooms}, this, changeQuickRedirect, false, 12141, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loading the rooms is deferred by 200 ms on the main thread rather than run immediately.
        App.getMainHandler().postDelayed(new NewLoadRoomsTask(this, rooms), 200L);
    }

    public interface DiscussFilter {
        boolean accept(DiscussBean discuss);
    }

    /**
     * Always returns ""; the markup is appended to builder instead. Each ico entry must hold at
     * least three strings: width, height and src. Shorter or empty entries are skipped.
     */
    private String buildIconsHtml(DiscussBean discuss, StringBuilder builder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{discuss, builder}, this, changeQuickRedirect, false, 12142, new Class[]{DiscussBean.class, StringBuilder.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (null == discuss.user_style || CollectionUtils.isEmpty(discuss.user_style.ico)) {
            return "";
        }
        for (int i = 0; i < discuss.user_style.ico.size(); i++) {
            List<String> iconSetting = discuss.user_style.ico.get(i);
            if (!CollectionUtils.isEmpty(iconSetting) && iconSetting.size() >= 3) {
                float w = ParseUtils.parseFloatOrDefault(iconSetting.get(0), 0f);
                float h = ParseUtils.parseFloatOrDefault(iconSetting.get(1), 0f);
                // Icon sizes are scaled by density and then divided by 3. For example, w = 42 at
                // density 3.0 gives 42 px, and at density 2.0 gives 28 px. An unparseable size
                // becomes 0.
                int width = (int) (w * App.getContext().getResources().getDisplayMetrics().density / 3);
                int height = (int) (h * App.getContext().getResources().getDisplayMetrics().density / 3);
                String src = iconSetting.get(2);
                builder.append(new HtmlTagBuilder(HtmlRegister.ZBB_IMG).addAttribute("width", String.valueOf(width)).addAttribute("height", String.valueOf(height)).addAttribute("left-m", "5dp").addAttribute("src", src).toHtml());
            }
        }
        return "";
    }

    public void appendIconsHtml(List<String> icons, StringBuilder builder) {
        if (PatchProxy.proxy(new Object[]{icons, builder}, this, changeQuickRedirect, false, 12143, new Class[]{List.class, StringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (icons != null && icons.size() > 0) {
            // index counts only icons actually appended, so the 2dp left margin goes to the first
            // non-empty icon even when earlier entries are empty.
            int index = 0;
            for (String icon : icons) {
                if (!TextUtils.isEmpty(icon)) {
                    builder.append(
                            new HtmlTagBuilder(HtmlRegister.ZBB_IMG).addAttribute("width", "14dp").addAttribute("height", "14dp").addAttribute("left-m", index == 0 ? "2dp" : null).addAttribute("src", icon).toHtml()
                    );
                    index++;

                }
            }
        }
    }

    private boolean isDiscussEnabled() {
        return false;
    }

    @Override
    public void onRewardItem(RewardItem rewardItem) {
        if (PatchProxy.proxy(new Object[]{rewardItem}, this, changeQuickRedirect, false, 12151, new Class[]{RewardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reward items are dropped when no chatListener is set.
        if (chatListener != null) {
            chatListener.onRewardItem(rewardItem);
        }
    }

    public interface DiscussItemListener {
        void onItemClick(View view, DiscussBean discuss);

        void onItemLongClick(View view, DiscussBean discuss);
    }
}
