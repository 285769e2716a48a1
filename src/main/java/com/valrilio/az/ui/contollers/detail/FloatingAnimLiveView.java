/*
 * Builds a movable floating window that plays a channel's animated live view, with a close button
 * overlaid in the top-right corner. setUp must be called to fill the window. Until it has run with
 * non-null arguments, the window is empty and getAnimScoreView returns null. Tapping close tears
 * the window down through FloatingLiveManager and reports an analytics event. The first close ever
 * also shows a tip dialog that offers the settings page. Whether that close has happened is
 * persisted in local record storage.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.detail.score.AnimLiveView;
import com.valrilio.az.ui.contollers.menu.setting.SettingActivity;
import com.valrilio.app.ui.views.swipeback.DisallowInterceptEventFrameLayout;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class FloatingAnimLiveView extends FloatingMoveView {
    public static final String ANIM_LIVE_FLOAT_TAG = "动画直播悬浮窗";
    /**
     * Null until setUp completes with non-null activity, channel and detail parameters.
     */
    private AnimLiveView animScoreView;

    public FloatingAnimLiveView(@NonNull Context context) {
        super(context);
    }

    public FloatingAnimLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingAnimLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloatingAnimLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AnimLiveView getAnimScoreView() {
        return animScoreView;
    }

    public void setUp(DetailActivity activity, Channel channel, DetailParam detailParam,
                       DownloadHelper downloadHelper, int floatingModel) {
        // A missing activity, channel or detail parameter leaves the view without content.
        if (activity == null || channel == null || detailParam == null) {
            return;
        }
        // Padding of 3dp on every side around the embedded card.
        int padding = ScreenUtils2.dpToPx(App.getContext(), 3);
        setPadding(padding, padding, padding, padding);
        animScoreView = new AnimLiveView(
                activity,
                null,
                null,
                detailParam,
                downloadHelper,
                false);

        // The embedded view runs in the given floating mode with its controls hidden and its mask
        // shown. Its own floating, full-screen and signal-source entry points are also hidden.
        animScoreView.setFloatingMode(floatingModel);
        animScoreView.setShowControls(false);
        animScoreView.setMaskVisible(true);

        animScoreView.hideFloatingView();
        animScoreView.hideFullScreenView();
        animScoreView.hideSignalSource();
        View layout = animScoreView.getLayout();
        DisallowInterceptEventFrameLayout layoutDisallowIntercept = layout.findViewById(R.id.layout_disallow_intercept);
        layoutDisallowIntercept.setDisallow(false);
        // The live layout is wrapped in a flat card with 2dp rounded corners. The score is then
        // reset before the channel starts loading.
        CardView cardView = new CardView(activity);
        cardView.setCardElevation(0);
        cardView.setRadius(ScreenUtils2.dpToPx(activity, 2));
        cardView.addView(layout);
        addView(cardView);
        animScoreView.resetScore();
        animScoreView.loadChannel(channel);
        ImageView tvClose = new ImageView(activity);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is committed before the dialog is shown, so the tip appears only on the
                // first close. The window is destroyed and the event reported on every close.
                if (isFirstCloseFloating()) {
                    markFloatingClosed();
                    showCloseTipDialog();
                }

                FloatingLiveManager.getInstance().destroy();

                // The event records the channel title and URL and the match id of the hosting
                // activity.
                StatisticsReporter.trackEvent("动画直播", "关闭浮窗", new StatisticsParams()
                        .setTitle(channel.getTitle())
                        .setUrl(channel.url)
                        .setType("点击关闭按钮")
                        .setMatchId(activity.getMatchId()));
            }
        });
        // The close button is a 34dp square with 8dp padding on each side, which leaves 18dp for
        // the icon. It is added after the card, so it sits above it in the top-right corner.
        int w = ScreenUtils2.dpToPx(activity, 34);
        int dp = ScreenUtils2.dpToPx(activity, 8);
        tvClose.setImageResource(R.drawable.ep_ic_dhclose_nor);
        tvClose.setPadding(dp, dp, dp, dp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, w);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        addView(tvClose, params);
    }

    private boolean isFirstCloseFloating() {
        // Defaults to true when the key has never been stored, so the first close reads true.
        return LocalStorageProvider.recordStorage().get("is_first_close_floating_anim_live", true);
    }

    private void markFloatingClosed() {
        LocalStorageProvider.recordStorage().putAndCommit("is_first_close_floating_anim_live", false);
    }

    private void showCloseTipDialog() {
        // The dialog needs a live activity. It uses the application's top activity, or the one
        // found by DetailLauncher when DetailState has a pending event. With no activity, no
        // dialog is shown.
        Activity activity = ((BaseApplication) App.getContext()).getTopActivity();

        if (DetailState.getInstance().isPendingEvent()) {
            activity = DetailLauncher.findTopActivity();
        }
        if (activity == null) {
            return;
        }
        // activity may be reassigned above, so it cannot be captured by the listener. This final
        // copy is captured instead.
        Activity target = activity;
        ZBUIBaseDialog dialog = DialogFactory
                .getInstance()
                .createTextDialog(activity)
                .setTitleVisible(false)
                .setContentText("浮窗播放支持在我的-设置页面关闭")
                .setNegativeText("知道了")
                .setPositiveText("前往设置")
                .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                    @Override
                    public void onClickPositive(ZBUIBaseDialog dialog, View view) {
                        super.onClickPositive(dialog, view);
                        // The positive button opens the settings screen from the activity the
                        // dialog was built on.
                        Intent intent = new Intent(target, SettingActivity.class);
                        target.startActivity(intent);
                    }
                }).create();

        // With a pending event, the dialog is shown 200 ms later on the main handler. Otherwise it
        // is shown at once.
        if (DetailState.getInstance().isPendingEvent()) {
            App.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            }, 200);
        } else {
            dialog.show();
        }
    }
}
