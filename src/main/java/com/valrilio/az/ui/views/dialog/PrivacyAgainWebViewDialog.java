/*
 * Shows a second privacy prompt as a web view dialog whose page comes from the configured privacy
 * quit_url. show2 decides whether the dialog can be shown and creates it. onCreateView then reads
 * the same URL again and passes it, with the button labels and a bundled asset page, to the base
 * class. The agree, exit, shown and stay-duration callbacks each call the base class first and
 * then report an analytics event.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

/**
 * 隐私二次弹窗
 *
 */
public class PrivacyAgainWebViewDialog extends WebViewDialog {

    /**
     * Returns false, without showing anything, when the activity is null or quit_url is null or
     * empty; otherwise it shows the dialog under the tag "privacyAgain" and returns true.
     */
    public static boolean show2(FragmentActivity activity, Callback2 callback) {
        if (activity == null) {
            return false;
        }
        TipConfigEntity tipConfig = ConfigManager.getConfig().tip;
        String url = tipConfig.privacy.quit_url;
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        WebViewDialog dialog = new PrivacyAgainWebViewDialog();
        // Turns the loading indicator off before the dialog is shown.
        dialog.setShowLoading(false);
        dialog.setCallback(callback);
        dialog.show(activity.getSupportFragmentManager(), "privacyAgain");
        return true;
    }

    @Override
    public int getNightThemeRes() {
        return R.style.privacy_dialog_scale_in_fade_out_night;
    }

    @Override
    public int getLightThemeRes() {
        return R.style.privacy_dialog_scale_in_fade_out_light;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        Context context = getContext();
        // A detached fragment has no context; the method then returns without calling
        // super.onCreateView.
        if (context == null) {
            return;
        }
        TipConfigEntity tipConfig = ConfigManager.getConfig().tip;
        String url = tipConfig.privacy.quit_url;

        // The labels and URLs are set before super.onCreateView, so they are already in place when
        // the base implementation runs.
        setButtonTexts(context.getString(R.string.privacy_again_agree_btn),
                context.getString(R.string.privacy_again_disagree_btn));

        setUrls(url, "file:///android_asset/web/privacyAgain.html");
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void onAgreeClicked() {
        super.onAgreeClicked();
        StatisticsReporter.trackEvent("隐私二次弹窗", "点击同意", null);
    }

    @Override
    public void onExitClicked() {
        super.onExitClicked();
        StatisticsReporter.trackEvent("隐私二次弹窗", "点击仅基础模式", null);
    }

    @Override
    public void onShown() {
        super.onShown();
        StatisticsReporter.trackPage("隐私二次弹窗", "进入页面", null);
    }

    @Override
    public void onStayDuration(String duration) {
        super.onStayDuration(duration);
        StatisticsReporter.trackPage("隐私二次弹窗", "退出页面", new StatisticsParams().setDuration(duration));
    }

    /**
     * Returns a fixed height of 160dp in pixels for the given context's density.
     */
    @Override
    public int getDialogHeight(Context context) {
        return ScreenUtils2.dpToPx(context, 160);
    }
}
