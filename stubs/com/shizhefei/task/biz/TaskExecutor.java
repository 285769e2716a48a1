/*
 * Stand-in for TaskHelper's TaskExecutor: runs keyed tasks on worker threads, at most maxRunning at
 * once (the others wait), and tells its TaskListener every change on the main thread. Tasks can be
 * paused, resumed and stopped by key; finished and failed tasks stay listed until stopped.
 */
package com.shizhefei.task.biz;

import android.os.Handler;
import android.os.Looper;

import com.shizhefei.task.biz.aidl.TaskData;
import com.shizhefei.task.biz.listeners.TaskListener;
import com.shizhefei.task.biz.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "task-executor");
        t.setDaemon(true);
        return t;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Entry> tasks = new LinkedHashMap<>();
    private int maxRunning = Integer.MAX_VALUE;
    private TaskListener listener;

    private static final class Entry {
        final Task task;
        int state = TaskData.STATE_WAIT;
        boolean pauseRequested;
        boolean stopRequested;

        Entry(Task task) {
            this.task = task;
        }
    }

    public void setTaskListenner(TaskListener listener) {
        this.listener = listener;
    }

    public synchronized void setMaxRunning(int maxRunning) {
        this.maxRunning = Math.max(1, maxRunning);
        startWaiting();
    }

    /** Adds the task and runs it when a place is free. */
    public synchronized void execute(Task task) throws TaskKeyException {
        if (tasks.containsKey(task.getTaskKey())) {
            throw new TaskKeyException(task.getTaskKey());
        }
        Entry entry = new Entry(task);
        tasks.put(task.getTaskKey(), entry);
        tell(entry, (l, key, data) -> l.onAdd(key, data));
        startWaiting();
    }

    public synchronized TaskData getTask(String taskKey) {
        Entry entry = tasks.get(taskKey);
        return entry == null ? null : data(entry);
    }

    public synchronized List<TaskData> getAllTaskData() {
        List<TaskData> list = new ArrayList<>();
        for (Entry entry : tasks.values()) {
            list.add(data(entry));
        }
        return list;
    }

    public synchronized int getTaskCount() {
        return tasks.size();
    }

    public synchronized void pause(String taskKey) {
        Entry entry = tasks.get(taskKey);
        if (entry == null) {
            return;
        }
        if (entry.state == TaskData.STATE_WAIT) {
            entry.state = TaskData.STATE_PAUSE;
            tell(entry, (l, key, data) -> l.onPause(key, data));
        } else if (isRunning(entry)) {
            entry.pauseRequested = true;
            entry.task.cancle();
        }
    }

    public synchronized void resume(String taskKey) {
        Entry entry = tasks.get(taskKey);
        if (entry != null && entry.state == TaskData.STATE_PAUSE) {
            entry.state = TaskData.STATE_WAIT;
            tell(entry, (l, key, data) -> l.onResume(key, data));
            startWaiting();
        }
    }

    /** Stops and forgets the task; a waiting, running or paused one is reported cancelled. */
    public synchronized void stop(String taskKey) {
        Entry entry = tasks.get(taskKey);
        if (entry == null) {
            return;
        }
        if (isRunning(entry)) {
            entry.stopRequested = true;
            entry.task.cancle();
            return;
        }
        tasks.remove(taskKey);
        if (entry.state == TaskData.STATE_WAIT || entry.state == TaskData.STATE_PAUSE) {
            entry.state = TaskData.STATE_CANCEL;
            tell(entry, (l, key, data) -> l.onCancle(key, data));
        }
    }

    public synchronized void stopAll() {
        for (String key : new ArrayList<>(tasks.keySet())) {
            stop(key);
        }
    }

    private static boolean isRunning(Entry entry) {
        return entry.state == TaskData.STATE_START || entry.state == TaskData.STATE_RUNNING;
    }

    private void startWaiting() {
        int running = 0;
        for (Entry entry : tasks.values()) {
            if (isRunning(entry)) {
                running++;
            }
        }
        for (Entry entry : tasks.values()) {
            if (running >= maxRunning) {
                return;
            }
            if (entry.state == TaskData.STATE_WAIT) {
                running++;
                start(entry);
            }
        }
    }

    private void start(Entry entry) {
        entry.state = TaskData.STATE_START;
        entry.pauseRequested = false;
        entry.stopRequested = false;
        entry.task.reset(task -> {
            synchronized (TaskExecutor.this) {
                if (entry.state == TaskData.STATE_START || entry.state == TaskData.STATE_RUNNING) {
                    entry.state = TaskData.STATE_RUNNING;
                    tell(entry, (l, key, data) -> l.onProgressUpdate(key, data));
                }
            }
        });
        tell(entry, (l, key, data) -> l.onPreExecute(key, data));
        WORKERS.execute(() -> {
            Exception failure = null;
            try {
                entry.task.doInBackground(entry.task.getParams());
            } catch (Exception e) {
                failure = e;
            }
            finish(entry, failure);
        });
    }

    private synchronized void finish(Entry entry, Exception failure) {
        Task task = entry.task;
        if (entry.stopRequested) {
            tasks.remove(task.getTaskKey());
            entry.state = TaskData.STATE_CANCEL;
            tell(entry, (l, key, data) -> l.onCancle(key, data));
        } else if (entry.pauseRequested) {
            entry.state = TaskData.STATE_PAUSE;
            tell(entry, (l, key, data) -> l.onPause(key, data));
        } else if (failure != null || task.isError()) {
            entry.state = TaskData.STATE_ERROR;
            int code = task.isError() ? task.getErrorCode() : 0;
            String msg = task.isError() ? task.getErrorMsg() : String.valueOf(failure);
            tell(entry, (l, key, data) -> l.onError(key, data, code, msg));
        } else if (task.isCancle()) {
            tasks.remove(task.getTaskKey());
            entry.state = TaskData.STATE_CANCEL;
            tell(entry, (l, key, data) -> l.onCancle(key, data));
        } else {
            entry.state = TaskData.STATE_FINISH;
            tell(entry, (l, key, data) -> l.onFinished(key, data));
        }
        startWaiting();
    }

    private static TaskData data(Entry entry) {
        Task task = entry.task;
        return new TaskData(task.getTaskKey(), task.getParams(), entry.state, task.getCurrent(), task.getTotal(), task.getInfo());
    }

    private interface Event {
        void send(TaskListener listener, String taskKey, TaskData data);
    }

    /** Tells the listener on the main thread, with the task as it is now. */
    private void tell(Entry entry, Event event) {
        TaskData data = data(entry);
        main.post(() -> {
            TaskListener l = listener;
            if (l != null) {
                event.send(l, data.getTaskKey(), data);
            }
        });
    }
}
