/*
 * Single callback fired when the comment action is clicked.
 */
package com.valrilio.az.ui.contollers.detail;

public interface OnCommentClickListener {
    void onCommentClick();
}
