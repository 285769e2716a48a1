/*
 * A RelativeLayout with the three standard view constructors plus setLayoutWidth. That method
 * writes a new width into the view's current layout params and sets them again, and
 * setLayoutParams then requests a new layout.
 */
package com.valrilio.az.ui.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutWidth(int width) {
        if (PatchProxy.proxy(new Object[]{width}, this, changeQuickRedirect, false, 28144, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needs layout params to exist already, usually once the view is in a parent; before that
        // getLayoutParams returns null and the next line throws NullPointerException.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // The width is in pixels, or a LayoutParams constant such as MATCH_PARENT.
        params.width = width;
        this.setLayoutParams(params);
    }
}
