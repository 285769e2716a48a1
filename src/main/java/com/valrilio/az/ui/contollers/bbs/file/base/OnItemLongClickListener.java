/*
 * Receives a long press on a list item, with its view and item position.
 */
package com.valrilio.az.ui.contollers.bbs.file.base;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
