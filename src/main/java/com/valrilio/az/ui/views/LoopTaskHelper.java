/*
 * Runs a repeating background fetch and feeds each result to a list adapter on the main thread,
 * optionally driving a status layout for its loading and empty states. scheduleStart,
 * startImmediately, stop and scheduleStop only post or clear messages on a main-looper Handler,
 * whose handleMessage calls startTask or stop, so starting and stopping happen on the main thread.
 * startTask launches one FetchTask, which calls the data source, sleeps for interval milliseconds
 * and repeats until cancelled, publishing START before each fetch and SUCCESS or FAIL after it to
 * onProgressUpdate. The task field is the shared run state: isRunning checks it, and stop cancels
 * and clears it.
 */
package com.valrilio.az.ui.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class LoopTaskHelper<DATA> {
    /**
     * Static redirect slot read by the PatchProxy.proxy checks at the top of the methods; when
     * such a check reports isSupported, the method returns that result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //开始加载
    private static final int MSG_START_TASK = 1489;

    //停止定时器
    private static final int MSG_STOP_TASK = 1490;

    /**
     * The single loop task, or null before the first start and after stop; a finished or cancelled
     * task left here counts as not running.
     */
    private LoopTaskHelper<DATA>.FetchTask task;

    /**
     * Pause between fetches in milliseconds, 10 * 1000 = 10000 by default; the loop reads it
     * before each sleep, so setInterval also changes the wait of a loop that is already running.
     */
    private int interval = 10 * 1000;

    private LoadListener<DATA> listener;

    private IDataAdapter<DATA> adapter;

    private String tag = "LoopTaskHelper";

    //空态显示
    private StatusLayoutManager emptyView;

    /**
     * Called once per loop iteration on the background thread; whether it returns or throws
     * decides if SUCCESS or FAIL is published.
     */
    private DataSource2<DATA> dataSource;

    /**
     * Bound to the main looper, so delayed start and stop messages run on the main thread; stop
     * and scheduleStart clear every pending message with removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29339, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case MSG_START_TASK:
                    startTask();
                    break;
                case MSG_STOP_TASK:
                    stop();
                    break;
            }
        }
    };

    /**
     * Read once from settings in the constructors and used to pick the night or day empty-state
     * drawable; a later change of the setting is not seen by this instance.
     */
    private boolean nightMode = false;

    /**
     * Lets only the first onPreExecute with an empty adapter show the loading view; later starts
     * with an empty adapter show the empty state instead.
     */
    protected boolean firstRun = true;

    /**
     * Without a StatusLayoutManager, every emptyView branch is skipped and only the adapter and
     * listener are updated.
     */
    public LoopTaskHelper(DataSource2<DATA> dataSource, IDataAdapter<DATA> dataAdapter) {
        this.dataSource = dataSource;
        this.adapter = dataAdapter;
        this.nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
    }

    public LoopTaskHelper(StatusLayoutManager emptyView, DataSource2<DATA> dataSource, IDataAdapter<DATA> dataAdapter) {
        this.dataSource = dataSource;
        this.adapter = dataAdapter;
        this.emptyView = emptyView;
        this.nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
    }

    /**
     * Reached only through MSG_START_TASK; does nothing while a task is pending or running, so
     * repeated start messages never create a second loop.
     */
    private void startTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isRunning()) {
            return;
        }
        task = new LoopTaskHelper.FetchTask();
        // The task loops until cancelled, so it runs on the pool: on the serial executor it would
        // hold back every other AsyncTask of the app.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 设置间隔
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * 获取间隔
     */
    public int getInterval() {
        return interval;
    }

    public LoadListener<DATA> getListener() {
        return listener;
    }

    /**
     * 任务是否正在运行
     */
    public boolean isRunning() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29334, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A task counts as running when it exists, is not FINISHED and is not cancelled; a PENDING
        // task therefore counts as running, and the result turns false as soon as isCancelled
        // reports true.
        return (task == null || task.getStatus() == AsyncTask.Status.FINISHED || task.isCancelled()) ? false : true;
    }

    /**
     * 直接开启
     */
    public void startImmediately() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing the current time makes scheduleStart take its immediate branch, since this value
        // is read before scheduleStart reads now and so is never later than it.
        scheduleStart(System.currentTimeMillis());
    }

    /**
     * 停止任务
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops any pending start or delayed stop first, so a scheduled start cannot relaunch the
        // loop after this call.
        handler.removeCallbacksAndMessages(null);
        if (isRunning()) {
            // Cancelling makes the while condition in doInBackground false, so the loop ends after
            // its current fetch or sleep.
            task.cancel(true);
            task = null;
        }
    }

    /**
     * 添加监听器
     */
    public void setListener(LoadListener<DATA> listener) {
        this.listener = listener;
    }

    /**
     * 延时停止定时器
     */
    public void scheduleStop(int delay) {
        if (PatchProxy.proxy(new Object[]{new Integer(delay)}, this, changeQuickRedirect, false, 29338, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A later scheduleStart, startImmediately, refresh or stop removes all pending messages
        // and so cancels this timed stop; e.g. scheduleStop(5000) then refresh() a second later
        // leaves the loop running.
        handler.sendEmptyMessageDelayed(MSG_STOP_TASK, delay);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 在指定时间开始任务，未到时间前先显示空态
     */
    public void scheduleStart(long timeInMillis) {
        if (PatchProxy.proxy(new Object[]{new Long(timeInMillis)}, this, changeQuickRedirect, false, 29335, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first means only the latest schedule counts, and a pending stop is dropped as
        // well; if the loop is already running the call ends here and the requested time is
        // ignored.
        handler.removeCallbacksAndMessages(null);
        if (isRunning()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: with now = 1000 and timeInMillis = 6000 the empty state is shown and the start
        // is posted 5000 ms later; any time at or before now starts on the next main-loop turn.
        if (timeInMillis <= now) {
            handler.sendEmptyMessage(MSG_START_TASK);
        } else {
            if (emptyView != null)
                emptyView.showEmpty("暂无直播",
                        nightMode ? R.drawable.def_ic_empty_live_nor_night : R.drawable.def_ic_empty_live_nor,
                        null, null);
            handler.sendEmptyMessageDelayed(MSG_START_TASK, timeInMillis - now);
        }
    }

    /** Stops the loop; a later scheduleAt or startImmediately resumes it. */
    public void pause() {
        stop();
    }

    /** Starts the loop at the given time (see scheduleStart). */
    public void scheduleAt(long timeInMillis) {
        scheduleStart(timeInMillis);
    }

    /** Fetches now and keeps looping from there. */
    public void refresh() {
        // stop comes first because scheduleStart returns early while a task is running; without it
        // refresh would not fetch at once.
        stop();
        startImmediately();
    }

    /**
     * Supplies one batch of data per loop iteration; it is called off the main thread, and any
     * exception it throws is printed and reported as FAIL.
     */
    public static interface DataSource2<DATA> {
        public DATA execute() throws Exception;
    }

    /**
     * Callbacks run from onProgressUpdate: onStart before every fetch, then onSuccess only for
     * non-null data, or onFailure after an exception.
     */
    public static interface LoadListener<DATA> {
        public void onStart();

        public void onFailure(IDataAdapter<DATA> adapter);

        public void onSuccess(IDataAdapter<DATA> adapter, DATA data);
    }

    /**
     * Private constructor, so only startTask creates it; as an inner class it reads the helper's
     * adapter, listener, emptyView and interval directly.
     */
    public class FetchTask extends AsyncTask<Void, Object, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private FetchTask() {
        }

        @Override
        public void onProgressUpdate(Object... values) {
            if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 29342, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            super.onProgressUpdate(values);
            // values[0] is always a State and values[1] the fetched data or null, matching the
            // publishProgress calls in doInBackground.
            switch ((LoopTaskHelper.State) values[0]) {
                case START:
                    if (listener != null) {
                        listener.onStart();
                    }
                    break;
                case SUCCESS:
                    DATA data = (DATA) values[1];
                    // A null result counts as neither success nor failure: adapter, status layout
                    // and listener are all left untouched.
                    if (data != null) {
                        adapter.notifyDataChanged(data, true);

                        // The status layout follows the adapter after the update: empty state when
                        // it holds nothing, content otherwise.
                        if (emptyView != null)
                            if (adapter.isEmpty()) {
                                emptyView.showEmpty("暂无直播",
                                        nightMode ? R.drawable.def_ic_empty_live_nor_night : R.drawable.def_ic_empty_live_nor,
                                        null, null);
                            } else {
                                emptyView.showContent();
                            }
                        if (listener != null) {
                            listener.onSuccess(adapter, data);
                        }
                    }
                    break;
                case FAIL:
                    // On failure existing content stays visible; the empty state is shown only
                    // when the adapter has nothing to display.
                    if (emptyView != null)
                        if (adapter.isEmpty()) {
                            emptyView.showEmpty("暂无直播",
                                    nightMode ? R.drawable.def_ic_empty_live_nor_night : R.drawable.def_ic_empty_live_nor,
                                    null, null);
                        }
                    if (listener != null) {
                        listener.onFailure(adapter);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29340, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
            // Runs once per started task, not per loop iteration, so together with firstRun the
            // loading view appears at most once per instance.
            if (emptyView != null)
                if (adapter.isEmpty()) {
                    if (firstRun) {
                        firstRun = false;
                        emptyView.showLoading();
                    } else {
                        emptyView.showEmpty("暂无直播",
                                nightMode ? R.drawable.def_ic_empty_live_nor_night : R.drawable.def_ic_empty_live_nor,
                                null, null);
                    }
                }
        }

        @Override
        public Void doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 29341, new Class[]{Void[].class}, Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            // Each pass publishes START, fetches, publishes SUCCESS or FAIL, then sleeps interval
            // ms; with the default 10000 the gap between fetches is ten seconds plus the fetch
            // time.
            while (!this.isCancelled()) {
                this.publishProgress(LoopTaskHelper.State.START, null);
                try {
                    DATA data = dataSource.execute();
                    this.publishProgress(LoopTaskHelper.State.SUCCESS, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.publishProgress(LoopTaskHelper.State.FAIL, null);
                }
                try {
                    // An interrupt only cuts the sleep short; the loop goes on unless the task has
                    // been cancelled.
                    Thread.sleep((long) interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Tags carried as the first progress value; onProgressUpdate switches on them.
     */
    public static enum State {
        START,
        SUCCESS,
        FAIL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
