/*
 * Runs the version check and update flow for one activity. checkUpdate starts an UpdateCheckTask
 * whose background request fills appUpdate, and processUpdate compares that with the installed
 * version code. It then decides whether to show the update dialog, based on whether the check is
 * manual and on the stored "don't remind" choice. Accepting the update either hands the download
 * to the bound DownloadHelper or, for a forced update, opens a blocking dialog that runs the
 * download itself and offers install or exit. The activity is held weakly, and cancelCheck stops
 * the task and releases the download service.
 */
package com.valrilio.az.ui.contollers.menu.setting.version;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.db.DBExecutor;
import com.shizhefei.task.biz.SingleTaskExecutor;
import com.shizhefei.task.biz.aidl.TaskData;
import com.valrilio.az.R;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.biz.download.DownloadRecordStore;
import com.valrilio.az.biz.net.update.AppUpdateRequest;
import com.valrilio.az.entries.AppUpdate;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.download.DownloadTask;
import com.valrilio.az.utils.download.SingleFileTask;
import com.valrilio.az.utils.file.Util;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.ref.WeakReference;

public class AppUpdateManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The application context is used for toasts, storage and downloads, so those calls keep
     * working after the activity is gone.
     */
    private Context context;
    /**
     * Held weakly so the manager does not keep a finished activity alive; every read checks for
     * null.
     */
    private WeakReference<BaseActivity> activityRef;
    /**
     * True for a user-started check. Only then is the loading dialog shown, along with the failure
     * and "already latest" toasts, and the stored don't-remind choice is ignored.
     */
    private boolean manualCheck;
    private DownloadHelper downloadService;
    /**
     * The last started check task; checkUpdate looks at its status so a second request is not
     * started while one is running.
     */
    private UpdateCheckTask updateTask;
    /**
     * The result of the last check, which stays null until a check succeeds. Once it is set,
     * checkUpdate reprocesses it without going to the network.
     */
    private AppUpdate appUpdate;

    /**
     * Binds the download service at construction, so cancelCheck, which releases it, is the
     * matching cleanup call.
     */
    public AppUpdateManager(BaseActivity activity, boolean manualCheck) {
        this.manualCheck = manualCheck;
        activityRef = new WeakReference<>(activity);
        context = activity.getApplicationContext();
        downloadService = new DownloadHelper(context);
        downloadService.doBindService();
    }

    /**
     * Builds the update choice dialog from appUpdate and wires its three callbacks. If the
     * activity is null, finishing or destroyed, cancelCheck runs instead and no dialog is shown.
     */
    private void showUpdateDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final BaseActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            cancelCheck();
            return;
        }
        final AppUpdatePopView updatePopupView = new AppUpdatePopView(activity);
        final BaseDialog dialog = new BaseDialog(activity, !appUpdate.force);
        // Every dismissal, including those done by the callbacks below, leads to the guide toast
        // when the activity is MainActivity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 23643, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                showGuideToastIfMain();
            }
        });
        dialog.setContentView(updatePopupView);
        updatePopupView.setup(appUpdate);
        updatePopupView.setCallback(new AppUpdatePopView.UpdatePopupListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23646, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
                // On a forced update, closing the dialog exits the whole app instead of leaving
                // the old version in use.
                if (appUpdate.force) {
                    BaseActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.getMyApplication().exitApp();
                    }
                }
            }

            @Override
            public void onNoPrompt() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23645, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
                // Stores the declined version code and the time it was declined. processUpdate
                // clears both once noPromptInterval seconds have passed.
                LocalStorageProvider.settingsStorage().putAndCommit("app_int_not_tip_updateversion", appUpdate.verCode);
                LocalStorageProvider.settingsStorage().putAndCommit("app_int_not_tip__updateversion_save_time", System.currentTimeMillis());
            }

            @Override
            public void onSure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23644, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
                String savePath = AppConfig.DOWNLOAD_DIR_DEFAULT;
                // The default download directory must be available before an APK path is built in
                // it.
                boolean mounted = Util.isStorageAvailable(context, savePath);
                if (mounted) {
                    // The file name comes from the version code; for example, verCode 57 gives
                    // "sportsapp_57.apk". This means the same version always maps to the same
                    // path.
                    String path = BitmapUtils.joinPath(savePath, "sportsapp_" + appUpdate.verCode + ".apk");
                    DownloadRecordStore recordStore = downloadService.getRecordStore();
                    // Looks up an existing record by URL and path, so accepting the same version
                    // again reuses that record instead of creating a second one.
                    DownloadRecord record = recordStore.findRecord(appUpdate.downUrl, path);
                    if (record == null) {
                        record = recordStore.createRecord(SingleFileTask.class.getName(), appUpdate.downUrl, savePath, path);
                    }
                    // A forced update downloads inside a blocking dialog on this screen, while a
                    // normal one is handed to the download service and the user carries on.
                    if (appUpdate.force) {
                        showForceUpdateDialog(record, activity, recordStore.getDbExecutor());
                    } else {
                        downloadService.startDownload(record);
                    }
                } else {
                    // Without storage a forced update cannot go ahead, so the app exits after the
                    // warning.
                    ToastUtils.showWarningToast(context, "SD卡不存在或未挂载,不能更新apk");
                    if (appUpdate.force) {
                        BaseActivity activity = activityRef.get();
                        if (activity != null) {
                            activity.getMyApplication().exitApp();
                        }
                    }
                }
            }
        });

        // The don't-remind option appears only on automatic, non-forced checks where the server
        // enables it. An empty server label falls back to the built-in text.
        if (!manualCheck && !appUpdate.force && appUpdate.noPrompt) {
            String noPromptTxt = appUpdate.noPromptTxt;
            updatePopupView.setupNoPrompt(true, TextUtils.isEmpty(noPromptTxt) ? "不再提示" : noPromptTxt);
        } else {
            updatePopupView.setupNoPrompt(false, null);
        }
        // Forced updates hide every cancel control, so the only action left is the confirm button.
        updatePopupView.setupCancel(!appUpdate.force);
        dialog.show();
    }

    /**
     * Also called when the activity is gone. It works before any check has started because
     * updateTask may still be null. cancel(true) asks the running request to stop.
     */
    public void cancelCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
        }
        downloadService.release();
    }

    /**
     * Decides what to show for the cached appUpdate, and does nothing if no check has succeeded
     * yet.
     */
    public void processUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (appUpdate == null) {
            return;
        }
        // A version counts as newer only when the server's version code is strictly greater than
        // the installed one.
        if (appUpdate.verCode > AppPackageUtils.getOwnVersionCode(context)) {
            int notTipVersion = LocalStorageProvider.settingsStorage().get("app_int_not_tip_updateversion", 0);
            long saveTime = LocalStorageProvider.settingsStorage().get("app_int_not_tip__updateversion_save_time", 0L);
            // The "don't remind again" choice expires after noPromptInterval seconds
            if (System.currentTimeMillis() - saveTime > appUpdate.noPromptInterval * 1000L) {
                // For example, noPromptInterval 86400 gives a limit of 86,400,000 ms, so a choice
                // saved 25 hours ago is cleared here. With no saved time, saveTime is 0, so the
                // difference equals the current time and the values are reset.
                notTipVersion = 0;
                LocalStorageProvider.settingsStorage().putAndCommit("app_int_not_tip_updateversion", 0);
                LocalStorageProvider.settingsStorage().putAndCommit("app_int_not_tip__updateversion_save_time", 0L);
            }
            if (manualCheck) {
                showUpdateDialog();
            } else if (!appUpdate.noPrompt || appUpdate.verCode != notTipVersion && appUpdate.tip) {
                showUpdateDialog();
            }
        } else {
            // No newer version exists. A manual check reports this with a toast, while an
            // automatic one only shows the guide toast.
            if (manualCheck) {
                ToastUtils.showToast(context, "当前版本是最新的哦");
            } else {
                showGuideToastIfMain();
            }
        }
    }

    /**
     * Any activity other than MainActivity gets no guide toast. The second null check covers the
     * weak reference being cleared between the two get calls.
     */
    public void showGuideToastIfMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activityRef.get() instanceof MainActivity) {
            MainActivity activity = (MainActivity) activityRef.get();
            if (activity != null) {
                showGuideToast(activity);
            }
        }
    }

    /**
     * Public entry point. A cached result is reprocessed at once. Otherwise a new task starts only
     * if there is none or the previous one has finished, so repeated calls while a request is
     * running are ignored.
     */
    public void checkUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (appUpdate != null) {
            processUpdate();
        } else {
            if (updateTask == null || updateTask.getStatus() == AsyncTask.Status.FINISHED) {
                updateTask = new UpdateCheckTask();
                updateTask.execute();
            }
        }
    }

    /**
     * Shows the blocking forced-update dialog and runs a SingleFileTask for the record directly,
     * with the record store's DB executor. It updates the bar and size text as bytes arrive, shows
     * the button row on success, and exits the app on error.
     */
    private void showForceUpdateDialog(DownloadRecord record, final BaseActivity activity, DBExecutor dbExecutor) {
        if (PatchProxy.proxy(new Object[]{record, activity, dbExecutor}, this, changeQuickRedirect, false, 23640, new Class[]{DownloadRecord.class, BaseActivity.class, DBExecutor.class}, Void.TYPE).isSupported) {
            return;
        }
        AppUpdateForcePopView renameDirPopupView = new AppUpdateForcePopView(activity);
        BaseDialog dialog = new BaseDialog(activity, false);
        dialog.setContentView(renameDirPopupView);
        final ProgressBar bar = (ProgressBar) renameDirPopupView.findViewById(R.id.update_progressBar);
        final TextView sizeView = (TextView) renameDirPopupView.findViewById(R.id.update_size_textView);
        Button cancle = (Button) renameDirPopupView.findViewById(R.id.update_cancle_button);
        Button sure = (Button) renameDirPopupView.findViewById(R.id.update_sure_button);
        // This button row is made visible only in onPostExecuteSuccess, once the APK is fully
        // written.
        final View layout = renameDirPopupView.findViewById(R.id.update_button_layout);
        sure.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23647, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the system install prompt for the file stored at the record's path.
                AppPackageUtils.installApkWithPrompt(context, record.getPath());
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23648, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Declining a forced update exits the app.
                activity.getMyApplication().exitApp();
            }
        });

        // The starting progress comes from the record's saved sizes. For example, 3 MB of 12 MB
        // gives 0.25 * 100 = 25.
        bar.setProgress((int) (record.getCurrentSize() * 1.0 / record.getSize() * 100));
        bar.setMax(100);

        sizeView.setText(DateTimeUtils.formatFileSize(record.getCurrentSize()) + "/" + DateTimeUtils.formatFileSize(record.getSize()));
        dialog.show();

        // The task gets the application context, not the activity, along with the same DB executor
        // the record store uses.
        DownloadTask task = new SingleFileTask(record);
        task.setContext(context);
        task.setDbExecutor(dbExecutor);
        new SingleTaskExecutor(task) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressUpdated(TaskData taskData) {
                if (PatchProxy.proxy(new Object[]{taskData}, this, changeQuickRedirect, false, 23649, new Class[]{TaskData.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onProgressUpdated(taskData);
                // Multiplying by 1.0 forces floating-point division. For example, 512,000 of
                // 2,048,000 bytes gives 25, where integer division would give 0.
                int current = (int) (taskData.getCurrent() * 1.0 / taskData.getTotal() * 100);
                bar.setProgress(current);
                bar.setMax(100);
                String size = DateTimeUtils.formatFileSize(taskData.getCurrent()) + "/" + DateTimeUtils.formatFileSize(taskData.getTotal());
                sizeView.setText(size);
            }

            @Override
            public void onPostExecuteSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 23650, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPostExecuteSuccess(result);
                // Reveals the install and exit buttons only after the download has finished
                // successfully.
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPostExecuteError(int taskId, String data) {
                if (PatchProxy.proxy(new Object[]{new Integer(taskId), data}, this, changeQuickRedirect, false, 23651, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPostExecuteError(taskId, data);
                // Shows the error text, then exits, because a forced update cannot be skipped.
                ToastUtils.showToast(context, data);
                activity.getMyApplication().exitApp();
            }
        }.execute();
    }

    /**
     * Shows the guide toast from the remote config. In every-time mode it appears on each call. In
     * show-once mode it appears only when the config version differs from the stored one, and that
     * version is saved before showing. For example, stored "3" and config "4" saves "4" and shows
     * the toast; the next call finds them equal and shows nothing.
     */
    public static void showGuideToast(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 23642, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        TipConfigEntity.GuideToast convertToast = ConfigManager.getConfig().tip.guide_toast;
        // A missing, disabled or empty-content entry shows nothing.
        if (convertToast != null && convertToast.isEnable() && !TextUtils.isEmpty(convertToast.content)) {
            String version = LocalStorageProvider.settingsStorage().get("guide_toast_version", "");
            if (convertToast.isEveryTime()) {
                ToastUtils.showToast(context, convertToast.content);

            } else if (convertToast.isShowOnce() && !TextUtils.equals(convertToast.version, version)) {
                LocalStorageProvider.settingsStorage().putAndCommit("guide_toast_version", convertToast.version);
                ToastUtils.showToast(context, convertToast.content);
            }
        }
    }

    /**
     * An inner class, so its callbacks read manualCheck and activityRef and write the enclosing
     * appUpdate. Its constructor is private, so only checkUpdate creates one.
     */
    public class UpdateCheckTask extends AsyncTask<Void, Void, AppUpdate> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created only for manual checks with a live activity; otherwise it stays null, which
         * onPostExecute checks.
         */
        private LoadDialog progressDialog;

        private UpdateCheckTask() {
        }


        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23652, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
            Activity activity = activityRef.get();
            if (activity != null && manualCheck) {
                progressDialog = new LoadDialog(activity, true);
                progressDialog.setLoadingText("正在检查新版本...");
                progressDialog.show();
            }
        }

        @Override
        public AppUpdate doInBackground(Void... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23653, new Class[]{Void[].class}, AppUpdate.class);
            if (proxyResult.isSupported) {
                return (AppUpdate) proxyResult.result;
            }
            AppUpdateRequest request = new AppUpdateRequest(context);
            return request.requestUpdate();
        }

        @Override
        public void onPostExecute(AppUpdate result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 23654, new Class[]{AppUpdate.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // Stored even when null, so a failed check leaves no cache and the next checkUpdate
            // sends a new request.
            appUpdate = result;
            if (appUpdate == null) {
                if (manualCheck) {
                    ToastUtils.showToast(context, "网络连接失败");
                }
            } else {
                // A force flag set by the server is kept. Otherwise it is derived locally; for
                // example, minCode 40 forces an update on installed version 40 but not on 41.
                if (!appUpdate.force) {
                    // Force the update when the installed version is not above the minimum supported one
                    appUpdate.force = AppPackageUtils.getOwnVersionCode(context) <= appUpdate.minCode;
                }
                processUpdate();
            }
            // Dismissed only after processUpdate, so the loading dialog stays up until the update
            // dialog or toast appears.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
}
