package com.valrilio.az.ui.contollers.detail.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;
import com.valrilio.az.ui.contollers.detail.view.PlacardView;
import com.valrilio.az.ui.mvc.RefreshHelper;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.statistics.Analytics;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 聊天室
 */

public class ChatRoomFragmentNew extends ChatRoomFragment {
    private PlacardView placardView;
    private DetailActivity detailActivity;
    private EpLiveAddExpertWechatView expertWechatView;
    private DiscussDataHelper dataHelper;
    private List<DiscussBean> discussBeans;
    private RefreshHelper<DetailData> refreshHelper;
    private PullToRefreshRecylerview refreshView;
    private RecyclerView recyclerView;
    private View footerView;
    private TextView tipsText;
    ChatRoomAdapter1 adapter;
    private DiscussDataSource dataSource;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    private boolean isLoadingMore;
    private boolean isDispatching;       // 队列滴落中
    private boolean pendingRefresh;

    ChatLoadingView cardHelper = new ChatLoadingView();

    boolean firstLoad = true;
    boolean scrolledByUser = false;

    public interface ActionCallback {
        void onDone();
    }

    private ChatRoomBatchScheduler discussState = new ChatRoomBatchScheduler();

    public class ChatRoomAdapter1 extends ChatRoomAdapter {
        private String chatRoomId;

        private final List<DiscussBean> allDiscuss = Collections.synchronizedList(new ArrayList<DiscussBean>());
        private final List<DiscussBean> pendingDiscuss = Collections.synchronizedList(new ArrayList<DiscussBean>()); // 调度队列
        private final List<DiscussBean> discussList = Collections.synchronizedList(new ArrayList<DiscussBean>()); // 显示队列

        private long lastEnterTime;
        private DiscussItemListener itemListener;
        private final boolean darkMode;

        private String highlightId = "";
        boolean headerShown = false;
        private int discussMargin;

        private Lock lock = new ReentrantLock();
        private boolean highlighted;

        public abstract class ViewRunnable implements Runnable {
            protected View view;
            protected int position;

            ViewRunnable(View view, int position) {
                this.view = view;
                this.position = position;
            }
        }

        public void setItemListener(DiscussItemListener listener) {
            this.itemListener = listener;
        }

        public void setCurrentRoom(String chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public void setLoaded(boolean loaded) {
            this.highlighted = loaded;
        }

        @Override
        public void notifyDataChanged(DetailData data, boolean isFromPullRefresh) {
            if (shouldShowCloseRoom()) {
                updateEmptyState();
                return;
            }

            try {
                // highlighted marks that the first load has happened. setLoaded(false) makes the
                // next call replace the list instead of adding to it.
                if (!isHighlighted()) {
                    allDiscuss.clear(); // 第一次加载
                }
                if (isFromPullRefresh) {
                    // A pull refresh brings an older page, so it goes in front of what is already
                    // loaded.
                    allDiscuss.addAll(0, data.getDiscussBeans());
                    if (!isHighlighted()) {
                        // These notices and the cached discussBeans go in only on the first load.
                        // Later pull refreshes add just the older page.
                        if (isLiveMode() && placardView != null && placardView.getData() != null) {
                            List<DiscussBean> epLiveBeans = buildEpNoticeBeans((List) placardView.getData());
                            if (epLiveBeans != null && epLiveBeans.size() > 0) {
                                allDiscuss.addAll(epLiveBeans);
                            }
                        }
                        if (!CollectionUtils.isEmpty(discussBeans)) {
                            allDiscuss.addAll(discussBeans);
                        }
                    }
                    highlighted = true;
                    // Runs again after every pull refresh, over the whole list.
                    dataHelper.insertGrass(allDiscuss, getTopicId()); // 插入小草
                } else {
                    allDiscuss.addAll(data.getDiscussBeans());
                }
                notifyDataSetChangedHF();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With no previous page, pulling is turned off so the user cannot keep asking for
            // nothing.
            if (isFromPullRefresh && (!dataSource.canLoadPrev() || !canLoadMore())) { // 数据没有下一页了，直接禁止滚动
                setPullToRefreshEnable(false);
            }
        }

        private void scheduleRefresh(int delay) {
            // A delay of zero or more reaches one of the branches below. A delay above zero always
            // posts the task, even if one is already queued.
            if (delay < 0) { // 延迟小于 0 忽略
                return;
            }

            // A zero delay reschedules batches only when there are pending messages for this room.
            // If a dispatch is already running, its task picks up the new batches, so no second
            // task is posted.
            if (delay == 0) {
                ChatRoom chatRoom = ConfigManager.getConfig().chatroom;
                int totalCount = countRoomDiscuss(pendingDiscuss);
                if (totalCount != 0) {
                    // The interval is configured in seconds. For example, 3 gives 3000 ms between
                    // batches.
                    discussState.scheduleBatches(chatRoom.interval * 1000, totalCount);
                    if (!isDispatching) {
                        addFooterView();
                        postRunnable(refreshTask);
                    }
                }
            } else {
                addFooterView();
                postRunnableDelayed(refreshTask, delay);
            }
        }

        /**
         * Builds the display list on the loader thread: the current visible items plus up to
         * fetchCount of the newest visible items from allDiscuss.
         */
        synchronized List<DiscussBean> collectRecent(int fetchCount) {
            final List<DiscussBean> result = new ArrayList<>(discussList.size() + fetchCount);
            result.addAll(discussList);
            int count = 0;
            int index = result.size();
            // Walks allDiscuss from newest to oldest. Inserting each match at the same index
            // pushes earlier matches down, so the new items end up after the old ones in time
            // order.
            for (int i = allDiscuss.size() - 1; i >= 0 && count < fetchCount; i--) {
                DiscussBean bean = allDiscuss.get(i);
                if (isVisibleBean(bean)) {
                    result.add(index, bean); // 需要插入到顶部
                    count++;
                }
            }
            // Starting one slot before the first new item recomputes the time flag of the last old
            // item too. With an empty discussList this is -1, so every item is recomputed.
            updateCreateTimeFlags(result, index - 1);
            return result;
        }

        // 从调度队列取出一批，本房间的消息数达到本批数量即停止
        public void flushPending(final ActionCallback callback) {
            if (!pendingDiscuss.isEmpty()) {
                List<DiscussBean> visibleList = new LinkedList<>();
                int count = 0;
                synchronized (pendingDiscuss) {
                    int total = pendingDiscuss.size();
                    int batchCount = discussState.nextBatchSize();
                    // Items from other rooms are moved along with the rest but do not count
                    // towards the batch. A batch size of zero or less still moves exactly one
                    // item.
                    for (int i = 0; i < total; i++) {
                        DiscussBean b = pendingDiscuss.remove(0);
                        visibleList.add(b);
                        if (!TextUtils.isEmpty(adapter.getTopicId()) && adapter.getTopicId().equals(b.room)) {
                            count++;
                        }
                        if (count >= batchCount) {
                            break;
                        }
                    }
                }
                if (!visibleList.isEmpty()) {
                    allDiscuss.addAll(visibleList);
                    // Only a batch holding messages for the current topic gets the partial reload
                    // and scroll to bottom. A batch with none of them goes through the full
                    // refreshData path.
                    if (count > 0) {
                        loadRecentAsync(new ActionCallback() {
                            @Override
                            public void onDone() {
                                ChatRoomAdapter1.super.notifyDataSetChangedHF();
                                scrollToBottom(true);
                                if (callback != null) {
                                    callback.onDone();
                                }
                            }
                        }, count);
                        return;
                    }
                }
                refreshData(callback);
            } else if (callback != null) {
                callback.onDone();
            }
        }

        @Override
        public boolean hasMore2() {
            // True only when the list holds exactly one item and that item is an enter notice.
            if (!CollectionUtils.isEmpty(discussList)
                    && discussList.size() == 1
                    && discussList.get(0).enter_notice != null) {
                return true;
            }
            return false;
        }

        public void drainPending(final ActionCallback callback) {
            addFooterView();
            if (!pendingDiscuss.isEmpty()) {
                List<DiscussBean> visibleList;
                synchronized (pendingDiscuss) {
                    // Copying and clearing under the same lock means a message added concurrently
                    // lands either in this copy or in the next round, never lost.
                    visibleList = new ArrayList<>(pendingDiscuss);
                    pendingDiscuss.clear();
                }
                allDiscuss.addAll(visibleList);
                refreshData(callback);
            } else if (callback != null) {
                callback.onDone();
            }
        }

        // 消息入队
        public void enqueueMessage(final DiscussBean bean, final ActionCallback callback, final boolean scroll) {
            if (bean == null) {
                if (callback != null) {
                    callback.onDone();
                }
                return;
            }

            // Earlier pending messages are moved out first, so the new message is queued behind
            // everything already received.
            drainPending(new ActionCallback() {
                @Override
                public void onDone() {
                    synchronized (pendingDiscuss) {
                        pendingDiscuss.add(bean);
                    }
                    flushPendingDiscuss();
                    if (callback != null) {
                        callback.onDone();
                    }
                }
            });
        }

        public void enqueueMessages(final List<DiscussBean> list, final ActionCallback callback, final boolean scroll) {
            if (list == null) {
                if (callback != null) {
                    callback.onDone();
                }
                return;
            }

            drainPending(new ActionCallback() {
                @Override
                public void onDone() {
                    synchronized (pendingDiscuss) {
                        pendingDiscuss.addAll(list);
                    }
                    flushPendingDiscuss();
                    if (callback != null) {
                        callback.onDone();
                    }
                }
            });
        }

        public void loadRecentAsync(final ActionCallback callback, int count) {
            // The single-thread executor runs loads in submission order, so their results are
            // posted to the main thread in that same order.
            loadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    List<DiscussBean> result = collectRecent(count);
                    postVisibleList(result, callback);
                }
            });
        }

        public void loadAllAsync(final ActionCallback callback) {
            loadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    List<DiscussBean> result = getFilteredDiscuss();
                    postVisibleList(result, callback);
                }
            });
        }

        private void postVisibleList(final List<DiscussBean> list, final ActionCallback callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The swap runs on the main thread. The lock is reentrant, so the callback may
                    // take it again while it is still held.
                    lock.lock();
                    try {
                        discussList.clear();
                        discussList.addAll(list);
                        if (callback != null) {
                            callback.onDone();
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            });
        }

        public void jumpToMessage(DiscussPositionBean positionBean, String discussId, List<DiscussRoom> discussRooms) {
            boolean tips = true;
            final Map<String, Integer> roomMap = new HashMap<>();
            String newRoom = null;

            if (discussRooms != null) {
                for (DiscussRoom room : discussRooms) {
                    // Every listed room starts at 0, so a room with no earlier messages still gets
                    // an index.
                    roomMap.put(emptyToDefault(room.id), 0);
                }
            }

            final List<DiscussBean> beans = allDiscuss;
            // Counts, per room, the messages before the target. That count is the target's
            // position within its own room's message list.
            for (int i = 0; i < beans.size(); i++) {
                final DiscussBean discuss = beans.get(i);
                if (discuss.id.equals(discussId)) {
                    newRoom = discuss.room;
                    highlightId = discuss.id;
                    headerShown = true;
                    tips = false;
                    break;
                }

                String room = emptyToDefault(discuss.room);
                Integer index = roomMap.get(room);
                if (index != null) {
                    roomMap.put(room, ++index);
                } else {
                    roomMap.put(room, 1);
                }
            }

            // The message is in the room on screen, so it only needs a scroll.
            if (!TextUtils.isEmpty(newRoom) && TextUtils.equals(chatRoomId, newRoom)) { // 同房间
                Integer index = roomMap.get(newRoom);
                if (index != null) {
                    scrollToIndex(index);
                    updateLoadMoreState();
                }
                return;
            }

            Context context = getContext();
            Activity activity = context instanceof Activity ? (Activity) context : null;
            // Without an Activity no dialog can be shown. The method returns without a toast and
            // without refreshing.
            if (activity == null) {
                return;
            }

            if (discussRooms != null && discussRooms.size() > 0) {
                for (final DiscussRoom discussRoom : discussRooms) {
                    // A dialog is offered only when the message's room is one of the listed rooms.
                    if (discussRoom.id.equals(newRoom)) { // 切换房间提示对话框
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setTitle("切换房间");
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setMessage("当前评论在不同房间，是否切换到" + discussRoom.name + "查看");
                        dialogBuilder.setPositiveButton("切换", new RoomSwitchListener(this, discussRoom, positionBean));
                        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Analytics.onClickEvent("综合内页", "点击取消", null);
                                refreshRoom();
                            }
                        });
                        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                long time = System.currentTimeMillis();
                                String text = Analytics.formatDuration(lastEnterTime, time);
                                StatisticsParams params = new StatisticsParams().setChatRoomType2(
                                        getRoomShortName(chatRoomId), ChatRoomFragmentNew.this.detailActivity.getIntentFrom(), "聊天室", text);
                                Analytics.onPageEvent("综合内页", "退出切换房间弹窗", params);
                            }
                        });
                        lastEnterTime = System.currentTimeMillis();
                        StatisticsParams params = new StatisticsParams().setChatRoomType2(
                                getRoomShortName(chatRoomId),
                                ChatRoomFragmentNew.this.detailActivity.getIntentFrom(),
                                "聊天室", null);
                        Analytics.onPageEvent("综合内页", "进入切换房间弹窗", params);

                        // The method returns after this point even when the Activity is finishing
                        // and no dialog is shown.
                        if (!activity.isFinishing()) {
                            dialogBuilder.show();
                        }
                        return;
                    }
                }
            }

            // tips stays true only when the message was not found at all. A message found in an
            // unlisted room refreshes with no toast.
            if (tips) {
                ToastUtils.show(App.getContext(), "评论已被删除");
            }

            refreshRoom();
        }

        private void updateCreateTimeFlags(List<DiscussBean> beans, int position) {
            // time_cell is in seconds. For example, 60 gives 60000 ms: messages at 10:00:00 and
            // 10:00:30 show one time label, and a message at 10:02:00 gets its own.
            int timeCell = ConfigManager.getConfig().chatroom.time_cell * 1000;
            List<DiscussBean> undoList = new ArrayList<>();
            int size = beans.size();
            // Walks from the end down to position. Each item is compared with the one before it,
            // which may lie below position and is read but never changed.
            for (int i = size - 1; i >= 0; i--) {
                if (i < position) {
                    break;
                }
                DiscussBean bean = beans.get(i);
                DiscussBean next = i - 1 >= 0 ? beans.get(i - 1) : null;
                boolean showCreateTime = false;
                if (next != null) {
                    Date date = DateTimeUtils.parseDate(bean.createtime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    Date date_1 = DateTimeUtils.parseDate(next.createtime);
                    Calendar calendar_1 = Calendar.getInstance();
                    calendar_1.setTime(date_1);
                    long duration = Math.abs(calendar.getTimeInMillis() - calendar_1.getTimeInMillis());
                    showCreateTime = duration >= timeCell;
                } else {
                    // The first item in the list always shows its time.
                    showCreateTime = true;
                }

                if (showCreateTime) {
                    // Items waiting in undoList are cleared only once a labelled item or the end
                    // of the walk is reached. Each item's final flag still matches its own gap
                    // check.
                    if (!undoList.isEmpty()) {
                        for (int j = 0; j < undoList.size(); j++) {
                            DiscussBean disableBeanTime = undoList.get(j);
                            disableBeanTime.isShowCreateTime = false;
                        }
                        undoList.clear();
                    }
                    bean.isShowCreateTime = true;
                } else {
                    undoList.add(bean);
                }
            }

            if (!undoList.isEmpty()) {
                for (int j = 0; j < undoList.size(); j++) {
                    DiscussBean disableBeanTime = undoList.get(j);
                    disableBeanTime.isShowCreateTime = false;
                }
                undoList.clear();
            }
        }

        public void flashHighlight(View view, int index, boolean add) {
            if (view != null) {
                // The view's tag holds its pending color reset. A recycled view may still have the
                // old one queued.
                ViewRunnable runnable = (ViewRunnable) view.getTag();
                if (runnable != null) { // 如果是刷新复用的，会有旧的任务，需要取消
                    view.removeCallbacks(runnable);
                }
                runnable = new NewColorResetTask(this, view, index);
                // When adding, the background is tinted and restored after 3 s. When removing, the
                // reset runs at once and the tag is left unchanged.
                if (add) {
                    Drawable drawable = view.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        GradientDrawable gd = (GradientDrawable) drawable;
                        gd.setColor(ContextCompat.getColor(getContext(), R.color.color_1afff200));
                    }
                    view.postDelayed(runnable, 3000);
                    view.setTag(runnable);
                } else {
                    runnable.run();
                }
            }
        }
    }

    public interface DiscussItemListener {
        public void onItemClick(View view, DiscussBean bean);

        public void onItemLongClick(View view, DiscussBean bean);
    }
}
