package com.valrilio.az.ui.contollers.detail.chat;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.view.EpHintView;
import com.valrilio.az.ui.contollers.detail.view.PlacardView;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateTimeUtils;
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
 * Adapter subclass that keeps the full chat history, a queue of arrivals not yet merged, and the
 * list actually shown. Display updates are built on one background thread and published on the
 * main thread.
 */
public class ChatRoomFragmentOld extends ChatRoomFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final List<String> STRING_CACHE = new LinkedList<>();
    private PlacardView placardView;
    private DetailActivity detailActivity;
    private long markTime;
    private EpHintView epHintView;
    private ChatGrassLoader discussAssembler;
    private List<DiscussBean> discussBeans;
    private ListMvcHelper<DetailData> mvcHelper;
    private PullToRefreshRecylerview refreshView;
    private RecyclerView recyclerView;
    private ChatDataSource dataSource;
    ChatRoomAdapter1 adapter;
    private long refreshTime;
    private AsyncTask loadTask;
    /**
     * Posts to the main looper, so list swaps and callbacks always run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker runs collection jobs one at a time in submission order, so two loads never
     * build the shown list at once.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public interface RefreshCallback {
        void onComplete();
    }

    public class ChatRoomAdapter1 extends ChatRoomAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Every message held for this chat, oldest first.
         */
        private final List<DiscussBean> allDiscuss = Collections.synchronizedList(new ArrayList<DiscussBean>());
        /**
         * Arrivals waiting to be merged into allDiscuss. Compound operations lock on this list
         * itself.
         */
        private final List<DiscussBean> pendingBeans = Collections.synchronizedList(new ArrayList<DiscussBean>());
        /**
         * The list the adapter currently shows. It is replaced only in publishList, on the main
         * thread.
         */
        private final List<DiscussBean> beans = Collections.synchronizedList(new ArrayList<DiscussBean>());
        private DiscussActionListener itemListener;
        private String highlightId = "";
        private boolean hasLoaded;
        boolean found = false;
        private Lock lock = new ReentrantLock();
        int batchSize = 1;
        private long lastSwitchTime;
        private String currentRoom;
        private final boolean isLoading;

        /**
         * Moves queued beans into allDiscuss. Beans from other rooms move too but are not counted,
         * and the move stops once batchSize beans match the current keyword. Example with
         * batchSize 1 and pending [A(other), B(current), C(current)]: A and B move, and C waits
         * for the next call.
         */
        public void drainPending(final RefreshCallback callback, final int displaySize) {
            // When a patch is installed for this method, PatchProxy runs it and the body below is
            // skipped. The same holds for every PatchProxy check in this file.
            if (PatchProxy.proxy(new Object[]{callback, new Integer(displaySize)}, this, changeQuickRedirect, false, 12437, new Class[]{RefreshCallback.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!pendingBeans.isEmpty()) {
                List<DiscussBean> focusBeans = new LinkedList<DiscussBean>();
                int consumedSize = 0;
                synchronized (pendingBeans) {
                    int selectSize = this.pendingBeans.size();
                    for (int i = 0; i < selectSize; i++) {
                        DiscussBean discussBean = pendingBeans.remove(0);
                        focusBeans.add(discussBean);
                        if(!TextUtils.isEmpty(adapter.getKeyword())){
                            if(adapter.getKeyword().equals(discussBean.room)){
                                consumedSize++;
                            }
                        }
                        if (consumedSize >= batchSize) break;
                    }
                }
                if (!focusBeans.isEmpty()) {
                    allDiscuss.addAll(focusBeans);
                    // Only beans from the current room trigger an incremental load and a scroll.
                    // Other moved beans just refresh.
                    if (consumedSize > 0) {
                        final int countToCheck = consumedSize;
                        loadRecent(new RefreshCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onComplete() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12477, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                ChatRoomAdapter1.super.notifyDataSetChangedHF();
                                ChatRoomFragmentOld.this.scrollToEnd(displaySize, countToCheck);
                                if (callback != null) {
                                    callback.onComplete();
                                }
                            }
                        }, consumedSize);
                    } else {
                        refreshAndNotify(callback);
                    }
                } else {
                    refreshAndNotify(callback);
                }
                return;
            } else {
                // With nothing queued the callback still fires, so callers can rely on it running
                // once.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }

        @Override
        public void notifyDataChanged(DetailData data, boolean reset) {
            if (PatchProxy.proxy(new Object[]{data, new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12423, new Class[]{DetailData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // In close-room mode the incoming data is ignored and only the room state is updated.
            if (ChatRoomFragmentOld.this.isCloseRoomRule()) {
                updateRoomState();
                return;
            }
            try {
                if (!isLoadedFlag()) {
                    this.allDiscuss.clear();
                }
                // A reset places the fresh page before the existing items, while paging appends at
                // the end.
                if (reset) {
                    this.allDiscuss.addAll(0,data.getDiscussBeans());
                    // Notices and locally held beans are added only while the loaded flag is
                    // unset, so they are not duplicated on later resets.
                    if (!isLoadedFlag()) {
                        if (isLiveMode() && placardView!=null && placardView.getData() != null) {
                            List<DiscussBean> notice = buildEpNotices((List) placardView.getData());
                            if (notice !=null && notice.size()>0) this.allDiscuss.addAll(notice);
                        }
                        if (!CollectionUtils.isEmpty(discussBeans)) {
                            this.allDiscuss.addAll(discussBeans);
                        }
                    }
                    this.hasLoaded = true;
                    discussAssembler.insertGrass(this.allDiscuss, getKeyword());
                } else {
                    this.allDiscuss.addAll(data.getDiscussBeans());
                }
                notifyDataSetChangedHF();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (reset) {
                // Pull-to-refresh is turned off as soon as either the data source or the adapter
                // reports no more pages.
                if (!dataSource.canLoadMore() || !canLoadMore()) {
                    setPullToRefreshEnable(false);
                }
            }
        }

        /**
         * Returns the shown list followed by up to limit of the newest visible beans from
         * allDiscuss, in chronological order. Each bean is inserted at the same index while
         * walking backwards. Example: shown [x, y] and history [..., p, q, r] with limit 2 gives
         * [x, y, r], then [x, y, q, r].
         */
        synchronized List<DiscussBean> collectRecent(int limit) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false, 12442, new Class[]{Integer.TYPE}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            int added = 0;
            List<DiscussBean> result = new ArrayList<>(beans.size() + limit);
            result.addAll(beans);

            int beforeSize = result.size();
            int allDiscussSize = allDiscuss.size();

            for (int i = allDiscussSize - 1; i >= 0 && added < limit; i--) {
                DiscussBean bean = allDiscuss.get(i);
                if (shouldShowBean(bean)) {
                    result.add(beforeSize, bean);
                    added++;
                }
            }

            // Starting one before the new beans makes the last shown bean and the first new one
            // compare their timestamps. With an empty shown list the start is -1, and the loop
            // still stops at 0.
            markCreateTimes(result, beforeSize - 1);
            return result;
        }

        /**
         * Null and empty room ids share the "empty" key, so they count as one room in switchRoom.
         */
        private String orEmptyRoom(String room) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 12438, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return TextUtils.isEmpty(room) ? "empty" : room;
        }

        @Override
        public boolean hasMore2() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12447, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // True only when exactly one bean is shown and it carries an enter notice.
            return !CollectionUtils.isEmpty(beans) && beans.size() == 1 && beans.get(0).enter_notice != null;
        }

        public void appendBean(final DiscussBean bean, final RefreshCallback callback, final boolean fromQueue) {
            if (PatchProxy.proxy(new Object[]{bean, callback, new Byte(fromQueue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12425, new Class[]{DiscussBean.class, RefreshCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A null bean is not queued, but the callback still completes.
            if (bean == null) {
                if (callback != null) {
                    callback.onComplete();
                }
            } else drainQueue(new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12468, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    synchronized (pendingBeans) {
                        pendingBeans.add(bean);
                    }
                    applyPending(fromQueue);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        }

        public void appendBeans(final List<DiscussBean> newBeans, final RefreshCallback callback, final boolean fromQueue) {
            if (PatchProxy.proxy(new Object[]{newBeans, callback, new Byte(fromQueue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12426, new Class[]{List.class, RefreshCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A null list is not queued, but the callback still completes.
            if (newBeans == null) {
                if (callback != null) {
                    callback.onComplete();
                }
            } else drainQueue(new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12470, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    synchronized (pendingBeans) {
                        pendingBeans.addAll(newBeans);
                    }
                    applyPending(fromQueue);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        }

        public void loadRecent(final RefreshCallback callback, final int recentSize) {
            if (PatchProxy.proxy(new Object[]{callback, new Integer(recentSize)}, this, changeQuickRedirect, false, 12430, new Class[]{RefreshCallback.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            backgroundExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12472, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    List<DiscussBean> recent = collectRecent(recentSize);
                    publishList(recent, callback);
                }
            });
        }

        public void loadAll(final RefreshCallback callback) {
            if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 12431, new Class[]{RefreshCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            backgroundExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12473, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    List<DiscussBean> ordered = getVisibleList();
                    publishList(ordered, callback);
                }
            });
        }

        /**
         * Swaps the shown list on the main thread under the lock. The callback runs while the lock
         * is held and after beans already holds the new list.
         */
        private void publishList(final List<DiscussBean> list, final RefreshCallback callback) {
            if (PatchProxy.proxy(new Object[]{list, callback}, this, changeQuickRedirect, false, 12432, new Class[]{List.class, RefreshCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12474, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    lock.lock();
                    try {
                        beans.clear();
                        beans.addAll(list);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            });
        }

        /**
         * Finds discussId in allDiscuss and works out its index within its own room. That index is
         * the count of earlier beans from the same room. Example: [a(r1), b(r2), c(r1),
         * target(r1)] gives r1 -> 2.
         */
        public void switchRoom(final DiscussPositionBean discussPosition, final String discussId, final List<DiscussRoom> rooms) {
            if (PatchProxy.proxy(new Object[]{discussPosition, discussId, rooms}, this, changeQuickRedirect, false, 12439, new Class[]{DiscussPositionBean.class, String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Each known room starts at 0, so a target that is first in its room maps to 0 rather
            // than null.
            Map<String, Integer> indexMap = new HashMap<String, Integer>();
            if (rooms != null) {
                for (DiscussRoom r : rooms) {
                    indexMap.put(orEmptyRoom(r.id), 0);
                }
            }

            String roomId = null;
            // stays true when the discuss item is no longer in the list
            boolean notFound = true;
            final List<DiscussBean> list = this.allDiscuss;
            for (int i = 0; i < list.size(); i++) {
                DiscussBean bean = list.get(i);
                if (!bean.id.equals(discussId)) {
                    String key = orEmptyRoom(bean.room);
                    Integer index = indexMap.get(key);
                    indexMap.put(key, index != null ? ++index : 1);
                    continue;
                }
                roomId = bean.room;
                highlightId = bean.id;
                found = true;
                notFound = false;
                break;
            }

            // An empty room id never counts as the same room, so the flow falls through to the
            // dialog or reload path.
            boolean isSameRoom = !TextUtils.isEmpty(roomId) && TextUtils.equals(this.currentRoom, roomId);
            if (isSameRoom) {
                Integer pos = indexMap.get(roomId);
                if (pos != null) {
                    scrollToPos(pos);
                    updateFooterState();
                }
                return;
            }

            Context ctx = getContext();
            Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
            // The dialog needs an Activity context. Without one the method returns without
            // reloading.
            if (activity == null) return;

            if (rooms != null && rooms.size() > 0) {
                for (DiscussRoom r : rooms) {
                    if (r.id.equals(roomId)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("切换房间");
                        // The dialog cannot be cancelled, so the user must choose switch or
                        // cancel.
                        builder.setCancelable(false);
                        builder.setMessage("当前评论在不同房间，是否切换到" + r.name + "查看");
                        builder.setPositiveButton("切换", new OldRoomSwitchListener(this,r,discussPosition));
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 12459, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Analytics.StatisticsReporter.trackEvent("综合内页", "点击取消", null);
                                reloadRoom();
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // android.content.DialogInterface.OnDismissListener
                            public void onDismiss(DialogInterface dialog) {
                                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 12460, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                long now = System.currentTimeMillis();
                                String duration = Analytics.StatisticsReporter.formatDuration(lastSwitchTime, now);
                                StatisticsParams params = new StatisticsParams();
                                ChatRoomAdapter1 outerFragment = ChatRoomAdapter1.this;
                                Analytics.StatisticsReporter.trackEventWithParams("综合内页", "退出切换房间弹窗",
                                        params.setChatRoomType2(outerFragment.getOuterFragment().getRoomShortName(outerFragment.currentRoom), detailActivity.getIntentFrom(), "聊天室", duration));
                            }
                        });
                        // Set before showing, so the dismiss handler measures how long the dialog
                        // stayed open.
                        this.lastSwitchTime = System.currentTimeMillis();
                        Analytics.StatisticsReporter.trackEventWithParams("综合内页", "进入切换房间弹窗",
                                new StatisticsParams().setChatRoomType2(getRoomShortName(currentRoom),detailActivity.getIntentFrom() , "聊天室", null));
                        if (!activity.isFinishing()) {
                            builder.show();
                        }
                        // Returns even when the activity is finishing and no dialog is shown.
                        return;
                    }
                }
            }
            // If the item was found but its room is not in rooms, the room reloads without a
            // toast.
            if (notFound) {
                ToastUtils.showToast(App.getContext(), "评论已被删除");
            }
            reloadRoom();
        }

        /**
         * Sets isShowCreateTime for beans from start to the end. A bean shows its time only when
         * it is at least time_cell seconds from the bean before it, and the first bean in the list
         * always shows. Example with a 5 minute cell: 10:00 shows, 10:02 hides, 10:10 shows.
         */
        private void markCreateTimes(List<DiscussBean> list, int start) {
            if (PatchProxy.proxy(new Object[]{list, new Integer(start)}, this, changeQuickRedirect, false, 12440, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // time_cell is in seconds. 300 gives 300000 ms.
            int cutOff = ConfigManager.getConfig().chatroom.time_cell * 1000;
            List<DiscussBean> createTime = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0 && i >= start; i--) {
                DiscussBean bean = list.get(i);
                DiscussBean next = null;
                if (i - 1 >= 0 && i - 1 < list.size()) {
                    next = list.get(i - 1);
                }
                boolean show = true;
                if (next != null) {
                    Date cTime = DateTimeUtils.parseDateTime(bean.createtime);
                    Calendar cCal = Calendar.getInstance();
                    cCal.setTime(cTime);
                    Date nTime = DateTimeUtils.parseDateTime(next.createtime);
                    Calendar nCal = Calendar.getInstance();
                    nCal.setTime(nTime);
                    show = Math.abs(cCal.getTimeInMillis() - nCal.getTimeInMillis()) >= ((long) cutOff);
                }

                if (show) {
                    // Beans collected as hidden are cleared in batches. Every collected bean ends
                    // up false.
                    if (!createTime.isEmpty()) {
                        for (int j = 0; j < createTime.size(); j++) {
                            createTime.get(j).isShowCreateTime = false;
                        }
                        createTime.clear();
                    }
                    bean.isShowCreateTime = true;
                } else {
                    createTime.add(bean);
                }
            }
            if (!createTime.isEmpty()) {
                for (int j = 0; j < createTime.size(); j++) {
                    createTime.get(j).isShowCreateTime = false;
                }
                createTime.clear();
            }
        }
        /**
         * Reset job stored as a view's tag, so a later highlight can cancel it.
         */
        public abstract class HighlightTask implements Runnable {
            protected View view;
            protected int position;


            HighlightTask(View view,int position) {
                this.view = view;
                this.position=position;
            }

        }
        public void highlightItem(View view, int position, boolean needColor) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(position), new Byte(needColor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12451, new Class[]{View.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (view != null) {
                // The view's tag must be null or a HighlightTask, or this cast fails.
                Runnable resetTask = (HighlightTask) view.getTag();
                if (resetTask != null) {
                    // Cancelling the old reset lets a repeated highlight restart the 3 second
                    // timer.
                    view.removeCallbacks(resetTask);
                }
                resetTask = new OldColorResetTask(this,view,position);

                if (needColor) {
                    Drawable background = view.getBackground();
                    // Only a GradientDrawable background is tinted, but the reset is scheduled
                    // either way.
                    if (background instanceof GradientDrawable) {
                        GradientDrawable gd = (GradientDrawable) background;
                        gd.setColor(ContextCompat.getColor(getContext(), R.color.color_1afff200));
                    }
                    view.postDelayed(resetTask, 3000L);
                    view.setTag(resetTask);
                } else {
                    // Without color, the reset runs at once and the tag is left unchanged.
                    resetTask.run();
                }
            }
        }

        public void bindNotice(RecyclerView.ViewHolder h, int position) {
            if (PatchProxy.proxy(new Object[]{h, new Integer(position)}, this, changeQuickRedirect, false, 12452, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only valid for rows created as NoticeHolder.
            NoticeHolder holder = (NoticeHolder) h;
            DiscussBean b = beans.get(position);
            if (b != null) {
                // Notice content is rendered as HTML.
                holder.noticeText.setText(Html.fromHtml(b.getDiscussContent()));
            }
        }

    }

    public static class NoticeHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView noticeText;

        NoticeHolder(View view) {
            super(view);
            noticeText = view.findViewById(R.id.tv_notice);
        }
    }
}
