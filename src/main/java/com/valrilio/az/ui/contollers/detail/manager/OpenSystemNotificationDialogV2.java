/*
 * Shows a notification-permission prompt whose texts come from a Config2, with missing statistics
 * params replaced by a fresh StatisticsParams. show() stamps the start time and reports a
 * page-enter event, and dismiss() reports a page-exit event with the time elapsed since then. The
 * sure button opens the system notification settings and reports true to the ResultCallback. The
 * optional button only reports false and leaves closing the dialog to the callback. Each
 * PatchProxy.proxy check lets a supported hook replace the method body.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.dialog.CommonWithImgDialog;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;

public class OpenSystemNotificationDialogV2 extends CommonWithImgDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null, because the constructor, getPageName and fillViews all read it.
     */
    private Config2 params;
    private ResultCallback callback;
    private TextView noticeTextView;
    /**
     * Zero until show() runs; dismiss() measures the reported duration from it.
     */
    private long startTime;
    private StatisticsParams statisticsParams;

    public OpenSystemNotificationDialogV2(Activity contextThemeWrapper, Config2 params) {
        super(contextThemeWrapper, false);
        this.params = params;
        statisticsParams = params.getStatisticsParams();
        // A config without statistics params still reports events, using the from value of a fresh
        // StatisticsParams.
        if (statisticsParams == null) {
            statisticsParams = new StatisticsParams();
        }
        fillViews();
    }

    private String getPageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15710, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return params.getPageName();
    }

    private void fillViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(params.getTitle());
        subTitleView.setText(params.getContent());
        // noticeTextView is assigned only in initViews, so initViews must have run before this
        // line.
        noticeTextView.setText(params.getNoticeText());
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
        // Duration runs from the start time set in show() to now, and is tagged with the from
        // value of the stored statistics params.
        StatisticsReporter.reportPageEvent(getPageName(), "退出页面", new StatisticsParams().setFrom(statisticsParams.from).setDuration(StatisticsReporter.calcDuration(startTime, System.currentTimeMillis())));
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        EventTracker.trackPageView(activity, "page_pushopen_alert_pv");
        topImage.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(activity, R.attr.drawable_pop_bg_iphone_nor));
        noticeTextView = (TextView) findViewById(R.id.tv_notice_txt);
        // The close view is hidden, so the dialog shows only the sure and optional actions.
        closeView.setVisibility(View.GONE);
    }

    /**
     * Overridden with no body, so this hook never reaches the ResultCallback.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onOptClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is not dismissed here; the callback receives it and decides, for example by
        // calling dismiss().
        if (callback != null) {
            callback.onResult(this, false);
        }
    }

    @Override
    public void onSureClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSureClick();
        // Settings are opened before the callback runs, so a receiver can mark a pending check for
        // when its activity resumes.
        PermissionUtil.openNotificationSettings(activity);
        if (callback != null) {
            callback.onResult(this, true);
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        startTime = System.currentTimeMillis();
        StatisticsReporter.reportPageEvent(getPageName(), "进入页面", new StatisticsParams().setFrom(statisticsParams.from));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_with_img_v2;
    }

    /**
     * Fluent config: every setter returns this for chaining, and any field left unset stays null.
     */
    public static class Config2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private String content;
        private String noticeText;
        private StatisticsParams statisticsParams;
        private String pageName;


        public String getNoticeText() {
            return noticeText;
        }

        public Config2 setNoticeText(String noticeText) {
            this.noticeText = noticeText;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Config2 setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getPageName() {
            return pageName;
        }

        public Config2 setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public StatisticsParams getStatisticsParams() {
            return statisticsParams;
        }

        public Config2 setStatisticsParams(StatisticsParams statisticsParams) {
            this.statisticsParams = statisticsParams;
            return this;
        }


        public String getContent() {
            return content;
        }

        public Config2 setContent(String content) {
            this.content = content;
            return this;
        }

    }

    /**
     * isAccept is true after the sure button has opened notification settings and false from the
     * optional button.
     */
    public interface ResultCallback {
        void onResult(Dialog dialog, boolean isAccept);
    }
}
