/*
 * Stand-in for TaskHelper's SingleTaskExecutor: runs one keyed task on a worker thread and tells
 * its own hooks (progress, success, error) on the main thread.
 */
package com.shizhefei.task.biz;

import android.os.Handler;
import android.os.Looper;

import com.shizhefei.task.biz.aidl.TaskData;
import com.shizhefei.task.biz.tasks.Task;

public class SingleTaskExecutor {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Task task;

    public SingleTaskExecutor(Task task) {
        this.task = task;
    }

    public void execute() {
        task.reset(t -> {
            TaskData data = data(TaskData.STATE_RUNNING);
            main.post(() -> onProgressUpdated(data));
        });
        new Thread(() -> {
            Object result = null;
            Exception failure = null;
            try {
                result = task.doInBackground(task.getParams());
            } catch (Exception e) {
                failure = e;
            }
            final Object value = result;
            final Exception error = failure;
            main.post(() -> {
                if (error != null || task.isError()) {
                    onPostExecuteError(task.isError() ? task.getErrorCode() : 0,
                            task.isError() ? task.getErrorMsg() : String.valueOf(error));
                } else if (!task.isCancle()) {
                    onPostExecuteSuccess(value);
                }
            });
        }, "single-task").start();
    }

    public void cancle() {
        task.cancle();
    }

    private TaskData data(int state) {
        return new TaskData(task.getTaskKey(), task.getParams(), state, task.getCurrent(), task.getTotal(), task.getInfo());
    }

    public void onProgressUpdated(TaskData taskData) {
    }

    public void onPostExecuteSuccess(Object result) {
    }

    public void onPostExecuteError(int errorCode, String errorMsg) {
    }
}
