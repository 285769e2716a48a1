/*
 * Starts one download by task key on a TaskExecutor owned by each instance, and reports only its
 * finish and error to a DownloadCallback. startDownload builds a DownloadRecord and DownloadTask2
 * for the key, installs a fresh DownloadTaskListener on the executor, calls stopAll and then
 * executes the new task. The listener forwards onFinished with the record it was built with and
 * onError with the code and message; every other event is ignored.
 */
package com.valrilio.az.ui.service;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.task.biz.TaskExecutor;
import com.shizhefei.task.biz.TaskKeyException;
import com.shizhefei.task.biz.aidl.TaskData;
import com.shizhefei.task.biz.listeners.TaskListener;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.utils.download.DownloadTask2;

public class DownloadTaskStarter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 下载线程池
     */
    private TaskExecutor taskExecutor;

    private Context context;
    private DownloadCallback callback;

    public DownloadTaskStarter(Context context, DownloadCallback callback) {
        this.context = context;
        // Created once per starter, so every startDownload call on this instance goes through the
        // same executor.
        taskExecutor = new TaskExecutor();
        this.callback = callback;
    }

    /**
     * 任务启动下载
     *
     * @param taskKey
     */
    public void startDownload(String taskKey) {
        if (PatchProxy.proxy(new Object[]{taskKey}, this, changeQuickRedirect, false, 28260, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Each call builds a fresh record with id 0; this same object is later passed to
            // onFinished2, not the TaskData the executor reports.
            DownloadRecord downloadRecord = new DownloadRecord(DownloadTask2.class.getName(), taskKey, null);
            downloadRecord.setId(0);
            DownloadTask2 task = new DownloadTask2(downloadRecord);
            task.setContext(context);
            //下载监听
            DownloadTaskListener downloadTaskListener = new DownloadTaskListener(downloadRecord, callback);
            // A new listener is set on each call, before stopAll and execute, so it is already
            // attached when the new task starts reporting.
            taskExecutor.setTaskListenner(downloadTaskListener);
            taskExecutor.stopAll();
            taskExecutor.execute(task);
        } catch (TaskKeyException e) {
            e.printStackTrace();
        }
    }


    //任务监听
    public static class DownloadTaskListener implements TaskListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The record this listener was built with; it is handed to onFinished2 as is, whatever
         * taskKey the event names.
         */
        private DownloadRecord downloadRecord;
        private DownloadCallback callback;

        public DownloadTaskListener(DownloadRecord downloadRecord, DownloadCallback callback) {
            this.downloadRecord = downloadRecord;
            this.callback = callback;
        }

        @Override
        public void onFinished(String taskKey, TaskData taskData) {
            if (PatchProxy.proxy(new Object[]{taskKey, taskData}, this, changeQuickRedirect, false, 28261, new Class[]{String.class, TaskData.class}, Void.TYPE).isSupported) {
                return;
            }
            // The callback may be null, in which case finish and error events are dropped.
            if (callback != null) {
                callback.onFinished2(downloadRecord);
            }
        }

        /**
         * Add, pre-execute, pause, resume, progress and cancel events are ignored; only onFinished
         * and onError reach the callback.
         */
        @Override
        public void onAdd(String taskKey, TaskData taskData) {

        }

        @Override
        public void onPreExecute(String taskKey, TaskData taskData) {

        }

        @Override
        public void onPause(String taskKey, TaskData taskData) {

        }

        @Override
        public void onResume(String taskKey, TaskData taskData) {

        }

        @Override
        public void onProgressUpdate(String taskKey, TaskData taskData) {

        }

        @Override
        public void onError(String taskKey, TaskData taskData, int code, String msg) {
            if (PatchProxy.proxy(new Object[]{taskKey, taskData, new Integer(code), msg}, this, changeQuickRedirect, false, 28262, new Class[]{String.class, TaskData.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) {
                callback.onError2(code, msg);
            }
        }

        @Override
        public void onCancle(String taskKey, TaskData taskData) {

        }
    }

    /**
     * Receiver for the two outcomes the listener forwards; onError2 gets the executor's code and
     * message unchanged.
     */
    public interface DownloadCallback {
        void onError2(int code, String msg);

        void onFinished2(DownloadRecord downloadRecord);
    }

}
