/*
 * Stand-in for TaskHelper's TaskServiceHelper: a screen's handle on a TaskService. Commands go to
 * the service as started intents; once bound, the helper reads its tasks and passes its events to
 * the registered TaskListeners.
 */
package com.shizhefei.task.biz;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.shizhefei.task.biz.aidl.TaskData;
import com.shizhefei.task.biz.listeners.TaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Commands need no binding, since each one is a startService intent, but getTask and
 * getAllTaskData only see tasks once onServiceConnected has stored the service. Events reach the
 * registered listeners through the forward listener, which is added on connect and removed in
 * doUnbindService before unbinding. The Context kept is the application context when there is one.
 */
public class TaskServiceHelper {
    private final Context context;
    private final Class<? extends TaskService> serviceClass;
    private final List<TaskListener> listeners = new ArrayList<>();
    private TaskService service;
    private boolean bound;
    private ServiceConnectionListener serviceConnectionListener;

    public interface ServiceConnectionListener {
        void onServiceConnected(ComponentName name, IBinder service);

        void onServiceDisconnected(ComponentName name);
    }

    private final TaskListener forward = new TaskListener() {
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
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof TaskService.LocalBinder) {
                service = ((TaskService.LocalBinder) binder).getService();
                service.addListener(forward);
            }
            if (serviceConnectionListener != null) {
                serviceConnectionListener.onServiceConnected(name, binder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            if (serviceConnectionListener != null) {
                serviceConnectionListener.onServiceDisconnected(name);
            }
        }
    };

    public TaskServiceHelper(Context context, Class<? extends TaskService> serviceClass) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.serviceClass = serviceClass;
    }

    public void doBindService() {
        if (!bound) {
            bound = context.bindService(new Intent(context, serviceClass), connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void doUnbindService() {
        if (bound) {
            if (service != null) {
                service.removeListener(forward);
                service = null;
            }
            context.unbindService(connection);
            bound = false;
        }
    }

    public void setServiceConnectionListener(ServiceConnectionListener listener) {
        this.serviceConnectionListener = listener;
    }

    /** The only listener from now on. */
    public void setTaskListener(TaskListener listener) {
        listeners.clear();
        registerTaskListener(listener);
    }

    public void registerTaskListener(TaskListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterTaskListener(TaskListener listener) {
        listeners.remove(listener);
    }

    private void send(String action, String taskKey) {
        Intent intent = new Intent(context, serviceClass).setAction(action);
        if (taskKey != null) {
            intent.putExtra(TaskService.EXTRA_KEY, taskKey);
        }
        context.startService(intent);
    }

    /** Has the service make and run a task of taskClass under taskKey. */
    public void execute(String taskClass, String taskKey, Bundle bundle) throws TaskKeyException {
        Intent intent = new Intent(context, serviceClass).setAction(TaskService.ACTION_EXECUTE)
                .putExtra(TaskService.EXTRA_CLASS, taskClass)
                .putExtra(TaskService.EXTRA_KEY, taskKey)
                .putExtra(TaskService.EXTRA_PARAMS, bundle);
        context.startService(intent);
    }

    public void pause(String taskKey) {
        send(TaskService.ACTION_PAUSE, taskKey);
    }

    public void resume(String taskKey) {
        send(TaskService.ACTION_RESUME, taskKey);
    }

    public void stop(String taskKey) {
        send(TaskService.ACTION_STOP, taskKey);
    }

    public void stopAll() {
        send(TaskService.ACTION_STOP_ALL, null);
    }

    /** The task as the bound service has it, or null (also while not bound). */
    public TaskData getTask(String taskKey) {
        return service == null ? null : service.getTask(taskKey);
    }

    /** The bound service's tasks; empty while not bound. */
    public List<TaskData> getAllTaskData() {
        return service == null ? new ArrayList<>() : service.getAllTaskData();
    }
}
