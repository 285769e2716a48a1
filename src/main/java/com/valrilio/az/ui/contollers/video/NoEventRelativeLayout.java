/*
 * A RelativeLayout that takes no part in touch handling: it turns down every touch event before it
 * or its children can see one. It can show content over other views while touches go to its parent
 * instead.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NoEventRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoEventRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Only runs the default handling unless a patch is registered; the dispatch override below
     * never calls super, so normal dispatch does not reach this method.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 26261,
                new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.onTouchEvent(event);
    }

    public NoEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 不分发任何触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means ACTION_DOWN is refused too, so no later
        // events of that gesture are sent here. The parent then offers the gesture to other
        // children under the touch point or handles it itself.
        return false;
    }
}
