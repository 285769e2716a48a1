/*
 * Receives Robust's patch callbacks. Log notices, exception notices and list-fetch results go only
 * to the debug log, while an apply result is reported to a remote log endpoint once per patch
 * name. onPatchApplied checks the last reported name in local storage and then records the new
 * one. reportPatchApply builds a signed form request and enqueues it asynchronously, ignoring the
 * response.
 */
package com.valrilio.az.hotfix;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustApkHashUtils;
import com.meituan.robust.RobustCallBack;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatchResultReporter implements RobustCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Download time in milliseconds as text, or "0" when PatchUpdater applies a stored patch. It
     * is sent unchanged as download_duration.
     */
    private String downloadDuration;

    public PatchResultReporter(String downloadDuration) {
        this.downloadDuration = downloadDuration;
    }

    @Override
    public void exceptionNotify(Throwable throwable, String s) {
        // As in each proxied method here, an installed Robust redirect takes over and the body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{throwable, s}, this, changeQuickRedirect, false, 3050, new Class[]{Throwable.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.debug("robust", new Object[]{s + " 补丁异常通知：" + throwable.getMessage()});
    }

    @Override
    public void logNotify(String log, String s1) {
        if (PatchProxy.proxy(new Object[]{log, s1}, this, changeQuickRedirect, false, 3049, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.debug("robust", new Object[]{"补丁日志：" + log});
    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        // 补丁响应：result:true 成功 ，false 失败
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), patch}, this, changeQuickRedirect, false, 3048, new Class[]{Boolean.TYPE, Patch.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.debug("robust", new Object[]{patch.getName() + "补丁结果：" + result});

        String lastSuccessPatchVersion = LocalStorageProvider.recordStorage().get("app_robust_patch_succeed_version", "");
        // Skips the report when this patch name equals the last one stored, so applying the same
        // patch on later launches reports only once. For example, a stored name "42" means no
        // request for patch "42".
        if (TextUtils.equals(patch.getName(), lastSuccessPatchVersion)) {
            return;
        }
        // The name is stored before branching on the result, so a failed patch is also recorded
        // and is not reported again under the same name.
        LocalStorageProvider.recordStorage().putAndCommit("app_robust_patch_succeed_version", patch.getName());
        // patch_apply is 0 for success and 1 for failure.
        if (result) {
            reportPatchApply(0, downloadDuration, patch.getName());
        } else {
            reportPatchApply(1, downloadDuration, patch.getName());
        }

    }

    /**
     * Fetch results for individual patches are ignored.
     */
    @Override
    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {

    }

    @Override
    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), new Byte(isNet ? (byte) 1 : (byte) 0), patches}, this, changeQuickRedirect, false, 3047, new Class[]{Boolean.TYPE, Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.debug("robust", new Object[]{"onPatchListFetched result: " + result});
    }

    public void reportPatchApply(int apply, String downloadDuration, String version) {
        if (PatchProxy.proxy(new Object[]{new Integer(apply), downloadDuration, version}, this, changeQuickRedirect, false, 3051, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String hash = RobustApkHashUtils.readRobustApkHash(App.getContext());
        // Timestamp in whole seconds. The same value goes into t and into the sign call, so the
        // two stay in step.
        long currentTime = System.currentTimeMillis() / 1000;
        String deviceId = DeviceUtils.getDeviceIdentifier(App.getContext());
        String token = AppConstants.SIGN_KEY;

        Map params = new HashMap<>();
        params.put("patch_apply", apply);
        params.put("download_duration", downloadDuration);
        // Download and md5 status are fixed here, unlike in PatchUpdater.reportPatchLog, where
        // callers choose them.
        params.put("download_stats", "success");
        params.put("md5_stats", "0");
        params.put("patch_version", version);
        // patch_md5 carries the installed APK's Robust hash, not a hash of the patch file.
        params.put("patch_md5", hash);
        params.put("t", currentTime);
        // The empty string adds nothing, so the signed text is the key, patch name and device id
        // joined without separators, the same layout PatchUpdater.reportPatchLog uses.
        String signContent = token + version + "" + deviceId;
        String shaStr = Zhibo8Utils.e(App.getContext(), signContent, currentTime);
        params.put("sign", shaStr);

        HttpClientProvider
                .newFormRequest()
                .url("http://plog.example/patch/addLog")
                .params(params)
                .enqueue(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, String bodyString) throws Exception {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }
}
