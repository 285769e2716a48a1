/*
 * Dialog that asks the user to turn on notifications and reports how it was closed. show resets
 * the outcome flag, records the show time and logs an enter event; the confirm button opens the
 * system notification settings, sets the flag and dismisses. dismiss passes the flag to the
 * optional callback, logs a close click only when settings were not opened, and logs an exit event
 * with the time shown. Title and content come from the remote tip config, falling back to string
 * resources when empty.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.dialog.CommonWithImgDialog;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;

public class PushSettingDialog extends CommonWithImgDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set true only in onSureClick and reset on every show, so each showing reports its own
     * outcome.
     */
    private boolean openedSettings;
    private long showTime;

    public interface DismissCallback {
        void onDismissed(boolean opened);
    }

    private DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public PushSettingDialog(Activity activity) {
        super(activity, false);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11631, new Class[0], void.class).isSupported) return;
        super.dismiss();
        if (dismissCallback != null) {
            // The callback runs after super.dismiss(), so the dialog is already closed when the
            // caller learns whether settings were opened.
            dismissCallback.onDismissed(openedSettings);
        }
        // A close event is logged only when the dialog was dismissed without going to settings.
        if (!openedSettings) {
            StatisticsReporter.trackClickEvent(getPageName(), "关闭", null);
        }
        StatisticsReporter.trackPageEvent(getPageName(), "退出页面", new StatisticsParams()
                .setDuration(StatisticsReporter.formatDuration(showTime, System.currentTimeMillis())));
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11628, new Class[0], void.class).isSupported) return;
        super.initViews();
        topImage.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(activity, R.attr.ic_dialog_notice));
        // Assumes the config, its tip and the upgrade entry are all non-null; empty title or
        // content fall back to defaults.
        TipConfigEntity.TipUpgrade tipUpgrade = ConfigManager.getConfig().tip.upgrade;
        titleView.setText(TextUtils.isEmpty(tipUpgrade.title) ?
                activity.getString(R.string.defaul_push_settng_title) : tipUpgrade.title);
        subTitleView.setText(TextUtils.isEmpty(tipUpgrade.content) ?
                activity.getString(R.string.defaul_push_settng_content) : tipUpgrade.content);
        sureView.setText(activity.getString(R.string.go_to_open));

        EventTracker.trackEvent(activity, "page_pushopen_alert_pv");
    }

    @Override
    public void onSureClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11629, new Class[0], void.class).isSupported) return;
        super.onSureClick();
        StatisticsReporter.trackClickEvent(getPageName(), "去开启", null);
        PermissionUtil.openNotificationSettings(activity);
        // Set before dismiss() so the dismiss callback and the close-event check both see true.
        openedSettings = true;
        dismiss();
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11630, new Class[0], void.class).isSupported) return;
        super.show();
        openedSettings = false;
        showTime = System.currentTimeMillis();
        StatisticsReporter.trackPageEvent(getPageName(), "进入页面", null);
    }

    private String getPageName() {
        return "通知引导开启弹窗";
    }
}
