/*
 * Stand-in for TaskHelper's keyed background task: doInBackground does the work on a worker thread
 * and reports progress and errors through publishProgress / publishError; cancle() asks it to stop.
 */
package com.shizhefei.task.biz.tasks;

import android.os.Bundle;

public abstract class Task {
    private final String taskKey;
    private final Bundle params;
    private volatile boolean cancle;
    private volatile boolean error;
    private volatile int errorCode;
    private volatile String errorMsg;
    private volatile long current;
    private volatile long total;
    private volatile String info;
    private volatile ProgressListener progressListener;

    /** How a runner hears a task's progress. */
    public interface ProgressListener {
        void onProgress(Task task);
    }

    public Task(String taskKey, Bundle params) {
        this.taskKey = taskKey;
        this.params = params != null ? params : new Bundle();
    }

    public abstract Object doInBackground(Bundle params) throws Exception;

    /** Called when the task is asked to stop, on the thread that asks. */
    public abstract void doCancleTask();

    public String getTaskKey() {
        return taskKey;
    }

    public Bundle getParams() {
        return params;
    }

    public void cancle() {
        cancle = true;
        doCancleTask();
    }

    public boolean isCancle() {
        return cancle;
    }

    public boolean isError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }

    public String getInfo() {
        return info;
    }

    public void publishProgress(long current, long total, String info) {
        this.current = current;
        this.total = total;
        if (info != null) {
            this.info = info;
        }
        ProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(this);
        }
    }

    public void publishError(int errorCode, String errorMsg) {
        this.error = true;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** Clears the stop and error marks before the task runs (again). */
    public void reset(ProgressListener listener) {
        cancle = false;
        error = false;
        errorCode = 0;
        errorMsg = null;
        progressListener = listener;
    }
}
