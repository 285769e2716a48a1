/*
 * Bottom popup whose maximum height is the tallest visible window height seen so far, minus a top
 * margin that subclasses may set. The height is read from the host activity's decor view and kept
 * in a static field shared by all instances.
 */
package com.valrilio.az.ui.contollers.equipment.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.VideoAdvBottomPopupView;

public class BaseShortVideoDiscussPopupView extends VideoAdvBottomPopupView {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Activity activity;

    public BaseShortVideoDiscussPopupView(@NonNull Context context) {
        super(context);
        // A non-activity context leaves activity null, so getWindowsVisibleHeight returns 0 and
        // getMaxHeight returns minus the top margin, which is 0 by default.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public int getMaxHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17863, new Class[0], Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        return getWindowsVisibleHeight() - getMarginTopHeight();
    }

    public int getWindowsVisibleHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17864, new Class[0], Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        int mState = 0;
        if (activity != null) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // Keeps the largest height seen: for example, a frame of 1800 px followed by one of
            // 1000 px still yields 1800.
            mState = Math.max(maxVisibleHeight, frame.height());
            maxVisibleHeight = mState;
        }
        return mState;
    }

    /**
     * Static, so one shared value serves every instance and only ever grows.
     */
    private static int maxVisibleHeight;

    /**
     * Defaults to 0; a subclass overrides it to leave a gap above the popup.
     */
    public int getMarginTopHeight() {
        return 0;
    }

    /** Called when the page that holds the popup goes away; subclasses free what they hold. */
    public void release() {
    }
}
