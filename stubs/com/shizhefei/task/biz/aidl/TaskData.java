/*
 * Stand-in for TaskHelper's TaskData: a snapshot of a keyed background task - its state, progress
 * (current of total, percent), info text and parameters.
 */
package com.shizhefei.task.biz.aidl;

import android.os.Bundle;

public class TaskData {
    public static final int STATE_WAIT = 0;
    public static final int STATE_PAUSE = 1;
    public static final int STATE_START = 2;
    public static final int STATE_RUNNING = 3;
    public static final int STATE_CANCEL = 4;
    public static final int STATE_FINISH = 5;
    public static final int STATE_ERROR = 6;

    private final String taskKey;
    private final Bundle params;
    private final int taskState;
    private final long current;
    private final long total;
    private final String info;

    public TaskData(String taskKey, Bundle params, int taskState, long current, long total, String info) {
        this.taskKey = taskKey;
        this.params = params;
        this.taskState = taskState;
        this.current = current;
        this.total = total;
        this.info = info;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public Bundle getParams() {
        return params;
    }

    /** One of the STATE_ values. */
    public int getTaskState() {
        return taskState;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }

    /** current of total in percent, 0 while the total is unknown. */
    public int getPercent() {
        return total > 0 ? (int) Math.min(100, current * 100 / total) : 0;
    }

    public String getInfo() {
        return info;
    }
}
