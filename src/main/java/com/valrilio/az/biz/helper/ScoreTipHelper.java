/*
 * Shows a toast about hidden live scores at most once per seven days of server time, using a
 * stored timestamp that resetScoreTip clears.
 */
package com.valrilio.az.biz.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * <pre>
 *     desc  : 比分关闭提示相关帮助类
 * </pre>
 */

public class ScoreTipHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ScoreTipHelper() {

    }

    public static void showScoreTipIfNeeded() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1123, new Class[0], Void.TYPE).isSupported)
            return;
        long timeInterval = LocalStorageProvider.settingsStorage().get("long_open_score_tip", 0L);
        boolean isShowLiveRecordScore = LocalStorageProvider.settingsStorage().get(
                "setting_boolean_isShowLiveRecordScore", true);

        // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, which fits in an int; with the default
        // timestamp 0, any later server time passes.
        boolean canShow = ConfigManager.getServerTime() - timeInterval > 7 * 24 * 60 * 60 * 1000;

        // The toast appears only when the live score setting is off; with its default of true,
        // nothing is shown.
        if (!isShowLiveRecordScore && canShow) {
            ToastUtils.showToast(App.getContext(),
                    "已关闭比分，可在个人中心-设置-内容显示修改");
            LocalStorageProvider.settingsStorage().putAndCommit("long_open_score_tip",
                    ConfigManager.getServerTime());
        }
    }

    public static void resetScoreTip() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1124, new Class[0], Void.TYPE).isSupported)
            return;

        // A timestamp of 0 makes the next showScoreTipIfNeeded call pass the time check.
        LocalStorageProvider.settingsStorage().putAndCommit("long_open_score_tip", 0L);
    }
}
