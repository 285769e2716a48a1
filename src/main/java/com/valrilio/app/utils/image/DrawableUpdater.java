/*
 * Base type for an operation that applies a float value to a given Drawable; each instance carries
 * an int index set by its constructor.
 */
package com.valrilio.app.utils.image;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * @description: 对drawable进行操作的回调接口
 */
public abstract class DrawableUpdater {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int index;
    public DrawableUpdater(int index) {
        this.index = index;
    }
    public abstract void applyToDrawable(Drawable drawable, float value);
}
