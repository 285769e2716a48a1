/*
 * Shows a web-content dialog recommending the full version, but only when the remote config
 * supplies basic_pop_url. showIfNeeded builds the dialog and shows it through the activity's
 * fragment manager. onCreateView then reads the same config URL again, sets the button labels and
 * URLs, and only after that lets the base class build the view. Agree and exit clicks run the base
 * behaviour first and then report a click event under the same page name.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 推荐使用完整版弹窗
 */
public class MinimalistModeWebViewDialog extends WebViewDialog {
    /**
     * @return 是否弹出
     */
    public static boolean showIfNeeded(FragmentActivity activity, Callback2 callback) {
        // Returns false without showing anything when the activity is null or the configured URL
        // is empty; true means the dialog was handed to the fragment manager under the tag
        // "privacyAgain".
        if (activity == null) return false;
        String url = ConfigManager.getConfig().tip.privacy.basic_pop_url;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        MinimalistModeWebViewDialog privacyAgainDialog = new MinimalistModeWebViewDialog();
        // The loading indicator is turned off, and the caller's callback is passed straight to the
        // base dialog.
        privacyAgainDialog.setShowLoading(false);
        privacyAgainDialog.setCallback(callback);
        privacyAgainDialog.show(activity.getSupportFragmentManager(), "privacyAgain");
        return true;
    }

    @Override
    public void onAgreeClicked() {
        super.onAgreeClicked();
        StatisticsReporter.onClickEvent("推荐使用完整版弹窗", "点击同意", null);
    }

    @Override
    public void onExitClicked() {
        super.onExitClicked();
        StatisticsReporter.onClickEvent("推荐使用完整版弹窗", "点击取消", null);
    }

    @Override
    public void onShown() {
        super.onShown();
    }

    @Override
    public void onStayDuration(String stayDuration) {
        super.onStayDuration(stayDuration);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        Context context = getContext();
        if (context == null) return;
        // The URL is read from config again rather than carried over from showIfNeeded. Button
        // texts and URLs are set before super.onCreateView, so they are in place when the base
        // view is built.
        String url = ConfigManager.getConfig().tip.privacy.basic_pop_url;
        setButtonTexts(context.getString(R.string.minimalist_mode_agree_btn), context.getString(R.string.minimalist_mode_disagree_btn));
        setUrls(url, "file:///android_asset/web/privacy_basic_pop.html");
        super.onCreateView(savedInstanceState);
    }

    @Override
    public int getDialogHeight(Context context) {
        // Fixed height of 150 dp, converted to pixels for the current screen density.
        return ScreenUtils2.dpToPx(context, 150);
    }

    @Override
    public int getLightThemeRes() {
        return R.style.privacy_dialog_scale_in_fade_out_light;
    }

    @Override
    public int getNightThemeRes() {
        return R.style.privacy_dialog_scale_in_fade_out_night;
    }
}
