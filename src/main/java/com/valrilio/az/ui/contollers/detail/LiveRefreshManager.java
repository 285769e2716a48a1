/*
 * Polls live data for a set of matches on a fixed interval and pushes each non-null result to one
 * shared data adapter. addTask and removeTask edit a per-match map of loaders; startRefreshing
 * posts a RefreshRunnable on the main-thread handler, which calls fetchAll and reposts itself
 * until stopRefreshing removes it. Each tick launches one LiveFetchTask per loader, and a weak
 * reference to the newest task per match lets removeTask cancel it. Most methods first pass the
 * call to PatchProxy.proxy and return its result instead when that reports isSupported.
 */
package com.valrilio.az.ui.contollers.detail;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.biz.net.basketball.poll.LiveItemLoader;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.app.utils.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LiveRefreshManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor replaces this 10000 ms default only with a positive value, so 0 or -5 keeps
     * ten seconds.
     */
    private int intervalMillis = 10000;
    /**
     * Adding an existing match id replaces its loader; the key set is what each tick fetches, and
     * when it is empty refreshing neither starts nor continues.
     */
    private final Map<String, LiveItemLoader> pendingRequests = new HashMap<>(); // macthId -> config
    /**
     * Each tick overwrites a match's entry, so only its newest task is held; weak values let
     * finished tasks be collected while removeTask can still cancel one that is alive.
     */
    private final Map<String, WeakReference<LiveFetchTask>> runningTasks = new HashMap<>(); // macthId -> task
    private final IDataAdapter<LiveItem> dataAdapter;
    private final RefreshRunnable refreshRunnable;
    private boolean running = false;

    /**
     * Bound to the main looper, so every tick and its iteration over pendingRequests run on the
     * main thread; neither map is locked.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class LiveFetchTask extends AsyncTask<Void, Void, LiveItem> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final LiveItemLoader request;
        private final IDataAdapter<LiveItem> dataAdapter;

        public LiveFetchTask(LiveItemLoader request, IDataAdapter<LiveItem> dataAdapter) {
            this.request = request;
            this.dataAdapter = dataAdapter;
        }

        @Override
        public LiveItem doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 11133, new Class[]{Void[].class}, LiveItem.class);
            if (result.isSupported) {
                return (LiveItem) result.result;
            }
            // Loader exceptions are printed and become null, which onPostExecute skips, so a
            // failed poll leaves later ticks unaffected.
            try {
                return request.execute();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(LiveItem liveItem) {
            if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 11134, new Class[]{LiveItem.class}, Void.TYPE).isSupported) return;
            super.onPostExecute(liveItem);
            if (liveItem != null) {
                dataAdapter.notifyDataChanged(liveItem, true);
            }
        }
    }

    public class RefreshRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RefreshRunnable() {
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11132, new Class[0], Void.TYPE).isSupported) return;
            fetchAll();

            // The delay counts from launching tasks, not from their completion: with 10000 ms and
            // a 12 s fetch, the next task for that match is launched before the first ends.
            mainHandler.postDelayed(this, intervalMillis);
        }
    }

    public LiveRefreshManager(IDataAdapter<LiveItem> dataAdapter, int intervalMillis) {
        this.dataAdapter = dataAdapter;
        this.refreshRunnable = new RefreshRunnable();
        if (intervalMillis > 0) {
            this.intervalMillis = intervalMillis;
        }
    }

    /**
     * 批量刷新所有数据
     */
    private void fetchAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11131, new Class[0], Void.TYPE).isSupported) return;
        for (Map.Entry<String, LiveItemLoader> entry : pendingRequests.entrySet()) {
            String matchId = entry.getKey();
            LiveItemLoader request = entry.getValue();

            LiveFetchTask task = new LiveFetchTask(request, dataAdapter);
            task.execute(new Void[0]);

            WeakReference<LiveFetchTask> reference = new WeakReference<>(task);
            runningTasks.put(matchId, reference);
        }
    }

    public void stopRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11130, new Class[0], Void.TYPE).isSupported) return;
        this.running = false;
        mainHandler.removeCallbacks(refreshRunnable);
    }

    public boolean isRunning() {
        return running;
    }

    public void startRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11129, new Class[0], Void.TYPE).isSupported) return;

        if (running) return;

        if (pendingRequests.size() > 0) {
            // Clearing first keeps a single tick chain queued; posting without delay makes the
            // first fetch immediate rather than one interval later.
            mainHandler.removeCallbacks(refreshRunnable);
            mainHandler.post(refreshRunnable);
            running = true;
        }
    }

    public void addTask(String matchId, String liveUrl, String liveId, boolean startAfterAdd) {
        if (PatchProxy.proxy(new Object[]{matchId, liveUrl, liveId, new Byte(startAfterAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11127, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        // The loader takes url, matchId, liveId, an order unlike this method's parameters.
        LiveItemLoader request = new LiveItemLoader(liveUrl, matchId, liveId);
        pendingRequests.put(matchId, request);

        // With startAfterAdd false the loader is still stored and joins the next tick if polling
        // already runs.
        if (!running && startAfterAdd) {
            startRefreshing();
        }
    }

    public void removeTask(String matchId) {
        if (PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 11128, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        LiveItemLoader removed = pendingRequests.remove(matchId);
        if (removed != null) {
            WeakReference<LiveFetchTask> weakRef = runningTasks.remove(matchId);
            if (weakRef != null) {
                LiveFetchTask task = weakRef.get();
                // Cancels only a task still referenced, not cancelled and not finished; an unknown
                // match id skips this but still reaches the emptiness check.
                if (task != null && !task.isCancelled() && task.getStatus() != AsyncTask.Status.FINISHED) {
                    task.cancel(true);
                }
            }
        }

        // Removing the last match stops polling, so a later addTask needs startAfterAdd true, or
        // startRefreshing must be called, to resume.
        if (pendingRequests.isEmpty()) {
            stopRefreshing();
        }
    }
}
