/*
 * Shows a skip-confirmation dialog and logs page statistics for it under pageId, tagging each
 * event with from. show() restarts the duration clock and logs the enter event only the first time
 * for this instance. While the dialog is showing, reportEnter() restarts the clock and
 * reportExit() logs an exit with the elapsed time. Each button logs its click, calls the
 * SkipListener and then cancels the dialog, which goes through dismiss() and logs the final exit.
 */
package com.valrilio.az.ui.contollers.menu.like;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.dialog.CommonWithImgDialog;
import com.valrilio.app.utils.StatisticsReporter;

public class LikeSportsSkipDialog extends CommonWithImgDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by show() and reportEnter(); reportExit() and dismiss() measure the duration from it.
     */
    private long startTime;
    /**
     * Never reset, so the enter event is logged at most once per dialog instance, however often it
     * is shown.
     */
    private boolean hasEntered;


    public interface SkipListener {
        void onSkip();
        void onContinue();
    }

    private SkipListener listener;
    private String pageId;
    private String from;

    public LikeSportsSkipDialog(@NonNull Activity activity, String pageId, String from, SkipListener listener) {
        super(activity, true);
        this.pageId = pageId;
        this.from = from;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23437, new Class[0], void.class).isSupported) {
            return;
        }

        // Both buttons end in cancel(), which Android routes through dismiss(), so every button
        // press logs the exit here. The duration counts from the last show() or reportEnter().
        // Like reportExit(), this event carries from.
        super.dismiss();
        // The elapsed time runs from startTime to now. Because reportExit() does not reset
        // startTime, an exit logged after it without a reportEnter() in between repeats the same
        // starting point.
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.trackPage(pageId, "退出页面", new StatisticsParams().setDuration(duration).setFrom(from));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_likesports_skip;
    }

    @Override
    public void initViews() { }

    @Override
    public void setListeners() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23435, new Class[0], void.class).isSupported) {
            return;
        }

        findViewById(R.id.tv_bt_cancel).setOnClickListener(this);
        findViewById(R.id.tv_bt_ok).setOnClickListener(this);
    }

    @Override
    public void show() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23436, new Class[0], void.class).isSupported) {
            return;
        }

        super.show();
        // The clock restarts on every show(), even when the enter event below is not logged again.
        startTime = System.currentTimeMillis();
        if (!hasEntered) {
            hasEntered = true;
            StatisticsReporter.trackPage(pageId, "进入页面", new StatisticsParams().setFrom(from));
        }
    }

    public void reportExit() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23439, new Class[0], void.class).isSupported) {
            return;
        }

        // Nothing is logged while the dialog is hidden, so a call after dismiss() adds no second
        // exit event.
        if(!isShowing()) return;
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.trackPage(pageId, "退出页面", new StatisticsParams().setDuration(duration).setFrom(from));
    }

    public void reportEnter() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23438, new Class[0], void.class).isSupported) {
            return;
        }

        // Only a dialog that is showing restarts its clock. The enter branch below is guarded by
        // the same flag that show() sets.
        if(!isShowing()) return;
        startTime = System.currentTimeMillis();
        if (!hasEntered) {
            hasEntered = true;
            StatisticsReporter.trackPage(pageId, "进入页面", new StatisticsParams().setFrom(from));
        }
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23440, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }

        // The listener is called before cancel(), so its callback runs while the dialog is still
        // showing and before the exit event is logged.
        if(v.getId() == R.id.tv_bt_cancel) {
            StatisticsReporter.trackClick(pageId, "点击跳过", new StatisticsParams().setFrom(from));

            if (listener != null) {
                listener.onSkip();
            }
            cancel();

        } else if(v.getId() == R.id.tv_bt_ok) {
            // Same order as the skip branch: click event, then listener, then cancel().
            StatisticsReporter.trackClick(pageId, "点击继续", new StatisticsParams().setFrom(from));

            if (listener != null) {
                listener.onContinue();
            }
            cancel();
        }
    }
}
