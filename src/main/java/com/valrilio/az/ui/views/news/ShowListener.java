/*
 * One-method callback: onShow takes nothing and returns nothing.
 */
package com.valrilio.az.ui.views.news;

public interface ShowListener {
    void onShow();
}
