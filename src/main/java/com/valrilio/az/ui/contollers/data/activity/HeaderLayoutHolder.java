/*
 * Contract for anything that can hand out its header as a RelativeLayout.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.widget.RelativeLayout;

public interface HeaderLayoutHolder {
    RelativeLayout getHeaderLayout();
}
