/*
 * Callback receiving a view with its new and previous scroll offsets.
 */
package com.valrilio.az.ui.views.news;

import android.view.View;

public interface ScrollChangeCompatListener {
    void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
