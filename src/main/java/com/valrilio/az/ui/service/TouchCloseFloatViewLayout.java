/*
 * Closes a floating panel when the user touches down outside it within this FrameLayout. The float
 * view is registered with setChildenView and the reaction with setOnCloseListener; until both are
 * set, a touch closes nothing. Only touches that no child consumed reach onTouchEvent.
 */
package com.valrilio.az.ui.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TouchCloseFloatViewLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SpeechPanelFloatLayout floatLayout;
    private OnCloseListener closeListener;

    public TouchCloseFloatViewLayout(@NonNull Context context) {
        super(context);
    }

    public TouchCloseFloatViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchCloseFloatViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 28382, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        float x = event.getX();
        float y = event.getY();
        // A touch down outside the child float view closes it
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.floatLayout != null) {
            // getX and getY include translation and are in the parent's coordinates, which match
            // the event coordinates when this layout is the float view's parent.
            float left = this.floatLayout.getX();
            float top = this.floatLayout.getY();
            float right = left + ((float) this.floatLayout.getWidth());
            float bottom = top + ((float) this.floatLayout.getHeight());
            // A touch counts as inside when left <= x <= right and top <= y < bottom. With left
            // 100 and width 200, x = 300 counts as inside and x = 301 triggers onClose.
            if ((!(left <= x) || !(x <= right) || !(top <= y) || !(y < bottom)) && this.closeListener != null) {
                this.closeListener.onClose();
            }
        }
        // Closing never consumes the event; the return value comes from FrameLayout's own
        // handling, so later events of the gesture depend on it.
        return super.onTouchEvent(event);
    }

    public void setChildenView(SpeechPanelFloatLayout floatLayout2) {
        this.floatLayout = floatLayout2;
    }

    public void setOnCloseListener(OnCloseListener closeListener2) {
        this.closeListener = closeListener2;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
