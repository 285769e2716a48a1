/*
 * Abstract FrameLayout base for corner-icon views. Its three constructors cover creation from
 * code, from XML attributes and from XML with a default style, and each calls init after the
 * FrameLayout constructor, so every construction path reaches one shared setup step.
 */
package com.valrilio.ui.adapters.adv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 角标图标组件的基类
 */


public abstract class BaseCornerIconView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseCornerIconView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseCornerIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseCornerIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }
}
