/*
 * Swipe listener that finishes a SwipeBackActivity once a swipe completes and ignores cancel,
 * drag-state and position events. It holds the activity only weakly, so a listener that is still
 * registered does not keep a destroyed activity in memory.
 */
package com.valrilio.app.ui.views.swipeback;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;

import java.lang.ref.WeakReference;

/**
 * 滑动完成后关闭activity的监听
 */
public class SwipeBackListener implements SwipeBackLayout.SwipeListener2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final WeakReference<SwipeBackActivity> activityRef;

    public SwipeBackListener(@NonNull SwipeBackActivity activity) {
        activityRef = new WeakReference<SwipeBackActivity>(activity);
    }

    @Override
    public void onSwipeFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SwipeBackActivity activity = activityRef.get();
        // Nothing to do if the activity has been collected or is already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (activity.isSwipeFinishable()) {
            activity.finish();
        }
        // Runs even when finish is skipped; 0, 0 disables the enter and exit transition
        // animations.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onSwipeCancel() {
    }

    @Override
    public void onDragStateChanged(int state) {
    }

    @Override
    public void onDragPositionChanged(int position, float percent) {
    }
}
