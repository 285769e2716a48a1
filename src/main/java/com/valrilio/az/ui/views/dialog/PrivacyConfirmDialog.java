/*
 * Privacy confirmation dialog that shows caller-supplied title and content HTML with agree and
 * basic-mode-only buttons. showConfirm checks the activity, configures the dialog and shows it.
 * The overridden callbacks pass through to PrivacyDialog and then report analytics events, using
 * the same labels and fragment tag as PrivacyAgainWebViewDialog.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

public class PrivacyConfirmDialog extends PrivacyDialog {

    /**
     * Returns false and shows nothing if the activity is null, destroyed or finishing; otherwise
     * it returns true once show has been called.
     */
    public static boolean showConfirm(FragmentActivity activity, String titleHtml, String contentHtml, ActionListener callback) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return false;
        }

        PrivacyDialog dialog = new PrivacyConfirmDialog();
        // Unlike show2, which turns loading off, this dialog starts with the loading indicator
        // visible.
        dialog.setLoadingVisible(true);
        dialog.setActionListener(callback);
        dialog.setTitleHtml(titleHtml);
        dialog.setContentHtml(contentHtml);
        dialog.setAgreeText(activity.getString(R.string.privacy_again_agree_btn));
        dialog.setExitText(activity.getString(R.string.privacy_again_disagree_btn));
        // Uses the same tag, "privacyAgain", as PrivacyAgainWebViewDialog.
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
    public void onViewReady() {
        super.onViewReady();
        StatisticsReporter.trackPage("隐私二次弹窗", "进入页面", null);
    }

    @Override
    public void onStayDuration(String duration) {
        super.onStayDuration(duration);
        StatisticsReporter.trackPage("隐私二次弹窗", "退出页面", new StatisticsParams().setDuration(duration));
    }

    /**
     * Minimum height is 180dp converted to pixels, 20dp more than the fixed height of the web view
     * version.
     */
    @Override
    public int computeMinHeight(Context context) {
        return ScreenUtils2.dpToPx(context, 180);
    }
}
