/*
 * Push-permission guide dialog built on CommonWithImgDialog, with fixed texts and a themed top
 * image. show records the start time and reports page entry. dismiss reports page exit with the
 * time elapsed since then, so both button paths report the duration through it. Only the sure
 * button notifies the OnOpenListener.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ThemeResolver;

public class OpenNotificationDialog extends CommonWithImgDialog {
    private static final String PAGE_NAME ="推送引导弹窗";

    private TextView pushTipView;
    /**
     * Set in show and read by dismiss to compute the stay duration; it stays zero if dismiss runs
     * without a prior show.
     */
    private long startTime;
    private OnOpenListener openListener;

    public OpenNotificationDialog(Activity activity) {
        super(activity, false);
        // bindText writes to pushTipView, which initViews assigns, so initViews must already have
        // run when the constructor body continues.
        bindText();
    }

    private void bindText() {
        titleView.setText("示例提醒设置");
        subTitleView.setText("应用推送未开启无法收到主队推送");
        pushTipView.setText("即时收到你的主队信息");
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.openListener = listener;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        StatisticsReporter.onPageEvent(PAGE_NAME, "退出页面", new StatisticsParams().setFrom("订阅设置页").setDuration(StatisticsReporter.getDuration(startTime, System.currentTimeMillis())));
    }

    @Override
    public void initViews() {
        super.initViews();
        EventTracker.onEvent(activity, "page_pushopen_alert_pv");
        topImage.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(activity, R.attr.drawable_pop_bg_iphone_nor));
        pushTipView = findViewById(R.id.tv_notice_txt);
        // The close icon is hidden, leaving the two buttons to choose between.
        closeView.setVisibility(View.GONE);
    }

    @Override
    public void onOptClick() {
        super.onOptClick();
        StatisticsReporter.onClickEvent(PAGE_NAME, "点击不开启", null);
        dismiss();
    }

    @Override
    public void onSureClick() {
        super.onSureClick();
        // The listener may be null; it runs before the click is reported and the dialog closes.
        if (openListener != null) {
            openListener.onOpen();
        }
        StatisticsReporter.onClickEvent(PAGE_NAME, "点击开启", null);
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The start time is taken after super.show, so the measured duration covers the time the
        // dialog was shown.
        startTime = System.currentTimeMillis();
        StatisticsReporter.onPageEvent(PAGE_NAME, "进入页面", new StatisticsParams().setFrom("订阅设置页"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_with_img_v2;
    }
}
