/*
 * Holds one push that arrived while a launch or splash screen was on top, and releases it once the
 * app reaches another screen. NoticeDisplay hands such pushes in through onPushMessage.
 * onActivityResumed, the only lifecycle hook with a body, sends the stored push through
 * JGPushMessageReceiver.dispatchPush when the resumed activity is neither launch nor splash. It
 * reacts to resume events only after it is registered as lifecycle callbacks on the Application.
 */
package com.valrilio.az.push.notice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.space.MsgPush;
import com.valrilio.az.ui.contollers.push.jiguang.JGPushMessageReceiver;

public class PushNoticeManager implements PushCallback , Application.ActivityLifecycleCallbacks{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * At most one push is kept; a newer one replaces an older one that has not yet been
     * dispatched.
     */
    private MsgPush pendingPush;

    private void flushPendingPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24852, new Class[0], void.class).isSupported) {
            return;
        }
        if (pendingPush == null) return;
        JGPushMessageReceiver.dispatchPush(pendingPush);
        // Cleared after dispatch, so the next resumed activity does not show it again.
        pendingPush = null;
    }

    public static PushNoticeManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24853, new Class[0],
                PushNoticeManager.class);
        if (result.isSupported) {
            return (PushNoticeManager) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    private PushNoticeManager() {
    }
    private boolean hasPendingPush() {
        return pendingPush != null;
    }

    @Override
    public void onPushMessage(MsgPush rsp) {
        // A null message leaves any stored push in place.
        if (rsp != null) {
            this.pendingPush = rsp;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 24854,
                new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        if (!hasPendingPush()) {
            return;
        }
        // A resumed launch or splash screen keeps the push waiting; the first other activity to
        // resume triggers the dispatch.
        if (!NoticeDisplay.isLaunchOrSplash(activity)) {
            flushPendingPush();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
    实例化
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holder idiom: the instance is built when InstanceHolder is first used, in getInstance,
         * and JVM class initialization makes that creation happen once.
         */
        private static final PushNoticeManager INSTANCE = new PushNoticeManager();

        private InstanceHolder() {
        }
    }
}
