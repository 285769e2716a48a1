/*
 * Shows a push-sound tip whose text and settings link both come from the sys_push_voice entry of
 * the remote tip config. The settings button dismisses the dialog and opens that URL in
 * WebActivity, the close icon only dismisses, and the page view is tracked once per construction.
 * onDismiss sets the guide_push_sound_boolean_tip flag, so the flag is written for both buttons
 * alike.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class PushSoundDialog extends com.valrilio.az.ui.views.base.BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

	private TextView contentView;

	public PushSoundDialog(Activity activity) {
		super(activity, true);
        setContentView(R.layout.dialog_push_sound);
        // Must be present in the config; it is declared final so the click listener below can
        // capture it.
        final TipConfigEntity.SysPushVoice sysPushVoice = ConfigManager.getConfig().tip.sys_push_voice;
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setText(sysPushVoice.pop_content);
        findViewById(R.id.dialog_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30974, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Dismisses first, then starts WebActivity from the base dialog's activity, with
                // sysPushVoice.url wrapped in a WebParameter under the web_parameter extra.
                dismiss();
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_parameter", new WebParameter(sysPushVoice.url));
                activity.startActivity(intent);
            }
        });
        findViewById(R.id.pushsetting_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30975, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        EventTracker.trackPageView(activity, "page_pushopen_alert_pv");
	}

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 30973, new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        // Set after the base handler runs, so it does not depend on which button caused the
        // dismissal.
        LocalStorageProvider.recordStorage().putAndCommit("guide_push_sound_boolean_tip", true);
    }
}
