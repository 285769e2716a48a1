/*
 * Shows a two-button dialog that lets the user review the privacy policy again or disagree. Each
 * button notifies the optional ResultListener, reports a click statistic tagged with whether
 * ConfigManager.hasAuthCookie() holds, and then dismisses the dialog.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.StatisticsReporter;

public class PrivacyLogoutDialog extends BaseDialog
{

    private ResultListener resultListener;

    public PrivacyLogoutDialog(Activity context)
    {
        super(context, false);
        setContentView(R.layout.dialog_privacy_logout);

        // The listener is read at click time, so setResultListener may be called after
        // construction.
        findViewById(R.id.btnReview).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (resultListener != null)
                {
                    resultListener.onReviewClicked();
                }
                // The privacy parameter records the login state from the auth cookie at the moment
                // of the click.
                StatisticsReporter.reportClick("隐私政策弹窗", "点击重新查看", new StatisticsParams().setPrivacy(ConfigManager.hasAuthCookie()?"登录":"未登录"));
                dismiss();
            }
        });
        findViewById(R.id.btnDisagree).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (resultListener != null)
                {
                    resultListener.onDisagreeClicked();
                }
                StatisticsReporter.reportClick("隐私政策弹窗", "点击不同意", new StatisticsParams().setPrivacy(ConfigManager.hasAuthCookie()?"登录":"未登录"));
                dismiss();
            }
        });
    }

    public void setResultListener(ResultListener resultListener)
    {
        this.resultListener = resultListener;
    }

    public interface ResultListener
    {
        void onReviewClicked();

        void onDisagreeClicked();
    }
}
