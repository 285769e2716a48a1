/*
 * Runs download tasks as a TaskService: execute builds a DownloadTask subclass by reflection from
 * a class name, gives it the shared database executor and context, and hands it to the inherited
 * taskExecutor. The executor's lifecycle callbacks update notifications through DownloadNotifier,
 * and finished, cancelled and failed tasks try to stop the service once it is idle. resume falls
 * back to DownloadRecordStore, so a key the executor no longer holds can be rebuilt from its saved
 * record. onCreate must run before execute or resume, because it creates the notifier, database
 * executor and record store they use, and registers the receiver for notification buttons and
 * install requests.
 */
package com.valrilio.az.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.db.DBExecutor;
import com.shizhefei.task.biz.TaskKeyException;
import com.shizhefei.task.biz.TaskService;
import com.shizhefei.task.biz.aidl.TaskData;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.biz.download.DownloadRecordStore;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.ClassUtils;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.download.DownloadTask;

/**
 * a startService for download
 */
public class DownloadService extends TaskService {
    /**
     * Redirect consulted by each PatchProxy.proxy call here; when the call reports isSupported,
     * its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 下载记录数据库操作
     */
    private DownloadRecordStore recordStore;
    /**
     * Created in onCreate and null before it; every lifecycle callback that shows or cancels a
     * notification relies on it.
     */
    private DownloadNotifier downloadNotifier;
    /**
     * Download database executor from DatabaseProvider, handed to each task built in execute.
     */
    private DBExecutor dbExecutor;

    /**
     * Returns true once the task is built and either run, resumed or left to the existing entry.
     * Returns false if the class is not a DownloadTask subclass, or if building or submitting it
     * throws; exceptions are logged, never rethrown.
     */
    @Override
    public boolean execute(String taskClass, String taskKey, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskClass, taskKey, bundle}, this, changeQuickRedirect, false, 28130, new Class[]{String.class, String.class, Bundle.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only names that ClassUtils reports as DownloadTask subclasses are built; any other name
        // returns false without a log line.
        if (ClassUtils.isSubclassOf(DownloadTask.class, taskClass)) {
            try {
                // getConstructor finds only a public (String, Bundle) constructor, so the task
                // class must declare one; otherwise NoSuchMethodException is logged and false
                // returned.
                DownloadTask task = (DownloadTask) (Class.forName(taskClass).getConstructor(new Class[]{String.class, Bundle.class}).newInstance(new Object[]{taskKey, bundle}));
                task.setDbExecutor(dbExecutor);
                task.setContext(getApplicationContext());
                // An existing entry under the same key decides what happens: state 1 resumes it
                // and drops the new task, states 5 and 6 stop it and run the new task, and any
                // other state does nothing yet still returns true.
                TaskData data = taskExecutor.getTask(taskKey);
                if (data != null) {
                    switch (data.getTaskState()) {
                        case 1:
                            taskExecutor.resume(taskKey);
                            break;
                        case 5:
                        case 6:
                            taskExecutor.stop(taskKey);
                            taskExecutor.execute(task);
                            break;
                    }
                } else {
                    taskExecutor.execute(task);
                }
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Logger.error(tag, "没有找到" + taskClass + "这个类");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Logger.error(tag, "task 必须要有（String taskKey, Bundle params）的构造函数");
            } catch (TaskKeyException e) {
                e.printStackTrace();
                Logger.error(tag, "已经存在 TaskKey为" + taskKey + " 的task");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void resume(String taskKey) {
        if (PatchProxy.proxy(new Object[]{taskKey}, this, changeQuickRedirect, false, 28129, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 如果任务序列里面找不到
        if (taskExecutor.getTask(taskKey) == null) {
            // Looks the record up by the id that DownloadRecord.getId derives from the key;
            // without a record, nothing happens.
            DownloadRecord record = recordStore.getRecord(DownloadRecord.getId(taskKey));
            if (record != null) {
                Bundle param = new Bundle();
                param.putSerializable("Intent_Serializable_DownloadRecord", record);
                // Rebuilds the task with its stored class name and the record in the bundle; the
                // result of execute is ignored, so a failed rebuild leaves only its log line.
                execute(record.getTaskClassName(), taskKey, param);
            }
        } else {
            super.resume(taskKey);
        }
    }

    public static final String tag = "DownloadService";

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // Caps concurrent downloads in the inherited executor at three.
        taskExecutor.setMaxRunning(3);
        downloadNotifier = new DownloadNotifier(getApplicationContext());
        dbExecutor = DatabaseProvider.getDownloadExecutor(getApplicationContext());
        recordStore = new DownloadRecordStore(getApplicationContext());

        // 注册小通知按钮的点击事件
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrilio.az.download.button.notification");
        intentFilter.addAction("com.valrilio.az.download.start_install");
        // RECEIVER_NOT_EXPORTED, available from TIRAMISU, limits the receiver to broadcasts from
        // this app; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notificationReceiver, intentFilter);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 28127, new Class[]{Intent.class}, IBinder.class);
        if (result.isSupported) {
            return (IBinder) result.result;
        }
        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 28128, new Class[]{Intent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.onUnbind(intent);
    }

    /**
     * Time in milliseconds of the last progress update that was shown. It is one field for all
     * tasks, so updates from different downloads throttle one another.
     */
    private long lastProgressTime;

    @Override
    public void onPreExecute(String taskKey, TaskData task) {
        if (PatchProxy.proxy(new Object[]{taskKey, task}, this, changeQuickRedirect, false, 28131, new Class[]{String.class, TaskData.class}, Void.TYPE).isSupported) {
            return;
        }
        downloadNotifier.showProgressNotification(task);
        super.onPreExecute(taskKey, task);
    }

    @Override
    public void onProgressUpdate(String taskKey, TaskData task) {
        if (PatchProxy.proxy(new Object[]{taskKey, task}, this, changeQuickRedirect, false, 28132, new Class[]{String.class, TaskData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drops any update within 500 ms of the last one shown, including the superclass callback.
        // Example: after one shown at t=1000, an update at 1300 differs by 300 and is dropped,
        // while one at 1600 differs by 600 and is shown. The first update always passes, since the
        // field starts at 0.
        if (System.currentTimeMillis() - this.lastProgressTime < 500) {
            return;
        }
        this.lastProgressTime = System.currentTimeMillis();
        downloadNotifier.showProgressNotification(task);
        super.onProgressUpdate(taskKey, task);
    }

    @Override
    public void onPause(String taskKey, TaskData task) {
        if (PatchProxy.proxy(new Object[]{taskKey, task}, this, changeQuickRedirect, false, 28133, new Class[]{String.class, TaskData.class}, Void.TYPE).isSupported) {
            return;
        }
        downloadNotifier.showProgressNotification(task);
        super.onPause(taskKey, task);
    }

    @Override
    public void onResume(String taskKey, TaskData task) {
        if (PatchProxy.proxy(new Object[]{taskKey, task}, this, changeQuickRedirect, false, 28134, new Class[]{String.class, TaskData.class}, Void.TYPE).isSupported) {
            return;
        }
        downloadNotifier.showProgressNotification(task);
        super.onResume(taskKey, task);
    }

    @Override
    public void onFinished(String taskKey, TaskData task) {
        if (PatchProxy.proxy(new Object[]{taskKey, task}, this, changeQuickRedirect, false, 28135, new Class[]{String.class, TaskData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The task is stopped before stopSelfIfIdle runs, so the idle check sees the executor
        // after this task has stopped.
        taskExecutor.stop(taskKey);
        downloadNotifier.showFinishedNotification(task, "下载完成");
        stopSelfIfIdle();
        super.onFinished(taskKey, task);
    }

    @Override
    public void onCancle(String taskKey, TaskData task) {
        if (PatchProxy.proxy(new Object[]{taskKey, task}, this, changeQuickRedirect, false, 28136, new Class[]{String.class, TaskData.class}, Void.TYPE).isSupported) {
            return;
        }
        downloadNotifier.cancelNotification(taskKey);
        // The logged code is the key's hashCode followed by the text "100", not a sum: a hashCode
        // of 12 logs as 12100.
        Logger.info(tag, "onCancle: taskKey" + taskKey + "  code" + taskKey.hashCode() + "100");
        stopSelfIfIdle();
        super.onCancle(taskKey, task);
    }

    @Override
    public void onError(String taskKey, TaskData task, int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{taskKey, task, new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 28137, new Class[]{String.class, TaskData.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        downloadNotifier.showFinishedNotification(task, "下载失败");
        // Also toasts the task's info followed by the error message, separated by a space.
        ToastUtils.showToast(getApplicationContext(), task.getInfo() + " " + errorMsg);
        stopSelfIfIdle();
        super.onError(taskKey, task, errorCode, errorMsg);
    }

    @Override
    public void onAdd(String taskKey, TaskData task) {
        if (PatchProxy.proxy(new Object[]{taskKey, task}, this, changeQuickRedirect, false, 28140, new Class[]{String.class, TaskData.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAdd(taskKey, task);
        // Runs after the superclass callback, marking a download message in MsgService for every
        // added task.
        MsgService.getInstance(getApplicationContext()).markDownloadMsg();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops every task before the superclass tears the service down.
        taskExecutor.stopAll();
        super.onDestroy();
    }

    /**
     * 如果没有任务，且应用不在运行，那么停止服务
     */
    private void stopSelfIfIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the application object to extend BaseApplication; any other
        // application class throws ClassCastException here.
        if (taskExecutor.getTaskCount() == 0 && !((BaseApplication) getApplication()).isRunning()) {
            stopSelf();
        }
    }

    /**
     * 处理通知按钮的点击和安装
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 28141, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            if ("com.valrilio.az.download.button.notification".equals(intent.getAction())) {
                String key = intent.getStringExtra("com.valrilio.az.download.key");
                // The status defaults to 0 when the extra is missing, which matches no case.
                // Status 1 resumes the keyed task and 3 pauses it; any other status is ignored.
                int taskState = intent.getIntExtra("com.valrilio.az.download.status", 0);
                switch (taskState) {
                    case 1:
                        taskExecutor.resume(key);
                        break;
                    case 3:
                        taskExecutor.pause(key);
                        break;
                }
            } else if ("com.valrilio.az.download.start_install".equals(intent.getAction())) {
                String key = intent.getStringExtra("com.valrilio.az.download.key");
                int taskState = intent.getIntExtra("com.valrilio.az.download.status", 0);
                switch (taskState) {
                    // Only status 5 leads to installing, and only when a record exists for the key
                    // and AppPackageUtils reports the file at its path as installable.
                    case 5:
                        DownloadRecord record = recordStore.getRecord(DownloadRecord.getId(key));
                        if (record != null && AppPackageUtils.isInstallable(DownloadService.this, record.getPath())) {
                            AppPackageUtils.installApk(DownloadService.this, record.getPath());
                        }
                        break;
                }
            }
        }
    };

}
