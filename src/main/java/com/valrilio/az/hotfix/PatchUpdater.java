/*
 * Downloads and applies Robust hot-fix patches described by the patch section of the remote
 * config, through one shared instance. checkAndDownloadPatch checks the config against the app's
 * version name and Robust APK hash, deletes old patch files and starts a download.
 * PatchDownloadListener then applies the jar through PatchExecutor with PatchFileLoader and
 * PatchResultReporter, and it stores the patch version, md5 and APK version. applyLocalPatch reads
 * those stored values back on later runs to reapply the saved jar, and reportPatchLog sends
 * download and hash-mismatch failures to the remote log.
 */
package com.valrilio.az.hotfix;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meituan.robust.RobustApkHashUtils;
import com.shizhefei.task.biz.TaskExecutor;
import com.shizhefei.task.biz.TaskKeyException;
import com.shizhefei.task.biz.aidl.TaskData;
import com.shizhefei.task.biz.listeners.TaskListener;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.entries.config.Patch;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.download.DownloadTask;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 根据 config 中的补丁配置信息，自己做下载和补丁配置
 */
public class PatchUpdater {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wall-clock milliseconds set when a download starts. onFinished subtracts it to get the
     * duration it reports.
     */
    private long downloadStartTime;

    /**
     * The holder idiom creates INSTANCE when getInstance first touches this class, and class
     * initialization runs that creation once.
     */
    public static class SingletonHolder {
        public static PatchUpdater INSTANCE = new PatchUpdater();

        private SingletonHolder() {
        }
    }

    public static PatchUpdater getInstance() {
        return PatchUpdater.SingletonHolder.INSTANCE;
    }

    private Context context;

    private PatchUpdater() {
        context = App.getContext();
    }

    /**
     * Executor of the latest download. It is replaced on each checkAndDownloadPatch call and stays
     * null until the first one.
     */
    private TaskExecutor taskExecutor;

    /**
     * Absolute path of the CommonDir.Patch storage directory, rebuilt on each call. It is the
     * download target and the place where both apply paths look for jars.
     */
    private String getPatchDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3053, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StorageBuilder storageBuilder = new StorageBuilder();
        StorageBuilder dir = storageBuilder.withDir(CommonDir.Patch);
        return dir.build().getAbsolutePath();
    }

    /**
     * 检测并下载补丁
     */
    public void checkAndDownloadPatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Version written by onFinished after the last completed download, used below to skip
        // downloading it again.
        String lastPatchVersion = LocalStorageProvider.recordStorage().get("app_robust_patch_version", "");
        // 取得用户设备当前的robust md5值
        final String robustApkHash = RobustApkHashUtils.readRobustApkHash(context);
        // 取得配置中的补丁信息
        Patch patchConfig = ConfigManager.getConfig().patch;
        String configPatchMd5 = patchConfig.patch_md5;
        if (!patchConfig.isPatchEnable()) {
            return;
        }
        // A patch with neither an APK version nor an md5 targets nothing, so nothing is
        // downloaded.
        if (TextUtils.isEmpty(patchConfig.apk_version) && TextUtils.isEmpty(configPatchMd5)) {
            return;
        }
        // A configured APK version must equal this app's version name exactly. A mismatch returns
        // without a report.
        if (!TextUtils.isEmpty(patchConfig.apk_version) && !TextUtils.equals(patchConfig.apk_version, AppPackageUtils.getOwnVersionName(context))) {
            return;
        }
        // A configured md5 must equal the device's Robust APK hash, and a mismatch is reported.
        // For example, config md5 "ab" with hash "ac" sends ("1", "error").
        if (!TextUtils.isEmpty(configPatchMd5) && !TextUtils.equals(configPatchMd5, robustApkHash)) {
            reportPatchLog("1", "error");
            return;
        }
        // Skips when this version was already downloaded and its jar is still on disk. A deleted
        // jar is fetched again.
        if (TextUtils.equals(lastPatchVersion, patchConfig.patch_version)) {
            String afterPatchName = getPatchDir() + File.separator + "zhibo8_patch_" + lastPatchVersion + ".jar";
            if (new File(afterPatchName).exists()) {
                return;
            }
        }


        // Deletes every prefixed file in the patch directory, older versions included. Failures
        // are ignored so the download still starts.
        try {
            String targetPath = getPatchDir();
            File targetFile = new File(targetPath);
            File[] files = targetFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().startsWith("zhibo8_patch_")) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            // 使用config配置信息，配置下载信息
            String patchName = "zhibo8_patch_" + patchConfig.patch_version + ".jar";
            // Downloads patchConfig.url under the versioned file name that the skip check above
            // and applyLocalPatch rebuild.
            DownloadRecord record = new DownloadRecord(DownloadTask.class.getName(), patchConfig.url, getPatchDir(), patchName);
            record.setId(0);
            taskExecutor = new TaskExecutor();
            // The listener keeps the config values read now, and these are what gets stored when
            // this download finishes.
            taskExecutor.setTaskListenner(new PatchUpdater.PatchDownloadListener(record, patchConfig.patch_md5, patchConfig.patch_version, patchConfig.apk_version));
            DownloadTask task = new DownloadTask(record);
            task.setContext(context);
            taskExecutor.stopAll();
            taskExecutor.execute(task);
            // Set after execute returns. onFinished measures the download duration from this
            // point.
            downloadStartTime = System.currentTimeMillis();
        } catch (TaskKeyException e) {
            e.printStackTrace();
        }

    }

    /**
     * 尝试开启本地补丁
     */
    public void applyLocalPatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String lastPatchMd5 = LocalStorageProvider.recordStorage().get("app_robust_patch_md5", "");
            String lastPatchVersion = LocalStorageProvider.recordStorage().get("app_robust_patch_version", "");
            String againstApkVersion = LocalStorageProvider.recordStorage().get("app_robust_apk_version", "");
            // 取得用户设备当前的robust md5值
            final String robustApkHash = RobustApkHashUtils.readRobustApkHash(context);

            // An empty stored version means no download ever finished.
            if (TextUtils.isEmpty(lastPatchVersion)) {
                return;
            }
            // Same rule as the download check: at least one of APK version or md5 must be stored.
            if (TextUtils.isEmpty(againstApkVersion) && TextUtils.isEmpty(lastPatchMd5)) {
                return;
            }
            boolean canApply = false;
            // With a stored APK version, it must equal the current version name, and a stored md5
            // must also match the hash unless it is empty. Without one, the md5 alone must be set
            // and match. For example, stored "5.1" with md5 "" on version 5.1 applies, while
            // stored "" with md5 "x" and hash "y" does not.
            if (!TextUtils.isEmpty(againstApkVersion)) {
                if (TextUtils.equals(againstApkVersion, AppPackageUtils.getOwnVersionName(context))) {
                    if (TextUtils.equals(lastPatchMd5, robustApkHash) || TextUtils.isEmpty(lastPatchMd5)) {
                        canApply = true;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(lastPatchMd5) && TextUtils.equals(lastPatchMd5, robustApkHash)) {
                    canApply = true;
                }
            }
            if (canApply) {
                // Rebuilds the file name checkAndDownloadPatch downloaded to. A missing jar just
                // skips applying.
                String atferPatchName = getPatchDir() + File.separator + "zhibo8_patch_" + lastPatchVersion + ".jar";
                if (new File(atferPatchName).exists()) {
                    // A duration of "0" marks a local apply in the report.
                    new PatchExecutor(context, new PatchFileLoader(atferPatchName), new PatchResultReporter("0")).start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 报告补丁应用状态
     */
    public void reportPatchLog(String md5Status, String downloadStatus) {
        // Always sends patch_apply 1 and download_duration "0". Callers pass ("1","error") for a
        // hash mismatch, ("0","error") for a download error and ("0","stop") for a cancel.
        if (PatchProxy.proxy(new Object[]{md5Status, downloadStatus}, this, changeQuickRedirect, false, 3054, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 取得config配置信息中的补丁信息
        Patch patchConfig = ConfigManager.getConfig().patch;
        // The version comes from the current config, not storage, so the report names the version
        // that failed.
        String patchVersion = patchConfig.patch_version;
        // Despite the variable name, this value is the installed APK's Robust hash.
        String configPatchHas = RobustApkHashUtils.readRobustApkHash(App.getContext());
        long currentTime = System.currentTimeMillis()/1000;
        String deviceId = DeviceUtils.getDeviceIdentifier(App.getContext());
        String token = AppConstants.SIGN_KEY;

        Map params = new HashMap<>();
        params.put("patch_apply", 1);
        params.put("download_duration", "0");
        params.put("download_stats", downloadStatus);
        params.put("md5_stats", md5Status);
        params.put("patch_version", patchVersion);
        params.put("patch_md5", configPatchHas);
        params.put("t", currentTime);

        // The key, version and device id are joined without separators, matching
        // PatchResultReporter.reportPatchApply.
        String signContent = token + patchVersion + deviceId;
        String shaStr = Zhibo8Utils.e(App.getContext(), signContent, currentTime);
        params.put("sign", shaStr);

        HttpClientProvider
                .newFormRequest()
                .url("http://plog.example/patch/addLog")
                .params(params)
                .enqueue(new StringBodyCallback() {
                    // Both callbacks are empty, so the response is ignored.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, String bodyString) throws Exception {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }


    /**
     * 下载补丁包监听
     */
    public class PatchDownloadListener implements TaskListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Record of this download. onFinished gives up when it is null and otherwise uses its path
         * as the patch file.
         */
        private DownloadRecord downloadRecord;
        /**
         * Config patch_md5, compared elsewhere with the APK hash and stored as
         * app_robust_patch_md5.
         */
        private String md5;
        private String patchVersion;
        private String apkVersion;

        public PatchDownloadListener(DownloadRecord downloadRecord, String patchMd5, String patchVersion, String apk_version) {
            this.downloadRecord = downloadRecord;
            this.md5 = patchMd5;
            this.patchVersion = patchVersion;
            this.apkVersion = apk_version;
        }

        @Override
        public void onFinished(String key, TaskData result) {
            if (PatchProxy.proxy(new Object[]{key, result}, this, changeQuickRedirect, false, 3057, new Class[]{String.class, TaskData.class}, Void.TYPE).isSupported) {
                return;
            }
            if (downloadRecord == null) {
                return;
            }
            // Milliseconds since checkAndDownloadPatch started the download, read from the shared
            // outer field.
            long downloadDuration = System.currentTimeMillis() - downloadStartTime;

            // PatchFileLoader cuts the patch name from this downloaded path.
            PatchExecutor patchExecutor = new PatchExecutor(context, new PatchFileLoader(downloadRecord.getPath()), new PatchResultReporter(String.valueOf(downloadDuration)));
            patchExecutor.start();

            // These are stored after start() returns and whatever the apply result.
            // applyLocalPatch reads all three on later runs, and checkAndDownloadPatch reads the
            // version.
            LocalStorageProvider.recordStorage().putAndCommit("app_robust_patch_version", patchVersion);
            LocalStorageProvider.recordStorage().putAndCommit("app_robust_patch_md5", md5);
            LocalStorageProvider.recordStorage().putAndCommit("app_robust_apk_version", apkVersion);
        }

        @Override
        public void onPreExecute(String key, TaskData result) {
        }

        @Override
        public void onAdd(String key, TaskData result) {

        }

        @Override
        public void onError(String key, TaskData result, int error, String text) {
            if (PatchProxy.proxy(new Object[]{key, result, new Integer(error), text}, this, changeQuickRedirect, false, 3059, new Class[]{String.class, TaskData.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A download error is reported with md5_stats "0" and download_stats "error".
            PatchUpdater.this.reportPatchLog("0", "error");
        }

        @Override
        public void onProgressUpdate(String key, TaskData result) {

        }

        @Override
        public void onCancle(String key, TaskData result) {
            if (PatchProxy.proxy(new Object[]{key, result}, this, changeQuickRedirect, false, 3058, new Class[]{String.class, TaskData.class}, Void.TYPE).isSupported) {
                return;
            }
            // A cancel is reported with download_stats "stop".
            PatchUpdater.this.reportPatchLog("0", "stop");
        }

        @Override
        public void onPause(String key, TaskData result) {

        }

        @Override
        public void onResume(String key, TaskData result) {

        }
    }

    public void stopDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops tasks on the most recent executor only, and does nothing before any download has
        // started.
        if (taskExecutor != null) {
            taskExecutor.stopAll();
        }
    }
}
