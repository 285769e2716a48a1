/*
 * Holds process-wide detail-screen state: a pending-event flag plus Android version helpers.
 * DetailLauncher reads the flag to choose how it resolves an Activity. dispatchPendingEvent posts
 * a ScorePlaceholder on the default EventBus and clears the flag, so each setPendingEvent(true)
 * leads to at most one post.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.detail.score.ScorePlaceholder;

import org.greenrobot.eventbus.EventBus;

public class DetailState {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean pendingEvent;


    private DetailState() {
    }

    /**
     * Holder idiom: the JVM creates the single instance when getInstance first loads this class.
     */
    public static class InstanceHolder {
        static DetailState instance = new DetailState();

        private InstanceHolder() {
        }
    }

    public static DetailState getInstance() {
        return InstanceHolder.instance;
    }

    public void setPendingEvent(boolean val) {
        this.pendingEvent = val;
    }

    public boolean isPendingEvent() {
        return this.pendingEvent;
    }

    public boolean isApi26OrLater() {
        // O is API level 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public boolean isInPipMode(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 10842, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // isInPictureInPictureMode exists only from API 24 (N); earlier versions, or a null
        // activity, report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity != null) {
            return activity.isInPictureInPictureMode();
        }
        return false;
    }

    public void dispatchPendingEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pendingEvent) {
            EventBus.getDefault().post(new ScorePlaceholder());
            // The flag is cleared after posting, so a second call without a new
            // setPendingEvent(true) posts nothing.
            pendingEvent = false;
        }
    }
}
