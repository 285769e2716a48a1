/*
 * Declares a controller that can be switched on and off, inflates layout resources, shows a layout
 * given by id or View, and reports its current layout, context and view.
 */
package com.valrilio.app.utils;

import android.content.Context;
import android.view.View;

public interface LayoutController {

    boolean isEnable();

    void setEnable(boolean enable);

    View inflate(int resId);

    View showLayout(int layoutResId);

    View showLayout(View layout);

    void restoreView();

    /**
     * 获取当前显示的layout
     */
    View getCurrentLayout();

    Context getContext();

    View getView();
}
