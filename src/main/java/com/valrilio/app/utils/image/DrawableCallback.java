/*
 * Callback contract for code that hands back a Drawable once it is ready.
 */
package com.valrilio.app.utils.image;

import android.graphics.drawable.Drawable;

/**
 * @description: 得到drawable的回调接口
 */
public interface DrawableCallback {
    void onDrawableReady(Drawable drawable);
}
