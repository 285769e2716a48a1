/*
 * Turns WebViewDialog into the privacy consent dialog, which loads either the regular privacy page
 * or the update page depending on updateMode. showPrivacyWebView configures and shows it.
 * onCreateView takes the remote URL from the tip config, adds a bundled asset page, and sets the
 * button texts before the base view is built. Exiting hands off to
 * PrivacyAgainWebViewDialog.show2, and the agree, exit, shown and stay-duration hooks each add a
 * statistics report after the base behavior.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

public class PrivacyWebViewDialog extends WebViewDialog
{
    private boolean updateMode;

    public static void showPrivacyWebView(final FragmentActivity activity,
                                          boolean updateMode,
                                          Callback2 callback)
    {
        PrivacyWebViewDialog dialog = new PrivacyWebViewDialog();
        // updateMode must be set before showing, because onCreateView and getDialogHeight read it.
        dialog.setUpdateMode(updateMode);
        dialog.setShowLoading(true);
        dialog.setCallback(callback);
        dialog.show(activity.getSupportFragmentManager(), "privacy");
    }

    @Override
    public int getLightThemeRes()
    {
        return R.style.privacy_dialog_fade_in_scale_out_light;
    }

    @Override
    public int getNightThemeRes()
    {
        return R.style.privacy_dialog_fade_in_scale_out_night;
    }

    @Override
    public boolean isExitIntercepted()
    {
        // The result of show2 becomes the interception answer; the wrapper forwards to this
        // dialog's callback, reads it each time a method is called, and tolerates a null callback.
        return PrivacyAgainWebViewDialog.show2(getActivity(), new Callback2()
        {
            @Override
            public boolean shouldInterceptExit()
            {
                return callback != null && callback.shouldInterceptExit();
            }

            @Override
            public void onAgreed()
            {
                if (callback !=null)
                    callback.onAgreed();
            }
        });
    }

    @Override
    public void onAgreeClicked()
    {
        super.onAgreeClicked();
        StatisticsReporter.reportClick("隐私政策弹窗", "点击同意", null);
    }

    @Override
    public void onExitClicked()
    {
        super.onExitClicked();
        StatisticsReporter.reportClick("隐私政策弹窗", "点击不同意", null);
    }

    @Override
    public void onShown()
    {
        super.onShown();
        StatisticsReporter.reportPage("隐私政策弹窗", "进入页面", null);
    }

    public void setUpdateMode(boolean updateMode)
    {
        this.updateMode = updateMode;
    }

    @Override
    public void onStayDuration(String duration)
    {
        super.onStayDuration(duration);
        StatisticsReporter.reportPage("隐私政策弹窗", "退出页面", new StatisticsParams().setDuration(duration));
    }

    @Override
    public void onCreateView(Bundle savedInstanceState)
    {
        Context context = getContext();
        if (context == null)
        {
            return;
        }

        TipConfigEntity tip = ConfigManager.getConfig().tip;
        // The remote URL comes from the config and the asset path from the app's bundled files;
        // both are passed to setUrls.
        String url = updateMode ? (tip.privacy.update_url) : tip.privacy.url;
        String localUrl = updateMode ? "file:///android_asset/web/privacyUpdate.html" : "file:///android_asset/web/privacy3.html";
        setButtonTexts(context.getString(R.string.privacy_agree_btn), context.getString(R.string.privacy_disagree_btn));
        setUrls(url, localUrl);
        // Called last so the base view is built with the texts and URLs already set; with no
        // context neither is set and super is skipped.
        super.onCreateView(savedInstanceState);
    }

    @Override
    public int getDialogHeight(Context context)
    {
        // 200 dp in update mode and 280 dp otherwise, which is 600 or 840 px where dpToPx scales
        // by 3.
        return ScreenUtils2.dpToPx(context, updateMode ? 200 : 280);
    }
}
