/*
 * Stand-in for TaskHelper: runs its Task on a background thread; the Callback hears the start at
 * once, then the progress and the end (success, failure, exception or cancel) on the main thread.
 */
package com.shizhefei.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskHelper<SUCCESS, FAIL> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "task-helper");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private Task<SUCCESS, FAIL> task;
    private Callback<SUCCESS, FAIL> callback;
    private Run current;

    public void setTask(Task<SUCCESS, FAIL> task) {
        this.task = task;
    }

    public void setCallback(Callback<SUCCESS, FAIL> callback) {
        this.callback = callback;
    }

    /** Runs the task; a run still going is cancelled first. */
    public void execute() {
        execute(true);
    }

    /** Runs the task; a run still going is cancelled first, or with cancelRunning false kept (and nothing new runs). */
    public void execute(boolean cancelRunning) {
        if (task == null || (!cancelRunning && isRunning())) {
            return;
        }
        stop(true);
        Run run = new Run(task, callback);
        current = run;
        if (callback != null) {
            callback.onPreExecute();
        }
        run.future = EXECUTOR.submit(run);
    }

    public boolean isRunning() {
        return current != null && !current.finished;
    }

    /** Stops the run; its callback hears CANCEL. */
    public void cancle() {
        stop(true);
    }

    /** Stops the run without telling the callback, and forgets task and callback. */
    public void destory() {
        stop(false);
        task = null;
        callback = null;
    }

    private void stop(boolean tell) {
        Run run = current;
        current = null;
        if (run == null || run.finished) {
            return;
        }
        run.finished = true;
        run.task.cancle();
        if (run.future != null) {
            run.future.cancel(true);
        }
        if (tell && run.callback != null) {
            Callback<SUCCESS, FAIL> cb = run.callback;
            main.post(() -> cb.onPostExecute(Code.CANCEL, null, null, null));
        }
    }

    private class Run implements Runnable, ProgressSender {
        final Task<SUCCESS, FAIL> task;
        final Callback<SUCCESS, FAIL> callback;
        volatile boolean finished;
        Future<?> future;

        Run(Task<SUCCESS, FAIL> task, Callback<SUCCESS, FAIL> callback) {
            this.task = task;
            this.callback = callback;
        }

        @Override
        public void run() {
            Data<SUCCESS, FAIL> data = null;
            Exception error = null;
            try {
                data = task.execute(this);
            } catch (Exception e) {
                error = e;
            }
            final Data<SUCCESS, FAIL> result = data;
            final Exception exception = error;
            main.post(() -> {
                if (finished) {
                    return;
                }
                finished = true;
                if (current == this) {
                    current = null;
                }
                if (callback == null) {
                    return;
                }
                if (exception != null) {
                    callback.onPostExecute(Code.EXCEPTION, exception, null, null);
                } else if (result == null || result.getCode() != Code.SUCESS) {
                    callback.onPostExecute(Code.FAIL, null, null, result == null ? null : result.getErrorData());
                } else {
                    callback.onPostExecute(Code.SUCESS, null, result.getSuccessData(), null);
                }
            });
        }

        @Override
        public void sendProgress(int percent, long current, long total, Object extraData) {
            main.post(() -> {
                if (!finished && callback != null) {
                    callback.onProgressUpdate(percent, current, total, extraData);
                }
            });
        }
    }
}
