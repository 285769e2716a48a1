/*
 * A progress button that shows and drives the download, install or launch of one app package.
 * setItem binds a download helper and the app's URL, package, version and name, then picks the
 * starting look from whether the package is installed, how its version compares, and any stored
 * download record and live task. Clicks go through clickListener, which by the current state
 * confirms and starts a download, pauses it, resumes it, installs the saved file or launches the
 * app; in install-only mode it launches or plays instead. Task events reach the button through
 * taskListener, filtered by taskKey, and move it among the four states via onProgressing,
 * onPaused, showInstalled and resetToNormal. The listener is registered when task state is checked
 * and on attach, and unregistered on detach.
 */
package com.valrilio.az.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.shizhefei.task.biz.aidl.TaskData;
import com.shizhefei.task.biz.listeners.TaskListener;
import com.valrilio.az.R;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.entries.ad.ApkItem;
import com.valrilio.az.entries.menu.DownloadInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.market.PlaybackLinkLauncher;
import com.valrilio.az.ui.views.progress.ProgressButton;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.download.SingleFileTask;

/**
 * The field state holds one of the STATE_ constants and decides what a click does; the
 * look-changing methods compare against it first, so background and colors are only swapped on a
 * real change of state.
 */
public class ApkDownloadButton extends ProgressButton {

    /**
     * Record for apkUrl, found or created on demand; null after setItem rebinds or after the task
     * is cancelled.
     */
    protected DownloadRecord downloadRecord;

    /**
     * When true, clicks still reach listener but start no launch, download, pause or resume.
     */
    public boolean justForShow;
    /**
     * Set only through setItem; the attach and detach hooks skip listener registration while it is
     * null.
     */
    private DownloadHelper downloadService;

    protected String apkUrl;
    protected String packName;
    protected String versionName;
    protected String appName;

    /**
     * Passed to the confirm dialog; null when the shorter setItem overloads are used.
     */
    private DownloadInfo downloadInfo;
    protected DownloadButtonListener listener;
    private Drawable normalDrawable;
    private Drawable progressDrawable;
    private StatisticsParams statisticsParams;

    // source "1" or "2": the app is opened or played instead of downloaded
    private boolean isInstallOnly;
    private String source;

    /**
     * Called on every click with the state as it was before the click is handled, even when
     * justForShow is set.
     */
    public interface DownloadButtonListener {
        void onButtonClick(int state);
    }

    public ApkDownloadButton(Context context) {
        super(context);
        initViews();
    }

    public ApkDownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ApkDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * STATE_COMPLETE covers both the open look and the install look; isLatestInstalled tells them
     * apart again at click time.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_PROGRESS = 2;
    public static final int STATE_COMPLETE = 3;
    public static final int STATE_PAUSE = 4;
    /**
     * Every taskListener callback compares its key against this, so while it is empty or null the
     * button ignores all task events.
     */
    private String taskKey = "";

    protected int state = STATE_NORMAL;

    private int normalTextColor = 0xffffffff;
    private int progressTextColor = 0xff333333;

    /**
     * Label for STATE_NORMAL; replaced only by a non-empty text.
     */
    private String defaultStartText = "下载";

    /**
     * Any failure while loading the themed drawables and color is printed and leaves the field
     * defaults in place. The progress drawable is mutated so that changing it does not alter other
     * users of the same themed drawable.
     */
    private void initViews() {
        setOnClickListener(clickListener);
        try {
            Resources resources = getResources();
            this.normalDrawable = resources.getDrawable(ThemeResolver.getThemeResourceId(getContext(),
                    R.attr.button_down));
            this.progressDrawable = resources.getDrawable(ThemeResolver.getThemeResourceId(getContext(),
                    R.attr.button_white));
            this.progressTextColor = resources.getColor(ThemeResolver.getThemeResourceId(getContext(),
                    R.attr.text_color_333333_d9ffffff));

            Drawable drawable = resources.getDrawable(ThemeResolver.getThemeResourceId(getContext(),
                    R.attr.button_blue_shap));

            setProgressDrawable((GradientDrawable) drawable.mutate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backgrounds are applied only when the state changes, so a background already shown stays
     * until the next state change.
     */
    public void setDefaultDrawable(int normal, int button_white, int button_blue_shap) {
        this.normalDrawable = ThemeResolver.getThemeDrawableOrNull(getContext(),
                normal);
        this.progressDrawable = ThemeResolver.getThemeDrawableOrNull(getContext(),
                button_white);

        Drawable drawable = ThemeResolver.getThemeDrawableOrNull(getContext(),
                button_blue_shap);

        setProgressDrawable((GradientDrawable) drawable.mutate());
    }

    /**
     * Null or empty text is ignored, keeping the previous label.
     */
    public void setDefaultStartTxt(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.defaultStartText = text;
    }

    /**
     * Re-registering on attach lets a view that was detached and reattached get task events again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (downloadService != null) {
            downloadService.registerTaskListener(taskListener);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (downloadService != null) {
            downloadService.unRegisterTaskListener(taskListener);
        }
    }

    /**
     * Passes no download info and no source, so install-only mode is off for this item.
     */
    public void setItem(DownloadHelper downloadService, ApkItem item) {
        setItem(downloadService, item.getApk_url(), item.getPackname(), item.getVersion(), item.getName());
    }

    public void setJustForShow(boolean justForShow) {
        this.justForShow = justForShow;
    }

    public void setListener(DownloadButtonListener listener) {
        this.listener = listener;
    }

    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onButtonClick(state);
            }
            if (justForShow)
                return;

            // Install-only: launch the app if it is installed, otherwise hand the package and
            // source to the playback launcher.
            if (isInstallOnly) {
                PackageInfo packageInfo = AppPackageUtils.getInstalledPackageInfo(getContext(), packName);
                if (packageInfo != null) {
                    AppPackageUtils.launchApp(getContext(), packName);

                } else {
                    PlaybackLinkLauncher.playFromSource(getContext(), packName, source, "", true);
                }

                return;
            }

            // Without network, every state but STATE_COMPLETE stops here with a toast, since
            // opening the app or installing a saved file needs no network.
            if (getContext() != null && !NetworkUtils2.isNetworkAvailable(getContext()) && state != STATE_COMPLETE) {
                ToastUtils.showToast(getContext(), "无网络，请稍后再试");
                return;
            }
            switch (state) {
                case STATE_COMPLETE:
                    // Opens the app if the installed version is the latest; otherwise installs the
                    // saved file if it is still valid, and if not, downloads again after
                    // confirmation.
                    if (isLatestInstalled(packName, versionName)) {
                        AppPackageUtils.launchApp(getContext(), packName);
                    } else {
                        if (downloadRecord != null
                                && AppPackageUtils.isApkFileValid(getContext(), downloadRecord.getPath())) {
                            AppPackageUtils.installApkWithPrompt(getContext(), downloadRecord.getPath());

                        } else {
                            confirmAndDownload();
                        }
                    }
                    break;
                case STATE_PROGRESS:
                    // Pauses without a dialog; the look changes only when the onPause callback
                    // arrives.
                    downloadService.pause(taskKey);
                    break;
                case STATE_PAUSE:
                    // Resuming reuses the existing record, which was set by checkTaskState or
                    // startDownload before the button could reach STATE_PAUSE.
                    showConfirmDialog(getContext(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloadService.startDownload(downloadRecord);
                        }
                    });
                    break;
                // STATE_NORMAL, which also covers the upgrade label, starts a fresh download after
                // confirmation.
                default:
                    confirmAndDownload();
                    break;
            }
        }
    };

    private void confirmAndDownload() {
        showConfirmDialog(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startDownload();
            }
        });
    }

    /**
     * An empty bar with the open label means the latest version is installed; a full bar at 100
     * with the install label means it is not. Text and color are set on every call, the background
     * only on entering STATE_COMPLETE.
     */
    public void showInstalled() {
        if (isLatestInstalled(packName, versionName)) {
            setTextColor(normalTextColor);
            setText("打开");
            setProgress(0);
        } else {
            setProgress(100);
            setText("安装");
            setTextColor(normalTextColor);
        }

        if (state != STATE_COMPLETE) {
            state = STATE_COMPLETE;
            setBg(this.normalDrawable);
        }
    }

    /**
     * Does nothing when already normal, so callers that need the start text set it themselves, as
     * setItem and checkTaskState do.
     */
    public void resetToNormal() {
        if (state != STATE_NORMAL) {
            state = STATE_NORMAL;
            setProgress(0);
            setText(this.defaultStartText);
            setTextColor(this.normalTextColor);
            setBackground(this.normalDrawable);
        }
    }

    /**
     * Reuses the current record, else one stored for the same apkUrl, and only then creates one in
     * the app download directory, so one URL maps to one record. taskKey is taken from the record
     * only when the record is first set here.
     */
    public void startDownload() {
        if (downloadRecord == null) {
            downloadRecord = downloadService.getRecordStore().findRecord(apkUrl);
            if (downloadRecord == null) {
                downloadRecord = downloadService.getRecordStore().createRecord(SingleFileTask.class.getName(),
                        apkUrl, AppConfig.getDownloadDir(getContext()), appName, packName);
            }
            taskKey = downloadRecord.getTaskKey();
        }
        downloadService.startDownload(downloadRecord);
    }

    /**
     * Clearing taskKey and downloadRecord first means events for a previous item's task no longer
     * match this button.
     */
    public void setItem(DownloadHelper downloadService, String apkUrl, String packName, String versionName,
                        String appName, DownloadInfo downloadInfo, String source) {
        this.downloadService = downloadService;
        this.apkUrl = apkUrl;
        this.packName = packName;
        this.versionName = versionName;
        this.appName = appName;
        this.downloadInfo = downloadInfo;
        this.taskKey = "";
        this.downloadRecord = null;

        // Sources "1" and "2" turn on install-only mode; any other value, null included, turns it
        // off.
        this.isInstallOnly = TextUtils.equals("1", source) || TextUtils.equals("2", source);
        this.source = source;

        // Not installed: install-only shows the start text, otherwise the stored record and task
        // decide. Installed: install-only always shows the installed look, otherwise the version
        // comparison decides.
        PackageInfo installedPackageInfo = AppPackageUtils.getInstalledPackageInfo(getContext(), packName);

        if (installedPackageInfo == null) {
            if (isInstallOnly) {
                resetToNormal();
                setText(this.defaultStartText);
            } else {
                checkTaskState(downloadService);
            }
        } else {
            if (isInstallOnly) {
                showInstalled();
                return;
            } else {

                // A positive result means versionName is newer than the installed one: the button
                // goes to STATE_NORMAL with the upgrade label, so a click downloads. Zero or
                // negative shows the installed look.
                int newer = AppPackageUtils.compareVersions(versionName, installedPackageInfo.versionName);
                if (newer > 0) {
                    resetToNormal();
                    setText("升级");
                } else {
                    showInstalled();
                }
            }
        }
    }

    /**
     * When no activity can be found for the context the dialog is skipped and the click has no
     * effect.
     */
    private void showConfirmDialog(Context context, DialogInterface.OnClickListener listener) {
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            return;
        }
        PlayDialogs.showDownloadConfirm(activity, downloadInfo, listener, statisticsParams);
    }

    public void setItem(DownloadHelper downloadService, String apkUrl, String packName, String versionName, String appName) {
        setItem(downloadService, apkUrl, packName, versionName, appName, null);
    }

    public void setItem(DownloadHelper downloadService, String apkUrl, String packName, String versionName, String appName, DownloadInfo downloadInfo) {
        setItem(downloadService, apkUrl, packName, versionName, appName, downloadInfo, null);
    }

    /**
     * Returns false when the package is missing or compareVersions(apk, installed) is positive;
     * zero or negative returns true, so an equal or older apk version counts as latest.
     */
    public boolean isLatestInstalled(String packageName, String apkVersionName) {
        PackageInfo installedPackageInfo = AppPackageUtils.getInstalledPackageInfo(getContext(), packageName);
        if (installedPackageInfo == null) {
            return false;
        }
        int newer = AppPackageUtils.compareVersions(apkVersionName, installedPackageInfo.versionName);
        if (newer > 0) {
            return false;
        } else {
            return true;
        }
    }

    private void checkTaskState(DownloadHelper downloadService) {
        downloadRecord = downloadService.getRecordStore().findRecord(apkUrl);
        if (downloadRecord != null) {
            taskKey =downloadRecord.getTaskKey();
            TaskData task = downloadService.getTask(taskKey);
            if (task != null) {
                downloadRecord.copyFromTaskData(task);
            } else {
                // no running task: anything not finished is shown as paused
                if (downloadRecord.getStatus() != 5) {
                    downloadRecord.setStatus(1);
                }
            }
            // Status 1 shows as paused, 0, 2 and 3 as progressing, 5 as complete, and anything
            // else as normal; with no record the start text is shown.
            switch (downloadRecord.getStatus()) {
                case 1:
                    onPaused(task);
                    break;
                case 0:
                case 2:
                case 3:
                    onProgressing(task);
                    break;
                case 5:
                    showInstalled();
                    break;
                default:
                    if (state != STATE_NORMAL) {
                        resetToNormal();
                    }
                    break;
            }
        } else {
            if (state != STATE_NORMAL) {
                resetToNormal();
            }
            setText(this.defaultStartText);
        }
        // Registering here also covers a button that is already attached when setItem is called.
        downloadService.registerTaskListener(taskListener);
    }

    /**
     * Ignored until a record exists. The percent comes from the live task when given, else from
     * stored sizes: 30 of 120 bytes gives 30 / 120 × 100 = 25. Only entering STATE_PROGRESS swaps
     * color, label and background, so repeated progress events just move the bar.
     */
    public void onProgressing(TaskData taskData) {
        if (downloadRecord == null) {
            return;
        }
        if (taskData != null) {
            downloadRecord.copyFromTaskData(taskData);
            setProgress(taskData.getPercent());
        } else {
            setProgress((int) (downloadRecord.getCurrentSize() * 1.0 / downloadRecord.getSize() * 100));
        }
        if (state != STATE_PROGRESS) {

            setTextColor(progressTextColor);
            setText("暂停");
            state = STATE_PROGRESS;
            setBg(this.progressDrawable);
        }
    }

    /**
     * Re-checks open versus install, for when the app was installed or removed elsewhere; other
     * states are left as they are.
     */
    public void refreshState() {
        if (state == STATE_COMPLETE) {
            showInstalled();
        }
    }

    /**
     * Uses the same percent fallback as onProgressing; entering STATE_PAUSE shows the continue
     * label with the normal background and text color.
     */
    public void onPaused(TaskData taskData) {
        if (downloadRecord == null) {
            return;
        }

        if (taskData != null) {
            downloadRecord.copyFromTaskData(taskData);
            setProgress(taskData.getPercent());
        } else {
            setProgress((int) (downloadRecord.getCurrentSize() * 1.0 / downloadRecord.getSize() * 100));
        }

        if (state != STATE_PAUSE) {
            state = STATE_PAUSE;
            setBackground(this.normalDrawable);
            setText("继续");
            setTextColor(normalTextColor);
        }
    }

    /**
     * Unlike resetToNormal, always sets the start text and clears taskKey so task events stop
     * matching; downloadRecord is kept.
     */
    public void reset(String defaultStartTxt) {
        setDefaultStartTxt(defaultStartTxt);
        setText(defaultStartText);
        this.taskKey = "";
        if (state != STATE_NORMAL) {
            state = STATE_NORMAL;
            setProgress(0);
            setText(this.defaultStartText);
            setTextColor(this.normalTextColor);
            setBackground(this.normalDrawable);
        }
    }

    /**
     * equals is called on the incoming key, so a null taskKey simply never matches.
     */
    private TaskListener taskListener = new TaskListener() {

        @Override
        public void onCancle(String key, TaskData data) {
            if (key.equals(taskKey)) {
                // Dropping the record and key makes the next download look up or create a record
                // again.
                downloadRecord = null;
                taskKey = null;
                resetToNormal();
            }
        }

        @Override
        public void onError(String key, TaskData data, int type, String info) {
            if (key.equals(taskKey)) {
                resetToNormal();
            }
        }

        @Override
        public void onFinished(String key, TaskData data) {
            if (key.equals(taskKey)) {
                showInstalled();
            }
        }

        @Override
        public void onPause(String key, TaskData data) {
            if (key.equals(taskKey)) {
                onPaused(data);
            }
        }

        // Add, pre-execute, progress and resume events all route to onProgressing, which updates
        // the bar and enters STATE_PROGRESS if needed.
        @Override
        public void onPreExecute(String key, TaskData data) {
            if (key.equals(taskKey)) {
                onProgressing(data);
            }
        }

        @Override
        public void onProgressUpdate(String key, TaskData data) {
            if (key.equals(taskKey)) {
                onProgressing(data);
            }
        }

        @Override
        public void onResume(String key, TaskData data) {
            if (key.equals(taskKey)) {
                onProgressing(data);
            }
        }

        @Override
        public void onAdd(String key, TaskData data) {
            if (key.equals(taskKey)) {
                onProgressing(data);
            }
        }
    };

    /**
     * Passed to the confirm dialog, so it must be set before the click to be used.
     */
    public void setStatisticsParams(StatisticsParams statisticsParams) {
        this.statisticsParams = statisticsParams;
    }
}
