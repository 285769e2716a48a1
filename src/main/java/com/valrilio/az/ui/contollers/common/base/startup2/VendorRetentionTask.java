/*
 * Sends the vendor first-activation and daily-retention reports once the OAID is available. run
 * reports at once if AppConstants.oaid is already set; otherwise it registers for the OAID
 * callback. That callback waits three seconds, reports on the main thread, and then unregisters. A
 * per-instance flag lets the report body run at most once per task object.
 */
package com.valrilio.az.ui.contollers.common.base.startup2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.OaidHelper;
import com.valrilio.app.utils.OaidHelper.OaidCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.vendor.VendorReporter;

import java.util.concurrent.TimeUnit;

/**
 * 厂商留存上报任务（Startup 框架）
 *
 * 首次激活上报、每日留存上报
 */
public class VendorRetentionTask extends StartupTask implements OaidCallback {

    /**
     * 厂商留存是否已检查
     */
    private boolean retentionChecked;

    /**
     * 上报厂商留存（首次激活、每日留存）
     */
    private void reportVendorRetention() {
        try {
            // The flag is set before any storage read, so an exception further down still prevents
            // a retry on this instance.
            if (retentionChecked) return;
            retentionChecked = true;

            long current = System.currentTimeMillis();
            // A value of 0 means no retention timestamp has been stored yet.
            long lastRecord = LocalStorageProvider.recordStorage().get("vendor_daily_retention", 0L);
            boolean isNewUser = LocalStorageProvider.recordStorage().get("vendor_new_user", false);

            // First activation is reported only when the first-activation flag (default true) and
            // the new-user flag (default false) are both true.
            if (LocalStorageProvider.recordStorage().get("vendor_first_activation", true) && isNewUser) {
                // 首次激活
                VendorReporter.getInstance().reportFirstActivation();
            }
            // The timestamp is written only when it was 0, so every later launch compares against
            // that first stored time. On the first launch no daily retention is reported.
            if (lastRecord == 0) {
                LocalStorageProvider.recordStorage().putAndCommit("vendor_daily_retention", System.currentTimeMillis());
            }
            // A report goes out only when the stored time falls on a different day from now. For
            // example, if the first launch was yesterday, today's launch reports.
            if (!DateTimeUtils.isSameDay(lastRecord, current) && lastRecord != 0) {
                // 日留存
                VendorReporter.getInstance().reportDailyRetention();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onOaidCallback() {
        // The subscription is not kept, so the timer cannot be cancelled. The lint annotation
        // suppresses the warning about the unused result.
        io.reactivex.Completable.timer(3L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        onOaidReady();
                    }
                });
    }

    @Override
    public void onOaidReady() {
        // Unregistering right after the report means later callbacks reach this listener no more.
        reportVendorRetention();
        // 移除监听
        OaidHelper.unregister(this);
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(AppConstants.oaid)) {
                // 已获取 OAID：立即上报
                reportVendorRetention();
            } else {
                // 注册 OAID 回调
                OaidHelper.register(this);
            }
        } catch (Exception e) {
            // 厂商留存上报失败不影响功能
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
