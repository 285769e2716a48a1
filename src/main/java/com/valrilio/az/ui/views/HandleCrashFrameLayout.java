/*
 * FrameLayout whose layout pass catches any Exception thrown by FrameLayout's own onLayout and
 * prints it. The method then returns normally, so the failure does not propagate to the caller of
 * layout.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HandleCrashFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HandleCrashFrameLayout(@NonNull Context context) {
        super(context);
    }

    public HandleCrashFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleCrashFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HandleCrashFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Skips its body when the proxy reports support; the boolean argument is boxed as a byte
        // of 1 or 0.
        if (PatchProxy.proxy(new Object[]{(byte)(changed ? 1 : 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 29167, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        try {
            super.onLayout(changed,left,top,right,bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
