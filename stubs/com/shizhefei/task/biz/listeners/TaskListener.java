/* Stand-in for TaskHelper's TaskListener: hears the life of keyed background tasks, on the main thread. */
package com.shizhefei.task.biz.listeners;

import com.shizhefei.task.biz.aidl.TaskData;

public interface TaskListener {

    void onAdd(String taskKey, TaskData task);

    void onPreExecute(String taskKey, TaskData task);

    void onProgressUpdate(String taskKey, TaskData task);

    void onPause(String taskKey, TaskData task);

    void onResume(String taskKey, TaskData task);

    void onFinished(String taskKey, TaskData task);

    void onCancle(String taskKey, TaskData task);

    void onError(String taskKey, TaskData task, int errorCode, String errorMsg);
}
