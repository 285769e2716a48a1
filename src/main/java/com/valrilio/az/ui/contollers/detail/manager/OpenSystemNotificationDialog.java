/*
 * Reuses the push settings dialog to ask the user to turn on system notifications. It replaces the
 * top image, title, subtitle and confirm label after the parent has built the views.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.ui.contollers.detail.PushSettingDialog;
import com.valrilio.app.utils.ThemeResolver;

public class OpenSystemNotificationDialog extends PushSettingDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OpenSystemNotificationDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15704, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15704, new Class[0], Void.TYPE);
            return;
        }
        // The parent runs first, so the image and texts set below replace whatever it put in those
        // views.
        super.initViews();
        topImage.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(activity, R.attr.ic_dialog_notice));
        final TipConfigEntity tips = ConfigManager.getConfig().tip;
        // The configured title and content are used only when the tip config exists and both
        // strings are non-empty; otherwise both fall back to the built-in texts, so the two texts
        // are never mixed.
        if (null == tips || TextUtils.isEmpty(tips.attention_anchor.content) || TextUtils.isEmpty(tips.attention_anchor.title)) {
            titleView.setText("打开直播推送通知");
            subTitleView.setText("您可以在“设置-通知”中打开推送提醒");
        } else {
            titleView.setText(tips.attention_anchor.title);
            subTitleView.setText(tips.attention_anchor.content);
        }
        // The confirm button label comes from a string resource.
        sureView.setText(activity.getString(R.string.go_to_open));

    }
}
