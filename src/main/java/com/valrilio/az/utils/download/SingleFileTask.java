/*
 * Downloads a single file, treated as an app package, and starts its installation once the
 * download completes, using the parent task for the download itself. A record already at status 5
 * whose save directory exists is installed directly if the package checks as valid, and otherwise
 * downloaded again from scratch. Any other record is downloaded with start and completion events
 * tracked. A null record publishes error code 1.
 */
package com.valrilio.az.utils.download;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.az.utils.file.Util;

public class SingleFileTask extends DownloadTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SingleFileTask(DownloadRecord downloadRecord) {
        super(downloadRecord);
    }

    public SingleFileTask(String taskKey, Bundle bundle) {
        super(taskKey, bundle);
    }

    @Override
    public DownloadRecord doInBackground(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 34937, new Class[]{Bundle.class}, DownloadRecord.class);
        if (proxy.isSupported) {
            return (DownloadRecord) proxy.result;
        }
        if (record != null) {
            dataBuilder.setInfo(record.getFileName());
            // Status 5 marks a completed download. The same value is checked after each download
            // below before installing.
            if (record.getStatus() == 5 && Util.dirExists(getContext(), record.getSaveDir())) {
                // Already downloaded: install it, or download again if the file is not usable
                if (AppPackageUtils.isApkValid(getContext(), record.getPath())) {
                    AppPackageUtils.installApk(getContext(), record.getPath());
                } else {
                    // Progress is reset so the whole file is fetched again rather than resuming
                    // the invalid one. Installation follows only if that new download also reaches
                    // status 5.
                    record.resetProgress();
                    record = super.doInBackground(bundle);
                    if (record.getStatus() == 5) {
                        AppPackageUtils.installApk(getContext(), record.getPath());
                    }
                }
            } else {
                EventTracker.onEvent(App.getContext(), "page_download_start");
                record = super.doInBackground(bundle);
                if (record.getStatus() == 5) {
                    EventTracker.onEvent(App.getContext(), "page_download_complete");
                    AppPackageUtils.installApk(getContext(), record.getPath());
                }
            }
        } else {
            publishError(1, "\u4e0b\u8f7d\u5931\u8d25");
        }
        return record;
    }
}
