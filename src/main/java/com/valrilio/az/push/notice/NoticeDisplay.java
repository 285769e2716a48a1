/*
 * Shows in-app floating banners for reply and guess pushes on top of whatever activity is in the
 * foreground. Each public method posts its work to the main looper, then, when it runs, looks up
 * the top activity and its decor view through getTopActivityAndDecor. A landscape DetailActivity
 * gets no banner, and a launch or splash screen hands the push to PushNoticeManager, which keeps
 * it until a later activity resumes. Otherwise a banner view already in the decor is found by id
 * and reused, or a new one is inflated, so repeated pushes do not stack banners.
 */
package com.valrilio.az.push.notice;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.space.MsgPush;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.main.LaunchActivity;
import com.valrilio.az.ui.contollers.main.SplashActivity;
import com.valrilio.az.ui.views.FloatGuessNoticeLayout;
import com.valrilio.az.ui.views.FloatNoticeLayout;
import com.valrilio.az.utils.ScreenUtils2;

public class NoticeDisplay {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A main-looper handler, so view lookups and inflation run on the UI thread whichever thread
     * the push arrives on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NoticeDisplay() {
    }

    public static void showReplyNotice(MsgPush push) {
        if (PatchProxy.proxy(new Object[]{push}, null, changeQuickRedirect, true, 24843, new Class[]{MsgPush.class},
                void.class).isSupported) {
            return;
        }
        // A null push, or a push without a reply, shows nothing.
        if (push != null && push.msg.reply != null) {
            mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24847, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    final MsgPush.ReplyBean reply = push.msg.reply;
                    // The top activity is resolved when the runnable runs, not when it is posted,
                    // so it reflects the screen at display time.
                    Pair<Activity, ViewGroup> topPair = getTopActivityAndDecor();
                    if (topPair == null) {
                        return;
                    }
                    ViewGroup decor = topPair.second;
                    Activity activity = topPair.first;
                    if (activity instanceof DetailActivity) {
                        if (ScreenUtils2.isLandscape(activity)) {
                            return;
                        }
                    }
                    // On a launch or splash screen the push is stored rather than shown;
                    // PushNoticeManager dispatches it again once a different activity resumes.
                    if (isLaunchOrSplash(activity)){
                        if (PushNoticeManager.getInstance() != null) {
                            PushNoticeManager.getInstance().onPushMessage(push);
                            return;
                        }
                    }
                    // Reuses the banner already in this decor, so a second reply replaces the
                    // first instead of adding another view.
                    View floatNoticeView = decor.findViewById(R.id.app_float_notice_layout);
                    if (floatNoticeView instanceof FloatNoticeLayout) {
                        ((FloatNoticeLayout)floatNoticeView).show(reply);
                    } else {
                        // Inflated against the decor with attachToRoot false, so it gets the
                        // decor's layout params; it is then shown and attached through addTo.
                        FloatNoticeLayout floatNoticeLayout = (FloatNoticeLayout)
                                LayoutInflater.from(activity)
                                        .inflate(R.layout.layout_application_float_notice,
                                                decor,
                                                false);
                        floatNoticeLayout.show(reply);
                        floatNoticeLayout.addTo(decor);
                    }
                }
            });
        }
    }

    /**
     * 竞猜通知
     */
    public static void showGuessNotice(MsgPush push) {
        if (PatchProxy.proxy(new Object[]{push}, null, changeQuickRedirect, true, 24844, new Class[]{MsgPush.class},
                void.class).isSupported) {
            return;
        }
        // Needs the push's ep payload; without it nothing is posted.
        if (push != null && push.msg.ep != null) {
            mainHandler.post(() -> {
                if (PatchProxy.proxy(new Object[]{push}, null, changeQuickRedirect, true, 24846,
                        new Class[]{MsgPush.class}, void.class).isSupported) {
                    return;
                }
                Pair<Activity, ViewGroup> topPair = getTopActivityAndDecor();
                if (topPair == null) {
                    return;
                }
                ViewGroup decor = topPair.second;
                Activity activity = topPair.first;
                //如果当前是文字直播全屏，则不显示竞猜通知
                if (activity instanceof DetailActivity) {
                    if (ScreenUtils2.isLandscape(activity)) {
                        return;
                    }
                }

                if (NoticeDisplay.isLaunchOrSplash(activity)) {
                    if (PushNoticeManager.getInstance() != null) {
                        PushNoticeManager.getInstance().onPushMessage(push);
                        return;
                    }
                }
                FloatGuessNoticeLayout noticeLayout;
                // Follows the same reuse rule with the guess banner id. Unlike the reply banner,
                // show receives the decor and handles placement itself, so a reused view and a new
                // view go through the same call.
                View floatNoticeView = decor.findViewById(R.id.app_float_guess_notice_layout);
                if (floatNoticeView instanceof FloatGuessNoticeLayout) {
                    noticeLayout = (FloatGuessNoticeLayout) floatNoticeView;
                } else {
                    noticeLayout = (FloatGuessNoticeLayout)
                            LayoutInflater.from(activity)
                                    .inflate(R.layout.layout_application_float_guess_notice,
                                            decor,
                                            false);
                }
                noticeLayout.show(push.msg.ep, decor);
            });
        }
    }

    /**
     * Returns null at the first missing link: an application that is not a BaseApplication, no
     * foreground activity, no window, or a decor that is not a ViewGroup. Callers then skip the
     * banner.
     */
    private static Pair<Activity, ViewGroup> getTopActivityAndDecor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24845, new Class[0],
                Pair.class);
        if (result.isSupported) {
            return (Pair<Activity, ViewGroup>) result.result;
        }
        if (!(App.getContext() instanceof BaseApplication)) {
            return null;
        }
        final Activity activity = ((BaseApplication) App.getContext()).getTopForegroundActivity();
        if (activity == null) {
            return null;
        }
        final Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        if (!(window.getDecorView() instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup decor = (ViewGroup) window.getDecorView();
        return new Pair<>(activity, decor);
    }

    /**
     * Launch and splash screens count as not ready to show banners; PushNoticeManager uses the
     * same test to decide when to release a stored push.
     */
    public static boolean isLaunchOrSplash(Activity activity) {
        return activity instanceof LaunchActivity || activity instanceof SplashActivity;
    }

}
