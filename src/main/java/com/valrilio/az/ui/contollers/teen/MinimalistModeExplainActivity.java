/*
 * Explains minimalist mode and lets the user switch it on. Tapping the agreement checkbox does not
 * just toggle it; it opens a non-cancelable two-button dialog. The onLeft handler stores
 * "boolean_minimalist_mode" as true, reports the choice, posts an OpenMinimalistModeEvent on the
 * default EventBus and closes the screen. The onRight handler only reports, leaving the user on
 * this page. Theme colours resolved in onCreate are reused to style that dialog.
 */
package com.valrilio.az.ui.contollers.teen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;

import com.valrilio.az.R;
import com.valrilio.az.entries.event.OpenMinimalistModeEvent;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.views.dialog.BaseDialog;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.utils.StatisticsReporter;

import org.greenrobot.eventbus.EventBus;

public class MinimalistModeExplainActivity extends BaseLightThemeActivity implements View.OnClickListener {

    /**
     * Resolved from theme attributes in onCreate; the dialog builder reads them, so they must be
     * set before any click can open it.
     */
    private int titleColor;
    private int messageColor;
    private ImageButton backButton;
    private CheckedTextView agreeCheckBox;

    public static void start(Context context) {
        Intent intent = new Intent(context, MinimalistModeExplainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minimalist_mode_explain);
        titleColor = ThemeResolver.getThemeColor(this, R.attr.text_color_333333_d9ffffff);
        messageColor = ThemeResolver.getThemeColor(this, R.attr.text_color_999fac_73ffffff);
        backButton = findViewById(R.id.ibt_back);
        agreeCheckBox = findViewById(R.id.checkbox);
        backButton.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if(v == agreeCheckBox) {
            // The checkbox click is used only to open the confirmation dialog; its checked state
            // is not changed here.
            showConfirmDialog();
        }
    }

    /**
     * 启动确认
     */
    private void showConfirmDialog() {
        // Labels are passed positionally: sure_open fills the cancelText parameter and think_again
        // fills confirmText.
        showTwoBtnDialog(getString(R.string.open_minimalist_mode),
                getString(R.string.sure_open),
                getString(R.string.think_again),
                new com.valrilio.az.ui.views.dialog.DialogCallbacks.DualButtonCallback() {
                    @Override
                    public void onLeft() {
                        // The flag is written before the event is posted, so code that reacts to
                        // the event and reads storage already sees the mode switched on.
                        LocalStorageProvider.getDefault().putAndCommit("boolean_minimalist_mode", true);
                        StatisticsReporter.report("确认开启基本模式弹窗", "点击确认开启", null);
                        EventBus.getDefault().post(new OpenMinimalistModeEvent());
                        // Only the confirming handler closes the activity; declining keeps the
                        // explanation open.
                        finish();
                    }

                    @Override
                    public void onRight() {
                        StatisticsReporter.report("确认开启基本模式弹窗", "点击再想想", null);
                    }
                }
        );
    }

    private void showTwoBtnDialog(String content, String cancelText, String confirmText, com.valrilio.az.ui.views.dialog.DialogCallbacks.DualButtonCallback callback) {
        // setCancelable(false) keeps the dialog from being dismissed by touching outside or
        // pressing back, so the user must answer with a button.
        new TwoBtnDialog.Builder(this)
                .setContentColor(titleColor)
                .setContentTextSize(16)
                .setContent(content)
                .setCancelTextColor(messageColor)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .setClickListener(callback)
                .setCancelable(false)
                .build()
                .show();
    }
}
