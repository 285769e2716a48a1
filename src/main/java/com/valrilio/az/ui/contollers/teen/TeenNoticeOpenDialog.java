/*
 * Dialog that reminds the user about teen mode and decides during construction whether to appear
 * at all. It shows only if the remote config switch is on, the configured interval has passed
 * since the last showing, and no teen-mode password is stored; otherwise the dismiss listener is
 * called at once, so the caller can go on as after a normal dismissal. One button opens the
 * teen-mode settings screen, the other only closes the dialog.
 */
package com.valrilio.az.ui.contollers.teen;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class TeenNoticeOpenDialog extends BaseDialog implements View.OnClickListener{

    public TeenNoticeOpenDialog(Activity activity, boolean cancelable, final DialogInterface.OnDismissListener onDismissListener) {
        super(activity, cancelable);
        setContentView(R.layout.dialog_teen_notice_open_pop);
        // The listener must be set before checkAndShow runs, since the skip path calls it from
        // inside this constructor.
        setOnDismissListener(onDismissListener);
        bindClicks();

        checkAndShow();
    }

    private void checkAndShow() {
        boolean show = ConfigManager.getConfig().teen_mode.showTeenDialogSwitch();
        long interval = ConfigManager.getConfig().teen_mode.getTeenDialogInterval(); // 秒
        long lastShowTime = LocalStorageProvider.settingsStorage().get("teen_show_notice_last_time", 0l);
        // A stored time of 0 means never shown, so the config switch decides alone. Otherwise the
        // interval in seconds is scaled to milliseconds: with interval 3600 and last time T, the
        // dialog shows again only once server time passes T + 3,600,000. An interval of 0 blocks
        // every showing after the first.
        if (!(lastShowTime == 0 || (interval != 0 && (lastShowTime + (interval * 1000)) < ConfigManager.getServerTime()))) {
            show = false;
        }

        // 开启了 且 还没有处于青少年模式
        if (show && !TeenModeHelper.getInstance().hasPassword()) {
            // The time is stored before showing, so the interval counts from when the dialog
            // appeared, not from when it was closed.
            LocalStorageProvider.settingsStorage().putAndCommit("teen_show_notice_last_time", ConfigManager.getServerTime());
            show();
        } else {
            if (getDismissListener() != null) {
                getDismissListener().onDismiss(this);
            }
        }
    }

    private void bindClicks() {
        findViewById(R.id.tv_goto_teen).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_goto_teen) {
            TeenModeSettingActivity.start(v.getContext());
            dismiss();
        } else if (id == R.id.tv_ok) {
            dismiss();
        }
    }
}
