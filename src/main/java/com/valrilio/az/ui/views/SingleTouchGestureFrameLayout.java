/*
 * Lets only the pointer that started a gesture reach the children: that pointer is recorded on
 * down and forgotten on up or cancel, and events from other pointers are refused before normal
 * dispatch.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SingleTouchGestureFrameLayout extends FrameLayout {

    /**
     * -1 means no pointer is recorded.
     */
    private int activePointerId = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingleTouchGestureFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SingleTouchGestureFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleTouchGestureFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 29838, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int action = MotionEventCompat.getActionMasked(event);
        int index = MotionEventCompat.getActionIndex(event);
        // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel, 4 outside, and 5 and 6
        // a further pointer going down or up.
        switch (action) {
            case 0:
                activePointerId = MotionEventCompat.getPointerId(event, index);
                break;
            case 1:
            case 3:
                activePointerId = -1;
                break;
            case 2:
                // A move has action index 0, so this compares the event's first pointer with the
                // recorded one and drops the whole move when they differ.
                if (MotionEventCompat.getPointerId(event, index) != activePointerId) {
                    return false;
                }
                break;
            case 4:
            default:
                // A further pointer going down or up returns false unless it is the recorded one,
                // so children never see an extra finger; outside and any other action are passed
                // on.
                if (!(action != 5 && action != 6 || activePointerId == MotionEventCompat.getPointerId(event, index))) {
                    return false;
                }
        }
        // The early returns of false mark an event as unhandled without passing it to the
        // children.
        return super.dispatchTouchEvent(event);
    }
}
