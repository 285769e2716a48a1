/*
 * Stand-in for TaskHelper's TaskService: a Service that runs keyed tasks in its TaskExecutor, so
 * they go on while no screen is bound. Bound TaskServiceHelpers read the tasks and hear their
 * events; started intents (from TaskServiceHelper) execute, pause, resume and stop tasks.
 */
package com.shizhefei.task.biz;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.shizhefei.task.biz.aidl.TaskData;
import com.shizhefei.task.biz.listeners.TaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Commands arrive through onStartCommand and go to the shared taskExecutor. The service registers
 * itself as the executor's listener in onCreate and passes each event on to a copy of its listener
 * list, so a listener added or removed during a callback only counts from the next event.
 */
public abstract class TaskService extends Service implements TaskListener {
    static final String ACTION_EXECUTE = "com.shizhefei.task.biz.EXECUTE";
    static final String ACTION_PAUSE = "com.shizhefei.task.biz.PAUSE";
    static final String ACTION_RESUME = "com.shizhefei.task.biz.RESUME";
    static final String ACTION_STOP = "com.shizhefei.task.biz.STOP";
    static final String ACTION_STOP_ALL = "com.shizhefei.task.biz.STOP_ALL";
    static final String EXTRA_CLASS = "task_class";
    static final String EXTRA_KEY = "task_key";
    static final String EXTRA_PARAMS = "task_params";

    protected TaskExecutor taskExecutor = new TaskExecutor();
    private final List<TaskListener> listeners = new ArrayList<>();
    private final IBinder binder = new LocalBinder();

    /** Makes and runs the task of this class; false when it can't. */
    public abstract boolean execute(String taskClass, String taskKey, Bundle bundle);

    final class LocalBinder extends Binder {
        TaskService getService() {
            return TaskService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        taskExecutor.setTaskListenner(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            String key = intent.getStringExtra(EXTRA_KEY);
            switch (intent.getAction()) {
                case ACTION_EXECUTE:
                    execute(intent.getStringExtra(EXTRA_CLASS), key, intent.getBundleExtra(EXTRA_PARAMS));
                    break;
                case ACTION_PAUSE:
                    pause(key);
                    break;
                case ACTION_RESUME:
                    resume(key);
                    break;
                case ACTION_STOP:
                    stop(key);
                    break;
                case ACTION_STOP_ALL:
                    taskExecutor.stopAll();
                    break;
                default:
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    public void pause(String taskKey) {
        taskExecutor.pause(taskKey);
    }

    public void resume(String taskKey) {
        taskExecutor.resume(taskKey);
    }

    public void stop(String taskKey) {
        taskExecutor.stop(taskKey);
    }

    public TaskData getTask(String taskKey) {
        return taskExecutor.getTask(taskKey);
    }

    public List<TaskData> getAllTaskData() {
        return taskExecutor.getAllTaskData();
    }

    void addListener(TaskListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void removeListener(TaskListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAdd(String taskKey, TaskData task) {
        for (TaskListener l : new ArrayList<>(listeners)) {
            l.onAdd(taskKey, task);
        }
    }

    @Override
    public void onPreExecute(String taskKey, TaskData task) {
        for (TaskListener l : new ArrayList<>(listeners)) {
            l.onPreExecute(taskKey, task);
        }
    }

    @Override
    public void onProgressUpdate(String taskKey, TaskData task) {
        for (TaskListener l : new ArrayList<>(listeners)) {
            l.onProgressUpdate(taskKey, task);
        }
    }

    @Override
    public void onPause(String taskKey, TaskData task) {
        for (TaskListener l : new ArrayList<>(listeners)) {
            l.onPause(taskKey, task);
        }
    }

    @Override
    public void onResume(String taskKey, TaskData task) {
        for (TaskListener l : new ArrayList<>(listeners)) {
            l.onResume(taskKey, task);
        }
    }

    @Override
    public void onFinished(String taskKey, TaskData task) {
        for (TaskListener l : new ArrayList<>(listeners)) {
            l.onFinished(taskKey, task);
        }
    }

    @Override
    public void onCancle(String taskKey, TaskData task) {
        for (TaskListener l : new ArrayList<>(listeners)) {
            l.onCancle(taskKey, task);
        }
    }

    @Override
    public void onError(String taskKey, TaskData task, int errorCode, String errorMsg) {
        for (TaskListener l : new ArrayList<>(listeners)) {
            l.onError(taskKey, task, errorCode, errorMsg);
        }
    }
}
