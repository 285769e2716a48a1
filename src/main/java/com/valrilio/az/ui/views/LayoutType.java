/*
 * Two layout kinds: a first and a second detail tab.
 */
package com.valrilio.az.ui.views;

import com.meituan.robust.ChangeQuickRedirect;

public enum LayoutType {
    DETAIL_FIRST_TAB,
    DETAIL_SECOND_TAB;

    public static ChangeQuickRedirect changeQuickRedirect;
}
